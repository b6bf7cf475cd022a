/*
 * Shows a waiting screen while an account opening completes, polling the sync endpoint with the
 * "key" intent extra every two seconds. initView reads the key and starts interval, and each tick
 * calls initData until isok is set. A response with account status 2 posts an EventSetOverEntity
 * with value 2, opens OpenFastPayActivity with the raw response and finishes. A failed request
 * shows the error panel, sets isFail and ends polling on the next tick. The back key and the back
 * view then send the user to OpenCrashActivity.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventSetOverEntity;
import com.zenmevio.atline.entity.res.ResLoadingResultEntity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class OpenCardLoadingActivity extends BaseAct {

  @BindView(R.id.ll_top_bar)
  LinearLayout llTopBar;
  @BindView(R.id.tv_loading)
  TextView tv_loading;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.ll_openover)
  LinearLayout llOpenover;
  @BindView(R.id.tv_error_mag)
  TextView tvErrorMag;
  @BindView(R.id.ll_noopen)
  LinearLayout llNoopen;
  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.ll_back)
  LinearLayout llBack;
  /**
   * Set on success or on failure, and the next tick then disposes the timer, so one more tick can
   * pass before polling stops.
   */
  private boolean isok;
  private String key;

  private Disposable mDisposable;
  /**
   * Set only by a failed request, and it decides where back navigation leads.
   */
  private boolean isFail;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_loading);
    ButterKnife.bind(this);
    init(this);
    initView();
  }

  private void initData() {

    // The progress dialog is off so that a request every two seconds does not keep flashing one.
    HttpSender.getInstance()
        .setShowDialog(false)
        .setUrl(Api.getApiUrl(Const.sync))
        .setObj(key)
        .setCallback(new CommonCallback(getActivity()) {

          @Override
          public void onFailure(HttpResObj obj) {
            llNoopen.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(llNoopen, View.VISIBLE);
            llOpenover.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(llOpenover, View.GONE);
            tvErrorMag.setText(obj.getErrMsg());
            tvTitle.setText("开户失败");
            // Setting isok here stops further ticks and also blocks a late success response, so
            // the failure view stays in place.
            isok = true;
            isFail = true;
          }

          @Override
          public void onResponse(String response) {
            ResLoadingResultEntity resLoadingResultEntity =
                JsonUtil.json2Bean(response, ResLoadingResultEntity.class);
            // Requests from several ticks can be in flight at once, so checking isok first lets
            // only the first response with status 2 post the event and open the next screen.
            if (!isok && resLoadingResultEntity.getAccountStatus() == 2) {
              //刷新成功
              HashMap<String, String> map = new HashMap<>();
              map.put("data", response);
              isok = true;
              EventSetOverEntity eventSetOverEntity = new EventSetOverEntity();
              eventSetOverEntity.setSetPossWordover(2);
              EventBusUtil.post(eventSetOverEntity);
              AndroidUtil.intentAct(getActivity(), OpenFastPayActivity.class, map);
              finish();
            }
          }
        })
        .send();
  }

  private void initView() {
    tvTitle.setText("开通中");
    llTopBar.setBackgroundResource(R.color.white);
    // May be null when no extra was passed, and onKeyDown then simply finishes.
    key = getIntent().getStringExtra("key");
    LogUtil.e("key=" + key);
    // The first tick fires after 2000 ms and then repeats every 2000 ms, at 2 s, 4 s, 6 s and so
    // on.
    interval(2000);
  }

  public void interval(long millis) {
    Observable.interval(millis, TimeUnit.MILLISECONDS)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Long>() {
          @Override
          public void onSubscribe(Disposable d) {
            // Kept so that both onNext and onDestroy can stop the timer.
            mDisposable = d;
          }

          @Override
          public void onNext(Long aLong) {
            LogUtil.e("onnext");
            if (isok) {
              if (mDisposable != null && !mDisposable.isDisposed()) {
                mDisposable.dispose();
              }
            } else {
              initData();
            }
          }

          @Override
          public void onError(Throwable e) {

          }

          @Override
          public void onComplete() {
            LogUtil.e("onnextonComplete");
          }
        });
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Stops the timer so that no tick calls initData after the activity has gone.
    if (mDisposable != null && !mDisposable.isDisposed()) {
      mDisposable.dispose();
    }
  }

  @OnClick(R.id.ll_back) public void onViewClicked() {
    if (isFail) {
      AndroidUtil.intentAct(getActivity(), OpenCrashActivity.class);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // With no key there is no opening to wait for, so back just closes the screen.
      if (StrUtil.isBlank(key)) {
        finish();
        return true;
      }
      // Both branches return true and consume the back key, so the key itself does not close the
      // activity on this path.
      if (isFail) {
        AndroidUtil.intentAct(getActivity(), OpenCrashActivity.class);
      } else {
        EventSetOverEntity eventSetOverEntity = new EventSetOverEntity();
        eventSetOverEntity.setSetPossWordover(2);
        EventBusUtil.post(eventSetOverEntity);
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
}
