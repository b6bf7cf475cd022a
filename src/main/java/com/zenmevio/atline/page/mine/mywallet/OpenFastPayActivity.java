/*
 * Runs the screen for signing up to quick payment on a bank card: the user gets an SMS code for a
 * phone number, ticks the agreement box and submits. The optional "data" intent extra is parsed
 * into entity, which fixes the phone number, is the body of the SMS request and supplies the card
 * and account numbers for signing. Clicks go through onViewClicked to getCode, the checkbox toggle
 * or postFastData. After a code is sent, countSecond runs a 60-second countdown on the get-code
 * button, and canSend blocks further requests until it ends; onDestroy disposes that countdown.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.ResBankCardCodeEntity;
import com.zenmevio.atline.entity.res.ResLoadingResultEntity;
import com.zenmevio.atline.entity.res.ResOpenFastPayOverEntity;
import com.zenmevio.atline.page.webview.CommonWebAct;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

public class OpenFastPayActivity extends BaseAct {
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.et_phonenumber)
    EditText etPhonenumber;
    @BindView(R.id.rt_code)
    EditText rtCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.im_chose)
    ImageView imChose;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_true)
    TextView tvTrue;
    @BindView(R.id.tv_agree)
    TextView tvAgree;
    /**
     * Whether the agreement box is ticked; it starts false, is flipped by each im_chose click and
     * is required by postFastData.
     */
    private boolean ischose;
    /**
     * Parsed from the data extra in initView and stays null when that extra is blank, in which
     * case the signing request carries no card or account fields.
     */
    private ResLoadingResultEntity entity;
    /**
     * Holds the parsed reply of the SMS request, replaced on every successful send.
     */
    private ResBankCardCodeEntity codeEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated fields up in
        // it, and binding must come before initView, which uses those fields.
        setContentView(R.layout.activity_open_fast_pay);
        ButterKnife.bind(this);
        init(this);
        initView();
    }

    private void initView() {
        initBar("开户成功");
        llTopBar.setBackgroundResource(R.color.white);
        imChose.setBackgroundResource(R.mipmap.ic_open_crash_unchose);
        // When the extra is present, its mobile fills the phone field (a blank mobile becomes an
        // empty string) and the field is made unfocusable, so that number cannot be edited.
        if (!StrUtil.isBlank(getIntent().getStringExtra("data"))) {
            entity = JsonUtil.json2Bean(getIntent().getStringExtra("data"), ResLoadingResultEntity.class);
            etPhonenumber.setText(StrUtil.isBlank(entity.getMobile()) ? "" : entity.getMobile());
            etPhonenumber.setFocusable(false);
            etPhonenumber.setFocusableInTouchMode(false);
        }
        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        tvAgree.setMovementMethod(LinkMovementMethod.getInstance());
        SpannableStringBuilder builder = new SpannableStringBuilder(tvAgree.getText());
        // Makes characters 5 up to but not including 19 of the text already in tvAgree a link that
        // opens the agreement page in CommonWebAct, drawn in a fixed colour with no underline or
        // shadow; the layout's text must be at least 19 characters long for these offsets.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Map<String, String> map = new HashMap<>();
                map.put("url", Api.getWebUrl(Const.serviceBankAgreement));
                map.put("title", "浦发快捷支付相关服务协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#3399FF"));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 5, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgree.setText(builder);
        // A transparent highlight stops the tapped link from flashing a background colour.
        tvAgree.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * True while a countdown runs: it is set when countSecond subscribes and cleared on
     * completion, so tapping get-code meanwhile does nothing. A failed SMS request never sets it,
     * so the button stays usable.
     */
    private boolean canSend = false;

    @OnClick({R.id.tv_get_code, R.id.im_chose, R.id.tv_true})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                if (!canSend) getCode();
                break;
            case R.id.im_chose:
                // Toggling also restyles the confirm button as enabled or disabled, but only
                // visually; postFastData checks ischose itself.
                if (ischose) {
                    ischose = false;
                    imChose.setBackgroundResource(R.mipmap.ic_open_crash_unchose);
                    tvTrue.setTextColor(getResources().getColor(R.color.black40));
                    tvTrue.setBackground(getResources().getDrawable(R.drawable.btn_shape_disable));
                } else {
                    ischose = true;
                    imChose.setBackgroundResource(R.mipmap.ic_chose_fastpay);
                    tvTrue.setTextColor(getResources().getColor(R.color.black));
                    tvTrue.setBackground(getResources().getDrawable(R.drawable.btn_shape));
                }
                break;
            case R.id.tv_true:
                postFastData();
                break;
        }
    }

    /**
     * Checks for a non-blank SMS code first, then for the ticked agreement, and toasts the first
     * problem and returns without sending a request.
     */
    private void postFastData() {
        if (StrUtil.isBlank(rtCode.getText().toString().trim())) {
            AndroidUtil.toast("请输入验证码");
            return;
        }
        if (!ischose) {
            AndroidUtil.toast("请阅读并同意浦发快捷支付相关服务协议");
            return;
        }
        Map<String, String> map = new HashMap<>();
        if (entity != null) {
            map.put("accountCardNum", entity.getAccountCardNum());
            map.put("accountNo", entity.getAccountNo());
        }
        map.put("sms", rtCode.getText().toString().trim());
        map.put("mobile", etPhonenumber.getText().toString().trim());
        // The screen's own loading indicator replaces HttpSender's dialog, which is turned off,
        // and every callback path hides it again.
        showLongding(true);
        HttpSender.getInstance().setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.fast))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        AndroidUtil.toast("签约成功");
                        ResOpenFastPayOverEntity entity = JsonUtil.json2Bean(response, ResOpenFastPayOverEntity.class);
                        // A hasPassWord of 0 resets the set_pay_pwd preference to an empty string
                        // and opens the password setup screen before this one finishes; otherwise
                        // the screen just closes.
                        if (entity.getHasPassWord() == 0) {//未设置过密码
                            SpUtil.put("set_pay_pwd", "");
                            AndroidUtil.intentAct(getActivity(), SetPasswordOneActivity.class);
                        }
                        finish();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        super.onFailure(resObj);
                        hideLongding();
                    }
                })
                .send();
    }

    /**
     * Countdown start value, set to 60 by countSecond and read by its map step.
     */
    private int time;

    private Disposable countDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops the interval so no tick touches views after the activity is gone; the
        // field is null if no code was ever sent.
        if (countDisposable != null) countDisposable.dispose();
        super.onDestroy();
    }

    /**
     * The phone number passes only if it is exactly 11 characters after trimming; a 10-digit
     * entry, for example, only shows a toast and sends nothing.
     */
    private void getCode() {
        if (StrUtil.isBlank(etPhonenumber.getText().toString().trim()) || etPhonenumber.getText().toString().trim().length() != 11) {
            AndroidUtil.toast("请输入正确的手机号");
            return;
        }
        showLongding(true);
        HttpSender.getInstance().setShowDialog(false)
                .setUrl(Api.getApiUrl(Const.fastsms))
                .setObj(entity)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        codeEntity = JsonUtil.json2Bean(response, ResBankCardCodeEntity.class);
                        AndroidUtil.toast("验证码已发送");
                        countSecond();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onFailure(HttpResObj resObj) {
                        super.onFailure(resObj);
                        hideLongding();
                    }
                })
                .send();
    }

    private void countSecond() {
        // interval(0, 1s) emits 0, 1, 2 and so on, starting at once; take(60) keeps 0 to 59, and
        // the map turns them into 60 down to 1. The button shows 60 first and 1 last, and
        // onComplete runs right after the last tick.
        time = 60;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return time - aLong;
                    }
                })

               .subscribeOn(AndroidSchedulers.mainThread())
               .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        tvGetCode.setTextColor(getResources().getColor(R.color.text_gray));
                        canSend = true;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose the countdown.
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tvGetCode.setText(aLong + "秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Lets getCode run again and shows the resend label in the app colour.
                        canSend = false;
                        tvGetCode.setTextColor(getResources().getColor(R.color.appColor));
                        tvGetCode.setText("重新发送");
                    }
                });
    }
}
