/*
 * Binds product entries to list rows through a view holder whose fields ButterKnife fills from the
 * row layout. createViewHolder supplies that holder, and onBindData casts it back to set the
 * title, price, address, hours and rounded image.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenmevio.atlib.adapter.AdapterList;
import com.zenmevio.atlib.adapter.BaseViewHolder;
import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResProductVip;

import java.util.List;

public class AdapterProduct extends AdapterList<ResProductVip.ListBean> {
    private Context mContext;

    public AdapterProduct(Context context, OnRyClickListener onRyClickListener) {
        super(context, onRyClickListener, R.layout.item_product_list);
        mContext = context;
    }

    @Override
    protected void onBindData(BaseViewHolder holder, int position, List<ResProductVip.ListBean> data, ResProductVip.ListBean item) {
        // The cast holds because createViewHolder always returns this ViewHolder type.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.tv_product_name.setText(item.getTitle());
        // The minimum price is shown as given, with no currency sign added.
        viewHolder.tv_price.setText(item.getMinPrice());
        // The three parts are joined with no separator, e.g. "T2", "B" and "3" give "T2B3".
        viewHolder.tv_address.setText(item.getTerminalName() + item.getTermArea() + item.getSecurityArea());
        viewHolder.tv_time.setText(item.getBusinessHours());
        // Loads the background image into iv_product with corner value 8.
        ImageUtil.showRoundImage(mContext, item.getBgImage(), viewHolder.iv_product, 8);
    }

    @Override
    protected BaseViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_product_name)
        TextView tv_product_name;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_address)
        TextView tv_address;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.iv_product)
        ImageView iv_product;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding here fills the five annotated fields, so they are ready before any
            // onBindData call.
            ButterKnife.bind(this, itemView);
        }
    }
}
