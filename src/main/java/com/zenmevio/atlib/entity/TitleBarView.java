/*
 * Lombok data holder that pairs a title TextView with a back-button LinearLayout for a title bar.
 */
package com.zenmevio.atlib.entity;

import android.widget.LinearLayout;
import android.widget.TextView;

import lombok.Data;

@Data
public class TitleBarView {
    /**
     * title bar组件：标题和返回按钮
     */
    private TextView tv_title;
    private LinearLayout ll_back;
}
