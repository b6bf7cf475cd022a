package com.zenmevio.atline.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页下拉头：the same refresh header as the shop list's.
 */
public class HomeHeadView extends ShopHeadView {

    protected HomeHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
