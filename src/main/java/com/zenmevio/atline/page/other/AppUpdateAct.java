/*
 * Update prompt driven by a ResAppUpdateEntity passed in the intent under "updateEntity". Type 1
 * is an optional update with a cancel button, any other type hides cancel, and type 2 runs the
 * forced path. Confirm starts an APK download through DownloadManagerUtil and keeps its id in the
 * shared App.id, so a later download clears the earlier task first. isDoad records that a download
 * was queued. Outcomes reach other screens as EvenUpdateEntity events on the event bus.
 */
package com.zenmevio.atline.page.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.App;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.entity.event.EvenUpdateEntity;
import com.zenmevio.atline.entity.res.ResAppUpdateEntity;
import com.zenmevio.atline.util.DownloadManagerUtil;

public class AppUpdateAct extends BaseAct {

    @BindView(R.id.tv_upgrade_info)
    TextView tvUpgradeInfo;
    @BindView(R.id.tv_confirm_button)
    TextView tvConfirmButton;
    @BindView(R.id.tv_cancel_button)
    TextView tvCancelButton;
    @BindView(R.id.tv_update_title)
    TextView tv_update_title;

    private ResAppUpdateEntity updateEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_update);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // Fails with NullPointerException when the activity was started without extras or without
        // this entry; every later method relies on updateEntity being set here.
        updateEntity = getIntent().getExtras().getParcelable("updateEntity");
        tv_update_title.setText(updateEntity.getAppUpdateTitle());
        tvUpgradeInfo.setText(updateEntity.getAppUpdateContent());
        if (updateEntity.getAppUpdateType() == 1) {
            tvCancelButton.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvCancelButton, View.VISIBLE);
        } else {
            tvCancelButton.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(tvCancelButton, View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * Set by toUpdate once a download was queued; on the forced path it blocks further confirm
     * handling.
     */
    boolean isDoad;

    @OnClick({R.id.tv_confirm_button, R.id.tv_cancel_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_button:
                //下载更新
                if (updateEntity.getAppUpdateType() == 1) {
                    BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_Upgrade_Upgrade, JsonUtil.obj2Map(new BurUMentity()));
                    //普通更新
                    EventBusUtil.post(new EvenUpdateEntity(88));
                    toUpdate();
                    finish();
                }
                //强制更新
                if (updateEntity.getAppUpdateType() == 2 && !isDoad) {
                    BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_MandatoryUpgrade, JsonUtil.obj2Map(new BurUMentity()));
                    toUpdate();
                    if (isDoad) {
                        tvConfirmButton.setText("更新中......");
                    }
                }

                break;
            case R.id.tv_cancel_button:
                BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_Upgrade_Cancel, JsonUtil.obj2Map(new BurUMentity()));
                //取消下载
                EventBusUtil.post(new EvenUpdateEntity(1));
                finish();
                break;
        }


    }

    private void toUpdate() {
        // With a blank URL nothing is downloaded and isDoad keeps its value.
        if (StrUtil.isBlank(updateEntity.getUpdateUrl())) {
            return;
        }
        DownloadManagerUtil downloadApk = new DownloadManagerUtil(this,
                updateEntity.getUpdateUrl().replaceAll("\\s*", ""));
        if (downloadApk.checkDownloadManagerEnable()) {
            // A non-zero App.id refers to an earlier download task, which is cleared before the
            // new task id replaces it.
            if (App.id != 0) {
                downloadApk.clearCurrentTask(App.id);
            }
            App.id = downloadApk.download();
            isDoad = true;
        }
        LogUtil.e("checkUpdate" + App.id);

    }
}
