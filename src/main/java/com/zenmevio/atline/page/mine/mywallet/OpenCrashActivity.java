/*
 * Introduces opening an electronic wallet account. It loads four banner images, makes two ranges
 * of the agreement text clickable, and asks the wallet-switch config endpoint which of two text
 * views to show. The open button moves on to UploadIdActivity only after the agreement toggle is
 * checked. The activity registers with the event bus in onCreate and unregisters in onDestroy, and
 * it finishes itself when an EventSetOverEntity with value 2 arrives, which
 * OpenCardLoadingActivity posts.
 */
package com.zenmevio.atline.page.mine.mywallet;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.callback.CommonCallback;
import com.zenmevio.atline.entity.event.EventSetOverEntity;
import com.zenmevio.atline.entity.res.WalletSwitchConfigEntity;
import com.zenmevio.atline.page.webview.CommonWebAct;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OpenCrashActivity extends BaseAct {

  @BindView(R.id.iv_left)
  ImageView ivLeft;
  @BindView(R.id.tv_open_crash)
  TextView tvOpenCrash;
  @BindView(R.id.im_chose)
  ImageView imChose;
  @BindView(R.id.im_title)
  ImageView imTitle;
  @BindView(R.id.im_ic_one)
  ImageView imIcOne;
  @BindView(R.id.im_two)
  ImageView imTwo;
  @BindView(R.id.im_three)
  ImageView imThree;
  @BindView(R.id.tv_agree)
  TextView tv_agree;
  @BindView(R.id.tv_no_open_crash)
  TextView tvNoOpenCrash;
  /**
   * Agreement toggle state, false at start. Each tap on the ll_chose container flips it, and it
   * must be true before opening can proceed.
   */
  private boolean ischose;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_crash);
    ButterKnife.bind(this);
    // Registered before the request is sent so that an EventSetOverEntity posted later reaches
    // openOver.
    EventBusUtil.register(this);
    init(this);
    initView();
    initData();
  }

  private void initData() {
    getOpenWallet();
  }

  private void getOpenWallet() {
    HashMap<String, String> map = new HashMap<>();

    HttpSender.getInstance()
        .setUrl(Api.getApiUrl(Const.getWalletSwitchConfig))
        .setObj("")
        .setCallback(new CommonCallback(getActivity()) {
          @Override public void onFailure(HttpResObj obj) {
            super.onFailure(obj);
          }

          @Override public void onError(Request request, Exception e) {
            super.onError(request, e);
          }

          @Override public void onResponse(String response) {
            WalletSwitchConfigEntity walletSwitchConfigEntity =
                JsonUtil.json2Bean(response, WalletSwitchConfigEntity.class);
            // A switch value of 1 shows the open button with the server's text. Any other value
            // puts that text in the alternative view and hides the open button, so opening cannot
            // be started.
            if (walletSwitchConfigEntity.getOpenSwitch() == 1) {

              tvOpenCrash.setText(walletSwitchConfigEntity.getOpenSwitchText());
              tvOpenCrash.setVisibility(View.VISIBLE);
              VdsAgent.onSetViewVisibility(tvOpenCrash, View.VISIBLE);
              tvNoOpenCrash.setVisibility(View.GONE);
              VdsAgent.onSetViewVisibility(tvNoOpenCrash, View.GONE);
            } else {

              tvNoOpenCrash.setText(walletSwitchConfigEntity.getOpenSwitchText());
              tvOpenCrash.setVisibility(View.GONE);
              VdsAgent.onSetViewVisibility(tvOpenCrash, View.GONE);
              tvNoOpenCrash.setVisibility(View.VISIBLE);
              VdsAgent.onSetViewVisibility(tvNoOpenCrash, View.VISIBLE);
            }
          }
        })

        .send();
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void openOver(EventSetOverEntity eventSetOverEntity) {
    // Only value 2 closes this screen, and other values are ignored.
    if (eventSetOverEntity.getSetPossWordover() == 2) {
      finish();
    }
  }

  private void initView() {
    ImageUtil.showBannerImage(getActivity(), "https://static.app.example/spd/spd_title.png", imTitle);
    ImageUtil.showBannerImage(getActivity(), "https://static.app.example/spd/spd_title_01.png", imIcOne);
    ImageUtil.showBannerImage(getActivity(), "https://static.app.example/spd/spd_title_02.png", imTwo);
    ImageUtil.showBannerImage(getActivity(), "https://static.app.example/spd/spd_title_03.png", imThree);
    // Without LinkMovementMethod the ClickableSpans below would never receive taps.
    tv_agree.setMovementMethod(LinkMovementMethod.getInstance());
    // Starts from the layout's own text, so the span offsets below assume that text. It must be at
    // least 40 characters long or setSpan throws.
    SpannableStringBuilder builder = new SpannableStringBuilder(tv_agree.getText());

    ClickableSpan span_1 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        HashMap<String, String> map = new HashMap<>();
        map.put("url", Api.getWebUrl(Const.serviceBankFastAgreement));
        map.put("title", "浦发银行个人电子账户产品服务协议");
        AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        // Applies the default link styling first, then overrides the colour and removes the
        // underline so the range looks like body text.
        super.updateDrawState(ds);
        //选中span的文本颜色
        ds.setColor(Color.parseColor("#2E2D35"));
        //去除下划线。
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
      }
    };

    // Characters 5 to 20 (the end index 21 is exclusive) open the first agreement in CommonWebAct.
    builder.setSpan(span_1, 5, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    ClickableSpan span_2 = new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        VdsAgent.onClick(this, widget);
        HashMap<String, String> map = new HashMap<>();
        map.put("url", Api.getWebUrl(Const.serviceBankOvAgreement));
        map.put("title", "浦发银行个人电子账户产品章程");
        AndroidUtil.intentAct(getActivity(), CommonWebAct.class, map);
      }

      @Override
      public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        //选中span的文本颜色
        ds.setColor(Color.parseColor("#2E2D35"));
        //去除下划线。
        ds.setUnderlineText(false);
        ds.clearShadowLayer();
      }
    };
    // Characters 21 to 29 open the second agreement.
    builder.setSpan(span_2, 21, 30, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    final UnderlineSpan clickableSpan1 = new UnderlineSpan();
    final UnderlineSpan clickableSpan2 = new UnderlineSpan();

    // The underline is added as separate spans because updateDrawState turns off the clickable
    // spans' own underline. The second underline runs to offset 40, beyond the clickable range
    // that ends at 30.
    builder.setSpan(clickableSpan1, 5, 21, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.setSpan(clickableSpan2, 21, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    tv_agree.setText(builder);
    // A transparent highlight hides the tap background on the clickable ranges.
    tv_agree.setHighlightColor(Color.TRANSPARENT);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
  }

  @OnClick({R.id.iv_left, R.id.tv_open_crash, R.id.ll_chose}) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.tv_open_crash:
        // An unchecked toggle only shows a toast and stays on this screen.
        if (ischose) {
          AndroidUtil.intentAct(getActivity(), UploadIdActivity.class);
          SpUtil.put("open_pay_flag", "1");
        } else {
          AndroidUtil.toast("请阅读并同意浦发个人电子账户相关服务协议");
        }
        break;
      case R.id.ll_chose:
        ischose = !ischose;
        // Swaps the checkbox image to match the new state.
        imChose.setBackgroundResource(ischose ? R.mipmap.ic_open_crash_chose : R.mipmap.ic_open_crash_unchose);
        break;
    }
  }
}
