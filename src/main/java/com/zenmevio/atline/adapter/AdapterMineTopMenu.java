/*
 * Binds each wallet entry from the user-wallet response into one row of a list, showing either the
 * entry's amount text or its icon. The caller supplies the row layout and the data list, and the
 * adapter library calls convert once for each row it binds.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.newinfo.ResUserWallet;

import java.util.List;

public class AdapterMineTopMenu extends BaseQuickAdapter<ResUserWallet.WalletItemListBean, BaseViewHolder> {
    public AdapterMineTopMenu(int layoutResId, @Nullable List<ResUserWallet.WalletItemListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull  BaseViewHolder helper, ResUserWallet.WalletItemListBean item) {
        // Blank amounts show as "0" and blank titles as empty text, so a recycled row never keeps
        // the text from the entry it showed before.
        helper.setText(R.id.tv_card, StrUtil.isBlank(item.getAmount())?"0":item.getAmount())
        .setText(R.id.tv_ic_name, StrUtil.isBlank(item.getTitle())?"":item.getTitle());
        // With this adapter library, setGone(id, true) shows a view and false removes it, so only
        // one of the amount text and the icon image is on screen. The icon is loaded only when it
        // has a non-blank URL; mContext must be a FragmentActivity or the cast fails.
        if(StrUtil.isBlank(item.getAppAccountIcon())){
            helper.setGone(R.id.tv_card,true).setGone(R.id.im_no_card,false);
        }else{
            helper.setGone(R.id.tv_card, false).setGone(R.id.im_no_card, true);
            ImageView imageView = helper.getView(R.id.im_no_card);
            ImageUtil.showImage((FragmentActivity) mContext, item.getAppAccountIcon(), imageView);
        }
    }
}
