/*
 * Lists coupon equities, each with a name and an action button whose caption comes from the item.
 */
package com.zenmevio.atline.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.CouponlistE;

import java.util.List;

public class AdapterPublicCoupons extends BaseQuickAdapter<CouponlistE.EquitiesItemResDTOListBean, BaseViewHolder> {
    public AdapterPublicCoupons(int layoutResId, List<CouponlistE.EquitiesItemResDTOListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponlistE.EquitiesItemResDTOListBean item ) {
        // Registering tv_use sends taps on the button to the adapter's child-click listener, not
        // the item-click listener. Joining with "" turns a null name into the text "null".
        helper.addOnClickListener(R.id.tv_use)
                .setText(R.id.tv_name,""+item.getEquityName())
                .setText(R.id.tv_use,item.getButtonDesc())
                .addOnClickListener(R.id.tv_use);
    }
}
