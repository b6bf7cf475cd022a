/*
 * Collects a six-character verification code for a phone number, sends it with third-party account
 * details taken from the intent, and completes login when the server accepts it. Six EditTexts act
 * as one code field: CodeWatcher moves focus forward as each box fills and calls login() once the
 * last box gets text, DelListener steps back on delete, and FocusChangeListener keeps
 * currectFocusIndex current so DelListener knows which box is active. countSecond() runs a
 * 60-second countdown on tv_time and toggles canSend, which gates getCode(). If the server reports
 * the bind failed, a dialog offers to leave or to call unBindThree(), which repeats the request on
 * another endpoint and performs the same post-login steps.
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
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.entity.event.EventLoginOverEntity;
import com.zenmevio.atline.entity.res.ResLogin;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class SupplyPhoneCodeAct extends BaseAct {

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

    private String phone;
    /**
     * Holds the six code boxes in input order so listeners can reach neighbouring boxes by index;
     * filled in initView() before any listener is attached.
     */
    EditText[] edts;

    /**
     * False while a countdown runs and true once it completes; getCode() returns early unless it
     * is true.
     */
    private boolean canSend = false;
    /**
     * Starting second count, reset to 60 by countSecond() and read by the map step to turn a tick
     * index into seconds left.
     */
    private int time;
    /**
     * Handle to the running countdown; disposed before a new one starts and in onDestroy().
     */
    private Disposable countDisposable;
    private int currectFocusIndex = 0;//当前获得焦点的输入框的index，默认是第一输入框获得焦点
    private String nickname;
    private String openId;
    private String unionId;
    private String type;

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
        // Stops the countdown so no further ticks update tv_time after the activity is gone.
        if (countDisposable != null) {
            countDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        nickname = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openId");
        unionId = getIntent().getStringExtra("unionId");
        type = getIntent().getStringExtra("type");

        edts = new EditText[6];
        edts[0] = edt_0;
        edts[1] = edt_1;
        edts[2] = edt_2;
        edts[3] = edt_3;
        edts[4] = edt_4;
        edts[5] = edt_5;
        // Focus starts on the first box, matching the default of currectFocusIndex.
        edts[0].requestFocus();
        // Focus and text listeners each get their box index; DelListener takes no index and reads
        // currectFocusIndex instead.
        for (int i = 0; i < 6; i++) {
            edts[i].setOnFocusChangeListener(new FocusChangeListener(i));
            edts[i].addTextChangedListener(new CodeWatcher(i));
            edts[i].setOnKeyListener(new DelListener());
        }
    }

    private void initData() {


        // phone stays null when the intent has no extras; the tips text is then left as laid out,
        // and the countdown still starts.
        if (getIntent().getExtras() != null) {
            phone = getIntent().getExtras().getString("phone");
        }
        if (!StrUtil.isBlank(phone)) {
            tv_tips.setText("验证码已发送至" + phone);
        }



        // The countdown starts immediately, so resending is blocked for the first 60 seconds on
        // this screen.
        countSecond();

    }


    /**
     * 绑定三方
     */
    private void login() {

        // Joins the box contents in index order into one code string, e.g. boxes holding
        // 1,2,3,4,5,6 give "123456".
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < edts.length; i++) {
            code.append(AndroidUtil.getText(edts[i]));
        }



        //请求接口，返回userid、token、openId
        Map map = new HashMap();
        map.put("phone", phone);
        map.put("verifyCode", code.toString());
        map.put("nickname", nickname);
        map.put("openId", openId);
        map.put("unionId", unionId);
        // type must hold a decimal integer string; Integer.parseInt throws NumberFormatException
        // for a null or non-numeric extra.
        map.put("type", Integer.parseInt(type));

        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.supplyPhone))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {

                        ResLogin resLogin = JsonUtil.json2Bean(response, ResLogin.class);
                        // bindSuccess chooses between finishing login here and offering the dialog
                        // that can retry through unBindThree().
                        if (resLogin.isBindSuccess()) {
                            //bindSuccess为true时正常登录
                            UmUtil.loginEvent(resLogin.getUserInfo().getUserId());
                            // Stores the session in SpUtil: token, openId, userId, mobile and,
                            // further down, the raw response as user_detail; the JPush alias is
                            // set to the token.
                            SpUtil.put("token", resLogin.getToken());
                            //设置JPUSH的Alias
                            JPushInterface.setAlias(getActivity(), 0, resLogin.getToken());
                            SpUtil.put("openId", resLogin.getUserInfo().getOpenId());
                            SpUtil.put("userId", resLogin.getUserInfo().getUserId());
                            SpUtil.put("mobile", resLogin.getUserInfo().getMobile());
                            //关闭登录页面，防止用户已登录但仍停留在未登录前页面的情况
                            ActUtil.getInstance().killActivity(LoginAct.class);
                            SpUtil.put("user_detail", response);

                            //绑定成功后，关闭掉绑定手机号的页面
                            ActUtil.getInstance().killActivity(BindPhonenumberAct.class);


                            // Posted only after the session values are stored and both login
                            // screens are closed.
                            EventBusUtil.post(new EventLoginOverEntity(true));

                            AndroidUtil.toast("登录成功");

                            //1为注册，0为登录
                            if (resLogin.getRegisterFlg() == 1) {
                                // A registerFlg other than 1 or 0 records neither analytics event.
                                BurUtil.UMburData(getActivity(), EventId.__register, JsonUtil.obj2Map(new BurUMentity()));
                            } else if (resLogin.getRegisterFlg() == 0) {
                                BurUtil.UMburData(getActivity(), EventId.__login, JsonUtil.obj2Map(new BurUMentity()));
                            }
                            GrioUtils.grioBurUserId(resLogin.getUserInfo().getUserId());
                            GrioUtils.grioSetVisitor(JsonUtil.obj2Map(resLogin.getUserInfo().getUserDetails()));

                            ServiceUtil.getCCBData();
                            finish();


                        } else {
                            //如果返回false，则弹出dialog弹窗，用户可以选择暂不绑定或继续绑定
                            unBindDialog(resLogin);
                        }
                    }
                }).send();
    }

    /**
     * Shows the server's failure message with two choices: leave this screen without binding, or
     * call unBindThree() with the same response.
     */
    private void unBindDialog(ResLogin resLogin) {
        final NoticeDialogUtil customDialog = new NoticeDialogUtil(getActivity());
        customDialog.setTitle("绑定失败");
        customDialog.setMessage(resLogin.getMsg());
        customDialog.setYesOnclickListener("暂不绑定", new NoticeDialogUtil.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                customDialog.dismiss();
                finish();
            }
        });
        customDialog.setNoOnclickListener("继续绑定", new NoticeDialogUtil.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                // The response is passed on because unBindThree() takes the phone number from it
                // rather than from the phone field.
                unBindThree(resLogin);
                customDialog.dismiss();

            }
        });
        customDialog.show();
    }

    /**
     * Sends the entered code and third-party details to the unBind endpoint, then on a response
     * runs the same session setup as the success branch of login(), with no bindSuccess check.
     */
    private void unBindThree(ResLogin resLogin) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < edts.length; i++) {
            code.append(AndroidUtil.getText(edts[i]));
        }

        Map map = new HashMap();
        // Uses the phone number returned in the failed bind response, not the phone field.
        map.put("phone", resLogin.getPhone());
        map.put("verifyCode", code.toString());
        map.put("nickname", nickname);
        map.put("openId", openId);
        map.put("unionId", unionId);
        map.put("type", Integer.parseInt(type));
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.unBind))
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {

                        ResLogin resLogin = JsonUtil.json2Bean(response, ResLogin.class);
                        UmUtil.loginEvent(resLogin.getUserInfo().getUserId());
                        SpUtil.put("token", resLogin.getToken());
                        //设置JPUSH的Alias
                        JPushInterface.setAlias(getActivity(), 0, resLogin.getToken());
                        SpUtil.put("openId", resLogin.getUserInfo().getOpenId());
                        SpUtil.put("userId", resLogin.getUserInfo().getUserId());
                        SpUtil.put("mobile", resLogin.getUserInfo().getMobile());

                        SpUtil.put("user_detail", response);
                        //关闭登录页面，防止用户已登录但仍停留在未登录前页面的情况
                        ActUtil.getInstance().killActivity(LoginAct.class);
                        ActUtil.getInstance().killActivity(BindPhonenumberAct.class);

                        EventBusUtil.post(new EventLoginOverEntity(true));

                        AndroidUtil.toast("登录成功");
                        //1为注册，0为登录
                        if (resLogin.getRegisterFlg() == 1) {
                            BurUtil.UMburData(getActivity(), EventId.__register, JsonUtil.obj2Map(new BurUMentity()));
                        } else if (resLogin.getRegisterFlg() == 0) {
                            BurUtil.UMburData(getActivity(), EventId.__login, JsonUtil.obj2Map(new BurUMentity()));
                        }
                        GrioUtils.grioBurUserId(resLogin.getUserInfo().getUserId());
                        GrioUtils.grioSetVisitor(JsonUtil.obj2Map(resLogin.getUserInfo().getUserDetails()));

                        ServiceUtil.getCCBData();
                        finish();
                    }
                }).send();
    }

    /**
     * 返回
     */
    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    /**
     * 获取验证码
     */
    @OnClick(R.id.tv_time)
    void getCode() {
        // Ignores taps while a countdown is running.
        if (!canSend) {
            return;
        }
        // Unlike the bind requests, the body here is the bare phone string rather than a map.
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPhoneVerify))
                .setObj(phone)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        // A successful request restarts the countdown again; the call below
                        // already restarted it when the request was sent, so resending stays
                        // blocked either way.
                        countSecond();
                    }
                }).send();
        countSecond();
    }


    /**
     * Runs a 60-second countdown on tv_time: interval emits 0,1,2,… once a second starting at
     * once, take(60) keeps 60 ticks, and the map turns tick n into 60 − n, so the label shows 60
     * down to 1 and onComplete fires about 59 seconds after the first tick.
     */
    private void countSecond() {
        time = 60;
        // Disposes any previous countdown so two timers never write tv_time or flip canSend at the
        // same time.
        if (countDisposable != null) {
            countDisposable.dispose();
        }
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
                        // Runs on subscription, before the first tick: greys out the label and
                        // blocks getCode().
                        tv_time.setTextColor(getResources().getColor(R.color.text_gray));
                        canSend = false;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeps the handle so the next countSecond() call or onDestroy() can stop
                        // this countdown.
                        countDisposable = disposable;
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
                        // Reopens resending and switches the label to the app colour with the
                        // resend text.
                        canSend = true;
                        tv_time.setTextColor(getResources().getColor(R.color.appColor));
                        tv_time.setText("重新获取验证码");
                    }
                });
    }

    /**
     * The only place currectFocusIndex changes: it takes the index of whichever box gains focus.
     */
    class FocusChangeListener implements View.OnFocusChangeListener {

        private int index;

        public FocusChangeListener(int index) {
            this.index = index;
        }

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Forwards the event to the GrowingIO agent before handling it.
            VdsAgent.onFocusChange(this, view, hasFocus);
            if (hasFocus) {
                currectFocusIndex = index;
            }
        }
    }

    class CodeWatcher implements TextWatcher {

        private int index;

        public CodeWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // Only non-empty text advances, so setText("") from DelListener does not move focus;
            // e.g. typing into box 2 focuses box 3, while any text in box 5, the last, triggers
            // login() instead.
            if (charSequence.length() > 0) {
                if (index + 1 < edts.length) {
                    edts[index + 1].requestFocus();
                } else {
                    login();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }

    class DelListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // Reacts only to the key-down of delete, so one press does not act twice on down and
            // up.
            if (keyCode == KeyEvent.KEYCODE_DEL && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                // When the focused box is already empty and is not the first, clears the previous
                // box and moves focus there; e.g. delete on empty box 3 clears box 2 and focuses
                // it.
                if (StrUtil.isBlank(AndroidUtil.getText(edts[currectFocusIndex])) && currectFocusIndex > 0) {
                    edts[currectFocusIndex - 1].setText("");
                    edts[currectFocusIndex - 1].requestFocus();
                }
            }
            // Returning false leaves the key to the EditText's normal handling, so a non-empty box
            // still deletes its own character.
            return false;
        }
    }
}
