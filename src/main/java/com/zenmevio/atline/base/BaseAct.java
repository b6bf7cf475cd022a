/*
 * Serves as the common base activity. Subclasses call init after setting their layout, because
 * ButterKnife binds views from it and ActUtil starts tracking the activity; onDestroy later
 * removes it from ActUtil and cancels HTTP requests tagged with it. It offers a reusable loading
 * dialog, title-bar setup that expects fixed view IDs in the layout, an error placeholder, and a
 * paging helper for BaseQuickAdapter. Analytics lifecycle calls depend on a stored privacy flag.
 * Activity results go to the share SDK first, and results for request code 10 are turned into
 * EventBus PayResultEvent posts.
 */
package com.zenmevio.atline.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;
import cn.jpush.android.api.JPushInterface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.TitleBarView;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.BarUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.util.LodingTools;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BaseAct extends FragmentActivity {

    /**
     * The dialog is created lazily on the first showLongding call and then reused for the
     * activity's whole life.
     */
    private Dialog mProgressDialog = null;
    private LinearLayout ll_error;// 无网

    /**
     * Call this after setContentView so ButterKnife can find the views. ActUtil registration here
     * is undone by clearAct in onDestroy.
     */
    public void init(FragmentActivity activity) {
        //强制竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //沉浸式状态栏，状态栏字体为深色
        BarUtil.setImmersiveStatusBar(getActivity(), true);
        //绑定
        ButterKnife.bind(activity);
        //加入管理
        ActUtil.getInstance().addActivity(activity);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    /**
     * 设置进度框
     */
    public void showLongding(boolean cancelable) {
        try {
            // The dialog is created only on the first call, so the cancelable flag from later
            // calls is ignored. A creation failure leaves it null, and the resulting
            // NullPointerException from show is caught below.
            if (mProgressDialog == null && getActivity() != null) {
                mProgressDialog = LodingTools.getTools().createLoadingDialog(getActivity(), cancelable);
            }
            // The same dialog is reported to the GrowingIO agent right after it is shown.
            mProgressDialog.show();
            VdsAgent.showDialog(mProgressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏进度框
     */
    public void hideLongding() {
        // This does nothing if showLongding has never created the dialog.
        if (mProgressDialog == null) return;
        try {
            mProgressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // The configuration is reset to defaults on every call, which among other fields sets
        // fontScale back to 1. The system font-size setting therefore does not enlarge this
        // activity's text.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    public FragmentActivity getActivity() {
        return this;
    }

    /**
     * 根据 update_status_bar 设置状态栏字体颜色
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Any stored string containing "true" counts as set. When focus is gained with the
                // flag set, only the fullscreen layout flag is applied, giving light status icons.
                // Without the flag, LIGHT_STATUS_BAR is added as well, giving dark icons.
                if (SpUtil.get("update_status_bar", "").contains("true")) {
                    if (getActivity() != null) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility( //这里状态栏字体颜色改成深色
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                }
            }
        } else {
            // On focus loss the two branches swap. With the flag set, dark icons are applied;
            // without it, the light-icon form is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (SpUtil.get("update_status_bar", "").contains("true")) {
                    if (getActivity() != null) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility( //这里状态栏字体颜色改成深色
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                    }
                }
            }
        }
    }


    /**
     * 初始化标题
     */
    public TitleBarView initBar(String title) {
        // The layout must contain tv_title and ll_back, or a NullPointerException follows. The
        // returned TitleBarView gives callers both views so they can adjust them later.
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        TitleBarView titleBarView = new TitleBarView();
        titleBarView.setTv_title(tv_title);
        titleBarView.setLl_back(ll_back);
        return titleBarView;
    }

    /**
     * 初始化标题栏
     */
    public void initBar(String title, String rName, int rColor, View.OnClickListener rOnClickListener) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });
        TextView tv_right = findViewById(R.id.tv_right);
        // A colour of 0 selects black222. Because 0 is also the int for fully transparent, a
        // transparent colour cannot be requested here.
        if (rColor != 0) {
            tv_right.setTextColor(rColor);
        } else {
            tv_right.setTextColor(getResources().getColor(R.color.black222));
        }
        // The right text is shown, and the visibility change is reported to the GrowingIO agent.
        tv_right.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(tv_right, View.VISIBLE);
        tv_right.setText(rName);
        tv_right.setOnClickListener(rOnClickListener);
    }

    /**
     * 初始化标题栏
     */
    public void initBar(String title, int iconRes, View.OnClickListener rOnClickListener) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        ImageView iv_right = findViewById(R.id.iv_right);
        iv_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(iconRes);
        iv_right.setOnClickListener(rOnClickListener);
    }

    /**
     * 初始化标题栏
     */
    public void initBar(String title, int iconRes) {
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(title);
        LinearLayout ll_back = findViewById(R.id.ll_back);
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                finish();
            }
        });

        // Only the left icon image is replaced; its visibility is left as the layout defines it.
        ImageView iv_left = findViewById(R.id.iv_left);
        iv_left.setImageResource(iconRes);
    }

    /**
     * 展示无网络图
     */
    public void showErrNetwork(View.OnClickListener listener) {
        // The placeholder is looked up once and cached, so the layout must contain ll_error.
        if (ll_error == null) {
            ll_error = findViewById(R.id.ll_error);
        }
        ll_error.setVisibility(View.VISIBLE);
        VdsAgent.onSetViewVisibility(ll_error, View.VISIBLE);
        ll_error.setOnClickListener(listener);
    }

    /**
     * 隐藏无网络图
     */
    public void hideErrNetwork() {
        if (ll_error == null) {
            ll_error = findViewById(R.id.ll_error);
        }
        ll_error.setVisibility(View.GONE);
        VdsAgent.onSetViewVisibility(ll_error, View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Push and analytics resume calls happen only once privacy_first_show holds a non-blank
        // value. onPause applies the same check to its analytics call only.
        if (!StrUtil.isBlank(SpUtil.get("privacy_first_show", ""))) {
            JPushInterface.onResume(getApplicationContext());
            MobclickAgent.onResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!StrUtil.isBlank(SpUtil.get("privacy_first_show", ""))) {
            MobclickAgent.onPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The activity is removed from ActUtil, and pending HTTP requests tagged with this
        // activity are cancelled.
        ActUtil.getInstance().clearAct(getActivity());
        HttpSender.getInstance().cancelTag(getActivity());
    }

    /**
     * 下拉刷新
     */
    public void refreshList(SwipeRefreshLayout swipeRefreshLayout, SwipeRefreshLayout.OnRefreshListener mOnRefreshListener) {
        // Unlike BaseFry, there is no isRefreshing check here. A call made during a running
        // refresh fires onRefresh again.
        swipeRefreshLayout.setRefreshing(true);
        mOnRefreshListener.onRefresh();
    }

    /**
     * 列表
     */
    public int setResponseList(BaseQuickAdapter adapter, boolean isLoadMore, List list, int totalPage, int curPage) {
        // isLoadMore false replaces the data; true appends it.
        if (!isLoadMore) {
            adapter.setNewData(list);
        } else {
            adapter.addData(list);
        }
        // Load-more ends once curPage reaches or passes totalPage, as in BaseFry.
        // curPage is returned unchanged.
        if (curPage >= totalPage) {
            // With totalPage 3, a curPage of 3 or 4 ends loading, while a curPage of 2 completes
            // this page and leaves more loading possible. A totalPage of 0 ends loading for any
            // curPage of 0 or more.
            adapter.loadMoreEnd();
        } else {

            adapter.loadMoreComplete();
        }
        return curPage;

    }


    /**
     * 支付处理
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //友盟分享回调
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Every result is logged, even those that are not payment results.
        LogUtil.e("resultCode=" + resultCode + "requestCode=" + requestCode);
        /**
         * 处理银联支付返回结果
         */
        if (resultCode == RESULT_OK && requestCode == 10) {
            // Only results with request code 10 and RESULT_OK reach this point; missing extras end
            // the handling without posting anything.
            if (data == null || data.getExtras() == null) {
                return;
            }
            String appMsg = data.getExtras().getString("pay_result");

            // The first PayResultEvent argument is 3 on every branch. The second is 1 for
            // "success", 0 for "fail" and 2 for "cancel", matched without regard to case. Any
            // other value, including null, posts nothing.
            if (!StrUtil.isBlank(appMsg) && appMsg.equalsIgnoreCase("success")) {
                EventBus.getDefault().post(new PayResultEvent(3, 1));
                // A second event is created here only to be logged.
                LogUtil.e("pay_result=" + new PayResultEvent(3, 1).toString());
            } else if ("fail".equalsIgnoreCase(appMsg)) {
                EventBus.getDefault().post(new PayResultEvent(3, 0));
            } else if ("cancel".equalsIgnoreCase(appMsg)) {
                EventBus.getDefault().post(new PayResultEvent(3, 2));
            }
        }
    }
}
