/*
 * Hosts a React Native screen whose module, bundle source and initial props come from the URL that
 * launched it. onCreate parses that URL into a query map and module name (checkUrl), then initView
 * builds a ReactInstanceManager with the package list and starts the module in rootView1.
 * Lifecycle callbacks and EventBus events (login, payment, web data) are passed on to JavaScript
 * through NativeToRnbridge, using the current React context. A payment result may first be
 * confirmed by polling the server on an Rx interval; the poll and its HTTP callback share isok and
 * mDisposable. Permission results are stored as a callback and delivered on the next onResume.
 */
package com.zenmevio.atline.page.rnmode;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.hutool.core.util.StrUtil;

import com.BV.LinearGradient.LinearGradientPackage;
import com.airbnb.android.react.lottie.LottiePackage;
import com.bolan9999.SpringScrollViewPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.dylanvann.fastimage.FastImageViewPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactInstanceManagerBuilder;
import com.facebook.react.ReactPackage;
import com.facebook.react.ReactRootView;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.facebook.react.modules.core.PermissionAwareActivity;
import com.facebook.react.modules.core.PermissionListener;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;
import com.horcrux.svg.SvgPackage;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.event.BankLinkPayResultEvent;
import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.R;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.App;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.entity.event.EvenHtmlToRnEntity;
import com.zenmevio.atline.entity.event.EventLoginOverEntity;
import com.zenmevio.atline.entity.req.PayParam;
import com.zenmevio.atline.entity.res.ResEnvir;
import com.zenmevio.atline.entity.res.ResPayDataEntity;
import com.zenmevio.atline.entity.res.ResPayResuleEntity;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.page.rnmode.general.GeneralPackage;
import com.zenmevio.atline.page.rnmode.general.NativeToRnbridge;
import com.zenmevio.atline.page.rnmode.general.RNToNativeBridage;
import com.zenmevio.atline.util.ServiceUtil;
import com.microsoft.codepush.react.CodePush;
import com.oblador.vectoricons.VectorIconsPackage;
import com.reactnativecommunity.art.ARTPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.picker.RNCPickerPackage;
import com.reactnativecommunity.slider.ReactSliderPackage;
import com.reactnativepagerview.PagerViewPackage;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.swmansion.rnscreens.RNScreensPackage;
import com.th3rdwave.safeareacontext.SafeAreaContextPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.sentry.react.RNSentryPackage;

import iyegoroff.RNColorMatrixImageFilters.ColorMatrixImageFiltersPackage;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.reactnative.camera.RNCameraPackage;
import org.reactnative.maskedview.RNCMaskedViewPackage;

public class RnActivity extends BaseAct implements DefaultHardwareBackBtnHandler, PermissionAwareActivity {
    @BindView(R.id.rootView1)
    ReactRootView rootView1;
    /**
     * Name of the JS component to start; checkUrl reads it from the URL, and shell mode replaces
     * it in initView.
     */
    private String RNModuleName = "";
    //服务端RN滚动更新用到的RNModuleName
    private String UpdateModuleName = "";
    /**
     * In shell mode an asset name; otherwise the bundle file path that CodePush returns for
     * "module/module".
     */
    private String jsBundleName = "";
    public ReactInstanceManager mReactInstanceManager;
    /**
     * Despite the name, this is set true when onPause finds the app no longer in the foreground,
     * and onResume clears it after sending the foreground event.
     */
    public boolean isForeground = false;//是否在后台
    private String shellip;

    private String query;
    /**
     * Set true by a successful trade-status query, which makes the next poll tick dispose the
     * interval.
     */
    private boolean isok;
    /**
     * Query parameters of the launch URL; initView copies them into the props bundle handed to JS.
     */
    private Map<String, Object> querymap;
    /**
     * False only when the module name contains the main-module string; otherwise true.
     */
    private boolean isUpdate;
    /**
     * True when any query key contains "RNType"; it selects the shell bundle and lets back presses
     * use the default activity behaviour.
     */
    private boolean isShell;
    private List<String> rns;
    private PermissionListener mPermissionListener;
    Reference<RnActivity> reference;
    boolean isDev = true;
    /**
     * Part of the launch URL before the '?'; in debug builds it becomes the dev-server host unless
     * it starts with "/_rn_config".
     */
    private String ip;
    private boolean isShellDev;
    private ReactInstanceManagerBuilder builder;
    /**
     * Pending delivery of a permission result, built in onRequestPermissionsResult and run once in
     * onResume.
     */
    private Callback mPermissionsCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null means no saved instance state is restored, so a recreated activity starts
        // from the intent URL again.
        super.onCreate(null);
        setContentView(R.layout.activity_rn);
        ButterKnife.bind(this);
        init(this);
        // Clears the payment-return marker so that onResume only acts on a value written after
        // this screen opened.
        SpUtil.put("pay_fround", "");//支付
        // Any parsing or setup exception is printed, and the activity is closed.
        try {
            //解析链接参数
            checkUrl();
            initView();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * Reads the URL from the intent data's query part or, when there is no data URI, from the
     * "url" extra. The part before the first '?' goes into ip and the part after it into query.
     * For "host:8081?RNModuleName=Cart&x=1", ip is "host:8081" and querymap is {RNModuleName=Cart,
     * x=1}.
     */
    private void checkUrl() {

        if (getIntent() == null) {
            return;
        }
        String url = "";
        Uri data = getIntent().getData();
        if (data != null && StrUtil.isNotEmpty(data.toString())) {
            url = data.getQuery();
            LogUtil.e("host = " + data.getHost() + " path = " + data.getPath() + " query = " + data.getQuery());
        } else {
            url = getIntent().getExtras().getString("url").trim();
        }

        String[] split = url.split("\\?");

        query = split[1];
        ip = split[0];
        if (!StrUtil.isBlank(query)) {
            //解析链接参数
            String[] split1 = query.split("&");
            querymap = new HashMap<String, Object>();
            for (int i = 0; i < split1.length; i++) {
                // A pair without '=' maps to "", and a value keeps any further '=', e.g. "a=b=c"
                // gives a -> "b=c". For duplicate keys the last one wins.
                String[] k = split1[i].split("=", 2);
                querymap.put(k[0], k.length > 1 ? k[1] : "");
            }
        }
        // The module name is looked up in the full url string, separately from querymap.
        RNModuleName = ServiceUtil.getValueByName(url, "RNModuleName");
        LogUtil.e(JsonUtil.toJsonPretty(querymap));
        UpdateModuleName = RNModuleName;
        //RN服务端滚动更新
        if (UpdateModuleName.contains("zenmevio-rn-main")) {
            isUpdate = false;
        } else {
            isUpdate = true;
        }
        LogUtil.e("url=" + query + "UpdateModuleName=" + UpdateModuleName);
    }

    /**
     * Builds the props bundle from querymap, picks shell or normal mode, configures the dev-server
     * host and bundle source, then builds the manager and starts RNModuleName. checkUrl must run
     * first, since this reads querymap, ip and RNModuleName.
     */
    private void initView() {
        LogUtil.e("token=" + (StrUtil.isBlank(SpUtil.get("token", "")) ? "" : "***"));
        SoLoader.init(this, false);
        Bundle bundle = new Bundle();//给RN传值的参数
        //壳模式
        isShell = false;
        // Every key is forwarded as a string prop except those containing "RNType", which instead
        // turn on shell mode and add RNDelectLastStack=1. A "shellDev" key is forwarded and also
        // sets isShellDev.
        if (querymap.size() > 0) {
            for (Map.Entry<String, Object> entry : querymap.entrySet()) {
                if (entry.getKey().contains("shellDev")) {
                    isShellDev = true;
                }
                if (!entry.getKey().contains("RNType")) {
                    bundle.putString(entry.getKey(), (String) entry.getValue());
                } else {
                    bundle.putString("RNDelectLastStack", "1");//壳模式下删除上一个场景
                    isShell = true;
                }
            }
        }

        LogUtil.e("ip=" + ip);
        //更改调试地址
        if (Config.IS_DEBUG && (!ip.startsWith("/_rn_config") && !StrUtil.isBlank(ip))) {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            if (isShell == true && isShellDev == true) {
                shellip = ip.split(":")[0] + ":8881";
                mPrefs.edit().putString("debug_http_host", shellip).commit();
            } else {
                mPrefs.edit().putString("debug_http_host", ip).commit();
            }
        }
        LogUtil.e("shellip=" + shellip);

        ResEnvir _resEnvir = JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class);
        // The stored environment JSON must parse, since getRnEnv is called on the result without a
        // null check.
        bundle.putString("currentEnv", _resEnvir.getRnEnv());

        LogUtil.e("currentEnv=" + _resEnvir.toString());

        // The manager is given the activity through a weak reference; get() returns this activity
        // here, since it is still alive.
        reference = new WeakReference<RnActivity>(this);

        // Every build starts from the same package list and "index" entry path, and from the
        // RESUMED lifecycle state.
        builder = ReactInstanceManager.builder()
                .setApplication(App.mApplication)
                .setCurrentActivity(reference.get())
                .addPackages(getPackages())
                .setJSMainModulePath("index")//默认数据路径
                .setInitialLifecycleState(LifecycleState.RESUMED);

        //壳模式
        if (isShell) {
            // Shell mode ignores the requested module and always runs the "ZenmeVioShell"
            // component from index.android.bundle. With shellDev an empty asset name is set
            // instead.
            RNModuleName = "ZenmeVioShell";
            jsBundleName = "index.android.bundle";
            bundle.putString("IP", ip);
            //开启debug模式
        builder.setUseDeveloperSupport(Config.IS_DEBUG);
        //设置加载项目包数据源
        builder.setBundleAssetName(isShellDev ? "" : jsBundleName);//壳模式
        } else {
            //调试支持查看dev模式
            Boolean isDebug = Config.IS_DEBUG && !ip.startsWith("/_rn_config");
            //加入热跟新包
            CodePush codePus_ = new CodePush("", getApplicationContext(), isDebug, "https://codepush.example");
            builder.addPackage(codePus_);
            builder.setUseDeveloperSupport(isDebug);
            // Both the asset name and the CodePush lookup key use the form "Name/Name", e.g.
            // "Cart/Cart".
            String rNMName = RNModuleName + "/" + RNModuleName;
            jsBundleName = codePus_.getJSBundleFile(rNMName);
            LogUtil.e("jsBundleName=" + jsBundleName);//输出data/data路径
            //设置加载项目包数据源
            if (isDebug == true) {
                builder.setBundleAssetName(rNMName);
            } else {
                builder.setJSBundleFile(jsBundleName);
            }
        }
        // The manager must be built after all builder settings, because startReactApplication runs
        // the module using whatever the manager was built with.
        mReactInstanceManager = builder.build();
        rootView1.startReactApplication(mReactInstanceManager, RNModuleName, bundle);
    }

    /**
     * MainReactPackage supplies core native modules such as Linking and Alert, and GeneralPackage
     * holds the app's own bridge modules; without them JS calls to those modules fail.
     */
    private List<ReactPackage> getPackages() {
        /**
         * 这个必须是要有的，否则APP会部分安卓原生的方法，html标签都没法使用
         * 例如 Linking， Alert等
         */
        List<ReactPackage> packages = new ArrayList<>();
        packages.add(new MainReactPackage());
        packages.add(new GeneralPackage());
        packages.add(new LinearGradientPackage());
        packages.add(new RNGestureHandlerPackage());
        packages.add(new SvgPackage());
        packages.add(new SpringScrollViewPackage());
        packages.add(new LottiePackage());
        packages.add(new ReanimatedPackage());
        packages.add(new SafeAreaContextPackage());
        packages.add(new FastImageViewPackage());

        packages.add(new ReactVideoPackage());
        packages.add(new RNSentryPackage());
        packages.add(new VectorIconsPackage());
        packages.add(new AsyncStoragePackage());
        packages.add(new PagerViewPackage());
        packages.add(new ReactSliderPackage());
        packages.add(new CameraRollPackage());
        packages.add(new RNCPickerPackage());
        packages.add(new RNScreensPackage());
        packages.add(new RNCMaskedViewPackage());
        packages.add(new RNViewShotPackage());
        packages.add(new RNCameraPackage());
        packages.add(new ColorMatrixImageFiltersPackage());
        packages.add(new ARTPackage());

        return packages;
    }

    private String getPort(String ip) {
        if (StrUtil.isBlank(ip)) return "";
        return ip.split(":")[0] + "8881";
    }

    @Override
    public void onBackPressed() {
        // In normal mode the back press goes to JS, which decides what to do; in shell mode, or
        // before the manager exists, the activity's default handling runs.
        if (!isShell && mReactInstanceManager != null) {
            LogUtil.e("onKeyUp=" + "backButtonPressed");
            NativeToRnbridge.backButtonPressed(mReactInstanceManager.getCurrentReactContext());
        } else {
            super.onBackPressed();
        }
    }


    private void openDevDialog() {
        mReactInstanceManager.showDevOptionsDialog();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtil.e("RnActivity=" + "onPause");
        if (mReactInstanceManager != null) {
            // When the whole app has left the foreground, JS gets a background event and the flag
            // is set for onResume; otherwise only this container is reported as about to
            // disappear.
            if (!isAppOnForeground()) {
                isForeground = true;
                LogUtil.e("state=" + "由前台切换到后台");
                NativeToRnbridge.AppEnterBackground(mReactInstanceManager.getCurrentReactContext());
            } else {
                //获取现在正在显示的rn场景
                NativeToRnbridge.containerViewWillDisappear(mReactInstanceManager.getCurrentReactContext());
            }
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        LogUtil.e("RnActivity=" + "onStop");
        if (mReactInstanceManager != null) {
            NativeToRnbridge.containerViewDidDisappear(mReactInstanceManager.getCurrentReactContext());
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogUtil.e("RnActivity=" + "onRestart");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mReactInstanceManager != null) {
            LogUtil.e("RnActivity=" + "onResume");
            // A will-appear event is always sent; after that comes either the foreground event
            // (the app came back from background) or did-appear (only this container came back).
            NativeToRnbridge.containerViewWillAppear(mReactInstanceManager.getCurrentReactContext());
            if (isForeground == true) {
                isForeground = false;
                LogUtil.e("state=" + "由后台切换到前台");
                NativeToRnbridge.AppEnterForeground(mReactInstanceManager.getCurrentReactContext());
            } else {
                //获取现在正在显示的rn场景
                NativeToRnbridge.containerViewDidAppear(mReactInstanceManager.getCurrentReactContext());
            }
        }
        // Runs the permission result stored by onRequestPermissionsResult once, then clears it so
        // it is not delivered again.
        if (mPermissionsCallback != null) {
            mPermissionsCallback.invoke();
            mPermissionsCallback = null;
        }
        //恢复支付宝同程支付跳转处理card
        if (StrUtil.isNotBlank(SpUtil.get("pay_fround", "")) && SpUtil.get("pay_fround", "").contains("2")) {
            intentDetail(4, 2);
            SpUtil.put("pay_fround", "");
        } else if (StrUtil.isNotBlank(SpUtil.get("pay_fround", "")) && SpUtil.get("pay_fround", "").contains("1")) {
            //恢复银联支付跳转处理
            intentDetail(4, 1);
            SpUtil.put("pay_fround", "");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtil.e("RnActivity=" + "onStart");
        //注册消息事件
        EventBusUtil.register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventLoginOverEntity event) {
        //登录回掉
        if (event.isLogin() == true) {
            WritableMap map = Arguments.createMap();
            map.putInt("result", 1);
            // The callback is a static field on the bridge that JS sets; if no login is pending it
            // is null and nothing is sent.
            if (RNToNativeBridage.logincallback != null) {
                LogUtil.e("rn登录回调成功");
                RNToNativeBridage.logincallback.invoke(map);
            }
        }
    }


    /**
     * Chooses between forwarding the payment result at once and confirming it with the server
     * first. Channel "1" is ignored here. Type 5 with result 1, or type 6 while haveLong is "1",
     * is forwarded at once (the latter clears haveLong). Any other result 1 starts a 500 ms poll,
     * and failures are forwarded at once.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(PayResultEvent event) {
        LogUtil.e("支付回调: " + event.toString());
        //支付渠道 1银联
        if (SpUtil.get("pay_channel").equals("1")) return;
        SpUtil.get("commPayType", "0");
        //支付成功
        if (event.getType() == 5 && event.getResult() == 1) {
            //发送广播到rn
            intentDetail(event.getResult(), event.getType());
            return;
        }
        //拉卡拉支付成功跳转
        if (SpUtil.get("haveLong").equals("1") && event.getType() == 6) {
            intentDetail(event.getResult(), event.getType());
            SpUtil.put("haveLong", "");
            return;
        }
        if (event.getResult() == 1) {
            //恢复通用支付跳转card
            isok = false;
            interval(500, event.getResult(), event.getType());
        } else {
            intentDetail(event.getResult(), event.getType());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetWebTornData(EvenHtmlToRnEntity event) {
        //发送广播到rn
        LogUtil.e("onGetWebTornData: " + event.getData());
        if (mReactInstanceManager == null) return;
        NativeToRnbridge.AppwebToNativeToRn(mReactInstanceManager.getCurrentReactContext(), event.getData());
    }

    private Disposable mDisposable;

    /**
     * 轮询查询订单支付状态，超时后停止
     *
     * @param millisecond 间隔时间
     */
    public void interval(long millisecond, final int resultCode, final int payType) {
        final long time = System.currentTimeMillis();
        //从服务器获取来的值
        final ResSysConfig resSysConfig = ServiceUtil.getConfig();
        final long overtime = resSysConfig.getQueryTradeTime() > 0 ? resSysConfig.getQueryTradeTime() * 1000 : 8000;
        Observable
                .interval(millisecond, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only one poll runs at a time: a new subscription disposes the previous
                        // one before taking its place.
                        if (mDisposable != null && !mDisposable.isDisposed()) {
                            mDisposable.dispose();
                        }
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        LogUtil.e("onnext");
                        if (isok || System.currentTimeMillis() - time > overtime) {
                            if (mDisposable != null && !mDisposable.isDisposed()) {
                                mDisposable.dispose();
                            }
                        } else {
                            LogUtil.e("getPayResult查询支付结果");
                            getPayResult(resultCode, payType);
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

    /**
     * Posts the stored order and trade numbers to the trade-query API. On trade status 1 it sets
     * isok, sends the result to JS and clears pay_data, so any later tick returns early at the
     * blank check. Errors and failures are ignored, so polling simply continues until timeout.
     */
    private void getPayResult(int resultCode, int payType) {
        if (StrUtil.isBlank(SpUtil.get("pay_data", ""))) return;
        ResPayDataEntity resPayDataEntity = JsonUtil.json2Bean(SpUtil.get("pay_data", ""), ResPayDataEntity.class);
        // With unparseable pay_data the map stays empty and the query is still sent.
        Map map = new HashMap<>();
        if (resPayDataEntity != null) {
            map.put("orderNo", StrUtil.isBlank(resPayDataEntity.getOrderNo()) ? "" : resPayDataEntity.getOrderNo());
            map.put("tradeNo", StrUtil.isBlank(resPayDataEntity.getTradeNo()) ? "" : resPayDataEntity.getTradeNo());
        }
        HttpSender.getInstance().setUrl(Api.getApiUrl(Const.queryThirdPayTradeInfo)).setObj(map).setCallback(new StringCallback() {

            @Override
            public void onResponse(String response) {
                if (StrUtil.isBlank(response)) return;
                ResPayResuleEntity resultEntity = JsonUtil.json2Bean(response, ResPayResuleEntity.class);
                if (resultEntity.getTradeStatus() == 1) {
                    //支付成功
                    isok = true;
                    intentDetail(resultCode, payType);
                    SpUtil.put("pay_data", "");
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailure(HttpResObj obj) {
            }


        }).send();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBankLinkEvent(final BankLinkPayResultEvent event) {
        //发送广播到rn
        intentDetail(event.getResult(), event.getType());
    }

    /**
     * For result 1, first logs a finished-payment analytics event from the stored goods data, if
     * that parses. Then sends {result, type} to JS; the analytics step runs even when there is no
     * manager to send to.
     */
    private void intentDetail(int result, int type) {
        LogUtil.e("result=" + result + "type" + type);
        if (result == 1) {
            PayParam payParam = JsonUtil.json2Bean(SpUtil.get("pay_goodsdata"), PayParam.class);
            if (payParam != null) {
                BurUMentity mentity = new BurUMentity();
                mentity.setAmount(payParam.getOrderAmount());
                mentity.setItem(payParam.getSpuNameStr());
                mentity.setOrderid(payParam.getOrderNum());
                BurUtil.UMburData(getActivity(), EventId.__finish_payment, JsonUtil.obj2Map(mentity));
            }
        }
        WritableMap map = Arguments.createMap();
        map.putInt("result", result );
        map.putInt("type", type);
        if (mReactInstanceManager == null) return;
        NativeToRnbridge.AppPayResultToRn(mReactInstanceManager.getCurrentReactContext(), map);
    }

    @Override
    public void onDestroy() {
        // The poll is disposed first so no tick calls into this activity after it is gone; the
        // root view is unmounted before the manager that runs it is destroyed.
        System.gc();
        //关闭轮训
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        if (rootView1 != null) {
            LogUtil.e("yyyyyyyyyyyyyyy22");
            rootView1.unmountReactApplication();
            rootView1 = null;
        }
        if (mReactInstanceManager != null) {
            LogUtil.e("yyyyyyyyyyyyyyy11");
            mReactInstanceManager.destroy();
        }
        super.onDestroy();
        //注销消息事件
        EventBusUtil.unregister(this);

    }

    /**
     * 检查应用是否在前台
     */
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String packageName = getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am
                .getRunningAppProcesses();
        if (appProcesses == null)
            return false;
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName)
                    && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }


    @Override
    public void finish() {
        super.finish();
        LogUtil.e("yyyyyyyyyyyyyyy33");
    }


    @Override
    public void invokeDefaultOnBackPressed() {

    }

    /**
     * Stores the listener that React Native passes in, then asks the platform for the permissions;
     * the answer arrives in onRequestPermissionsResult.
     */
    @Override
    public void requestPermissions(String[] permissions, int requestCode, PermissionListener listener) {
        mPermissionListener = listener;
        this.requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result is wrapped for later, not handled now; onResume runs it. The listener is
        // dropped only when it returns true, so a listener returning false stays for later
        // requests.
        mPermissionsCallback = new Callback() {
            @Override
            public void invoke(Object... args) {
                if (mPermissionListener != null && mPermissionListener.onRequestPermissionsResult(requestCode, permissions, grantResults)) {
                    mPermissionListener = null;
                }
            }
        };
    }
}
