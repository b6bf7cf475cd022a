/*
 * Lets the user type a verification code for a phone number into six single-character boxes and
 * logs in with it. CodeWatcher moves focus forward as each box is filled and starts login from the
 * last box. DelListener moves back on delete, and FocusChangeListener keeps currectFocusIndex
 * pointing at the focused box so the delete handler knows where it is. A 60-second countdown,
 * started when the page opens and again on each resend, guards the resend link through canSend. A
 * successful login stores the returned user data, reports analytics, kills LoginAct and finishes
 * this page.
 */
package com.zenmevio.atline.page.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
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
import com.zenmevio.atline.entity.res.ResLogin;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 输入验证码页面
 */
public class CodeAct extends BaseAct {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tips)
    TextView tv_tips;
    @BindView(R.id.edt_0)
    EditText edt_0;
    @BindView(R.id.edt_1)
    EditText edt_1;
    @BindView(R.id.edt_2)
    EditText edt_2;
    @BindView(R.id.edt_3)
    EditText edt_3;
    @BindView(R.id.edt_4)
    EditText edt_4;
    @BindView(R.id.edt_5)
    EditText edt_5;

    /**
     * The six boxes in order, so an index from the listeners maps to a box and the code is read
     * left to right.
     */
    EditText[] edts;

    private String phone;
    /**
     * Seconds the countdown starts from; the countdown's map step reads this field on every tick.
     */
    private int time;

    /**
     * The countdown currently running, disposed when a new countdown starts or the page is
     * destroyed.
     */
    private Disposable countDisposable;

    /**
     * Stays false until a countdown completes, so resending is blocked while any countdown runs,
     * including the one started on open.
     */
    private boolean canSend = false;
    /**
     * Updated only by FocusChangeListener; it starts at 0 to match the initial focus on the first
     * box.
     */
    private int currectFocusIndex = 0;//当前光标index

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        init(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the ticks, so the countdown no longer updates tv_time after the page is gone.
        if (countDisposable != null){
            countDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView(){
        edts = new EditText[]{edt_0,edt_1,edt_2,edt_3,edt_4,edt_5};
        //默认光标移动到第一个输入框
        edts[0].requestFocus();
        // Each box gets its own index for focus and text handling, while DelListener works from
        // currectFocusIndex instead.
        for (int i =0; i< 6; i++){
            edts[i].setOnFocusChangeListener(new FocusChangeListener(i));
            edts[i].addTextChangedListener(new CodeWatcher(i));
            edts[i].setOnKeyListener(new DelListener());
        }
    }

    private void initData(){
        // phone stays null when the intent has no extras; the tips text is then left as it is.
        if (getIntent().getExtras() != null){
            phone = getIntent().getExtras().getString("phone");
        }
        if (!StrUtil.isBlank(phone)){
            tv_tips.setText("验证码已发送至"+ phone);
        }
        // The countdown starts on open, so resending stays disabled for the first 60 seconds.
        countSecond();
    }

    /***
     * 登录
     */
    private void login(){
        // The code is the six boxes' texts joined in order.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < edts.length; i++){
            builder.append(AndroidUtil.getText(edts[i]));
        }
        Map<String ,String> map = new HashMap<>();
        map.put("phoneNo", phone);
        map.put("verifyCode", builder.toString());
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.loginByPhoneVerifyCode))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String resultObj) {
                        // The raw JSON is parsed once; userInfo is read repeatedly below and must
                        // be present in the response.
                        ResLogin resLogin = JsonUtil.json2Bean(resultObj, ResLogin.class);
                        UmUtil.loginEvent(resLogin.getUserInfo().getUserId());
                        SpUtil.put("token",resLogin.getToken());
                        // The push alias is set to the login token, with 0 as the sequence number.
                        JPushInterface.setAlias(getActivity(), 0, resLogin.getToken());
                        SpUtil.put("openId", resLogin.getUserInfo().getOpenId());
                        SpUtil.put("userId", resLogin.getUserInfo().getUserId());
                        SpUtil.put("mobile", resLogin.getUserInfo().getMobile());
                        // The whole response is also put under user_detail, alongside the fields
                        // saved separately above.
                        SpUtil.put("user_detail", resultObj);
                        // LoginAct is killed through ActUtil; this page finishes itself only after
                        // the analytics calls below.
                        ActUtil.getInstance().killActivity(LoginAct.class);
                        AndroidUtil.toast("登录成功");
                        EventBusUtil.post(new EventLoginOverEntity(true));

                        // A registerFlg of 1 records a register event and 0 a login event; any
                        // other value records neither.
                        if (resLogin.getRegisterFlg() == 1){ // 注册成功,数据埋点
                            BurUtil.UMburData(getActivity(), EventId.__register, JsonUtil.obj2Map(new BurUMentity()));
                        }else{ // 登录成功,数据埋点
                            if (resLogin.getRegisterFlg() == 0){
                                BurUtil.UMburData(getActivity(), EventId.__login, JsonUtil.obj2Map(new BurUMentity()));
                            }
                        }

                        GrioUtils.grioBurUserId(resLogin.getUserInfo().getUserId());
                        //设置Grio访客属性
                        GrioUtils.grioSetVisitor(JsonUtil.obj2Map(resLogin.getUserInfo().getUserDetails()));
                        ServiceUtil.getCCBData();
                        finish();
                    }
                })
                .send();
    }

    @OnClick(R.id.iv_back)
    void back(){
        finish();
    }

    @OnClick(R.id.tv_time)
    void getCode(){
        // Taps during the countdown are ignored, because canSend turns true only in onComplete.
        if (!canSend){
            return;
        }
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPhoneVerify))
                .setObj(phone)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String resultObj) {
                        // When the response arrives, the running countdown is disposed and
                        // restarted from 60.
                        countSecond();
                    }
                })
                .send();
        // The countdown starts at once without waiting for the response, and doOnSubscribe
        // disables the link straight away.
        countSecond();
    }

    /***
     * 60秒倒计时
     */
    private void countSecond(){
        // Any running countdown is disposed first, so two countdowns never update tv_time at once.
        if (countDisposable != null){
            countDisposable.dispose();
        }
        time = 60;
        // interval(0, 1s) emits 0, 1, 2, … starting immediately; take(60) keeps 60 of them and map
        // turns each n into 60 − n. The label therefore shows 60 down to 1 and completes just
        // after 1, about 59 seconds in.
        Observable.interval(0,1,TimeUnit.SECONDS)
                .take(time)
                .map(aLong -> (time -aLong))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        tv_time.setTextColor(getResources().getColor(R.color.text_gray));
                        canSend = false;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so a later countSecond or onDestroy can stop this countdown.
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv_time.setText(aLong +"秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // Re-enables resend and restores the link's colour and text once all 60
                        // ticks have been shown.
                        canSend = true;
                        tv_time.setTextColor(getResources().getColor(R.color.appColor));
                        tv_time.setText("重新获取验证码");
                    }
                });
    }

    /***
     * 每个输入框的TextWatcher
     */
    class CodeWatcher implements TextWatcher{

        private int index;

        public CodeWatcher(int index){
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty change advances focus; clearing a box with setText("") gives length 0
            // and leaves focus where it is.
            if (s.length() > 0){
                // Example: typing into box 2 moves focus to box 3. Box 5 has no next box, so login
                // runs instead, and it runs again on each later non-empty change there.
                if (index + 1 < edts.length){
                    edts[index + 1].requestFocus();
                }else {
                    //最后一个输入框，完成验证码输入，发起登陆
                    login();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /***
     * 删除事件
     */
    class DelListener implements View.OnKeyListener{

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 67 is KeyEvent.KEYCODE_DEL; only the key-down is handled, so one press moves back
            // one box.
            if (keyCode == 67 && event.getAction() == KeyEvent.ACTION_DOWN){
                // Acts only when the focused box is already blank. Example: with focus on an empty
                // box 3, delete clears box 2 and focuses it; on box 0 nothing moves.
                if (StrUtil.isBlank(AndroidUtil.getText(edts[currectFocusIndex]))
                        && currectFocusIndex > 0){
                    edts[currectFocusIndex - 1].setText("");
                    edts[currectFocusIndex -1].requestFocus();
                }
            }
            // Returning false lets the box also handle the key in its normal way, such as deleting
            // its own character.
            return false;
        }
    }

    /***
     * 焦点改变事件
     */
    class FocusChangeListener implements View.OnFocusChangeListener{

        private int index;

        public FocusChangeListener(int index){
            this.index = index;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Passes the focus event on to VdsAgent before the index is updated.
            VdsAgent.onFocusChange(this, v, hasFocus);
            // Only gaining focus updates the index; losing focus is ignored, since the newly
            // focused box reports its own gain.
            if (hasFocus){
                currectFocusIndex = index;
            }
        }
    }
}
