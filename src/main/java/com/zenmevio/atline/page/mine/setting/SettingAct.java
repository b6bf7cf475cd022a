/*
 * Settings screen that shows a fixed menu in a RecyclerView and sends each tapped row, by its
 * position, to an account page, a share sheet, a web page or the developer page. Each resume shows
 * the logout button only while a token is stored, and fetches wallet data that recolours the first
 * row. Logout posts the stored token to the server, and on success clears the stored session and
 * opens the login screen. Tapping the title more than seven times in a debug build unhides the
 * developer row and remembers that choice in SpUtil.
 */
package com.zenmevio.atline.page.mine.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.TitleBarView;
import com.zenmevio.atlib.listener.OnRyClickListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.AdapterMineMenu;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.req.ReqShareEntity;
import com.zenmevio.atline.entity.res.ResMineMenu;
import com.zenmevio.atline.entity.res.ResMyWalletEntity;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.webview.CommonWebAct;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.DeviceInfo;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * 设置页
 */

public class SettingAct extends BaseAct implements OnRyClickListener {

    @BindView(R.id.ry_menu)
    RecyclerView ry_menu;

    @BindView(R.id.tv_logout)
    TextView tv_logout;


    private AdapterMineMenu adapterMineMenu;
    private TitleBarView titleBarView;
    private ResMyWalletEntity entity;

    /**
     * Array order sets each row's position, and onItemClick switches on that position, so
     * reordering these texts changes what each row opens.
     */
    private String[] menuTexts = {"账户管理", "推荐给好友", "清除缓存", "支持我们, 打分评价", "关于我们", "开发者选项", "用户协议",
            "隐私协议"};//菜单内容
    /**
     * Built once in initData; rows 0, 3, 4 and 5 are then reached by fixed index, so the list must
     * keep at least six entries.
     */
    private List<ResMineMenu> dataList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        init(this);
        // initBar must run before initView, which attaches a listener to this title bar's title.
        titleBarView = initBar("设置");
        // The layout manager is set here, before initData attaches the adapter.
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceUtil.shareDimiss();
        // Checked on every resume so the logout button reflects a login or logout done on another
        // screen; the VdsAgent call reports the same visibility change to the tracker.
        if (!StrUtil.isBlank(SpUtil.get("token"))) {
            tv_logout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility((View) tv_logout, View.VISIBLE);
        } else {
            tv_logout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility((View) tv_logout, View.GONE);
        }
        getData();
    }

    private void initData() {
        dataList = new ArrayList<>();
        for (int i = 0; i < menuTexts.length; i++) {
            ResMineMenu resMineMenu = new ResMineMenu();
            resMineMenu.setMenuText(menuTexts[i]);
            resMineMenu.setMenuMsg("");
            // The id equals the index, for example "关于我们" gets id 4.
            resMineMenu.setMenuIdd(i);
            dataList.add(resMineMenu);
        }
        //版本号
        dataList.get(4).setMenuMsg(AndroidUtil.getVerName());
        dataList.get(4).setMenuColor("#FF6060");
        // The blank check runs before equals, so a missing DEV_MODE also hides row 5; only the
        // exact value "DEV" keeps it visible.
        if (StrUtil.isBlank(SpUtil.get("DEV_MODE")) || !SpUtil.get("DEV_MODE").equals("DEV")) {
            dataList.get(5).setHide(true);
        }

        //隐藏支持我们,打分按钮
        dataList.get(3).setHide(true);
        adapterMineMenu = new AdapterMineMenu(getActivity(), dataList);
        adapterMineMenu.setOnRyItemListener(this);
        ry_menu.setAdapter(adapterMineMenu);
    }

    /**
     * Counts taps on the title and is never reset, so after the eighth tap every further tap
     * applies the developer switch again.
     */
    private int developCount = 0;

    private void initView() {
        ry_menu.setLayoutManager(new LinearLayoutManager(getActivity()));
        LogUtil.e("getDeviceID=" + DeviceInfo.getDeviceID(getActivity()) + "    getAndroidId=" + DeviceInfo.getAndroidId(getActivity()));
        LogUtil.e(SpUtil.get("imei"));
        titleBarView.getTv_title().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                developCount++;
                // The first tap to pass is the eighth (count 8 > 7). Release builds only count
                // taps, because of the IS_DEBUG check.
                if (developCount > 7) {
                    if (Config.IS_DEBUG) {
                        // Persisting "DEV" lets initData keep row 5 visible the next time this
                        // screen is created.
                        SpUtil.put("DEV_MODE", "DEV");
                        dataList.get(5).setHide(false);
                        adapterMineMenu.setDataList(dataList);
                    }
                }
            }
        });
    }

    private void getData() {
        // The empty map is sent as the request object. Wallet data is fetched on every resume.
        Map<String, String> obj = new HashMap<>();
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.userWalletAccount))
                .setObj(obj).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                // The parsed wallet entity is stored in the field and then applied to the menu.
                entity = JsonUtil.json2Bean(response, ResMyWalletEntity.class);
                setData(entity);
            }

            // Errors and failures are overridden with empty bodies and do not call super, so a
            // failed wallet request leaves the menu unchanged with no message.
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailure(HttpResObj response) {
            }
        }).send();
    }

    private void setData(ResMyWalletEntity entity) {
        dataList.get(0).setMenuColor("#999999");
        // Only row 0 is redrawn, instead of the whole list.
        adapterMineMenu.notifyItemChanged(0);
    }

    /**
     * 登出
     */

    @OnClick(R.id.tv_logout)
    void logout() {
        // Every callback path below hides this loading indicator again.
        showLongding(false);
        HttpSender.getInstance().setContext(getActivity()).setUrl(Api.getApiUrl(Const.LoginOut)).setContext(getActivity())
                .setObj(SpUtil.get("token")).setCallback(new CommonCallback(getActivity()) {
            @Override
            public void onResponse(String response) {
                hideLongding();
                // Removing these keys makes onResume on other screens and ServiceUtil.checkLogin
                // treat the user as logged out.
                SpUtil.remove("userId");
                SpUtil.remove("token");
                SpUtil.remove("mobile");
                JPushInterface.deleteAlias(getActivity(), 0);
                UmUtil.logoutEvent();
                // The login screen is started before finish, so this screen leaves the back stack
                // and the user lands on login.
                AndroidUtil.intentAct(getActivity(), LoginAct.class);
                AndroidUtil.toast("已退出");
                GrioUtils.grioClearUserId();
                finish();
            }

            @Override
            public void onError(Request request, Exception e) {
                // super runs CommonCallback's default error handling, and the stored session is
                // kept because the logout did not complete.
                super.onError(request, e);
                hideLongding();
            }

            @Override
            public void onFailure(HttpResObj response) {
                super.onFailure(response);
                hideLongding();
            }
        }).send();
    }

    @Override
    public void onTryClick() {
    }

    @Override
    public void onItemClick(int position) {
        // The position matches the menuTexts index. Row 3 and any other position without a case
        // only log the position.
        switch (position) {
            case 0:
                //login
                if (!ServiceUtil.checkLogin(getActivity())) {
                    return;
                }
                ServiceUtil.jumpPublicPages(getActivity(), "/_rn_config?RNModuleName=zenmevio-rn-main&initialPage=ManageAcconut");
                break;
            case 1:
                //分享
                goShare();
                break;
            case 2://清除缓存
                AndroidUtil.toast("清除成功");
                break;
            case 4://关于我们
                // The About page takes its URL from Api.getWebUrl, while the two agreement rows
                // pass Const values directly and also set a page title.
                Map<String, String> aboutUsExtras = new HashMap<>();
                aboutUsExtras.put("url", Api.getWebUrl(Const.aboutUs));
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, aboutUsExtras);
                break;
            case 5://开发者选项
                AndroidUtil.intentAct(getActivity(), DevelopAct.class);
                break;
            case 6:
                Map<String, String> agreementExtras = new HashMap<>();
                agreementExtras.put("url", Const.serviceAgreement);
                agreementExtras.put("title", "用户协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, agreementExtras);
                break;

            case 7:
                Map<String, String> privacyExtras = new HashMap<>();
                privacyExtras.put("url", Const.privacyPolicy);
                privacyExtras.put("title", "隐私协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, privacyExtras);
                break;
            default:
                LogUtil.d("itemClick: " + position);
                break;
        }
    }

    private void goShare() {
        ReqShareEntity shareEntity = new ReqShareEntity();
        // Shares the app-download page with share flag 1.
        shareEntity.setShareFlag(1);
        shareEntity.setSharePageCategory("appDownload");
        // A user id is attached only when one is stored; a stored value that is not numeric makes
        // Long.parseLong throw NumberFormatException.
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            shareEntity.setUserId(Long.parseLong(SpUtil.get("userId")));
        }
        ServiceUtil.shareUi(getActivity(), new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                LogUtil.e("onStart");
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                LogUtil.e("onResult");
                // On success the share UI is dismissed here, and onResume dismisses it again on
                // return.
                ServiceUtil.shareDimiss();
                AndroidUtil.toast("分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                LogUtil.e("onError=" + throwable.getMessage());
                // Only WeChat and WeChat Moments errors reach the user; a message containing
                // "没有安装" (not installed) is replaced by a prompt to install WeChat.
                if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
                    AndroidUtil.toast(throwable.getMessage().contains("没有安装") ? "您还没有安装微信,请安装微信后分享!" : throwable.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                LogUtil.e("onCancel");
            }
        }, shareEntity);
    }
}
