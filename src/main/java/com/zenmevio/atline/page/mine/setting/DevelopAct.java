/*
 * Developer settings screen that lets a tester pick a backend environment, toggle a web debugging
 * flag stored under web_test, and open test pages: an RN page, the Unity activity, a map, a QR
 * scanner, a loading dialog and a test activity. onCreate inflates the layout, binds the views,
 * builds the environment list in initView and fills it in initData. onItemClick then records the
 * chosen environment and clears the stored session. These choices persist through SpUtil keys and
 * Api.setEnvironment, so they outlast this screen.
 */
package com.zenmevio.atline.page.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.DialogUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterEnvirCheck;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.other.WorkEntity;
import com.zenmevio.atline.entity.res.ResEnvir;
import com.zenmevio.atline.page.ai.base.MainUnityActivity;
import com.zenmevio.atline.page.map.BaiduMapInsertAct;
import com.zenmevio.atline.page.other.ScanAct;
import com.zenmevio.atline.page.other.TestActivity;
import com.zenmevio.atline.util.ServiceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.Config;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class DevelopAct extends BaseAct implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.ryEnvir)
    RecyclerView ryEnvir;
    @BindView(R.id.et_rnone)
    EditText etRnone;
    @BindView(R.id.ll_rnone)
    RelativeLayout llRnone;
    @BindView(R.id.et_rntwo)
    EditText etRntwo;
    @BindView(R.id.ll_rnsecond)
    RelativeLayout llRnsecond;
    @BindView(R.id.btnStartWork)
    Button btnStartWork;
    @BindView(R.id.btnEndWork)
    Button btnEndWork;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.im_h_chose)
    ImageView im_h_chose;
    /**
     * Environment entries from Api.getEnvirList; checked flags set on these entries show in the
     * list each time setNewData is called again with it.
     */
    private List<ResEnvir> envirList;
    private AdapterEnvirCheck adapterEnvirCheck;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_develop);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout; the bound fields are null before this call.
        ButterKnife.bind(this);
        init(this);
        initBar("开发者模式");
        // initView must run before initData, since initData hands the list to adapterEnvirCheck,
        // which is created in initView.
        initView();
        initData();
    }

    private void initData() {
        envirList = Api.getEnvirList();
        // The saved environment is JSON of a ResEnvir; an entry is marked checked when its value
        // equals the saved one's value, so with nothing saved no row starts checked.
        String env = SpUtil.get("environment");
        if (!StrUtil.isBlank(env)) {
            ResEnvir resEnvir = JsonUtil.json2Bean(env, ResEnvir.class);
            for (ResEnvir envir : envirList) {
                if (envir.getValue().equals(resEnvir.getValue())) {
                    envir.setChecked(true);
                }
            }
        }
        adapterEnvirCheck.setNewData(envirList);
    }

    private void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        ryEnvir.setLayoutManager(linearLayoutManager);
        adapterEnvirCheck = new AdapterEnvirCheck();
        ryEnvir.setAdapter(adapterEnvirCheck);
        adapterEnvirCheck.setOnItemClickListener(this);
        // Both work buttons start hidden, and each visibility change is also reported to VdsAgent.
        btnEndWork.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btnEndWork, View.GONE);
        btnStartWork.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(btnStartWork, View.GONE);
        // The checkbox image reflects web_test: only the string "1" shows it checked, and a
        // missing key reads as "" and shows unchecked.
        if (!SpUtil.get("web_test", "").equals("1")) {
            im_h_chose.setImageResource(R.mipmap.ic_cb_uncheck);
        } else {
            im_h_chose.setImageResource(R.mipmap.ic_cb_checked);
        }
    }

    @OnClick({R.id.ll_rnone, R.id.ll_rnsecond, R.id.btnQR, R.id.btnMap, R.id.btnVr, R.id.tv_H, R.id.btnLoad})
    void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ll_rnone:
                // Opens an RN page using the trimmed text typed into etRnone.
                ServiceUtil.gotoRn(getActivity(), etRnone.getText().toString().trim());
                break;
            case R.id.ll_rnsecond:
                // Starts MainUnityActivity with a single fixed extra under the key data.
                Map<String, String> map = new HashMap<>();
                map.put("data", "哈哈哈哈哈哈哈");
                AndroidUtil.intentAct(getActivity(), MainUnityActivity.class, map);
                break;
            case R.id.btnQR:
                toQr();
                break;
            case R.id.btnMap:
                AndroidUtil.intentAct(Objects.requireNonNull(getActivity()), BaiduMapInsertAct.class);
                break;
            case R.id.tv_H:
                // Toggles web_test between "1" and "0" and sets the toast and checkbox image to
                // match; any value other than "1" counts as off, so the next tap turns it on.
                if (SpUtil.get("web_test", "").equals("1")) {
                    SpUtil.put("web_test", "0");
                    AndroidUtil.toast( "取消调试");
                    im_h_chose.setImageResource(R.mipmap.ic_cb_uncheck);
                } else {
                    SpUtil.put("web_test", "1");
                    AndroidUtil.toast("进入调试");
                    im_h_chose.setImageResource(R.mipmap.ic_cb_checked);
                }
                break;
            case R.id.btnLoad:
                DialogUtil.getInstance().showDialog(getActivity());
                break;
            case R.id.btnVr:
                AndroidUtil.intentAct(getActivity(), TestActivity.class);
                break;
        }
    }

    /**
     * Sends an empty WorkEntity to a fixed check-in endpoint and shows a success toast on
     * response; it is reached only from the end-work button in onViewClicked.
     */
    private void gotoRn() {
        WorkEntity workEntity = new WorkEntity();
        HttpSender.getInstance().setUrl("https://checkin.example/api/ERoadIDs/Session").setObj(workEntity)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onResponse(String result) {
                        AndroidUtil.toast("打卡成功");
                    }
                }).send();
    }

    /**
     * Returns the value of the first query item that contains name. For example, content a?x=1&y=2
     * with name y gives params x=1&y=2, matching item y=2, and result 2. With no '?', indexOf
     * gives -1, so the whole string is scanned. A blank content shows a toast and returns an empty
     * string, and no match also returns empty.
     */
    private String getValueByName(String content, String name) {
        String value = "";
        if (StrUtil.isBlank(content)) {
            AndroidUtil.toast("url错误");
            return "";
        }
        String params = content.substring(content.indexOf("?") + 1);
        String[] items = params.split("&");
        for (String s : items) {
            if (s.contains(name)) {
                value = s.replace(name + "=", "");
                break;
            }
        }
        return value;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        LogUtil.d("onItemClick");
        // Every checked flag is cleared first, so that exactly one entry is checked once the
        // tapped one is set.
        for (ResEnvir envir : envirList) {
            envir.setChecked(false);
        }
        // An entry whose name contains the production word switches the share config to preview
        // and clears chose_home; any other entry switches it to test and records its name under
        // chose_home.
        if (envirList.get(position).getName().contains("生产")) {
            Config.setMiniPreView();
            SpUtil.put("chose_home", "");
        } else {
            Config.setMiniTest();
            SpUtil.put("chose_home", envirList.get(position).getName());
        }
        envirList.get(position).setChecked(true);
        adapterEnvirCheck.setNewData(envirList);
        // The chosen entry is passed to Api as JSON, the same ResEnvir form that initData parses.
        Api.setEnvironment(JsonUtil.toJson(envirList.get(position)));
        // Switching environment removes the stored user id and token, clears the push alias and
        // logs a logout event, so the previous backend's session is no longer kept.
        SpUtil.remove("userId");
        SpUtil.remove("token");
        JPushInterface.setAlias(getActivity(),0,"");
        UmUtil.logoutEvent();
    }

    @OnClick({R.id.btnStartWork, R.id.btnEndWork})
    public void onViewClicked(View view) {
        // Only the end-work button does anything, and a start-work click is ignored; initView
        // hides both buttons.
        if (view.getId() == R.id.btnEndWork) {
            gotoRn();
        }
    }

    private void toQr() {
        // Asks for the camera permission at runtime and opens the scanner only if it is granted;
        // otherwise a toast asks the user to allow it.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.request(android.Manifest.permission.CAMERA).subscribe(granted -> {
            if (granted) {
                AndroidUtil.intentAct(getActivity(), ScanAct.class);
            } else {
                AndroidUtil.toast("请同意摄像头权限");
            }
        });
    }
}
