/*
 * Shows the photo slots of a feedback form. A blank or null entry renders as an add-photo
 * placeholder with no delete button. Any other entry is loaded as an image URI, with a delete
 * button shown.
 */
package com.zenmevio.atline.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;

import java.util.List;

public class AdapterFeedback extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * 25dp converted to pixels once per adapter and used as the placeholder's inset on all four
     * sides.
     */
    private int padding = AndroidUtil.dp2px(25);

    public AdapterFeedback(int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.addOnClickListener(R.id.im_photo).
                addOnClickListener(R.id.im_delete);

        //TODO 动态显示
        ImageView imageView = helper.getView(R.id.im_photo);
        if (StrUtil.isBlank(item)) {
            helper.setGone(R.id.im_delete, false);
            imageView.setImageResource(R.mipmap.ic_feedback_addphoto);
            imageView.setPadding(padding, padding, padding, padding);
        } else {
            // mContext must be a FragmentActivity or this cast throws ClassCastException; padding
            // is zeroed because a recycled placeholder row still carries the 25dp inset.
            ImageUtil.showUriImage((FragmentActivity) mContext, item, imageView);
            imageView.setPadding(0, 0, 0, 0);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            helper.setGone(R.id.im_delete, true);
        }
    }
}
