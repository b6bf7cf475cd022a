/*
 * Draws each score as a horizontal bar out of 10, split into a filled part and an empty part.
 */
package com.zenmevio.atline.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atline.R;

import java.util.List;

public class AdapterScore extends BaseQuickAdapter<Double, BaseViewHolder> {
    public AdapterScore(int layoutResId, List<Double> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Double item) {

        View viewOne = helper.getView(R.id.view_one);
        View viewTwo = helper.getView(R.id.view_two);
        // Both views get width 0 and MATCH_PARENT height (-1), with weights item and 10-item, so
        // the LinearLayout shares its width by ratio. For example, a score of 7.5 gives weights
        // 7.5 and 2.5, which is 75% filled.
        viewOne.setLayoutParams(new LinearLayout.LayoutParams(0, -1, Float.parseFloat(""+item)));
        viewTwo.setLayoutParams(new LinearLayout.LayoutParams(0, -1, Float.parseFloat(""+(10-item))));

    }
}
