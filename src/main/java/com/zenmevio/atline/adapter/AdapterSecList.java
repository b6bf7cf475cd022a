/*
 * Lists entries with a name, opening hours, area and terminal, and a rounded banner. It uses a
 * fixed row layout and a custom load-more footer.
 */
package com.zenmevio.atline.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResSecList;
import com.zenmevio.atline.view.CustomLoadMoreView;

import java.util.ArrayList;

public class AdapterSecList
        extends BaseQuickAdapter<ResSecList.ListBean, BaseViewHolder> {
    /**
     * Holds the context passed to the constructor. It hides the base adapter's field of the same
     * name, so image loading in convert uses this one.
     */
    private Context mContext;

    public AdapterSecList(Context context) {
        super(R.layout.item_sec, new ArrayList<ResSecList.ListBean>());
        mContext = context;
        setLoadMoreView(new CustomLoadMoreView());
    }

    @Override
    protected void convert(BaseViewHolder helper, ResSecList.ListBean item) {
        TextView tvName = helper.getView(R.id.tvName);
        TextView tvTime = helper.getView(R.id.tvTime);
        TextView tvAddress = helper.getView(R.id.tvAddress);
        ImageView ivBanner = helper.getView(R.id.ivBanner);

        tvName.setText(item.getName());
        // Hours are shown as "start-end", for example "08:00-22:00".
        tvTime.setText(item.getStartOpenTime() + "-" + item.getEndOpenTime());
        // The address reads "area|terminal", and getTerminalDetails must not be null for this
        // line.
        tvAddress.setText(item.getAreaName() + "|" + item.getTerminalDetails().getTerminalName());
        ImageUtil.showRoundImage(mContext, item.getImage(), ivBanner, 4);

    }

}
