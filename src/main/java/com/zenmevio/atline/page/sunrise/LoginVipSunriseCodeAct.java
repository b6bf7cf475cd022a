/*
 * Checks an SMS code for the stored mobile number. On creation it shows that number and asks the
 * server for a code. A successful send starts a 60-second countdown on tv_time, and canSend blocks
 * further requests until the countdown ends. When the entered code reaches seven characters, or
 * the confirm button is tapped, login sends the number and the code. Success posts an
 * EventRIghtEntity carrying the codeflag and userEquitiesId extras and closes the screen;
 * onDestroy stops any running countdown.
 */
package com.zenmevio.atline.page.sunrise;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventRIghtEntity;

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

public class LoginVipSunriseCodeAct extends BaseAct {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.edt_number)
    EditText edt_number;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_tips)
    TextView tv_tips;//验证码已发送至……

    /**
     * Both come from the launching intent's extras and are used only in the event posted after a
     * successful login.
     */
    private String codeflag;
    private String userEquitiesId;

    private String phone;
    /**
     * Cleared when the countdown starts and set again when it completes; getCode returns early
     * while it is false.
     */
    private boolean canSend = true;//是否可以发送验证码
    private int currectFocusIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsunrisecode);
        init(this);
        initView();
        initData();
    }

    private void initView() {
        // getExtras() must be non-null, so the screen has to be started with an extras bundle; a
        // missing key just leaves the field null.
        codeflag = getIntent().getExtras().getString("codeflag");
        userEquitiesId = getIntent().getExtras().getString("userEquitiesId");
        tv_get_code.setText("确定");//确定

        edt_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every text change that leaves exactly seven characters submits the code, so no
                // confirm tap is needed.
                if(edt_number.getText().length()==7){
                    showLongding(false);
                    login();
                }
            }
        });
    }

    private void initData(){
        tv_tips.setText("验证码已发送至" + SpUtil.get("mobile"));
        // A code is requested as soon as the screen opens, and it goes to the same stored mobile
        // value shown above.
        getCode();

    }

    /**
     * Sends the stored mobile number with the entered code. The response text is not read here:
     * reaching onResponse posts the event to EventBus subscribers and closes the screen. The
     * failure and error paths only hide the loading indicator after the superclass handling, so
     * the screen stays open for another try.
     */
    private void login() {
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("mobile", SpUtil.get("mobile"));//手机号码
        jsonObject.put("verifyCode",AndroidUtil.getText(edt_number));//验证码

        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.vipsunriseLogin)).setObj(jsonObject).setCallback(new CommonCallback(getActivity()) {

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
            public void onResponse(String response) {
                hideLongding();
                EventRIghtEntity entity = new EventRIghtEntity();
                entity.setCodeflag(codeflag);
                entity.setUserEquitiesId(userEquitiesId);
                EventBusUtil.post(entity);
                finish();
            }

        }).send();
    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_get_code)

    void getCoupon() {
        // Blank or whitespace-only input gets a prompt; input of any other length is submitted,
        // unlike the automatic trigger at seven characters.
        if (StrUtil.isBlank(edt_number.getText().toString().trim())) {
            AndroidUtil.toast("请输入验证码");
            return;
        }
        showLongding(false);
        login();
    }

    @OnClick(R.id.tv_time)
    void getCode() {
        // Taps during the countdown are ignored. canSend turns false only after a send succeeds
        // and the countdown starts, so a failed send still allows a retry.
        if (!canSend) {
            return;
        }
        Map<String, Object> jsonObject = new HashMap<>();
        jsonObject.put("mobile", SpUtil.get("mobile"));//手机号码
        showLongding(false);
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.sendVipVerifyCode)).setObj(jsonObject).setCallback(new StringCallback() {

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
            public void onResponse(String response) {

                AndroidUtil.toast("验证码发送成功");
                hideLongding();
                // Only a successful send starts the countdown.
                countSecond();
            }

        }).send();
    }

    private int time;
    private Disposable countDisposable;

    @Override
    protected void onDestroy() {
        // Stops the timer so it no longer updates tv_time after the activity is destroyed.
        if (countDisposable != null) {
            countDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * interval emits 0, 1, 2, … one second apart, starting at once. take(60) keeps 60 ticks, and
     * map turns each tick into time minus tick. The label therefore reads 60, 59, … down to 1 at
     * the 59-second mark, and then onComplete restores the resend prompt.
     */
    private void countSecond() {
        time = 60;
        // take(time) reads the field once, when the chain is built, while map reads it on every
        // tick; both use 60 because nothing else assigns time.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(new Function<Long, Long>() {

                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;  //倒计时
                    }
                }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {

                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tv_time.setTextSize(12);
                        tv_time.setTextColor(Color.parseColor("#ff999999"));
                        tv_time.getPaint().setFakeBoldText(false);
                        canSend = false;
                    }
                }).subscribe(new Observer<Long>() {

            @Override
            public void onComplete() {
                // Restores the larger, bold, highlighted resend prompt and lets getCode send
                // again.
                canSend = true;
                tv_time.setTextSize(16);
                tv_time.setTextColor(Color.parseColor("#ffffc300"));
                tv_time.setText("重新获取验证码");
                tv_time.getPaint().setFakeBoldText(true);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Long t) {
                tv_time.setText(t + "秒后可重新获取");
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroy can stop the countdown.
                countDisposable = d;
            }
        });
    }
}
