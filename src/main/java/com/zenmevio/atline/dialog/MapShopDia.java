/*
 * Bottom-sheet dialog describing one shop on the map: its name, time text, optional address, type,
 * image and a route button. Callers configure it with setters before showing it, because
 * onCreateView reads the shop data, the location flag and the click listeners only once. The look
 * and behaviour of the route button depend on isLocation. Lifecycle events, namely the measured
 * height after layout and the close tap, go back to the caller through OnLifeListener.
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
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.BaseDialogFrg;
import com.zenmevio.atline.entity.res.ResMapDiaShop;

public class MapShopDia extends BaseDialogFrg {


    private View.OnClickListener onClickListener;

    private TextView tvName, tvDesc, tvAddress, tvType, tvRoute;
    private LinearLayout llAddress, btnRoute;
    private LinearLayout llRoot;
    private OnLifeListener onLifeListener;
    private ImageView ivRoute, ivShop;
    private int isLocation;//isLocation 0-不在航站楼 1-在航站楼

    public void setIsLocation(int isLocation) {
        this.isLocation = isLocation;
    }

    public OnLifeListener getOnLifeListener() {
        return onLifeListener;
    }

    private View.OnClickListener nameClickListener;

    public void setNameClickListener(View.OnClickListener nameClickListener) {
        this.nameClickListener = nameClickListener;
    }

    public void setOnLifeListener(OnLifeListener onLifeListener) {
        this.onLifeListener = onLifeListener;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }


    private ResMapDiaShop resMapDiaShop;

    /**
     * Returns the dialog itself so the call can be chained. The shop must be set before the view
     * is built, since every text field is read from it there.
     */
    public MapShopDia setResMapDiaShop(ResMapDiaShop resMapDiaShop) {
        this.resMapDiaShop = resMapDiaShop;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init("MapShopDia");
        View view = inflater.inflate(R.layout.dialog_map_shop, container, false);
        llRoot = view.findViewById(R.id.llRoot);
        // Deferred until after layout so the reported height is the measured one rather than 0.
        llRoot.post(new Runnable() {
            @Override
            public void run() {
                onLifeListener.onShow(llRoot.getHeight());
            }
        });
        tvName = view.findViewById(R.id.tvName);
        tvName.setText(resMapDiaShop.getName());
        tvDesc = view.findViewById(R.id.tvDesc);
        tvDesc.setText(resMapDiaShop.getTime());
        tvAddress = view.findViewById(R.id.tvAddress);
        llAddress = view.findViewById(R.id.llAddress);
        // A null, empty or whitespace-only address hides the whole address row; GONE also removes
        // the row's space from the layout.
        if (!StrUtil.isBlank(resMapDiaShop.getAddress())) {
            llAddress.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llAddress, View.VISIBLE);
            tvAddress.setText(resMapDiaShop.getAddress());
        } else {
            llAddress.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llAddress, View.GONE);
        }
        btnRoute = view.findViewById(R.id.btnRoute);
        tvType = view.findViewById(R.id.tvType);
        tvRoute = view.findViewById(R.id.tvRoute);
        ivRoute = view.findViewById(R.id.ivRoute);

        tvType.setText(resMapDiaShop.getTypeName());
        ivShop = view.findViewById(R.id.ivShop);
        ImageUtil.showImage(getActivity(), resMapDiaShop.getShopImage(), ivShop);
        // Listeners are attached only if they were set before the view was built; setting them
        // later does not affect this view.
        if (nameClickListener != null) {
            tvName.setOnClickListener(nameClickListener);
        }

        // Only the value 1 enables routing: the button gets the active style and the caller's
        // click listener. Any other value, including the default 0, shows the disabled style and
        // the not_at_airport text and attaches no listener, so taps on the button do nothing.
        if (isLocation == 1) {
            tvRoute.setText("线路规划");
            ivRoute.setVisibility(View.VISIBLE);
            btnRoute.setBackground(getActivity().getDrawable(R.drawable.btn_shape));
            tvRoute.setTextColor(getActivity().getColor(R.color.black222));
            if (onClickListener != null) {
                btnRoute.setOnClickListener(onClickListener);
            }
        } else {
            btnRoute.setBackground(getActivity().getDrawable(R.drawable.btn_shape_disable));
            ivRoute.setVisibility(View.GONE);
            tvRoute.setText(getActivity().getString(R.string.not_at_airport));
            tvRoute.setTextColor(getActivity().getColor(R.color.black40));
        }

        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The listener is notified first, then the dialog is dismissed.
                onLifeListener.onClose();
                dismiss();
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
        // Assigning the flags field replaces all other window flags. Not focusable also lets
        // touches outside the sheet reach the window behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        dialogWindow.setAttributes(layoutParams);
    }

    /**
     * Lets callers close the sheet without the close button; on this path onClose is not invoked.
     */
    public void dismissDia() {
        this.dismiss();
    }

    public interface OnLifeListener {
        void onClose();

        void onShow(int height);
    }
}
