/*
 * Login screen that signs a user in with a phone number and an SMS code. A tap on the code button
 * checks that the phone field is not blank and requests a code. On success it starts a 60-second
 * countdown that disables that button. A tap on the login button checks both fields and posts them
 * to the login endpoint. A successful login saves the token, ids, the entered phone and the raw
 * response in SpUtil, sets the push alias to the token, posts a ResBarcode event with codeflag "0"
 * and closes the screen. The agreement line under the form has two clickable spans that open the
 * service agreement and the privacy policy in CommonWebAct.
 */
package com.zenmevio.atline.page.sunrise;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.sunrise.ResBarcode;
import com.zenmevio.atline.entity.res.sunrise.ResSunriseLogin;
import com.zenmevio.atline.page.webview.CommonWebAct;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

public class LoginSunriseAct extends BaseAct {

    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_login)
    TextView tv_login;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.edt_code)
    EditText edt_code;
    @BindView(R.id.tv_proto)
    TextView tvProto;
    /**
     * Handle of the running countdown, kept so onDestroy can stop it; it is null before the first
     * countdown and after initCount has disposed it.
     */
    private Disposable disposable;

    /**
     * Guard against overlapping login requests: it is set just before a request is sent and
     * cleared in that request's onAfter callback.
     */
    private boolean loginDisable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_sunrise);
        init(this);
        initView();
    }

    private void initView() {
        tvProto.setText("此次验证码由日上免税店发放，登录即注册日上免税店账号\n且同意在机场平台《服务协议》和《隐私政策》");
        tvProto.setMovementMethod(LinkMovementMethod.getInstance());//必须设置，否则无效果
        // The builder copies the plain string, and the span indexes below count its chars,
        // including the line break at index 26. Span 35..41 (end exclusive) covers 《服务协议》 with
        // both brackets: 《 is at 35 and 》 at 40. Span 42..48 covers 《隐私政策》, which ends on the last
        // char, index 47.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvProto.getText().toString());
        //设置文本可以点击的ClickableSpan
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                // The page reaches AndroidUtil.intentAct as a map with the keys url and title.
                Map<String, String> map = new HashMap<>();
                map.put("url", Const.serviceAgreement);
                map.put("title", "服务协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links use the same fixed blue with no underline, so they stand out from the
                // surrounding text.
                ds.setColor(Color.parseColor("#FF3399FF"));
                // 去掉下划线
                ds.setUnderlineText(false);
                // 清除阴影
                ds.clearShadowLayer();
            }
        }, 35, 41, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //设置文本可以点击的
        spannableStringBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Map<String, String> map = new HashMap<>();
                // Same as the first span, but it opens Const.privacyPolicy and covers chars
                // 42..48.
                map.put("url", Const.privacyPolicy);
                map.put("title", "隐私协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#FF3399FF"));
                // 去掉下划线
                ds.setUnderlineText(false);
                // 清除阴影
                ds.clearShadowLayer();
            }
        }, 42, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Replacing the text with the spanned builder is what makes the links clickable; the
        // earlier setText only supplied the string for the builder to copy.
        tvProto.setText(spannableStringBuilder);
        //去除点击时的背景
        tvProto.setHighlightColor(Color.TRANSPARENT);
    }

    /**
     * One handler serves all four bound views. tv_proto has no case here, so a tap on it outside a
     * link span does nothing.
     */
    @OnClick({R.id.iv_close, R.id.tv_get_code, R.id.tv_login, R.id.tv_proto})
    void click(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_get_code:
                // Only blankness is checked; the number's format and length are not validated.
                if (StrUtil.isBlank(AndroidUtil.getText(edt_phone))) {
                    AndroidUtil.toast("请输入手机号");
                    return;
                }
                getCode();
                break;
            case R.id.tv_login:
                if (StrUtil.isBlank(AndroidUtil.getText(edt_phone))) {
                    AndroidUtil.toast("请输入手机号");
                    return;
                }

                if (StrUtil.isBlank(AndroidUtil.getText(edt_code))) {
                    AndroidUtil.toast("请输入验证码");
                    return;
                }
                login();
                break;

        }
    }

    /**
     * Sends the phone number to the verification endpoint. The countdown starts only after a
     * successful response, so a failed send leaves the button enabled for another try.
     */
    private void getCode() {
        showLongding(false);
        Map<String, String> map = new HashMap<>();
        map.put("phone", AndroidUtil.getText(edt_phone));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.getSunrisePhoneVerify)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        AndroidUtil.toast("验证码发送成功");
                        // Focus moves to the code field so the code can be typed straight away.
                        edt_code.requestFocus();
                        countSend();

                    }

                    @Override
                    public void onFailure(HttpResObj data) {
                        super.onFailure(data);
                        hideLongding();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }
                }).send();
    }

    /**
     * The loginDisable flag means a second tap while a request is pending sends nothing.
     */
    private void login() {
        showLongding(false);
        LogUtil.e("phone=" + SpUtil.get("mobile"));
        if (loginDisable)
            return;

        // The flag is set before send() so that any tap arriving during the request returns early.
        loginDisable = true;

        Map<String, String> map = new HashMap<>();
        map.put("phone", AndroidUtil.getText(edt_phone));
        map.put("code", AndroidUtil.getText(edt_code));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.sunriseLogin)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        // The chained getters below expect loginResponse and userInfo to be
                        // present in the body.
                        ResSunriseLogin resSunriseLogin = JsonUtil.json2Bean(response, ResSunriseLogin.class);
                        UmUtil.loginEvent(resSunriseLogin.getLoginResponse().getUserInfo().getUserId());
                        // The token, openId, userId and the phone as typed are stored in SpUtil,
                        // and the full JSON is kept under the key "sunrise".
                        SpUtil.put("token", resSunriseLogin.getLoginResponse().getToken());
                        // The login token becomes the push alias; 0 is the sequence number that
                        // JPush echoes back in its result callback.
                        JPushInterface.setAlias(getActivity(), 0, resSunriseLogin.getLoginResponse().getToken());
                        SpUtil.put("openId", resSunriseLogin.getLoginResponse().getUserInfo().getOpenId());
                        SpUtil.put("userId", resSunriseLogin.getLoginResponse().getUserInfo().getUserId());
                        SpUtil.put("mobile", AndroidUtil.getText(edt_phone));
                        SpUtil.put("sunrise", response);
                        // EventBus subscribers receive a ResBarcode with codeflag "0";
                        // LoginSunriseCodeAct posts the same event type with the codeflag it was
                        // opened with.
                        ResBarcode resBarcode = new ResBarcode();
                        resBarcode.setCodeflag("0");
                        EventBusUtil.post(resBarcode);
                        finish();
                    }

                    @Override
                    public void onFailure(HttpResObj data) {
                        super.onFailure(data);
                        hideLongding();
                    }

                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        hideLongding();
                    }

                    @Override
                    public void onAfter() {
                        super.onAfter();
                        // Clears the guard set in login() so that the next tap can send a new
                        // request.
                        loginDisable = false;

                    }
                }).send();
    }

    /**
     * 倒计时
     */
    private void countSend() {
        // interval(1, SECONDS) first fires after one second with 0, and take(60) stops after 60
        // ticks. The map turns ticks 0..59 into 60..1, so the label reads 60 down to 1 before
        // onComplete restores the original text, about 60 seconds in all.
        disposable = Observable.interval(1, TimeUnit.SECONDS)
                //设置循环次数(倒计时几秒)
                .take(60)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 60 - aLong;
                    }
                })
                //设置主线程可以更改UI操作
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        LogUtil.d("doOnSubscribe accept");
                        // The button is disabled as soon as the timer is subscribed, before the
                        // first tick, so no second code request can start during the count.
                        tv_get_code.setEnabled(false);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Long>() {
                    @Override
                    public void onNext(Long aLong) {
                        tv_get_code.setText(aLong + "秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.d("onComplete");
                        // The button is re-enabled and relabelled only when all 60 ticks have been
                        // delivered.
                        tv_get_code.setEnabled(true);
                        tv_get_code.setText("发送验证码");
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing the timer stops ticks that would otherwise write to this activity's views
        // after it is destroyed.
        super.onDestroy();
        initCount();
    }


    private void initCount() {
        // Both null and already-disposed handles are skipped, so a call with no timer running does
        // nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
    }
}
