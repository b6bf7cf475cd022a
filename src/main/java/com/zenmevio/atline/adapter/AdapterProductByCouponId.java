/*
 * Binds one card per product linked to a coupon: title, minimum price, a description line and a
 * banner image with rounded top corners. The data in each item decides whether the price block,
 * the description block and the start-price label are shown.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductsDetailByCouponIdEntity;

import java.util.List;

public class AdapterProductByCouponId extends BaseQuickAdapter<ResProductsDetailByCouponIdEntity, BaseViewHolder> {
    public AdapterProductByCouponId(int layoutResId, List<ResProductsDetailByCouponIdEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ResProductsDetailByCouponIdEntity item) {
        String address = item.getDisplayDesc();
        LogUtil.e("adress="+address);
        // The price block shows only when the minimum price parses to a number above zero, and a
        // non-numeric price string makes parseDouble throw. The start-price label shows only for
        // product type 4031.
        helper.setText(R.id.tv_product_name,item.getTitle())
                .setText(R.id.tv_price,item.getMinPrice())
                .setGone(R.id.cl_price,Double.parseDouble(item.getMinPrice())>0)
                .setText(R.id.tv_time,StrUtil.isBlank(address.replace("|","").replaceAll(" ",""))?"":address)
                .setGone(R.id.tv_start_money,item.getProductTypeId() == 4031);
        // Uses the same stripped test, so the description block is hidden exactly when the text
        // above was cleared.
        helper.setGone(R.id.cl_desc,!StrUtil.isBlank(address.replace("|","").replaceAll(" ","")));
        // This cast needs mContext to be a FragmentActivity.
        ImageUtil.showTopRoundImage((FragmentActivity) mContext,item.getBgImage(),(ImageView) helper.getView(R.id.iv_product),8,2);
    }
}
