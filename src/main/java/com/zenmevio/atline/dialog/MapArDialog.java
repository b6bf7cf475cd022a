/*
 * Bottom-sheet dialog that shows the title and description of one AR item on the map, and hands
 * its close, left and right actions back to the caller through two listener interfaces. The caller
 * must set the item and both listeners before the view is built, because onCreateView reads all of
 * them there. The route time is written only by setModelListBean, and only once the view exists.
 * After layout, the root height is reported through onShow, so the caller can react to the space
 * the sheet covers.
 */
package com.zenmevio.atline.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseDialogFrg;
import com.zenmevio.atline.entity.res.mapentity.MapModelListEntity;

public class MapArDialog extends BaseDialogFrg {
    TextView tvName, tvType, tv_time;
    private MapModelListEntity.ModelListBean modelListBean;
    ImageView ivClose;
    private LinearLayout llRoot;
    private OnRightCloseListener onCloseListener;
    private OnLeftAndRightListener onLeftAndRightListener;

    public MapModelListEntity.ModelListBean getResMapDiaShop() {
        return modelListBean;
    }

    /**
     * Stores the item and, if the view already exists, fills the time text from it; a blank or
     * null time becomes an empty string. If this is called before the view is built, it only
     * stores the item, and onCreateView does not fill the time.
     */
    public void setModelListBean(MapModelListEntity.ModelListBean modelListBean) {
        this.modelListBean = modelListBean;
        if (modelListBean != null && tv_time != null) {
            tv_time.setText(!StrUtil.isBlank(modelListBean.getRouteTime()) ? modelListBean.getRouteTime() : "");
        }
    }

    public void setOnCloseListener(OnRightCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public void setOnLeftAndRightListener(OnLeftAndRightListener onLeftAndRightListener) {
        this.onLeftAndRightListener = onLeftAndRightListener;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init("MapShopDia");
        View view = inflater.inflate(R.layout.dialog_map_ar, container, false);
        tvName = view.findViewById(R.id.tvName);
        tvType = view.findViewById(R.id.tvType);
        tv_time = view.findViewById(R.id.tv_time);

        // Title and description use the same blank check, so a null or whitespace-only value shows
        // as empty text.
        tvName.setText(!StrUtil.isBlank(modelListBean.getArTitle()) ? modelListBean.getArTitle() : "");
        tvType.setText(!StrUtil.isBlank(modelListBean.getArDesc()) ? modelListBean.getArDesc() : "");
        ivClose = view.findViewById(R.id.ivClose);
        llRoot = view.findViewById(R.id.llRoot);
        // Posting delays the height read until after the first layout pass; read directly here,
        // getHeight would still return 0.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                onCloseListener.onShow(llRoot.getHeight());
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog is dismissed first, then the listener receives the same item that was
                // shown.
                dismiss();
                onCloseListener.onRightCloseClick(modelListBean);
            }
        });
        LinearLayout ll_right = view.findViewById(R.id.ll_right);
        LinearLayout ll_left = view.findViewById(R.id.ll_left);
        // Left and right taps leave the dialog open; what follows is up to the listener.
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onLeftAndRightListener.onRightClick(modelListBean);
            }
        });
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                onLeftAndRightListener.onLeftClick(modelListBean);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // 透明背景，从底部弹出，宽度占满屏幕
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        dialogWindow.setWindowAnimations(R.style.bottomDialog);
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.BOTTOM;
        // Assigning the flags field replaces every existing window flag with this one. A
        // not-focusable window also passes touches outside its bounds to the window behind, so the
        // content under the sheet stays usable.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Width is the raw screen width in pixels, so the sheet spans edge to edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * onShow receives the measured root height in pixels.
     */
    public interface OnRightCloseListener {
        void onRightCloseClick(MapModelListEntity.ModelListBean bean);

        void onShow(int height);
    }

    public interface OnLeftAndRightListener {
        void onLeftClick(MapModelListEntity.ModelListBean bean);

        void onRightClick(MapModelListEntity.ModelListBean bean);
    }
}
