/*
 * Displays wallet menu entries in a list with two row kinds. Each bean's item type picks the
 * layout: type 1 uses item_money_one and type 2 uses item_money_two. Only type-2 rows get per-item
 * data bound in convert.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMyWalletlistEntity;

import java.util.List;

public class AdapterMyWallet extends BaseMultiItemQuickAdapter<ResMyWalletlistEntity.MenuItemsBean, BaseViewHolder> {
    public AdapterMyWallet( @Nullable List<ResMyWalletlistEntity.MenuItemsBean> data) {
        super(data);
        // The type numbers given here must match what each MenuItemsBean reports as its item type,
        // because the library uses that value to pick the layout.
        addItemType(1, R.layout.item_money_one);
        addItemType(2, R.layout.item_money_two);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResMyWalletlistEntity.MenuItemsBean item) {
        switch (helper.getItemViewType()){
            case 1:
                // Type-1 rows use a layout with no item data, so nothing is bound.
                break;
            case 2:
                ImageView imageView = helper.getView(R.id.iv_left);
                ImageUtil.showImage((FragmentActivity) mContext, item.getIcon(), imageView);
                // The amount and the unit are joined with no separator. For example, "12.50" with
                // unit "CNY" shows "12.50CNY". A blank amount shows empty text even when a unit is
                // set.
                helper.setText(R.id.tvz_name,StrUtil.isBlank(item.getTitle())?"":item.getTitle())
                     .setText(R.id.tv_phone_number,StrUtil.isBlank(item.getAmount())?"":item.getAmount()+item.getUnit());
                break;
        }
    }
}
