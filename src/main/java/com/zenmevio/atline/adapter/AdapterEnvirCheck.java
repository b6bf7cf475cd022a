/*
 * Lists environments with a check mark on the chosen one. The layout is fixed and the list starts
 * empty, so rows appear only after data is supplied later.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResEnvir;

import java.util.ArrayList;

public class AdapterEnvirCheck extends BaseQuickAdapter<ResEnvir, BaseViewHolder> {
    public AdapterEnvirCheck() {
        super(R.layout.item_envir_check, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ResEnvir item) {
        helper.setText(R.id.tvEnvir,  item.getName());
        ImageView ivCheck = helper.getView(R.id.ivCheck);
        // Both states set an image, so a reused row always matches its item's isChecked.
        if (item.isChecked()) {
            ivCheck.setImageResource(R.mipmap.ic_cb_checked);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_cb_uncheck);
        }
    }
}
