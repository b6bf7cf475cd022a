/*
 * Shows the second-level product filter tags as chips. The background reflects the chosen flag,
 * and the first and last chips get an extra 15dp outer margin. The first and last chips are found
 * by comparing tag values, not positions.
 */
package com.zenmevio.atline.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.req.ReqProductsFilterEntity;

import java.util.List;

//产品筛选二级
public class AdapterProTags extends BaseQuickAdapter<ReqProductsFilterEntity.TagListBean, BaseViewHolder> {
    public AdapterProTags(int layoutResId, @Nullable List<ReqProductsFilterEntity.TagListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReqProductsFilterEntity.TagListBean item) {
        TextView tv_tag_name = helper.getView(R.id.tv_tag_name);
        tv_tag_name.setText(item.getTagValue());
        // The chip background follows isChose on every bind, so toggling the flag and refreshing
        // redraws it.
        if (item.isChose()) {
            tv_tag_name.setBackgroundResource(R.drawable.shape_bg_pro_istag);
        } else {
            tv_tag_name.setBackgroundResource(R.drawable.shape_bg_pro_untag);
        }
        // Sets the default params first, so a recycled chip loses any edge margin from its
        // previous position.
        tv_tag_name.setLayoutParams(AndroidUtil.getFirstLayoutParams(tv_tag_name));
        // Matching is by value, so any tag equal in value to the first also gets the 15dp left
        // margin.
        if (getData().size() > 0) {
            if (item.getTagValue().equals(getData().get(0).getTagValue())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(AndroidUtil.dp2px(15), 0, 0, 0);
                tv_tag_name.setLayoutParams(layoutParams);
            }
        }
        // With one tag, this replaces the params just set, so that single chip ends with only the
        // 15dp right margin.
        if (getData().size() > 0) {
            if (item.getTagValue().equals(getData().get(getData().size() - 1).getTagValue())) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, AndroidUtil.dp2px(15), 0);
                tv_tag_name.setLayoutParams(layoutParams);
            }
        }
    }
}
