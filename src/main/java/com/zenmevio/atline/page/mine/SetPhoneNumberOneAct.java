/*
 * Checks the typed number's length, asks the server to send a verification code to that number,
 * and on a response opens UpdatePhoneNumberAct with the number under "phone". Control runs from
 * the get-code tap to the request, then to the next screen. This screen is not finished at that
 * point.
 */
package com.zenmevio.atline.page.mine;

import android.os.Bundle;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号, step 1: the new number gets an SMS code, then UpdatePhoneNumberAct takes the code and
 * closes this screen once the change succeeds.
 */
public class SetPhoneNumberOneAct extends BaseAct {
    @BindView(R.id.edt_phone)
    EditText edtPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone_one);
        init(this);
        initBar("更换手机号");
    }

    @OnClick(R.id.tv_get_code)
    void getCode() {
        // Captured as final, so the callback that runs later passes on exactly the number that was
        // requested, even if the field has been edited in the meantime.
        final String phone = AndroidUtil.getText(edtPhone);
        // Only the length is checked: any 11 characters pass, and 10 or 12 characters stop here
        // with a toast.
        if (phone.length() != 11) {
            AndroidUtil.toast("请填写正确的手机号码");
            return;
        }
        // The bare phone string is sent as the request object instead of a parameter map.
        HttpSender.getInstance().setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPhoneVerify))
                .setObj(phone)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String json) {
                        // The next screen opens only from onResponse and receives the number as a
                        // string extra named "phone".
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phone);
                        AndroidUtil.intentAct(getActivity(), UpdatePhoneNumberAct.class, map);
                    }
                })
                .send();
    }
}
