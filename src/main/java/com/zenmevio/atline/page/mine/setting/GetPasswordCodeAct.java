/*
 * Screen that verifies an SMS code before a payment password is set or changed. On start it
 * requests a code for the stored mobile number, and a successful send starts a 60-second countdown
 * that blocks resending. Six input boxes move focus forward as text is typed and back on delete.
 * Text in the last box sends all six joined together for verification; success opens
 * SetPasswordOneActivity and closes this screen. The focus listeners keep currectFocusIndex
 * current so that the delete handler knows which box is active.
 */
package com.zenmevio.atline.page.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.req.ReqSetPayPosswordEntity;
import com.zenmevio.atline.page.mine.mywallet.SetPasswordOneActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * Description: 设置/修改支付密码前的短信验证码验证
 */
public class GetPasswordCodeAct extends BaseAct {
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
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    /**
     * Seconds in the countdown; countSecond sets it to 60 and its map step reads it.
     */
    private int time;
    private String flag;
    /**
     * True while a countdown runs; getCode returns early while it is set.
     */
    private boolean canSend;
    private Disposable countDisposable;
    private ReqSetPayPosswordEntity entity;
    EditText[] edts;
    /**
     * Index into edts of the focused box, kept current by FocusChangeListener and read by
     * DelListener.
     */
    private int currectFocusIndex = 0;//初始索引值
    /**
     * Pending delayed keyboard request; it is cancelled on pause and replaced on each
     * showSoftInputFromWindow call.
     */
    private Timer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_pcode);
        init(this);
        initView();
        initData();
    }

    private void initView() {
        flag = SpUtil.get("set_pay_pwd","");
        // A set_pay_pwd value containing "1" titles the screen for changing the password; any
        // other value, including the default "", titles it for setting one.
        if (flag.contains("1")) initBar("修改密码");
        else initBar("设置密码");
        llTopBar.setBackgroundResource(R.color.white);
        edts = new EditText[]{edt_0, edt_1, edt_2, edt_3, edt_4, edt_5};
        edts[0].requestFocus();
        // Each box gets listeners bound to its own index, so focus tracking and auto-advance know
        // which box fired.
        for (int i = 0; i < 6; i++) {
            edts[i].setOnFocusChangeListener(new FocusChangeListener(i));
            edts[i].addTextChangedListener(new CodeWatcher(i));
            edts[i].setOnKeyListener(new DelListener());
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its callbacks do not touch the views after the screen is
        // destroyed.
        if (countDisposable != null) {
            countDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showSoftInputFromWindow(edts[0]);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    //在不改变输入法的状态下弹出
    public void showSoftInputFromWindow(EditText editText) {
        // Focuses the box at once and opens the keyboard after an 800 ms delay; any earlier
        // pending request is cancelled first, so only one is scheduled at a time.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 800);
    }

    private void initData() {
        String mobile = SpUtil.get("mobile");
        if (!StrUtil.isBlank(mobile)) {
            // Masks the middle of the number, so 13812345678 shows as 138*****678; the substring
            // calls need at least 11 characters.
            tv_tips.setText("验证码已发送至" + mobile.substring(0, 3) + "*****" + mobile.substring(8, 11));
        }
        getCode();
    }

    private void login() {
        // Joins the six boxes in order to form the code that is sent.
        StringBuilder sb = new StringBuilder();
        for (EditText editText : edts) {
            sb.append(AndroidUtil.getText(editText));
        }
        Map<String, String> param = new HashMap<>();
        param.put("phoneNo", SpUtil.get("mobile"));
        param.put("verifyCode", sb.toString());
        param.put("scene", "");
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.verifyPhoneCode))
                .setObj(param).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String result) {
                // On success, opens the next password step, records open_pay_flag as "2" and
                // closes this screen.
                AndroidUtil.intentAct(GetPasswordCodeAct.this.getActivity(),SetPasswordOneActivity.class);
                SpUtil.put("open_pay_flag","2");
                finish();
            }
        }).send();
    }

    @OnClick(R.id.tv_time)
    void getCode() {
        // Ignored while a countdown runs, so taps on the timer text cannot resend early; the
        // countdown starts only after a send succeeds.
        if (canSend) return;
        Map<String, String> param = new HashMap<>();
        param.put("phone", SpUtil.get("mobile"));
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.sendPayPswVerify))
                .setObj(param).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String result) {
                countSecond();
            }
        }).send();
    }

    /**
     * 发送验证码成功后, 倒数计时
     */
    private void countSecond() {
        time = 60;
        // Emits at once and then every second, 60 ticks in all. Mapping time minus the tick gives
        // 60, 59, ..., 1, and completion then restores the resend prompt.
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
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
                        tv_time.setTextColor(getResources().getColor(R.color.text_gray));
                        canSend = true;
                    }
                })
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that onDestroy can dispose of the countdown.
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
                        canSend = false;
                        tv_time.setTextColor(getResources().getColor(R.color.appColor));
                        tv_time.setText("重新获取验证码");
                    }
                });
    }

    /**
     * Description: 删除监听
     * <p>
     */
    class DelListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Acts only on the key-down of delete. If the focused box is already empty and is not
            // the first, the previous box is cleared and focused; for example, delete in empty box
            // 3 clears box 2. Returning false lets the box handle the key as well.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (StrUtil.isBlank(AndroidUtil.getText(edts[currectFocusIndex])) && currectFocusIndex > 0) {//删除的时候自动跳转到前一格
                    edts[currectFocusIndex - 1].setText("");
                    edts[currectFocusIndex - 1].requestFocus();
                }
            }
            return false;
        }
    }

    class FocusChangeListener implements View.OnFocusChangeListener {
        private int index;

        public FocusChangeListener(int index) {
            this.index = index;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            VdsAgent.onFocusChange(this, v, hasFocus);
            if (hasFocus) {//当获得焦点时
                currectFocusIndex = index;//获得当前焦点索引
            }
        }
    }

    class CodeWatcher implements TextWatcher {
        private int index;

        public CodeWatcher(int index) {
            this.index = index;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Any non-empty text moves focus to the next box, and text in the last box (index 5)
            // triggers verification instead; clearing a box does not move focus.
            if (s.length() > 0) {
                if (index + 1 < edts.length) {
                    edts[index + 1].requestFocus();//向后推进一格
                } else {
                    login();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
