package com.zenmevio.atlib.util.image;

import android.content.Context;

import com.zenmevio.atlib.util.AndroidUtil;

/**
 * Glide 圆角变换 with the radius in dp; setNeedCorner names the corners that are rounded.
 */
public class GlideRoundTransform extends CornerTransform {

    public GlideRoundTransform(Context context, int radiusDp, int margin) {
        super(context, AndroidUtil.dp2px(radiusDp));
    }

    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        setExceptCorner(!leftTop, !rightTop, !leftBottom, !rightBottom);
    }
}
