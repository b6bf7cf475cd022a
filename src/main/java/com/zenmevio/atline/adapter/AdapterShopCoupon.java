/*
 * Plain RecyclerView adapter that shows a shop's coupon rows, up to two. onCreateViewHolder
 * inflates the coupon layout, and the nested ViewHolder binds its views through ButterKnife.
 * onBindViewHolder then fills only the subtitle text.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResShopList;

import java.util.List;

public class AdapterShopCoupon extends RecyclerView.Adapter {

    private Context mContext;
    private List<ResShopList.ListBean.CouponListBean> dataList;

    public AdapterShopCoupon(Context context, List<ResShopList.ListBean.CouponListBean> dataList) {
        this.mContext = context;
        this.dataList = dataList;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, so the row takes the RecyclerView's
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_coupon, parent, false);
        return new AdapterShopCoupon.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AdapterShopCoupon.ViewHolder viewHolder = (AdapterShopCoupon.ViewHolder) holder;
        // Only tv_vip_text is set, so ll_vip and tv_text keep what the layout gives them.
        viewHolder.tv_vip_text.setText(dataList.get(position).getSubTitle1());


    }

    @Override
    public int getItemCount() {
        // Caps the rows at two: null gives 0, one coupon gives 1, and five coupons give 2, so
        // positions past 1 are never bound.
        if (dataList == null) {
            return 0;
        } else if (dataList.size() > 2) {
            return 2;
        } else {
            return dataList.size();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_vip)
        LinearLayout ll_vip;
        @BindView(R.id.tv_text)
        TextView tv_text;
        @BindView(R.id.tv_vip_text)
        TextView tv_vip_text;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the binding class for this holder. This must run
            // before onBindViewHolder reads tv_vip_text.
            ButterKnife.bind(this, itemView);
        }
    }
}
