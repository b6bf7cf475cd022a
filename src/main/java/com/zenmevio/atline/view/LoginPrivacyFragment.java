/*
 * A dialog showing a notice with two tappable links, each opening CommonWebAct with a url and
 * title, plus cancel and confirm buttons. onCreateView inflates the layout, binds the views and
 * builds the spanned text. onStart then makes the window background transparent and blocks
 * dismissal by back press or outside touch. Cancel dismisses the dialog, while confirm only calls
 * the DialogOkClick given to setOkClick. show is overridden to commit the add while allowing state
 * loss, and does nothing if the fragment is already added.
 */
package com.zenmevio.atline.view;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.page.webview.CommonWebAct;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

public class LoginPrivacyFragment extends DialogFragment {
    private TextView tv_content;
    private TextView tv_title;
    /**
     * Must be set through setOkClick before the confirm button is tapped, since the click handler
     * calls it without a null check.
     */
    private DialogOkClick okClick;

    public void setOkClick(DialogOkClick okClick) {
        this.okClick = okClick;
    }

    private void setProtocol() {
        tv_content.setText("未注册过的手机号将在验证后自动创建账号登录即代表已同意在机场平台\n《服务协议》和《隐私政策》");
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // the links would not respond.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder spanStr = new SpannableStringBuilder("未注册过的手机号将在验证后自动创建账号登录即代表已同意在机场平台\n《服务协议》和《隐私政策》");
        //第一个协议
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                try {
                    ds.setColor(Color.parseColor("#FF3399FF"));//设置链接文字颜色
                    ds.setUnderlineText(false);//文字不加下划线
                    ds.clearShadowLayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                //跳转协议
                Map<String, String> params = new HashMap<>();
                params.put("url", Const.serviceAgreement);
                params.put("title", "服务协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, params);
            }
        }, 32, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3399FF"));//设置链接文字颜色
                ds.setUnderlineText(false);//文字不加下划线
                ds.clearShadowLayer();
            }

            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                //跳转协议
                Map<String, String> params = new HashMap<>();
                params.put("url", Const.privacyPolicy);
                params.put("title", "隐私协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, params);
            }
        }, 40, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Replaces the plain text set earlier with the spanned version, which carries the link
        // colours and click targets.
        tv_content.setText(spanStr);
        tv_content.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.login_dialog_privacy, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initData() {
        setProtocol();
    }

    private void initView(View view) {
        tv_content = view.findViewById(R.id.tv_content);
        tv_title = view.findViewById(R.id.tv_title);
        TextView tv_no = view.findViewById(R.id.tv_no);
        TextView tv_yes = view.findViewById(R.id.tv_yes);
        tv_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });
        tv_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The dialog stays open after the callback, so closing it is up to the
                // DialogOkClick implementation.
                okClick.toOkClick();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog() is only available once the dialog exists, which is why this runs in onStart;
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        // With both flags off, neither back press nor an outside touch closes the dialog, so the
        // user has to tap one of the two buttons.
        getDialog().setCancelable(false);

    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adding the same fragment instance a second time would throw, so a repeat call while it
        // is showing is ignored.
        if (isAdded()) {
            return;
        }
        try {
            // Sets the private DialogFragment flags that the base show() would set, because this
            // override skips super.show() so that it can commit with commitAllowingStateLoss. If
            // the reflection fails, the exception is printed and no transaction is committed, so
            // the dialog is not shown.
            Class dlgClass = Class.forName("androidx.fragment.app.DialogFragment");
            Field mDismissed = dlgClass.getDeclaredField("mDismissed");
            mDismissed.setAccessible(true);
            mDismissed.set(this, false);
            Field mShownByMe = dlgClass.getDeclaredField("mShownByMe");
            mShownByMe.setAccessible(true);
            mShownByMe.set(this, true);
            FragmentTransaction ft = manager.beginTransaction();
            // ft.add runs first as an argument, so the fragment is queued before the GrowingIO
            // agent is notified.
            VdsAgent.onFragmentTransactionAdd(ft, this, tag, ft.add(this, tag));
            // Unlike commit(), this does not throw when called after the activity has saved its
            // state.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Implemented by the host to react to the confirm button.
     */
    public interface DialogOkClick {
        void toOkClick();
    }
}
