/*
 * Shows a list of floors that starts empty. The checked floor is drawn on shape_map_floor and
 * every other floor on shape_white.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMapFloor;

import java.util.ArrayList;

public class AdapterMapFloor extends BaseQuickAdapter<ResMapFloor, BaseViewHolder> {

    /**
     * This field hides the base adapter's mContext, so convert uses the context passed to the
     * constructor.
     */
    private Context mContext;

    public AdapterMapFloor(Context context) {
        super(R.layout.item_floor, new ArrayList<>());
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ResMapFloor item) {
        helper.setText(R.id.tvFloor, item.getFloor());
        // Both branches set a background, so a recycled row never keeps an earlier checked style.
        if (item.isChecked()) {
            helper.getView(R.id.tvFloor).setBackground(mContext.getDrawable(R.drawable.shape_map_floor));
        } else {
            helper.getView(R.id.tvFloor).setBackground(mContext.getDrawable(R.drawable.shape_white));
        }
    }
}
