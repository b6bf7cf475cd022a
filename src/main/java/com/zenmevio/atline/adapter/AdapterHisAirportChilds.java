/*
 * Lists airports by short name and highlights the row whose airport code equals that of the list's
 * first element. That row gets the selected background and a visible location icon, and every
 * other row gets the unselected background with the icon hidden.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;

import java.util.List;

public class AdapterHisAirportChilds extends BaseQuickAdapter<ResAirport, BaseViewHolder> {

    /**
     * 选中数据
     */
    private List<ResAirport> data;

    /**
     * Keeps the same list reference given to the superclass, so data.get(0) always reads whatever
     * airport sits first in the adapter's list.
     */
    public AdapterHisAirportChilds(int layoutResId, @Nullable List<ResAirport> data) {
        super(layoutResId, data);
        this.data = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResAirport item) {

        // An empty list, or a null code on the first entry, throws inside this block. The
        // exception is printed and the row keeps whatever was bound before the failure.
        try {
            helper.setText(R.id.tv_airportname_his, item.getShortname());
            RelativeLayout rl_background = helper.getView(R.id.rl_loca);
            ImageView im_airport_loc = helper.getView(R.id.im_airport_loc);
            //筛选
            if (data.get(0).getAirportCode().equals(item.getAirportCode())) {
                // Example: with the list [PEK, SHA], the PEK row matches itself and is
                // highlighted, while the SHA row falls to the else branch.
                rl_background.setBackgroundResource(R.drawable.shape_item_airport_ok);
                im_airport_loc.setVisibility(View.VISIBLE);
            } else {
                rl_background.setBackgroundResource(R.drawable.shape_item_airport_un);
                im_airport_loc.setVisibility(View.GONE);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }
}
