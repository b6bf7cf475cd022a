package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;
import android.widget.EditText;

import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.entity.req.ReqSetPayPosswordEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * Step 1 of setting the pay password: the same six boxes as step 2 (its layout, bindings and
 * input handling); "set" hands the password to SetPasswordTwoActivity as the request JSON under
 * "data", where it is entered again and sent.
 */
public class SetPasswordOneActivity extends SetPasswordTwoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_tips.setText("请设置6位支付密码");
    }

    @Override
    public void onViewClicked() {
        StringBuilder psw = new StringBuilder();
        for (EditText edt : edts) {
            psw.append(AndroidUtil.getText(edt));
        }
        if (psw.length() < edts.length) {
            AndroidUtil.toast("请输入6位支付密码");
            return;
        }
        ReqSetPayPosswordEntity entity = new ReqSetPayPosswordEntity();
        entity.setPhone(SpUtil.get("mobile"));
        entity.setPsw(psw.toString());
        Map<String, String> map = new HashMap<>();
        map.put("data", JsonUtil.toJson(entity));
        AndroidUtil.intentAct(getActivity(), SetPasswordTwoActivity.class, map);
        finish();
    }
}
