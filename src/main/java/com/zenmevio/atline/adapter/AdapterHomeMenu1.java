/*
 * Binds a navigation entry's name and icon, then sets side margins. The margins come from the
 * screen width in dp, so four 78dp items plus 16dp on each screen edge share the row.
 */
package com.zenmevio.atline.adapter;

import android.app.Activity;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResMenu;

import java.util.List;

public class AdapterHomeMenu1 extends BaseQuickAdapter<ResMenu.NavigationsBean, BaseViewHolder> {

    public AdapterHomeMenu1(int layoutResId, @Nullable List<ResMenu.NavigationsBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResMenu.NavigationsBean item) {
        helper.setText(R.id.tv_text, item.getNavigationName());
        ImageUtil.showImage((FragmentActivity) mContext, item.getNavigationIcon(), (ImageView) helper.getView(R.id.iv_icon));
        // Works in dp: the pixel width is converted to dp here, and the margin result is converted
        // back to pixels with dp2px.
        int ScreenWidth = AndroidUtil.px2dp(AndroidUtil.getScreenWidth((Activity) mContext));
        LinearLayout mlayout = helper.getView(R.id.ll_m);
        // Registers a new listener on every bind; it removes itself in its first callback, so each
        // runs once, and it only logs the measured width.
        mlayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                mlayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int mlayoutWidth = mlayout.getMeasuredWidth();
                int mlayoutHeight = mlayout.getMeasuredHeight();
                LogUtil.e("ScreenWidth"+mlayoutWidth+"mlayout="+mlayoutWidth);
            }
        });
        // Example: a 360dp-wide screen gives (360 - 32) / 4 = 82, and 82 - 78 = 4, so each side
        // gets dp2px(2). A screen narrower than 344dp gives negative margins.
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) mlayout.getLayoutParams();
        //这里用来设置每个子控件的间距
        layoutParams1.setMargins(AndroidUtil.dp2px((((ScreenWidth-16*2)/4)-78)/2), AndroidUtil.dp2px(10), AndroidUtil.dp2px((((ScreenWidth-16*2)/4)-78)/2), AndroidUtil.dp2px(10));
        mlayout.setLayoutParams(layoutParams1);
    }
}
