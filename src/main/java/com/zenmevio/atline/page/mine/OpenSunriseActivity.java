/*
 * Opens a duty-free membership by phone verification. The stored mobile number is shown, and
 * tapping "get code" requests an SMS code and then starts a 60-second countdown that blocks
 * further requests until it ends. Tapping "open" posts the phone and the typed code. On success
 * the session values are saved to preferences and MySunriseDetailActivity is launched, which reads
 * the stored userId. onDestroy cancels any running countdown.
 */
package com.zenmevio.atline.page.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.res.sunrise.ResSunriseLogin;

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

/**
 * 开通日上会员
 */
public class OpenSunriseActivity extends BaseAct {

    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.im_bg)
    ImageView imBg;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_open)
    TextView tvOpen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_sunrise);
        init(this);

        initView();

        initData();
    }

    private void initView() {
        initBar("日上会员");
        // Display only; getCode reads the number from preferences again, while login sends this
        // displayed text.
        tvPhone.setText(SpUtil.get("mobile"));
        ImageUtil.showIdImage(getActivity(), "https://static.resources.example/icon/userApp/auth/ic_auth_sunrise_detail.png", imBg, 8);

    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so its observer does not update tvGetCode after the activity is
        // destroyed.
        if (countDisposable != null) {
            countDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.tv_get_code, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:
                // canSend is true for the whole countdown, so a code is requested only when no
                // countdown is running.
                if (!canSend) {
                    getCode();
                }
                break;
            case R.id.tv_open:
                login();
                break;
        }
    }

    /**
     * Posts the phone number and the trimmed code. The reply's token, openId and userId, the phone
     * number and the raw reply JSON are written to preferences before the detail page opens.
     */
    private void login() {
        showLongding(false);

        Map<String, String> map = new HashMap<>();
        map.put("phone", tvPhone.getText().toString().trim());
        map.put("code", etCode.getText().toString().trim());

        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.sunriseLogin)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String res) {
                hideLongding();

                ResSunriseLogin resSunriseLogin = JsonUtil.json2Bean(res, ResSunriseLogin.class);
                UmUtil.loginEvent(resSunriseLogin.getLoginResponse().getUserInfo().getUserId());
                SpUtil.put("token", resSunriseLogin.getLoginResponse().getToken());
                // The push alias is set to the login token.
                JPushInterface.setAlias(getActivity(), 0, resSunriseLogin.getLoginResponse().getToken());
                SpUtil.put("openId", resSunriseLogin.getLoginResponse().getUserInfo().getOpenId());
                SpUtil.put("userId", resSunriseLogin.getLoginResponse().getUserInfo().getUserId());
                SpUtil.put("mobile", tvPhone.getText().toString());
                // The whole reply body is kept as a string under "sunrise".
                SpUtil.put("sunrise", res);
                // This activity is not finished, so it stays underneath the detail page.
                AndroidUtil.intentAct(getActivity(), MySunriseDetailActivity.class);
            }

            @Override
            public void onFailure(HttpResObj obj) {
                super.onFailure(obj);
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
            }
        }).send();
    }


    private void getCode() {
        Map<String, String> map = new HashMap<>();
        // Uses the stored mobile, the same value tvPhone shows.
        map.put("phone", SpUtil.get("mobile"));

        showLongding(true);
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.getSunrisePhoneVerify)).setObj(map).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String res) {
                hideLongding();
                AndroidUtil.toast("验证码发送成功");
                // The countdown starts only after the server accepts the request, so a failed send
                // leaves the button usable at once.
                countSecond();
            }

            @Override
            public void onFailure(HttpResObj obj) {
                super.onFailure(obj);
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
     * Countdown length in seconds, read by take and by the map that turns ticks into seconds
     * remaining.
     */
    private int time;
    /**
     * True while a countdown is running; set in doOnSubscribe and cleared in onComplete.
     */
    private boolean canSend;
    /**
     * Handed over in onSubscribe so onDestroy can cancel the countdown.
     */
    private Disposable countDisposable;

    /**
     * interval emits 0 immediately and then once a second, and take(60) stops after 60 values (0
     * to 59). Both scheduler calls use the main thread, so every text change is made on the UI
     * thread.
     */
    private void countSecond() {
        time = 60;
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(time)//发送次数
                .map(new Function<Long, Long>() {//改变传入值，接受到的数还只是序列数，这里改成我们持续的时间
                    @Override
                    public Long apply(Long aLong) {
                        // Tick 0 gives 60 and tick 59 gives 1, so the label counts from 60 down to
                        // 1 and never shows 0.
                        return time - aLong;//还剩多少时间
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())//指发射源所在的线程
                .observeOn(AndroidSchedulers.mainThread())//下面所执行的线程，也就是消费者所在的线程
                .doOnSubscribe(new Consumer<Disposable>() {//发送之前的操作
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tvGetCode.setTextSize(12);
                        tvGetCode.setTextColor(Color.parseColor("#ff999999"));
                        tvGetCode.getPaint().setFakeBoldText(false);
                        // Set before the first tick arrives, so a second tap is ignored from the
                        // start of the countdown.
                        canSend = true;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the subscription here, because subscribe with an Observer returns
                        // nothing.
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        //累减，显示效果
                        tvGetCode.setText(aLong + "秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        //累减结束
                        canSend = false;
                        // Restores the enabled look that doOnSubscribe changed: size, color, bold,
                        // and the retry label in place of the countdown text.
                        tvGetCode.setTextSize(16);
                        tvGetCode.setTextColor(Color.parseColor("#ffffc300"));
                        tvGetCode.setText("重新获取");
                        tvGetCode.getPaint().setFakeBoldText(true);
                    }
                });
    }

}
