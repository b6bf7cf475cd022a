/*
 * Shows saved bank cards. Each row gets the bank name, the account type text and the card number,
 * plus a rounded background image and the bank icon, both loaded through ImageUtil.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResBankCardlistEntity;

import java.util.List;

public class AdapterBankCardList extends BaseQuickAdapter<ResBankCardlistEntity.CardListBean, BaseViewHolder> {

    public AdapterBankCardList(int layoutResId, @Nullable List<ResBankCardlistEntity.CardListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResBankCardlistEntity.CardListBean item) {
        helper.setText(R.id.tv_bank_name, item.getBankName())
                .setText(R.id.tv_bank_content,item.getBankAccountTypeStr())
                .setText(R.id.tv_bank_no,item.getBankNo());
        ImageView im_bg = helper.getView(R.id.im_bg);
        // The final 8 is the corner radius argument that showRoundImage takes for the rounded
        // background.
        ImageUtil.showRoundImage(mContext, item.getBankBackground(), im_bg, 8);
        ImageView im_bank_icon = helper.getView(R.id.im_bank_icon);
        // mContext must be a FragmentActivity here; any other kind of context makes this cast
        // throw.
        ImageUtil.showImage((FragmentActivity) mContext, item.getBankIcon(), im_bank_icon);

    }

}
