/*
 * Second step of the login flow, where the user enters a code that was sent to the mobile number
 * stored under SpUtil "mobile". A 60-second countdown starts when the screen opens; once it ends,
 * a tap on tv_tips requests a new code. The code is submitted automatically when the field reaches
 * 7 characters, or by the tv_get_code button. On success the session is stored in SpUtil, and a
 * ResBarcode carrying the intent's codeflag and userEquitiesId is posted, followed by an
 * EventLoginOverEntity. Register or login analytics are then recorded and the screen closes.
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
import cn.jpush.android.api.JPushInterface;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventLoginOverEntity;
import com.zenmevio.atline.entity.res.sunrise.ResBarcode;
import com.zenmevio.atline.entity.res.sunrise.ResSunriseLogin;
import com.zenmevio.atline.util.GrioUtils;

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

public class LoginSunriseCodeAct extends BaseAct {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.edt_number)
    EditText edt_number;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.tv_time)
    TextView tv_time;

    /**
     * Countdown length in seconds; it is reset to 60 by each countSecond call and read by the map
     * on every tick.
     */
    private int time;
    /**
     * False while a countdown runs and set true only in onComplete, so getCode does nothing until
     * a count has finished.
     */
    private boolean canSend = false;
    private String phone;
    /**
     * Comes from the intent: "1" labels the button 确定 and any other value 立即领券. It is also
     * forwarded in the ResBarcode event.
     */
    private String codeflag;
    private int currectFocusIndex = 0;
    private String userEquitiesId;
    /**
     * Subscription of the latest countdown, kept so onDestroy can dispose it.
     */
    private Disposable countDisposable;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginsunrisecode);
        init(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super.onDestroy stops ticks from updating the views of a destroyed
        // activity.
        if (countDisposable != null) {
            countDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        // The intent must have extras, and codeflag must be non-null, because equals is called on
        // it directly.
        codeflag = getIntent().getExtras().getString("codeflag");
        userEquitiesId = getIntent().getExtras().getString("userEquitiesId");
        if (codeflag.equals("1")){
            tv_get_code.setText("确定");
        }else{
            tv_get_code.setText("立即领券");
        }

        edt_number.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Auto-submit: typing 1234567 sends the code as the 7th digit lands, without
                // pressing the button. Reaching 8 or more characters does not trigger it.
                if (edt_number.getText().length() == 7) {
                    showLongding(false);
                    login();
                }
            }
        });
    }


    private void initData() {
        // Opening the screen only starts the timer; it does not request a code.
        tv_tips.setText("验证码已发送至" + SpUtil.get("mobile"));
        countSecond();
    }

    /**
     * Sends the stored mobile rather than a typed one, together with the entered code. Callers
     * show the loading indicator before calling this, and the callbacks hide it.
     */
    private void login() {

        Map<String, String> map = new HashMap<>();
        map.put("phone", SpUtil.get("mobile"));
        map.put("code", AndroidUtil.getText(edt_number));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.sunriseLogin)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        ResSunriseLogin resSunriseLogin = JsonUtil.json2Bean(response, ResSunriseLogin.class);
                        UmUtil.loginEvent(resSunriseLogin.getLoginResponse().getUserInfo().getUserId() + "");
                        SpUtil.put("token", resSunriseLogin.getLoginResponse().getToken());
                        JPushInterface.setAlias(getActivity(), 0, resSunriseLogin.getLoginResponse().getToken());
                        SpUtil.put("openId", resSunriseLogin.getLoginResponse().getUserInfo().getOpenId());
                        SpUtil.put("userId", resSunriseLogin.getLoginResponse().getUserInfo().getUserId());
                        // Unlike LoginSunriseAct, mobile is overwritten with the number the server
                        // returns, and the login response is also kept as JSON under the key
                        // "user_detail".
                        SpUtil.put("mobile", resSunriseLogin.getLoginResponse().getUserInfo().getMobile());
                        SpUtil.put("user_detail",JsonUtil.toJson(resSunriseLogin.getLoginResponse()));
                        SpUtil.put("sunrise",response);
                        ResBarcode resBarcode = new ResBarcode();
                        // codeflag and userEquitiesId are passed on unchanged from the intent
                        // extras this screen was opened with.
                        resBarcode.setCodeflag(codeflag);
                        resBarcode.setUserEquitiesId(userEquitiesId);
                        EventBusUtil.post(resBarcode);
                        AndroidUtil.toast("登录成功");
                        // EventLoginOverEntity(true) is posted after the barcode event.
                        EventBusUtil.post(new EventLoginOverEntity(true));
                        // registerFlg 1 records a register event and 0 a login event; any other
                        // value records neither.
                        if (resSunriseLogin.getLoginResponse().getRegisterFlg()  == 1) {
                            BurUtil.UMburData(getActivity(), EventId.__register, JsonUtil.obj2Map(new BurUMentity()));
                        } else if (resSunriseLogin.getLoginResponse().getRegisterFlg()  == 0){
                            BurUtil.UMburData(getActivity(), EventId.__login, JsonUtil.obj2Map(new BurUMentity()));
                        }
                        // The user id and the userDetails map are handed to GrioUtils.
                        GrioUtils.grioBurUserId(resSunriseLogin.getLoginResponse().getUserInfo().getUserId());
                        GrioUtils.grioSetVisitor(JsonUtil.obj2Map(resSunriseLogin.getLoginResponse().getUserInfo().getUserDetails()));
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

                }).send();
    }

    @OnClick({R.id.iv_back})
    void back() {
        finish();
    }

    @OnClick({R.id.tv_get_code})
    void getCoupon() {
        // Blankness is checked after trimming. Only the button path makes this check; auto-submit
        // fires only once the field holds 7 characters.
        if (StrUtil.isBlank(edt_number.getText().toString().trim())) {
            AndroidUtil.toast("请输入验证码");
            return;
        }
        showLongding(false);
        login();

    }

    @OnClick({R.id.tv_tips})
    void getCode() {
        // Taps are ignored while a countdown runs.
        if (!canSend)
            return;
        showLongding(false);
        Map<String, String> map = new HashMap<>();
        // Re-sends to the stored mobile. A successful response restarts the countdown through
        // countSecond, whose subscribe step sets canSend back to false.
        map.put("phone", SpUtil.get("mobile"));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.getSunrisePhoneVerify)).setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        hideLongding();
                        AndroidUtil.toast("验证码发送成功");
                        countSecond();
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

    private void countSecond() {
        // interval(0, 1, SECONDS) fires immediately with 0, so with time = 60 the label shows 60
        // at once and reaches 1 after 59 seconds. take(time) captures 60 when the chain is built.
        time = 60;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) {
                        return time - aLong;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//设置主线程可以更改UI操作
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    // Before the first tick this resets tv_time to the small grey counting style
                    // and blocks resends.
                    @Override
                    public void accept(Disposable disposable) {
                        //还原
                        tv_time.setTextSize(12);
                        tv_time.setTextColor(Color.parseColor("#ff999999"));
                        tv_time.getPaint().setFakeBoldText(false);
                        canSend = false;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Keeping this handle lets onDestroy stop the count; each countSecond call
                        // replaces it with the newest one.
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv_time.setText(aLong + "秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Turns tv_time into the larger, bold, yellow resend prompt and allows
                        // getCode to send again.
                        canSend = true;
                        tv_time.setTextSize(16);
                        tv_time.setTextColor(Color.parseColor("#ffffc300"));
                        tv_time.setText("重新获取验证码");
                        tv_time.getPaint().setFakeBoldText(true);
                    }
                });
    }
}
