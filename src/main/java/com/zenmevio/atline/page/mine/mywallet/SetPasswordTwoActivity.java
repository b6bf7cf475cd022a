/*
 * Collects a six-digit payment password through six single-character boxes and submits it to the
 * pay-password endpoint. The intent extra "data" is parsed into a request entity at creation. Each
 * box gets a focus listener that records the current index, a text watcher that moves focus
 * forward and switches the submit view's style, a key listener that steps back on delete, and a
 * bullet mask. Submitting joins the six boxes into the entity through setRePsw and sends it; on
 * success it posts an event with value 1, may open the wallet detail screen, and finishes. A timer
 * delays showing the keyboard and is cancelled in onPause.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventSetOverEntity;
import com.zenmevio.atline.entity.req.ReqSetPayPosswordEntity;

import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Request;

public class SetPasswordTwoActivity extends BaseAct {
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
    @BindView(R.id.ll_top_bar)
    LinearLayout llTopBar;
    @BindView(R.id.tv_set)
    TextView tvSet;

    /**
     * Filled in initView in layout order, so index i always means box edt_i; CodeWatcher reads
     * edts.length, so the array must exist before any text arrives.
     */
    EditText[] edts;
    /**
     * Changed only by FocusChangeListener when a box gains focus; DelListener uses it to know
     * which box the delete key came from.
     */
    private int currectFocusIndex = 0;
    private ReqSetPayPosswordEntity entity;
    private String phone;
    private String flag;
    /**
     * Set true only when the last box (index 5) receives text, and false when any earlier box
     * does; onViewClicked goes on only when it is true.
     */
    private boolean isDisable;
    /**
     * Holds the pending keyboard-show task, replaced on each showSoftInputFromWindow call.
     */
    private Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setpassword_two);
        ButterKnife.bind(this);
        init(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so focus always returns to the first box and the keyboard is
        // requested again, wherever the user left off.
        showSoftInputFromWindow(edt_0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling stops a scheduled keyboard request from running after the activity has left
        // the foreground.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();

        // Cancels any earlier pending task so only the latest request shows the keyboard.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The task runs 800 ms later on the Timer's own background thread, not on the main thread.
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                      getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 800);
    }


    private void initView() {
        // Any stored value containing "1" picks the change-password title; the default empty
        // string gives the set-password title.
        flag = SpUtil.get("set_pay_pwd", "");

        if (flag.contains("1"))
            initBar("修改密码");
        else
            initBar("设置密码");
        llTopBar.setBackgroundResource(R.color.white);
        edts = new EditText[6];
        edts[0] = edt_0;
        edts[1] = edt_1;
        edts[2] = edt_2;
        edts[3] = edt_3;
        edts[4] = edt_4;
        edts[5] = edt_5;
        // Focus is requested before the focus listeners are attached, so currectFocusIndex keeps
        // its default 0, which matches this box.
        edts[0].requestFocus();
        for (int i = 0; i < 6; i++) {
            edts[i].setOnFocusChangeListener(new FocusChangeListener(i));
            edts[i].addTextChangedListener(new CodeWatcher(i));
            edts[i].setOnKeyListener(new DelListener());
            // Focus and text listeners carry their box's index, while the single DelListener type
            // relies on the shared currectFocusIndex instead.
            edts[i].setTransformationMethod(new AsteriskPasswordTransformationMethod());
        }
    }

    /**
     * Shows every character as a bullet but keeps the real length, so each box shows one dot per
     * digit while getText still returns the digits.
     */
    public class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
        @Override
        public CharSequence getTransformation(CharSequence source, View view) {
            return new PasswordCharSequence(source);
        }

        private class PasswordCharSequence implements CharSequence {
            private CharSequence mSource;

            public PasswordCharSequence(CharSequence source) {
                mSource = source; // Store char sequence
            }

            public char charAt(int index) {
                return '•'; // Every character is shown as a bullet
            }

            public int length() {
                return mSource.length();
            }

            public CharSequence subSequence(int start, int end) {
                // Only charAt masks; subSequence hands back the real characters.
                return mSource.subSequence(start, end);
            }
        }
    }

    class DelListener implements View.OnKeyListener {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // Only the key-down of delete is handled, and returning false lets the EditText still
            // apply its own deletion.
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                // Steps back only when the focused box is already empty: with boxes 0-2 filled and
                // focus on empty box 3, delete clears box 2 and focuses it. At index 0 nothing
                // happens.
                if (StrUtil.isBlank(AndroidUtil.getText(edts[currectFocusIndex])) && currectFocusIndex > 0) {
                    edts[currectFocusIndex - 1].setText("");
                    edts[currectFocusIndex - 1].requestFocus();
                }
            }
            return false;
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
            // Only text that leaves the box non-empty matters; a change that empties a box leaves
            // focus and isDisable untouched.
            if (s.length() > 0) {
                // Boxes 0-4 pass focus on and style the submit view as disabled; box 5 styles it
                // enabled. Typing into box 2 moves focus to box 3 and resets isDisable to false.
                if (index + 1 < edts.length) {
                    edts[index + 1].requestFocus();
                    tvSet.setTextColor(getResources().getColor(R.color.black40));
                    tvSet.setBackground(getResources().getDrawable(R.drawable.btn_shape_disable));
                    isDisable = false;
                } else {
                    tvSet.setTextColor(getResources().getColor(R.color.black));
                    tvSet.setBackground(getResources().getDrawable(R.drawable.btn_shape));
                    isDisable = true;
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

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
            if (hasFocus) {
                currectFocusIndex = index;
            }
        }
    }

    private void initData() {
        // The extra is JSON turned into the request entity; setPassward calls a setter on it
        // directly.
        String date = getIntent().getStringExtra("data");
        entity = JsonUtil.json2Bean(date, ReqSetPayPosswordEntity.class);
    }

    private void setPassward() {
        StringBuilder builder = new StringBuilder();
        // Boxes are joined in index order, so digits 1 to 6 in boxes 0 to 5 give "123456".
        for (int i = 0; i < edts.length; i++) {
            builder.append(AndroidUtil.getText(edts[i]));
        }
        entity.setRePsw(builder.toString());
        showLongding(true);
        HttpSender.getInstance().setContext(getActivity())
              .setUrl(Api.getApiUrl(Const.setPayPsw))
              .setObj(entity).setCallback(new CommonCallback(getActivity()) {

            // Both failure paths let CommonCallback handle the error first, then hide the loading
            // indicator shown before sending.
            @Override
            public void onError(Request request, Exception e) {
                super.onError(request, e);
                hideLongding();
            }

            @Override
            public void onFailure(HttpResObj httpResObj) {
                super.onFailure(httpResObj);
                hideLongding();
            }

            @Override
            public void onResponse(String response) {
                hideLongding();
                AndroidUtil.toast("设置成功");
                // Value 1 marks this success; UploadIdActivity finishes only on value 2, so it
                // ignores this event.
                EventSetOverEntity entity = new EventSetOverEntity();
                entity.setSetPossWordover(1);
                EventBusUtil.post(entity);

                // The detail screen opens only when "open_pay_flag" equals "1"; in every case this
                // screen then finishes.
                if (SpUtil.get("open_pay_flag", "").equals("1"))
                    AndroidUtil.intentAct(getActivity(), MyWalletDetailActivity.class);

                finish();
            }
        }).send();
    }

    @OnClick(R.id.tv_set)
    public void onViewClicked() {
        // A blank-box check follows because deleting a digit after the last box was filled leaves
        // isDisable true, since onTextChanged ignores changes that empty a box.
        if (!isDisable)
            return;
        for (EditText edt : edts) {
            if (StrUtil.isBlank(AndroidUtil.getText(edt)))
                return;
        }
        setPassward();
    }
}
