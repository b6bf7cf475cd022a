/*
 * Collects a phone number, requests a verification code for it, and then opens the code-entry
 * page. Login extras from the launching intent are read once in initView and kept in fields until
 * the server answers; then they are forwarded together with the phone. A text watcher keeps the
 * getCodeDisable flag and the button's look in step with the field length. The shared click
 * handler checks that flag before any request is sent.
 */
package com.zenmevio.atline.page.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.page.webview.CommonWebAct;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号码
 */
public class BindPhonenumberAct extends BaseAct {

    @BindView(R.id.edt_phone)
    EditText edtPhone;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.tv_proto)
    TextView tvProto;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Copied from the intent extras in initView and read again only when the code request
     * succeeds; each stays null if its extra is absent.
     */
    private String nickname, openId, unionId;
    private String type;
    /**
     * Starts true, so the get-code button does nothing until the watcher has seen exactly 11
     * characters.
     */
    private boolean getCodeDisable = true, isRegistered;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phonenumber);
        ButterKnife.bind(this);
        // init runs after ButterKnife.bind, so the bound views exist before initView attaches the
        // watcher to edtPhone.
        init(this);
        initView();
    }

    private void initView(){
        nickname = getIntent().getStringExtra("name");
        openId = getIntent().getStringExtra("openid");
        unionId = getIntent().getStringExtra("unionid");
        type = getIntent().getStringExtra("type");
        initBar("");
        edtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(s.toString());
                // The clear icon shows for any non-empty text; INVISIBLE rather than GONE keeps
                // its space in the layout.
                if (s.length() != 0){
                    ivClear.setVisibility(View.VISIBLE);
                }else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
                // Only the length is checked, not the characters: 11 characters enable the button,
                // while 10 or 12 disable it again.
                if (s.length() == 11){
                    tvGetCode.setTextColor(getResources().getColor(R.color.black));
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_shape));
                    getCodeDisable = false;
                }else {
                    tvGetCode.setTextColor(getResources().getColor(R.color.black40));
                    tvGetCode.setBackground(getResources().getDrawable(R.drawable.btn_shape_disable));
                    getCodeDisable = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.iv_clear,R.id.tv_proto, R.id.tv_get_code})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.tv_proto:
                // The privacy page opens in CommonWebAct, with its url and title passed as map
                // entries.
                Map<String,String> map = new HashMap<>();
                map.put("url", Const.privacyPolicy);
                map.put("title", "隐私协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
                break;
            case R.id.tv_get_code:
                // Clicks while the button is disabled are ignored without any message.
                if (!getCodeDisable){
                    getCode();
                }
                break;
            case R.id.iv_clear:
                // Clearing the text runs the watcher, which hides the clear icon and disables the
                // get-code button again.
                edtPhone.setText("");
                break;
        }
    }

    /***
     * 获取验证码
     */
    private void getCode(){
        final String phone = AndroidUtil.getText(edtPhone);
        // The raw phone string is sent as the request body. phone is final, so the callback
        // forwards the value captured at click time even if the field changes meanwhile. Only a
        // successful response leads to the next page.
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPhoneVerify))
                .setObj(phone)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String resultObj) {
                        // The phone passed on is the one the code was requested for. The
                        // extras are passed on under camelCase keys, while they were read from the
                        // intent as "openid" and "unionid".
                        Map<String,String> map = new HashMap<>();
                        map.put("phone", phone);
                        map.put("name", nickname);
                        map.put("openId",openId);
                        map.put("unionId", unionId);
                        map.put("type", type);
                        AndroidUtil.intentAct(getActivity(), SupplyPhoneCodeAct.class, map);
                    }
                })
                .send();
    }
}
