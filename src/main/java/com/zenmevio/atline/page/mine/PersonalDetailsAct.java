/*
 * Shows and edits the signed-in user's profile: avatar, gender, nickname, email, city, birthday,
 * and the QQ and WeChat account links. Every onResume calls getUserData, which posts the stored
 * userId to the profile endpoint, keeps the parsed ResPersonData in personData and draws it
 * through updateUserData. Each edit path ends in modifyUserData: the gender sheet, the birthday
 * wheels, results from the nickname and email screens, and an uploaded avatar. That method posts
 * only the changed field plus userId, then reloads the profile. Binding starts with the share
 * SDK's getPlatformInfo, and its callbacks on this activity post the returned ids to the bind
 * endpoint; unbinding asks for confirmation first.
 */
package com.zenmevio.atline.page.mine;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.codec.Base64Encoder;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.util.StrUtil;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.listener.ImageCompressListener;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.dialog.NoticeDialogUtil;
import com.zenmevio.atline.entity.res.ResBindThreeEntity;
import com.zenmevio.atline.entity.res.ResImage;
import com.zenmevio.atline.entity.res.ResPersonData;
import com.zenmevio.atline.page.webview.DSBridgeWeb;
import com.zenmevio.atline.util.ServiceUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Request;

/**
 * Serves as the click listener for the reusable two-option bottom sheet and as the share SDK's
 * auth listener, so those callbacks arrive at onClick and at onStart, onComplete, onError and
 * onCancel below.
 */
public class PersonalDetailsAct extends BaseAct implements View.OnClickListener, UMAuthListener {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_sexname)
    TextView tvSexname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.con_persional)
    ConstraintLayout conPersional;
    @BindView(R.id.con_sex)
    ConstraintLayout conSex;
    @BindView(R.id.con_nick_name)
    ConstraintLayout conNickName;
    @BindView(R.id.con_mumber)
    ConstraintLayout conMumber;
    @BindView(R.id.con_qq)
    ConstraintLayout conQq;
    @BindView(R.id.con_wechat)
    ConstraintLayout conWechat;
    @BindView(R.id.tv_city_name)
    TextView tv_city_name;
    @BindView(R.id.tv_birth_name)
    TextView tv_birth_name;
    @BindView(R.id.tv_mail_name)
    TextView tv_mail_name;
    @BindView(R.id.tv_id_name)
    TextView tv_id_name;
    /**
     * True only while the two-option sheet is open for gender. Choosing the avatar row sets it
     * false, and then the sheet's buttons only log.
     */
    private boolean isSex;
    private static final int REQUEST_CODE_CHOOSE = 1;
    private static final int REQUEST_CODE_NICKNAME = 8;
    /**
     * The city web page is also launched with this code, so an OK result from either screen is
     * handled the same way, by reading the "email" extra.
     */
    private static final int REQUEST_CODE_EMAIL = 111;
    private BottomSheetDialog bottomSheetDialog;
    TextView tvTopName, tvCancel, tvBottomName;
    /**
     * Platform of the latest bind attempt, set just before getPlatformInfo so that onError knows
     * which install prompt to show; null until a bind starts.
     */
    private SHARE_MEDIA pro;
    private boolean isTo;
    private List<Uri> uriList;
    @BindView(R.id.tv_bindqq)
    TextView tv_bindqq;
    @BindView(R.id.tv_bindwechat)
    TextView tv_bindwechat;
    /**
     * Last profile parsed from the server. The QQ and WeChat row clicks do nothing while it is
     * null, before the first response arrives.
     */
    private ResPersonData personData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        init(this);
        initView();
        initData();
    }

    /**
     * Sends userId only when a non-blank one is stored, otherwise an empty map. The loading
     * indicator shown here is hidden in onAfter, whether the call succeeds or fails.
     */
    private void getUserData() {
        Map<String, Object> stringObjectMap = new HashMap<>();
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            stringObjectMap.put("userId", SpUtil.get("userId"));
        }

        showLongding(false);
        HttpSender.getInstance().setObj(stringObjectMap)
                .setUrl(Api.getApiUrl(Const.personalData))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        // A blank body leaves the current views and personData untouched.
                        if (StrUtil.isBlank(response)) return;
                        // When parsing yields null, personData becomes null as well and the screen
                        // is not redrawn, which also disables the bind rows.
                        personData = JsonUtil.json2Bean(response, ResPersonData.class);

                        if (personData != null) {
                            updateUserData(personData);
                        }
                    }
                }).send();
    }


    /**
     * Blank text fields are shown as an empty string rather than left with their previous value.
     */
    private void updateUserData(ResPersonData personData) {

        tv_city_name.setText(StrUtil.isBlank(personData.getCityName()) ? "" : personData.getCityName());
        tv_birth_name.setText(StrUtil.isBlank(personData.getBirthday()) ? "" : personData.getBirthday());
        tv_mail_name.setText(StrUtil.isBlank(personData.getEmail()) ? "" : personData.getEmail());
        tv_id_name.setText(StrUtil.isBlank(personData.getAccountId()) ? "" : personData.getAccountId());
        tvNickname.setText(StrUtil.isBlank(personData.getNickname()) ? "" : personData.getNickname());

        if (!StrUtil.isBlank(personData.getMobile())) {
            // Keeps the first three characters and everything from index 8, and puts five
            // asterisks in place of indices 3 to 7. For example, 12345678901 becomes 123*****901.
            tvPhoneNumber.setText(personData.getMobile().substring(0, 3) + "*****" + personData.getMobile().substring(8, personData.getMobile().length()));
        } else {
            // No mobile number shows a prompt to bind one.
            tvPhoneNumber.setText("去绑定");
        }

        // Gender 0 shows "please choose", 1 shows male, and any other value shows female. This
        // matches onClick, which posts 1 for the top button and 2 for the bottom one.
        if (personData.getGender() == 0) {
            tvSexname.setText("请选择");
        } else if (personData.getGender() == 1) {
            tvSexname.setText("男");
        } else {
            tvSexname.setText("女");
        }

        // The bound state shows the platform nickname and an unbind label. The same flag decides
        // whether a tap on con_qq binds or unbinds.
        if (personData.isHasBindQQ()) {
            tvQq.setText(StrUtil.isBlank(personData.getQqNickname()) ? "" : personData.getQqNickname());
            tv_bindqq.setText("已绑定状态：解绑");
        } else {
            tvQq.setText("未绑定");
            tv_bindqq.setText("未绑定：去绑定");
        }
        if (personData.isHasBindWeChat()) {
            tvWechat.setText(StrUtil.isBlank(personData.getWeChatNickname()) ? "" : personData.getWeChatNickname());
            tv_bindwechat.setText("已绑定状态：解绑");
        } else {
            tvWechat.setText("未绑定");
            tv_bindwechat.setText("未绑定：去绑定");
        }


        if (StrUtil.isNotEmpty(personData.getHeadImg())) {
            int maxN = personData.getHeadImg().lastIndexOf(".");
            if (maxN > 0) {
                // Load the 80x80 thumbnail variant of the avatar
                String head = personData.getHeadImg().substring(0, maxN);
                String df = personData.getHeadImg().substring(maxN, personData.getHeadImg().length());
                LogUtil.e("lastIndexOf=" + maxN + "head=" + head + "df=" + df);
                ImageUtil.showRoundImage(getActivity(), head + "_80_80" + df, ivHead);
            } else {
                ImageUtil.showRoundImage(getActivity(), personData.getHeadImg(), ivHead);
            }

        }
    }

    /**
     * Adds userId to the caller's map, so the map passed in is changed. Both showLongding and the
     * sender's own dialog are used; onAfter hides the former.
     */
    private void modifyUserData(Map<String, Object> stringObjectMap) {
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            stringObjectMap.put("userId", SpUtil.get("userId"));
        }
        showLongding(false);
        HttpSender.getInstance().setObj(stringObjectMap)
                .setShowDialog(true)
                .setUrl(Api.getApiUrl(Const.modifyUserDetail))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        // Closes the gender sheet only after the server accepts the change. The
                        // sheet's button handler itself never dismisses it.
                        if (bottomSheetDialog != null && bottomSheetDialog.isShowing()) {
                            bottomSheetDialog.dismiss();
                        }
                        // Reloads the full profile instead of patching a single view, so every
                        // field reflects what the server stored.
                        getUserData();
                        AndroidUtil.toast("保存成功");
                    }
                }).send();
    }


    /**
     * Shows the default round avatar until getUserData replaces it.
     */
    private void initView() {
        initBar("个人资料");

        ImageUtil.showRoundImage(R.mipmap.ic_head_defult, ivHead);

    }

    private void initData() {

    }

    /**
     * The con_mumber case has no action.
     */
    @OnClick({R.id.con_persional, R.id.con_mail, R.id.con_sex, R.id.con_nick_name, R.id.con_qq, R.id.con_city, R.id.con_wechat, R.id.con_birth, R.id.con_mumber})
    public void onViewClicked(View view) {
        Map<String, String> stringObjectMap;
        switch (view.getId()) {

            case R.id.con_persional:
                RxPermissions permissions = new RxPermissions(getActivity());
                // RxPermissions emits true only when every requested permission is granted. The
                // picker then allows one PNG, JPEG or WEBP image, with camera capture through the
                // file provider authority, and returns the result under REQUEST_CODE_CHOOSE.
                permissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA).subscribe(aBoolean -> {
                    isTo = aBoolean;
                    if (aBoolean) {
                        // Clears the gender flag so that no later sheet tap is taken as a gender
                        // choice.
                        isSex = false;
                        Matisse.from(PersonalDetailsAct.this)
                                .choose(MimeType.of(MimeType.PNG, MimeType.JPEG, MimeType.WEBP))
                                .countable(true)
                                .maxSelectable(1)
                                .capture(true)
                                .captureStrategy(new CaptureStrategy(true, "com.zenmevio.atline.fileprovider"))
                                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                                .thumbnailScale(0.85f) //缩放比例
                                .imageEngine(new GlideEngine()) //图片加载引擎
                                .forResult(REQUEST_CODE_CHOOSE);
                    } else {
                        AndroidUtil.toast("请同意文件读取权限操作");
                    }
                });

                break;
            case R.id.con_sex:
                isSex = true;
                showBottom("男", "女");

                break;
            case R.id.con_nick_name:
                stringObjectMap = new HashMap<>();
                // Passes the current nickname to the edit screen; the new value comes back in
                // onActivityResult as the "nickname" extra.
                stringObjectMap.put("nickname", tvNickname.getText().toString().trim());
                AndroidUtil.intentAct(this, NicknameAct.class, REQUEST_CODE_NICKNAME, stringObjectMap);

                break;
            case R.id.con_mail:

                stringObjectMap = new HashMap<>();
                // Same pattern for email, which comes back as the "email" extra.
                stringObjectMap.put("mail", StrUtil.isBlank(tv_mail_name.getText().toString().trim()) ? "" : tv_mail_name.getText().toString().trim());
                AndroidUtil.intentAct(getActivity(), SetEMailAct.class, REQUEST_CODE_EMAIL, stringObjectMap);

                break;
            case R.id.con_birth:
                initTimePicker();
                break;
            case R.id.con_city:
                stringObjectMap = new HashMap<>();
                stringObjectMap.put("url", Api.getWebUrl("/userCenter/selectCity"));
                // The city web page uses REQUEST_CODE_EMAIL, so its OK result goes through the
                // email branch of onActivityResult.
                AndroidUtil.intentAct(getActivity(), DSBridgeWeb.class, REQUEST_CODE_EMAIL, stringObjectMap);
                break;
            case R.id.con_qq:

                if (personData == null) break;
                if (!personData.isHasBindQQ()) {
                    // pro is recorded before the SDK call, so an onError from this attempt can
                    // name the platform.
                    pro = SHARE_MEDIA.QQ;
                    ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, this);
                } else {
                    // 5 identifies QQ and 1 identifies WeChat, the same type values that
                    // bindUserAccountRelation posts.
                    unBindQQandWechat(5);
                }

                break;
            case R.id.con_wechat:

                if (personData == null) break;
                if (!personData.isHasBindWeChat()) {
                    pro = SHARE_MEDIA.WEIXIN;
                    ServiceUtil.shareAPI.getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, this);
                } else {
                    unBindQQandWechat(1);
                }
                break;
            case R.id.con_mumber:

                break;
        }
    }

    /**
     * A value of 1 selects the WeChat message and any other value the QQ one. The same number is
     * posted as the type once the user confirms.
     */
    private void unBindQQandWechat(int notice) {
        NoticeDialogUtil customDialog = new NoticeDialogUtil(getActivity());
        customDialog.setTitle("是否解除绑定");
        if (notice == 1) {
            customDialog.setMessage("解绑后你将无法使用该微信登录在机场，确定要解绑吗?");
        } else {
            customDialog.setMessage("解绑后你将无法使用该QQ登录在机场，确定要解绑吗?");
        }

        // The request starts before the dialog closes. Cancel only closes the dialog and sends
        // nothing.
        customDialog.setYesOnclickListener("解绑", () -> {
            cancelUserAccountRelation(notice);
            customDialog.dismiss();
        });
        customDialog.setNoOnclickListener("取消", () -> {
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * On success it reloads the profile, which turns the row text back to the unbound labels.
     */
    private void cancelUserAccountRelation(int type) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("type", type);
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            stringObjectMap.put("userId", SpUtil.get("userId"));
        }
        showLongding(false);
        HttpSender.getInstance().setObj(stringObjectMap)
                .setShowDialog(true)
                .setUrl(Api.getApiUrl(Const.cancelUserAccountRelation))
                .setCallback(new CommonCallback(getActivity()) {
                    @Override
                    public void onAfter() {
                        super.onAfter();
                        hideLongding();
                    }

                    @Override
                    public void onResponse(String response) {
                        AndroidUtil.toast("解绑成功!");
                        getUserData();
                    }
                }).send();
    }


    /**
     * Builds the dialog once and wires its three text views to this activity's onClick. Later
     * calls only relabel the two options and show it again.
     */
    public void showBottom(String top, String bottom) {
        if (this.bottomSheetDialog == null) {
            this.bottomSheetDialog = new BottomSheetDialog(this.getActivity());
            this.bottomSheetDialog.setContentView(R.layout.pop_sexandheade);
            tvTopName = this.bottomSheetDialog.findViewById(R.id.tv_top_name);
            tvCancel = this.bottomSheetDialog.findViewById(R.id.tv_cancel);
            tvBottomName = this.bottomSheetDialog.findViewById(R.id.tv_bottom_name);
            tvTopName.setOnClickListener(this);
            tvCancel.setOnClickListener(this);
            tvBottomName.setOnClickListener(this);
            // Clears the background of the sheet's design_bottom_sheet container so that the
            // layout's own background shows.
            this.bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);


        }
        tvBottomName.setText(bottom);
        tvTopName.setText(top);

        this.bottomSheetDialog.show();
        // Reports the displayed dialog to VdsAgent, as onClick does for taps.
        VdsAgent.showDialog((Dialog) this.bottomSheetDialog);
    }


    /**
     * Handles the reusable sheet's buttons. Their meaning depends on isSex at the moment of the
     * tap, not on the labels shown.
     */
    @Override
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {

            case R.id.tv_top_name:
                if (isSex) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    // Top button posts gender 1, which updateUserData shows as male.
                    stringObjectMap.put("gender", 1);
                    modifyUserData(stringObjectMap);

                } else {
                    LogUtil.e("拍照");
                }

                break;
            case R.id.tv_bottom_name:
                if (isSex) {
                    Map<String, Object> stringObjectMap = new HashMap<>();
                    // Bottom button posts gender 2; any non-zero value other than 1 is shown as
                    // female.
                    stringObjectMap.put("gender", 2);
                    modifyUserData(stringObjectMap);

                } else {
                    LogUtil.e("去相册");
                }

                break;
            case R.id.tv_cancel:
                bottomSheetDialog.dismiss();

                break;

        }
    }

    /**
     * Avatar flow: each picked path is compressed, each result is Base64-encoded into base64List,
     * and the first entry is uploaded. The returned file URL is then saved as headImg through
     * modifyUserData, which reloads the profile.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            showLongding(false);
            // Paths are read from the picker's result intent, so this branch needs the Matisse
            // data that comes with RESULT_OK.
            List<String> mResults = Matisse.obtainPathResult(data);
            LogUtil.e(mResults.toString());
            final List<String> base64List = new ArrayList<>();
            ImageUtil.imageCompress(getActivity(), mResults, new ImageCompressListener() {
                @Override
                public void onResult(File file) {
                    LogUtil.d("onSuccess: " + file.length());

                    base64List.add(Base64Encoder.encode(FileUtil.readBytes(file)));
                    // Waits until every compressed file has arrived. With maxSelectable(1) this
                    // fires on the first result.
                    if (base64List.size() == mResults.size()) {
                        ServiceUtil.uploadHead(base64List.get(0), new CommonCallback(getActivity()) {
                            @Override
                            public void onAfter() {
                                super.onAfter();
                                // Hides the loading indicator opened above; modifyUserData then
                                // shows its own.
                                hideLongding();
                            }

                            @Override
                            public void onFailure(HttpResObj obj) {
                                super.onFailure(obj);
                            }

                            @Override
                            public void onError(Request obj, Exception e) {
                                super.onError(obj, e);
                            }

                            @Override
                            public void onResponse(String response) {
                                ResImage resImage = JsonUtil.json2Bean(response, ResImage.class);
                                Map<String, Object> stringObjectMap = new HashMap<>();
                                // getOrFileUrl is the URL that updateUserData later reads back and
                                // turns into the _80_80 thumbnail.
                                stringObjectMap.put("headImg", resImage.getOrFileUrl());
                                modifyUserData(stringObjectMap);
                            }
                        });

                    }

                }

                @Override
                public void onError(String msg) {
                    // A compression error hides the loading indicator shown above and reports that
                    // the upload failed; nothing is sent.
                    hideLongding();
                    AndroidUtil.toast("上传失败");

                }
            });


        } else if (requestCode == REQUEST_CODE_NICKNAME && resultCode == RESULT_OK) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            // The edited nickname is sent as the value given by the nickname screen, not the text
            // currently shown.
            stringObjectMap.put("nickname", data.getStringExtra("nickname"));
            modifyUserData(stringObjectMap);
        } else if (requestCode == REQUEST_CODE_EMAIL && resultCode == RESULT_OK) {
            Map<String, Object> stringObjectMap = new HashMap<>();
            stringObjectMap.put("email", data.getStringExtra("email"));
            modifyUserData(stringObjectMap);
        } else {
            // Every other code, and any non-OK result for the codes above, goes to the share SDK
            // so its login flow can finish and call back into this listener.
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        LogUtil.e("onStart" + share_media);
    }

    /**
     * The bind request is sent first; the loops that follow only log the keys the platform
     * returned.
     */
    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> data) {
        LogUtil.e("onComplete" + share_media + i);
        bindUserAccountRelation(share_media, data);
        if (SHARE_MEDIA.QQ == share_media) {
            LogUtil.e("QQonComplete");
            Iterator iterator = data.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                LogUtil.e(key + "\n");
            }

        } else {
            LogUtil.e("WechatonComplete");
            Iterator iterator = data.keySet().iterator();

            while (iterator.hasNext()) {
                String key = (String) iterator.next();

                LogUtil.e(key + "\n");
            }

        }


    }

    /**
     * Maps the SDK's "name", "openid" and "unionid" keys to nickname, openId and unionId, with
     * type 5 for QQ and 1 for anything else. If the server reports failure, the platform data is
     * passed on to unBindtoBindnewNumber.
     */
    private void bindUserAccountRelation(SHARE_MEDIA share_media, Map<String, String> data) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        stringObjectMap.put("nickname", data.get("name"));
        stringObjectMap.put("openId", data.get("openid"));
        stringObjectMap.put("unionId", data.get("unionid"));
        if (SHARE_MEDIA.QQ == share_media) {
            stringObjectMap.put("type", 5);
        } else {
            stringObjectMap.put("type", 1);
        }
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            stringObjectMap.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance().setObj(stringObjectMap)
                .setContext(this)
                .setShowDialog(true)
                .setUrl(Api.getApiUrl(Const.bindUserAccountRelation))
                .setCallback(new CommonCallback(this.getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        // A false isHasBindSuccess means the server refused the link and returned
                        // a message, which is shown as the question in the next dialog.
                        ResBindThreeEntity threeEntity = JsonUtil.json2Bean(response, ResBindThreeEntity.class);
                        if (threeEntity.isHasBindSuccess()) {
                            AndroidUtil.toast("绑定成功");
                            getUserData();
                        } else {
                            unBindtoBindnewNumber(share_media, data, threeEntity);
                        }

                    }
                }).send();
    }

    /**
     * Shows the server's message with a choice. Confirming reuses the same platform data for
     * unBindtoBindUser; declining only closes the dialog.
     */
    private void unBindtoBindnewNumber(SHARE_MEDIA share_media, Map<String, String> data, ResBindThreeEntity threeEntity) {
        NoticeDialogUtil customDialog = new NoticeDialogUtil(getActivity());
        customDialog.setTitle("提示");
        customDialog.setMessage(threeEntity.getMsg());

        customDialog.setYesOnclickListener("确认解绑", () -> {
            unBindtoBindUser(share_media, data);
            customDialog.dismiss();
        });
        customDialog.setNoOnclickListener("暂不绑定", () -> {
            customDialog.dismiss();
        });
        customDialog.show();
    }

    /**
     * Sends the same openId, unionId, type and userId as the bind request, but without nickname,
     * to the userunbind endpoint. Success shows the bound toast and reloads the profile.
     */
    private void unBindtoBindUser(SHARE_MEDIA share_media, Map<String, String> data) {
        Map<String, Object> stringObjectMap = new HashMap<>();

        stringObjectMap.put("openId", data.get("openid"));
        stringObjectMap.put("unionId", data.get("unionid"));
        if (SHARE_MEDIA.QQ == share_media) {
            stringObjectMap.put("type", 5);
        } else {
            stringObjectMap.put("type", 1);
        }
        if (!StrUtil.isBlank(SpUtil.get("userId"))) {
            stringObjectMap.put("userId", SpUtil.get("userId"));
        }
        HttpSender.getInstance().setObj(stringObjectMap)
                .setContext(this)
                .setShowDialog(true)
                .setUrl(Api.getApiUrl(Const.userunbind))
                .setCallback(new CommonCallback(this.getActivity()) {
                    @Override
                    public void onResponse(String response) {
                        AndroidUtil.toast("绑定成功");
                        getUserData();
                    }
                }).send();
    }

    /**
     * Logs every error but returns early unless the localized message contains "2008". Only then
     * does it show the install prompt for the platform stored in pro.
     */
    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        LogUtil.e("onError" + throwable.getLocalizedMessage());
        if (!throwable.getLocalizedMessage().contains("2008")) {
            return;
        }
        if (pro != null && pro == SHARE_MEDIA.QQ) {
            AndroidUtil.toast("请安装QQ");

        }

        if (pro != null && pro == SHARE_MEDIA.WEIXIN) {
            AndroidUtil.toast("请安装微信");
        }

    }

    /**
     * A cancelled platform login only logs, and the profile stays unchanged.
     */
    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        LogUtil.e("onCancel");

    }

    /**
     * Created on the first birthday tap and reused; initTimePicker rebinds its wheels and buttons
     * on every opening.
     */
    BottomSheetDialog timeSheetDialog;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here also refreshes the profile after the nickname, email and city screens
        // close.
        getUserData();
    }

    /**
     * Three wheels pick year, month and day. sone holds the years, datatwo the months and
     * datathree the days of the chosen month, while oneDe, twoDe and threeDe hold the selected
     * indices shared with the listeners below.
     */
    private void initTimePicker() {
        if (this.timeSheetDialog == null) {
            this.timeSheetDialog = new BottomSheetDialog(this.getActivity());
            this.timeSheetDialog.setContentView(R.layout.layout_chose_birth);

        }
        timeSheetDialog.setCancelable(false);
        timeSheetDialog.setCanceledOnTouchOutside(true);
        WheelView wellview_one = timeSheetDialog.findViewById(R.id.wellview_one);
        WheelView wellview_two = timeSheetDialog.findViewById(R.id.wellview_two);
        WheelView wellview_three = timeSheetDialog.findViewById(R.id.wellview_three);
        TextView tv_ok = timeSheetDialog.findViewById(R.id.tv_ok);
        wellview_one.setCyclic(false);
        wellview_one.setItemsVisibleCount(3);
        wellview_one.setLineSpacingMultiplier(3f);

        wellview_two.setCyclic(false);
        wellview_two.setItemsVisibleCount(3);
        wellview_two.setLineSpacingMultiplier(3f);

        wellview_three.setCyclic(false);
        wellview_three.setItemsVisibleCount(3);
        wellview_three.setLineSpacingMultiplier(3f);


        wellview_one.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                oneDe = index;
                LogUtil.e("wellview_one=" + sone.get(index));
                LogUtil.e("wellview_one22222=" + getDaysByYearMonth(Integer.parseInt(sone.get(index)), Integer.parseInt(datatwo.get(1))));


                // Recounts days for the new year with the current month, so February follows leap
                // years. days is raised by one because the loop bound is exclusive: for 2024 and
                // month 2 the count is 29, the bound is 30, and the list runs "1" to "29".
                int days = getDaysByYearMonth(Integer.parseInt(sone.get(oneDe)), Integer.parseInt(datatwo.get(twoDe)));
                days += 1;

                datathree = new ArrayList<>();
                for (int i = 1; i < days; i++) {
                    datathree.add(String.valueOf(i));

                }

                wellview_three.setAdapter(new ArrayWheelAdapter(datathree));
                // Keeps the chosen day index if it still exists, otherwise moves to the last day.
                // Example: day 31 (index 30) with a change to a 30-item month gives index 29,
                // which is day 30.
                wellview_three.setCurrentItem(datathree.size() > threeDe ? threeDe : datathree.size() - 1);

            }
        });

        wellview_two.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                twoDe = index;
                LogUtil.e("wellview_two=" + datatwo.get(index));

                // A month change rebuilds the day list in the same way, using the stored year
                // index.
                int days = getDaysByYearMonth(Integer.parseInt(sone.get(oneDe)), Integer.parseInt(datatwo.get(twoDe)));
                days += 1;
                datathree = new ArrayList<>();
                for (int i = 1; i < days; i++) {
                    datathree.add(String.valueOf(i));

                }
                wellview_three.setAdapter(new ArrayWheelAdapter(datathree));
                wellview_three.setCurrentItem(datathree.size() > threeDe ? threeDe : datathree.size() - 1);


            }
        });

        wellview_three.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Only records the index; the OK button reads the wheel position directly.
                threeDe = index;

            }
        });
        int year = Calendar.getInstance().get(Calendar.YEAR);
        Calendar a = Calendar.getInstance();
        sone = new ArrayList<>();
        // Years run from 1900 through the current year inclusive, so a year's index is the year
        // minus 1900.
        for (int i = 1900; i < year + 1; i++) {
            sone.add(String.valueOf(i));
        }

        wellview_one.setAdapter(new ArrayWheelAdapter(sone));

        datatwo = new ArrayList<>();
        // Months run from 1 to 12, so a month's index is the month minus one.
        for (int i = 1; i < 13; i++) {
            datatwo.add(String.valueOf(i));
        }
        wellview_two.setAdapter(new ArrayWheelAdapter(datatwo));

        // Preselect the saved birthday (yyyy-MM-dd), otherwise today
        String birthName = tv_birth_name.getText().toString();
        if (StrUtil.isNotEmpty(birthName)) {
            String[] birthNamesplit = birthName.split("-");
            // Example: "1990-05-17" gives oneDe 90, twoDe 4 and threeDe 16. In the fallback,
            // Calendar.MONTH is zero-based and is already the index.
            oneDe = Integer.parseInt(birthNamesplit[0]) - 1900;
            twoDe = Integer.parseInt(birthNamesplit[1]) - 1;
            threeDe = Integer.parseInt(birthNamesplit[2]) - 1;
        } else {
            oneDe = year - 1900;
            twoDe = a.get(Calendar.MONTH);
            threeDe = a.get(Calendar.DAY_OF_MONTH) - 1;
        }

        datathree = new ArrayList<>();
        // Converts the indices back to a real year and 1-based month to size the first day list.
        int daysm = getDaysByYearMonth(oneDe + 1900, twoDe + 1);
        daysm += 1;

        for (int i = 1; i < daysm; i++) {

            datathree.add(String.valueOf(i));
        }
        wellview_three.setAdapter(new ArrayWheelAdapter(datathree));

        wellview_one.setCurrentItem(oneDe);
        wellview_two.setCurrentItem(twoDe);
        wellview_three.setCurrentItem(threeDe);
        timeSheetDialog.findViewById(R.id.im_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                timeSheetDialog.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);

                // Reads the wheels' current positions rather than the stored indices.
                int m = wellview_one.getCurrentItem();
                dateone = sone.get(m);


                int s = wellview_two.getCurrentItem();
                datetwo = datatwo.get(s);


                int d = wellview_three.getCurrentItem();
                datethree = datathree.get(d);

                // Pads month and day to two digits: 1990, "5" and "7" give "1990-05-07", the form
                // that the preselect step splits on "-".
                String curdate = dateone + "-" +
                        (Integer.parseInt(datetwo) > 9 ? datetwo : "0" + datetwo) + "-" +
                        (Integer.parseInt(datethree) > 9 ? datethree : "0" + datethree);

                LogUtil.e("curdate" + dateone + "-" + datetwo + "-" + datethree);

                Map<String, Object> stringObjectMap = new HashMap<>();
                stringObjectMap.put("birthday", curdate);
                modifyUserData(stringObjectMap);

                // The sheet closes at once, without waiting for the save to succeed.
                timeSheetDialog.dismiss();
            }
        });
        // Clears the container background as showBottom does, so the layout's own background
        // shows.
        this.timeSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        timeSheetDialog.show();
        VdsAgent.showDialog((Dialog) timeSheetDialog);
    }

    /**
     * Picker state kept between openings. The lists are rebuilt each time the picker opens, and
     * datathree is replaced whenever the year or month changes.
     */
    String dateone, datetwo, datethree;
    List<String> sone, datatwo, datathree;
    int oneDe, twoDe, threeDe;

    /**
     * Sets the first day of the given 1-based month and rolls DATE back by one. Because roll wraps
     * within the month instead of moving to the previous one, it lands on the last day: 2023 and 2
     * give 28, and 2024 and 2 give 29.
     */
    private int getDaysByYearMonth(int year, int month) {

        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        a.set(Calendar.DATE, 1);
        a.roll(Calendar.DATE, -1);
        int maxDate = a.get(Calendar.DATE);
        return maxDate;
    }
}
