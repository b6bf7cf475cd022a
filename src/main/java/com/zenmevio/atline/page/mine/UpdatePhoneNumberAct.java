/*
 * Screen where the user confirms a new phone number by typing a code into six single-character
 * boxes. initData reads the number from the intent and starts a 60-second countdown that disables
 * the resend link. Once the countdown completes, tapping the link requests a new code and starts
 * the countdown again. Focus, text and key listeners share currectFocusIndex to move the caret
 * forward on each typed character and back on delete. Filling the last box submits the number with
 * the code; on success the new number is stored, SetPhoneNumberOneAct is killed through ActUtil
 * and this screen finishes.
 */
package com.zenmevio.atline.page.mine;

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

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class UpdatePhoneNumberAct extends BaseAct {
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
     * Number taken from the intent extra "phone". It is sent to both endpoints and saved on
     * success, and stays null when the extra is absent.
     */
    private String phone;
    /**
     * Countdown length. countSecond resets it to 60, and its map step reads it to turn a tick
     * index into seconds left.
     */
    private int time;
    /**
     * False while a countdown runs, so getCode returns early; only the countdown's onComplete sets
     * it back to true.
     */
    private boolean canSend = false;
    /**
     * Subscription of the running countdown. It is disposed before a new countdown starts and in
     * onDestroy, so no tick writes to tv_time after the screen is gone.
     */
    private Disposable countDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        init(this);
        // initView reads the @BindView edit fields, so it runs after init(this).
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops the interval so its observer no longer touches the views or colour resources of a
        // destroyed activity.
        if (countDisposable != null) countDisposable.dispose();
        super.onDestroy();
    }

    private void initData(){
        // Extras are null when the activity starts without any; phone then stays null and tv_tips
        // keeps its layout text.
        if (getIntent().getExtras()!=null){
            phone = getIntent().getExtras().getString("phone");
        }
        if (!StrUtil.isBlank(phone)){
            tv_tips.setText("验证码已发送至"+phone);
        }

        // The countdown starts as soon as the screen opens, so resending is blocked for the first
        // 60 seconds.
        countSecond();
    }

    private void initView(){
        // Array order equals box order; the listeners' index values and currectFocusIndex all
        // point into this array.
        edts = new EditText[]{edt_0, edt_1, edt_2, edt_3, edt_4, edt_5};
        edts[0].requestFocus();

        for (int i = 0; i < edts.length; i++) {
            edts[i].setOnFocusChangeListener(new FocusChangeListener(i));// 记录获得焦点的输入框
            edts[i].addTextChangedListener(new CodeWatcher(i));//监听输入的值，触发各种事件
            edts[i].setOnKeyListener(new DelListener());//监听回删按钮
        }
    }

    /**
     * Written by FocusChangeListener and read by DelListener to find which box received the delete
     * key.
     */
    private int currectFocusIndex = 0;//当前获得焦点的输入框的下标
    EditText[] edts;
    /**
     *为验证码的每个输入框添加获得焦点的监听事件，记录当前获得焦点的输入框下标
     */
    class FocusChangeListener implements View.OnFocusChangeListener {
        private int index;

        public FocusChangeListener(int index) {
            super();
            this.index = index;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            VdsAgent.onFocusChange(this, v, hasFocus);
            if (hasFocus) {
                currectFocusIndex = index;
            }
        }
    }
    /**
     *输入验证码后自动跳转到下一个输入框，最后一个输入框输入后提交
     */
    class CodeWatcher implements TextWatcher {
        private int index;

        public CodeWatcher(int index) {
            super();
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // For example, a character typed into box 2 moves focus to box 3, and one typed into
            // box 5 submits. When DelListener clears a box with setText(""), the length is 0, so
            // focus is not moved.
            if (s.length() > 0) {// 当前输入框已输入
                if (index + 1 < edts.length) {
                    edts[index + 1].requestFocus();
                } else {// 最后一个输入框已输入，提交验证码
                    login();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

    class DelListener implements View.OnKeyListener {

        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_DEL){
                // 当前输入框为空时回删，清空并聚焦上一个输入框
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    // For example, with focus on an empty box 3, delete clears box 2 and focuses
                    // it; on box 0 nothing happens.
                    if (StrUtil.isBlank(AndroidUtil.getText(edts[currectFocusIndex]))){
                        if (currectFocusIndex > 0){
                            edts[currectFocusIndex - 1].setText("");
                            edts[currectFocusIndex - 1].requestFocus();
                        }
                    }
                }
            }
            // Returning false leaves the key to default handling, so in a non-empty box delete
            // still removes its character.
            return false;
        }
    }

    private  void login(){
        // The code is the boxes' texts joined in order; for example, "1","2","3","4","5","6" gives
        // "123456".
        StringBuilder edtNum = new StringBuilder();
        for (int i = 0; i < edts.length; i++) {
            edtNum.append(AndroidUtil.getText(edts[i]));
        }

        Map<String, String> request = new HashMap<>();//封装参数
        request.put("phone", phone);
        request.put("verifyCode", edtNum.toString());
        // userId is sent only when a non-blank value is stored.
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            request.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.changeUserPhone))
                .setObj(request)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String bizData) {
                        // The new number is saved under "mobile" before the earlier step and this
                        // screen are closed.
                        SpUtil.put("mobile",phone);
                        ActUtil.getInstance().killActivity(SetPhoneNumberOneAct.class);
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
        // Taps during a countdown are ignored.
        if (!canSend) return;
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPhoneVerify))
                .setObj(phone)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String bizData) {
                        countSecond();
                    }
                })
                .send();

        // The countdown restarts on the tap itself. The success callback restarts it again from
        // 60, because countSecond disposes the running one first.
        countSecond();
    }

    private void countSecond(){
        // Dispose any earlier countdown so only one subscription drives tv_time.
        if (countDisposable != null) countDisposable.dispose();
        time = 60;
        // interval(0, 1s) emits 0 at once and then one value per second. take(60) keeps 0..59, and
        // the map turns these into 60..1 seconds left. Completion follows the 60th tick, about 59
        // seconds after the start.
        Observable
                .interval(0,1, TimeUnit.SECONDS)
                .take(time)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return time - aLong;
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Grey text and canSend false mark the link as disabled from the moment of
                        // subscription.
                        tv_time.setTextColor(getResources().getColor(R.color.text_gray));
                        canSend = false;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        countDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        tv_time.setText(aLong + "秒后可重新获取");
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {
                        // On completion the link is re-enabled with the app colour and the retry
                        // text.
                        canSend = true;
                        tv_time.setTextColor(getResources().getColor(R.color.appColor));
                        tv_time.setText("重新获取验证码");
                    }
                });
    }
}
