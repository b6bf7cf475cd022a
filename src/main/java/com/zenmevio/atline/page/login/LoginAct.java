/*
 * Runs the login screen: opening it drops the stored userId and token, then the user can request a
 * verification code for an 11-character phone number or sign in through WeChat or QQ via the UMeng
 * share API. Every path first needs the agreement to be accepted. If it is not, click saves the
 * intended action in loginType and shows LoginPrivacyFragment, whose OK button calls toOkClick to
 * resume that action. UMeng reports back through onComplete, and loginThree sends the platform ids
 * to the server. A bound account is saved to SpUtil and the screen closes; otherwise the user goes
 * on to BindPhonenumberAct.
 */
package com.zenmevio.atline.page.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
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
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.entity.res.ResUserInfoEntity;
import com.zenmevio.atline.page.webview.CommonWebAct;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.LoginPrivacyFragment;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as both the UMeng auth listener and the privacy dialog's OK handler, so both callback
 * paths work on this instance's state.
 */
public class LoginAct extends BaseAct implements UMAuthListener,LoginPrivacyFragment.DialogOkClick {


    @BindView(R.id.tv_proto)
    TextView tv_proto;
    @BindView(R.id.tv_get_code)
    TextView tv_get_code;
    @BindView(R.id.edt_phone)
    EditText edt_phone;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.iv_wx)
    ImageView iv_wx;
    @BindView(R.id.iv_qq)
    ImageView iv_qq;
    @BindView(R.id.iv_clear)
    ImageView iv_clear;
    @BindView(R.id.im_check)
    ImageView im_check;
    /**
     * True once the agreement is accepted, by ticking the checkbox, tapping the agreement text or
     * confirming the privacy dialog. It starts false, so a first valid code request or any
     * third-party tap shows the dialog.
     */
    private boolean isChose;
    /**
     * Starts true, so the code button is refused until the text watcher sees exactly 11
     * characters.
     */
    private boolean getCodeDisable = true;
    @BindView(R.id.tv_three_login)
    TextView tv_three_login;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView reads the bound views.
        setContentView(R.layout.activity_login);
        init(this);
        initView();
        initData();
    }

    /**
     * Opening the login page ends any earlier session: the stored userId and token are removed and
     * a logout is reported, even if the user then closes the screen without logging in.
     */
    private void initData() {
        SpUtil.remove("userId");
        SpUtil.remove("token");
        UmUtil.logoutEvent();
    }

    private void initView() {
        // Each third-party icon shows only when its config flag equals 1; any other value hides
        // it.
        ResSysConfig resSysConfig = ServiceUtil.getConfig();
        iv_wx.setVisibility(resSysConfig.getWeixinLoginFlag() == 1 ? View.VISIBLE : View.GONE);
        iv_qq.setVisibility(resSysConfig.getQqLoginFlag() == 1 ? View.VISIBLE : View.GONE);
        // With both icons gone, the third-party heading is hidden too, and the change is reported
        // to the GrowingIO agent.
        if (iv_wx.getVisibility() == View.GONE && iv_qq.getVisibility() == View.GONE) {
            tv_three_login.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tv_three_login, View.GONE);
        }
        edt_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtil.d(s.toString());
                if (s.length() != 0) {
                    // INVISIBLE rather than GONE keeps the clear button's space, so the field does
                    // not shift as text appears or empties.
                    iv_clear.setVisibility(View.VISIBLE);

                } else {
                    iv_clear.setVisibility(View.INVISIBLE);
                }
                // Only a length of exactly 11 enables the code button, with no digit check. With
                // 10 characters it stays disabled, 11 enables it, and a 12th disables it again;
                // click reads getCodeDisable.
                if (s.length() == 11) {
                    tv_get_code.setTextColor(getResources().getColor(R.color.black));
                    tv_get_code.setBackground(getResources().getDrawable(R.drawable.btn_shape));
                    getCodeDisable = false;
                } else {
                    tv_get_code.setTextColor(getResources().getColor(R.color.black40));
                    tv_get_code.setBackground(getResources().getDrawable(R.drawable.btn_shape_disable));
                    getCodeDisable = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tv_proto.setText("未注册过的手机号将在验证后自动创建账号登录即代表已同意在机场平台《服务协议》和《隐私政策》");
        // LinkMovementMethod is what lets the ClickableSpans below receive taps.
        tv_proto.setMovementMethod(LinkMovementMethod.getInstance());
        // This spanned copy replaces the plain text set above, and the span offsets below depend
        // on this exact string.
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("未注册过的手机号将在验证后自动创建账号登录即代表已同意在机场平台《服务协议》和《隐私政策》");
        // Opens the service agreement in CommonWebAct, passing url and title as extras.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Map<String, String> map = new HashMap<>();
                map.put("url", Const.serviceAgreement);
                map.put("title", "服务协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);

                // Draws the link in the given colour with no underline or shadow.
                try {
                    //设置文本颜色
                    ds.setColor(Color.parseColor("#FF3399FF"));
                    // 去除超链接的下划线
                    ds.setUnderlineText(false);
                    ds.clearShadowLayer();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // Works like the first span but opens the privacy policy URL.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                VdsAgent.onClick(this, widget);
                Map<String, String> map = new HashMap<>();
                map.put("url", Const.privacyPolicy);
                map.put("title", "隐私协议");
                AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文本颜色
                ds.setColor(Color.parseColor("#FF3399FF"));
                // 去除超链接的下划线
                ds.setUnderlineText(false);
                ds.clearShadowLayer();

            }
        };
        // Offsets are character indices with an exclusive end. The first bracketed title sits at
        // 32 to 37 and the second at 39 to 44, so 32–38 and 39–45 each cover one title with its
        // brackets; any edit to the text means recounting them.
        spannableStringBuilder.setSpan(clickableSpan, 32, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan1, 39, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_proto.setText(spannableStringBuilder);
        tv_proto.setHighlightColor(Color.TRANSPARENT); //设置点击后的颜色为透明
    }

    /**
     * Pending action for toOkClick: 1 requests a code, 2 starts WeChat login, 3 starts QQ login.
     * It is set just before the dialog is shown.
     */
    int loginType;
    /**
     * Dialog for the current attempt, kept so toOkClick can dismiss it.
     */
    LoginPrivacyFragment privacyFragment;

    @OnClick({R.id.tv_proto, R.id.tv_get_code, R.id.iv_qq, R.id.iv_wx, R.id.iv_close, R.id.iv_clear, R.id.im_check})
    void click(View view) {
        switch (view.getId()) {
            // Tapping the agreement text toggles the checkbox the same way as tapping the box.
            case R.id.tv_proto:
            case R.id.im_check:
                // The image is picked from the old value before it flips: when isChose was false,
                // the checked image is shown and isChose becomes true.
                im_check.setImageResource(isChose ? R.mipmap.ic_cb_uncheck : R.mipmap.ic_cb_checked);
                isChose = !isChose;
                break;
            case R.id.tv_get_code:
                // The length check runs before the agreement check, so a wrong-length number gets
                // the toast without the dialog.
                if (getCodeDisable) {
                    AndroidUtil.toast("请填写正确的手机号码");
                    return;
                }
                if(!isChose){
                    loginType=1;
                    // A new dialog is created on each attempt. Registering this activity as its OK
                    // handler lets toOkClick resume the action saved in loginType.
                    privacyFragment=new LoginPrivacyFragment();
                    privacyFragment.show(getSupportFragmentManager(),"privacyFragment");
                    privacyFragment.setOkClick(this);
                    return;
                }
                getCode();

                break;
            case R.id.iv_clear:
                edt_phone.setText("");
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_qq:
                if(!isChose){
                    loginType=3;
                    privacyFragment=new LoginPrivacyFragment();
                    privacyFragment.show(getSupportFragmentManager(),"privacyFragment");
                    privacyFragment.setOkClick(this);
                    return;
                }
                // The result arrives later at onComplete, onError or onCancel on this activity.
                ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, this);
                break;
            case R.id.iv_wx:
                if(!isChose){
                    loginType=2;
                    privacyFragment=new LoginPrivacyFragment();
                    privacyFragment.show(getSupportFragmentManager(),"privacyFragment");
                    privacyFragment.setOkClick(this);
                    return;
                }
                ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, this);
                break;
        }
    }

    /**
     * Sends the field text to the verification endpoint. On success it opens CodeAct with the
     * phone number the code was requested for.
     */
    private void getCode() {
        // Captured once as final, so CodeAct receives the number that was sent, even if the field
        // changes while the request runs.
        final String phone = AndroidUtil.getText(edt_phone);
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(Api.getApiUrl(Const.getPhoneVerify))
                .setObj(phone)
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onError(Request request, Exception e) {
                        super.onError(request, e);
                        AndroidUtil.toast("发送失败");
                    }

                    @Override
                    public void onResponse(String json) {
                        Map<String, String> map = new HashMap<>();
                        map.put("phone", phone);
                        AndroidUtil.intentAct(getActivity(), CodeAct.class, map);
                    }
                })
                .send();
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtil.e("onStart");
    }

    @Override
    public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        // The server request starts first. The logging below records only which keys UMeng
        // returned, not their values.
        loginThree(platform, data);
        if (SHARE_MEDIA.QQ == platform) {
            LogUtil.e("QQonComplete");
            for (String key : data.keySet()) {
                LogUtil.e(key + "\n");
            }
        } else {
            // Any platform other than QQ is logged as WeChat.
            LogUtil.e("WechatonComplete");
            for (String key : data.keySet()) {
                LogUtil.e(key + "\n");
            }
        }

    }

    /**
     * Sends the platform openid, plus unionid for WeChat, to the matching login endpoint. type
     * tells the bind screen the platform: 1 for WeChat and 5 for anything else, which here means
     * QQ.
     */
    private void loginThree(SHARE_MEDIA shareMedia, final Map<String, String> data) {
        Map<String, String> map = new HashMap<>();
        String url;
        String type;
        // A missing key puts null into the request map.
        map.put("openId", data.get("openid"));
        if (shareMedia == SHARE_MEDIA.WEIXIN) {
            type = "1";
            map.put("unionId", data.get("unionid"));
            url = Api.getApiUrl(Const.loginByWxThird);
        } else {
            type = "5";
            url = Api.getApiUrl(Const.loginByQQThird);
        }
        // The loading indicator is shown here and hidden in each of the three callbacks, so no
        // outcome leaves it on screen.
        showLongding(false);
        HttpSender.getInstance()
                .setContext(getActivity())
                .setUrl(url)
                .setObj(map)
                .setCallback(new CommonCallback(getActivity()) {
                                 @Override
                                 public void onFailure(HttpResObj mHttpResObj) {
                                     super.onFailure(mHttpResObj);
                                     hideLongding();
                                 }

                                 @Override
                                 public void onError(Request request, Exception e) {
                                     super.onError(request, e);
                                     hideLongding();
                                 }

                                 @Override
                                 public void onResponse(String json) {
                                     hideLongding();
                                     ResUserInfoEntity resUserInfoEntity = JsonUtil.json2Bean(json, ResUserInfoEntity.class);
                                     // A bound account is logged in directly; an unbound one must
                                     // first link a phone number.
                                     if (resUserInfoEntity.isBind()) {
                                         //添加友盟埋点，登录
                                         UmUtil.loginEvent(resUserInfoEntity.getUserInfo().getUserId()+"");
                                         //添加极光别名
                                         JPushInterface.setAlias(getActivity(),0,resUserInfoEntity.getToken());
                                         // token and userId are the keys initData removes the next
                                         // time this screen opens.
                                         SpUtil.put("token", resUserInfoEntity.getToken());
                                         SpUtil.put("openId",resUserInfoEntity.getUserInfo().getOpenId());
                                         SpUtil.put("userId", resUserInfoEntity.getUserInfo().getUserId()+"");
                                         SpUtil.put("mobile", resUserInfoEntity.getUserInfo().getMobile());
                                         //保存用户信息
                                         SpUtil.put("user_detail", json);
                                         AndroidUtil.toast("登录成功");
                                         // Posted before finish, so screens that listen for it can
                                         // refresh with the new session.
                                         EventBusUtil.post(new EventLoginOverEntity(true));
                                         // A registerFlg of 1 records a registration event and 0
                                         // records a login event; any other value records neither.
                                         if (resUserInfoEntity.getRegisterFlg()==1) {//注册
                                             BurUtil.UMburData(getActivity(), EventId.__register, JsonUtil.obj2Map(new BurUMentity()));
                                         }else if(resUserInfoEntity.getRegisterFlg()==0){//登录
                                             BurUtil.UMburData(getActivity(), EventId.__login, JsonUtil.obj2Map(new BurUMentity()));
                                         }
                                         //grio设置userId
                                         GrioUtils.grioBurUserId(resUserInfoEntity.getUserInfo().getUserId()+"");
                                         //grio设置访客属性
                                         GrioUtils.grioSetVisitor(JsonUtil.obj2Map(resUserInfoEntity.getUserInfo().getUserDetails()));
                                         ServiceUtil.getCCBData();
                                         finish();
                                     } else {
                                         // type is added to the UMeng data map itself and the
                                         // whole map is forwarded, so BindPhonenumberAct also gets
                                         // openid and unionid.
                                         data.put("type", type);
                                         AndroidUtil.intentAct(getActivity(), BindPhonenumberAct.class, data);

                                     }

                                 }
                             }
                ).send();
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable t) {
        // WeChat and WeChat Moments share the install prompt, and every other platform gets the QQ
        // one. A message without the not-installed phrase is shown as it is.
        if (share_media == SHARE_MEDIA.WEIXIN || share_media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            AndroidUtil.toast(t.getMessage().contains("没有安装") ? "请安装微信" : t.getMessage());
        } else {
            AndroidUtil.toast(t.getMessage().contains("没有安装") ? "请安装QQ" : t.getMessage());
        }
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMeng needs this activity result to finish its authorization flow and deliver its
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void toOkClick() {

        switch (loginType){
            case 1:
                getCode();
                break;
            case 2:
                //微信登录
                ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, this);
                break;
            case 3:
                ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, this);
                break;
        }
        isChose=true;
        im_check.setImageResource(R.mipmap.ic_cb_checked);
        privacyFragment.dismiss();
    }
}
