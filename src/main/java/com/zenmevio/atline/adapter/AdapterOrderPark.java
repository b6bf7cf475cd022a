/*
 * Shows parking orders as rows with a fixed parking icon and the label 停车, then copies status, lot
 * name, fee, plate and duration from each entry.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResOrderPark;

import java.util.ArrayList;

public class AdapterOrderPark extends BaseQuickAdapter<ResOrderPark.ListBean, BaseViewHolder> {

    public AdapterOrderPark() {
        super(R.layout.item_park_order, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ResOrderPark.ListBean item) {
        //停车
        ImageView ivPrefix = helper.getView(R.id.ivPrefix);
        // The cast needs the context held by the base adapter to be a FragmentActivity; any other
        // context fails here.
        ImageUtil.showImage((FragmentActivity) mContext, "https://static.travelapp.example/icon/order/ic_order_park.png", ivPrefix);
        helper.setText(R.id.tvPrefix, "停车");
        helper.setText(R.id.tvStatus, item.getOrderState());
        helper.setText(R.id.tvName, item.getParkingName());
        // The fee is shown as given after a ¥ sign, with no formatting, e.g. "8" shows as "¥8".
        helper.setText(R.id.tvMoney, "¥" + item.getParkingFee());
        helper.setText(R.id.tvAddress, item.getCarNumber());
        helper.setText(R.id.tvTime, item.getParkingDuration());
    }
}
