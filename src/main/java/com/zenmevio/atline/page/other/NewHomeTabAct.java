/*
 * Hosts the app's main screen: a bottom tab bar bound to a pager of fragments, styled from a tab
 * config cached as JSON under "home_rura" or, when that is absent, from built-in label, icon and
 * GIF arrays. onCreate sets the layout, records the status-bar height, builds the tabs, and, when
 * no ad is cached, runs the update check, which ends in the privacy dialog, and may start
 * location. Tab clicks, tab selection and EvenHomeToTop events share the fields istop, onec and
 * isSlectOther, which switch the home tab between its normal look and a "back to top" look.
 * Event-bus subscribers and the download receiver are registered during startup and released in
 * onDestroy.
 */
package com.zenmevio.atline.page.other;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.date.DateUtil;
import cn.hutool.core.util.StrUtil;

import com.baidu.location.LocationClientOption;
import com.google.android.material.tabs.TabLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.entity.ResMapLocation;
import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.EventBusUtil;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LocationUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.HttpSender;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atlib.util.image.ImageUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.adapter.BottomTabAdapter;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.base.BaseAct;
import com.zenmevio.atline.base.Const;
import com.zenmevio.atline.base.InitSdks;
import com.zenmevio.atline.burypoint.BurGrioentity;
import com.zenmevio.atline.burypoint.BurUMentity;
import com.zenmevio.atline.burypoint.BurUtil;
import com.zenmevio.atline.burypoint.EventId;
import com.zenmevio.atline.entity.event.EvenHomeToTop;
import com.zenmevio.atline.entity.event.EvenSelectPageEntity;
import com.zenmevio.atline.entity.event.EvenUpdateEntity;
import com.zenmevio.atline.entity.event.EventIsAREntity;
import com.zenmevio.atline.entity.event.EventLocationPageEntity;
import com.zenmevio.atline.entity.req.HomeAuraEntitiy;
import com.zenmevio.atline.entity.res.AdEntity;
import com.zenmevio.atline.entity.res.ResAppUpdateEntity;
import com.zenmevio.atline.entity.res.ResEnvir;
import com.zenmevio.atline.entity.res.ResSysConfig;
import com.zenmevio.atline.receiver.DownloadReceiver;
import com.zenmevio.atline.util.GrioUtils;
import com.zenmevio.atline.util.ServiceUtil;
import com.zenmevio.atline.view.DialogPrivacyFragment;
import com.zenmevio.atline.view.NoSrcollViewPage;
import com.umeng.commonsdk.statistics.common.DataHelper;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import okhttp3.Request;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only tab 0 can enter the back-to-top mode. Every styling path reads auraEntitiy, which is parsed
 * once in initView.
 */
public class NewHomeTabAct extends BaseAct {


    /**
     * Holds the BottomTabAdapter fragments. Tab clicks move it with setCurrentItem rather than
     * letting TabLayout do it.
     */
    @BindView(R.id.vp)
    NoSrcollViewPage vp;

    /**
     * Bound to vp with setupWithViewPager, so the number of tabs follows the adapter's page count.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;


    /**
     * The first of three onboarding images. changeNewUser hides all three and then shows one.
     */
    @BindView(R.id.im_newuser_one)
    ImageView im_newuser_one;
    @BindView(R.id.im_newuser_two)
    ImageView im_newuser_two;
    @BindView(R.id.im_newuser_three)
    ImageView im_newuser_three;

    /**
     * Tapping this overlay advances the onboarding steps counted by go. It is hidden on the third
     * tap.
     */
    @BindView(R.id.rl_new_user)
    RelativeLayout rl_new_user;
    /**
     * Root view that receives the window-insets listener in getBarHight.
     */
    @BindView(R.id.parent_main)
    FrameLayout parentMain;
    private DialogPrivacyFragment privacyFragment;

    private int newid[] = new int[]{R.mipmap.home_active, R.mipmap.airport_active, R.mipmap.mine_active};

    /**
     * Unselected built-in icons indexed by tab position. The five entries cover positions 0 to 4,
     * so a position of 5 or more would overflow here and in name and gif.
     */
    private int oldid[] = new int[]{R.mipmap.ic_tab_home, R.mipmap.ic_tab_shop, R.mipmap.ic_tab_atline, R.mipmap.ic_tab_travel, R.mipmap.ic_tab_my};
    /**
     * Built-in tab labels by position, used when the config has no text for a tab.
     */
    private String[] name = new String[]{"首页", "商城", "在机场", "行程", "我的"};
    /**
     * Built-in selected-state animations by position, shown through ImageUtil.showGif when the
     * config gives no entry.
     */
    private int[] gif = new int[]{R.drawable.gif_home, R.drawable.gif_mall, R.drawable.gif_aline,R.drawable.gif_treval,R.drawable.gif_my};

    /**
     * May be null, or may have an empty tab list. Each reader checks both before indexing and
     * otherwise falls back to the built-in arrays.
     */
    HomeAuraEntitiy auraEntitiy;
    // 点击两次退出
    private long exitTime;
    /**
     * Created in checkUpdate and unregistered in onDestroy only if non-null.
     */
    private DownloadReceiver receiver;

    /**
     * Passed to getTabview as the index to draw selected. It is not reassigned in this class, so
     * initially only tab 0 gets the selected look.
     */
    int id=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The calls below read the bound views (parentMain, vp, tabLayout), so they run after the
        // layout is set and init has run.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newtab);
        try {
            init(this);
            getBarHight();
            initView();
            LogUtil.e("getTopActivity=" + ActUtil.getInstance().getTopActivity());
            // When a cached ad exists, initView opens AdActivity instead. The update check then
            // waits for onResume, which runs it only while welcome_have_ad is non-empty.
            if (StrUtil.isEmpty(SpUtil.get("ad_data", ""))) {
                checkUpdate();
                // A non-blank sp_new_user means onboarding was completed on an earlier run (see
                // onViewClicked).
                if (StrUtil.isNotBlank(SpUtil.get("sp_new_user", ""))) {
                    getPhonePermission();
                }
                // sp_location is set to "1" after the first successful fix, so later launches
                // start locating without waiting for an event.
                if (StrUtil.isNotBlank(SpUtil.get("sp_location", ""))) {
                    locationMsg();
                }
                // Clearing the flag keeps onResume from running checkUpdate a second time after
                // this startup check.
                SpUtil.put("welcome_have_ad","");
            }

        } catch (Exception e) {
            // Any exception in startup is only printed, and the activity stays open with whatever
            // was built up to that point.
            e.printStackTrace();
        }

    }

    /**
     * Logs the first signing certificate as a character string. Lookup failures are logged and
     * swallowed.
     */
    public void getSignature(Context context) {
        try {
            String packageName = context.getPackageName();
            PackageManager pak = getPackageManager();
            PackageInfo pi = null;
            pi = pak.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            LogUtil.i("get signature" + pi.signatures[0].toCharsString());
        } catch (Exception e) {
            LogUtil.i("get signature Exceptionget signature Exception");
            e.printStackTrace();
        }
    }


    private void getPhonePermission() {
        if (StrUtil.isBlank(SpUtil.get("privacy_first_show", ""))) {
        }

    }

    /**
     * Stores the status-bar height as a string under "bar_height" for other screens. For example,
     * a top inset of 72 px is stored as "72", and an inset of 0 is stored as "100".
     */
    private void getBarHight() {
        try {
            ViewCompat.setOnApplyWindowInsetsListener(parentMain, new OnApplyWindowInsetsListener() {
                @Override
                public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
                    int statusBarH = 0;
                    statusBarH = insets.getSystemWindowInsetTop();

                    // The insets are returned unconsumed, so child views still receive them.
                    SpUtil.put("bar_height", statusBarH > 0 ? statusBarH + "" : "100");
                    LogUtil.e("statusBarH=" + statusBarH + "statusBarH" + AndroidUtil.dp2px(25));
                    return insets;
                }
            });
            // Forces a new inset dispatch so the listener fires even if insets were already
            // applied before it was attached.
            ViewCompat.requestApplyInsets(parentMain);
        } catch (Exception e) {
            // The same "100" fallback is stored when attaching the listener throws, so
            // "bar_height" is never left unset by this method.
            SpUtil.put("bar_height", "100");
            e.printStackTrace();
        }
    }

    //获取应用的签名
    public String getSign(Context mContext) {
        // sign stays "" if any lookup or digest step throws, so callers receive an empty string on
        // failure.
        String sign = "";
        try {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature signature = packageInfo.signatures[0];
            //获取MD5编码的签名
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(signature.toByteArray());
            String signature_md5 = DataHelper.toHexString(md.digest());
            //获取SHA1编码的签名
            MessageDigest sh = MessageDigest.getInstance("SHA1");
            sh.update(signature.toByteArray());
            // Only the SHA1 hex of signatures[0] is returned.
            sign = DataHelper.toHexString(sh.digest());
            return sign;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sign;
    }

    /**
     * Hashes the installed APK file with SHA-1, reading 1 KB at a time, and kills every activity
     * when the hex text differs from the argument. Algorithm or I/O errors are printed, and the
     * method returns without comparing.
     */
    public void apkVerifyWithSHA(Context mContext, String md5) {
        String apkPath = mContext.getPackageCodePath();
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte buffer[] = new byte[1024];
            FileInputStream fis = new FileInputStream(new File(apkPath));
            int len;
            while ((len = fis.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // Signum 1 makes the digest a positive number. toString(16) then drops leading zeros,
            // so a digest starting 0x0a gives text starting "a", and the expected string must be
            // in that same form.
            BigInteger bigInt = new BigInteger(1, digest.digest());
            String sha = bigInt.toString(16);
            fis.close();
            if (!sha.equals(md5)) {
                ActUtil.getInstance().killAllActivity();
            }

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Enables the @Subscribe handlers below (showPrivate, selectPage, getLocations,
        // getHomeType). They are unregistered in onDestroy.
        EventBusUtil.register(this);
    }


    /**
     * Asks the server for the update type, and every branch ends with either the update screen or
     * the privacy dialog. Type 0, failure and error show privacy. Type 2 always opens AppUpdateAct
     * and also shows privacy. Type 1 opens AppUpdateAct at most once per day and shows privacy on
     * later calls that day.
     */
    private void checkUpdate() {
        // Holds the date on which the optional (type 1) prompt was last shown, read before the
        // request so that the response compares against it.
        String update = SpUtil.get("update_app", "");
        LogUtil.e("onResume8888888");
        // The request body is an empty map, so the server decides with no client parameters.
        Map<String, Object> map = new HashMap<>();
        HttpSender.getInstance()
                .setUrl(Api.getApiUrl(Const.getupdatedate))
                .setObj(map)
                .setCallback(new StringCallback() {
                    @Override
                    public void onFailure(HttpResObj obj) {
                        showPrivacy();
                    }
                    @Override
                    public void onError(Request request, Exception e) {
                        showPrivacy();
                    }

                    @SneakyThrows
                    @Override
                    public void onResponse(String info) {
                        LogUtil.e("更新" + info);
                        ResAppUpdateEntity updateEntity = JsonUtil.json2Bean(info, ResAppUpdateEntity.class);
                        if(updateEntity.getAppUpdateType()!=0){
                            // The forced update is not limited by the daily check, so it opens on
                            // every call.
                            if(updateEntity.getAppUpdateType()==2){
                                Intent intent = new Intent();
                                Bundle bundle = new Bundle();
                                bundle.putParcelable("updateEntity", updateEntity);
                                intent.putExtras(bundle);
                                intent.setClass(getActivity(), AppUpdateAct.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                            // Compared as text with DateUtil.today(), so after the type-1 prompt
                            // stores today's date, further calls that day fall through to
                            // showPrivacy.
                            if (!update.equals(DateUtil.today())) {
                                if (updateEntity.getAppUpdateType()==1){
                                    // Storing the date before starting the screen is what limits
                                    // the optional prompt to one showing per day.
                                    SpUtil.put("update_app", DateUtil.today());
                                    Intent intent = new Intent();
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("updateEntity", updateEntity);
                                    intent.putExtras(bundle);
                                    intent.setClass(getActivity(), AppUpdateAct.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    Thread.sleep(1000);
                                    startActivity(intent);
                                }else {
                                    showPrivacy();
                                }
                            }else {
                                showPrivacy();
                            }
                        }else {
                            LogUtil.e("showPrivacy");
                            showPrivacy();
                        }

                    }
                })
                .send();
        //广播用来监听下载
        receiver = new DownloadReceiver();
        // Listens for download-complete and notification-click broadcasts from DownloadManager.
        // Each checkUpdate call creates a new receiver and stores it in receiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE); //下载完毕广播
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED); //下载中和暂停中的广播
        registerReceiver(receiver, intentFilter);
    }

    private void initView() {
        // The parsed config is kept in a field because the listeners, getTabview, setAuraTab and
        // getHomeType all read it later.
        auraEntitiy= JsonUtil.json2Bean(SpUtil.get("home_rura",""), HomeAuraEntitiy.class);
        String mAdData = SpUtil.get("ad_data", "");
        if (!StrUtil.isBlank(mAdData)) {
            AdEntity adEntity = JsonUtil.json2Bean(mAdData, AdEntity.class);
            // The ad screen opens only when the cached ad parses and has a non-empty data list.
            if (adEntity!=null&&CollUtil.isNotEmpty(adEntity.getDataList())) {
                AndroidUtil.intentAct(getActivity(), AdActivity.class);
            }
        }

        BottomTabAdapter bottomTabAdapter = new BottomTabAdapter(getSupportFragmentManager(), getActivity());
        vp.setAdapter(bottomTabAdapter);
        // Keeps every page alive: a config with 4 tab items gives a limit of 4, and no config
        // gives 5.
        vp.setOffscreenPageLimit(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())?auraEntitiy.getTabItemList().size():5);
        tabLayout.setupWithViewPager(vp);

        // A custom view is set on every non-null tab here. The listeners below call
        // getCustomView() without a null check and rely on that.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null)   //加个判空、
                continue;
            if (i != 0) {
                tab.setCustomView(getTabview(i,id));
                LogUtil.e("tab_position1"+i);
            } else {
                tab.setCustomView(getTabview(i,0));
                LogUtil.e("tab_position0"+i);
            }
        }
        // Taps go to the custom views, so this code decides what a tap does. Tab 2 opens a web
        // login page and leaves the pager where it is. Every other tab moves the pager and updates
        // the back-to-top state.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null)
                continue;
            tab.getCustomView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    isf=false;
                    if (tab.getPosition() == 2) {
                    String aptoken = "";
                    String url = "";
                    //        判断域名
                    ResEnvir resEnvir = JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class);
                    if (!resEnvir.getRnEnv().equals("PROD")) {
                        if (!StrUtil.isBlank(SpUtil.get("token"))) {
                            aptoken = SpUtil.get("token");
                        }
                        url = "http://login.test-auth.example/login?isSwWorld=false&aptoken=" + aptoken + "&jumpUrl=http%3A%2F%2Flogin.test-auth.example%2Fauthorize%3FredirectUrl%3Dhttp%3A%2F%2Fapp.test-portal.example%2FLoginFromMessage%2Fundefined%26appid%3DYOUR_TEST_APP_ID";
                        ServiceUtil.jumpPublicPages(getActivity(), url);
                    } else {
                        url = "https://oauth.prod-auth.example/login?isSwWorld=false&jumpUrl=https%3A%2F%2Foauth.prod-auth.example%2Fauthorize%3FredirectUrl%3Dhttps%3A%2F%2Fportal.prod-app.example%2FLoginFromMessage%2Fundefined%26appid%3DYOUR_APP_ID";
                        ServiceUtil.jumpPublicPages(getActivity(), url);

                    }
                    // Returning here means tab 2 never becomes selected through a tap, so the
                    // pager stays on the current page.
                    return;
                }
                LogUtil.e("tabposition" + tab.getPosition());
                // Changing the page fires onTabSelected and onTabUnselected, which send analytics
                // and restyle the tabs.
                vp.setCurrentItem(tab.getPosition());
                    // Worked trace: coming from another tab sets isSlectOther, so the tap that
                    // returns to home leaves onec at 0 and only switches. The next tap on home
                    // makes onec 1, posts EvenHomeToTop(3) and resets onec to 0.
                    if (istop&&tab.getPosition() == 0) {
                        if (!isSlectOther) {
                            onec++;
                        }
                        isSlectOther = false;
                        if (onec>0){
                            EventBusUtil.post(new EvenHomeToTop(3));
                            onec=0;
                        }

                        // The home tab is redrawn in back-to-top style here because onTabSelected
                        // returns early for tab 0 while istop is set.
                        ImageView im_icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                        if (auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())){
                            if (StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getTopIcon())){
                                ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(auraEntitiy.getTabItemList().get(0).getTopIcon())?auraEntitiy.getTabItemList().get(0).getTopIcon():"", im_icon);
                            }else {
                                im_icon.setImageResource(R.mipmap.ic_home_totop);
                            }
                        }
                        TextView tv_name1 = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                        tv_name1.setText(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getTopText())?auraEntitiy.getTabItemList().get(0).getTopText():"回顶部");
                        tv_name1.setTextColor(Color.parseColor(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getSelectTextColor())?auraEntitiy.getTabItemList().get(0).getSelectTextColor():"#FFC300"));
                    }

                    // Leaving home while in top mode restores tab 0's normal label and unselected
                    // text colour. Its icon is reset by onTabUnselected.
                    if (tab.getPosition()!=0&&istop){
                        onec=0;
                        isSlectOther=true;
                        TextView tv_name2 = (TextView) tabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_tab);
                        tv_name2.setText(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getText())?auraEntitiy.getTabItemList().get(0).getText():name[0]);
                        tv_name2.setTextColor(Color.parseColor(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getTextColor())?auraEntitiy.getTabItemList().get(0).getTextColor():"#999999"));
                    }
                    }
            });
            }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                    // Sends one analytics event per position, posts an EventIsAREntity whose
                    // fields depend on the position, and then restyles the tab.
                    LogUtil.e("tab_position0="+tab.getPosition());
                LogUtil.e("BurUMentity="+ JsonUtil.toJson(new BurUMentity()));
                switch (tab.getPosition()) {
                    case 0:
                        BurUtil.UMburData(getActivity(), EventId.TabBar_Clicked_MainPage, JsonUtil.obj2Map(new BurUMentity()));
                        break;

                    case 1:
                        BurUtil.UMburData(getActivity(), EventId.TabBar_Clicked_Mall, JsonUtil.obj2Map(new BurUMentity()));
                        GrioUtils.grioBurData(EventId.mall_page, JsonUtil.obj2Map(new BurGrioentity("home", "mall")));
                        break;
                    case 2:
                        BurUtil.UMburData(getActivity(), EventId.TabBar_Clicked_Information, JsonUtil.obj2Map(new BurUMentity()));
                        break;
                    case 3:
                        BurUtil.UMburData(getActivity(), EventId.TabBar_Clicked_Itinerary, JsonUtil.obj2Map(new BurUMentity()));
                        break;
                    case 4:
                        BurUtil.UMburData(getActivity(), EventId.TabBar_Clicked_Profile, JsonUtil.obj2Map(new BurUMentity()));
                        break;
                }

                // The custom click handler keeps tab 2 from being selected by a tap, so this
                // branch runs only when the pager reaches page 2 another way, such as selectPage.
                if (tab.getPosition() == 2) { //机场
                    EventIsAREntity eventIsAREntity = new EventIsAREntity();
                    eventIsAREntity.setCallAr(true);
                    EventBusUtil.post(eventIsAREntity);
                }if (tab.getPosition() == 4) { //我的
                    EventIsAREntity eventIsAREntity = new EventIsAREntity();
                    eventIsAREntity.setCallAr(false);
                    eventIsAREntity.setPublicApper(4);
                    EventBusUtil.post(eventIsAREntity);
                }if (tab.getPosition()==3){//行程
                    EventIsAREntity eventIsAREntity = new EventIsAREntity();
                    eventIsAREntity.setPublicApper(3);
                    EventBusUtil.post(eventIsAREntity);
                }if (tab.getPosition()==1){//商城
                    EventIsAREntity eventIsAREntity = new EventIsAREntity();
                    eventIsAREntity.setPublicApper(1);
                    EventBusUtil.post(eventIsAREntity);
                }if (tab.getPosition()==0){
                    EventIsAREntity eventIsAREntity = new EventIsAREntity();
                    eventIsAREntity.setPublicApper(88);
                    EventBusUtil.post(eventIsAREntity);
                }

                // Skipping the restyle keeps the back-to-top icon and text drawn by the click
                // listener or getHomeType.
                if (istop&&tab.getPosition() == 0) {
                    return;
                }
                ImageView im_icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);

                setAuraTab(true, tab.getPosition(), im_icon, tv_name);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Every tab got a custom view in initView, so these lookups find the item_bottom
                // views.
                ImageView im_icon = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
                TextView tv_name = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                setAuraTab(false, tab.getPosition(), im_icon, tv_name);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Styles one tab as selected (isSelected true) or unselected. tabItemList is indexed by position
     * without a bounds check, so the config must list an entry for every tab. Colour strings go
     * through Color.parseColor, which throws IllegalArgumentException on a malformed value.
     * Defaults: selected "#ffffce00" (ARGB), unselected "#999999". A null config, empty list or
     * null entry falls back to the built-in gif and oldid arrays.
     */
    private void setAuraTab(boolean isSelected, int position, ImageView im_icon, TextView tv_name) {
        if (auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())) {
            List<HomeAuraEntitiy.TabItemListBean> tabItemList=auraEntitiy.getTabItemList();
            if (tabItemList!=null&&CollUtil.isNotEmpty(tabItemList)){
                // position indexes the config list directly, so the config order must match the
                // adapter's page order.
                HomeAuraEntitiy.TabItemListBean tabItemListBean=tabItemList.get(position);
                if (tabItemListBean!=null){
                    if (isSelected){
                        tv_name.setTextColor(Color.parseColor(!StrUtil.isBlank(tabItemListBean.getSelectTextColor()) ?tabItemListBean.getSelectTextColor() : "#ffffce00"));
                        // When selected, an animated GIF URL takes priority over the static
                        // selected icon. A blank static icon passes "" to ImageUtil.
                        if (StrUtil.isNotBlank(tabItemListBean.getSelectIconGif())){
                            ImageUtil.showGifOnurl(getActivity(), tabItemListBean.getSelectIconGif(), im_icon);
                        }else {
                            ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(tabItemListBean.getSelectIcon()) ?tabItemListBean.getSelectIcon() : "", im_icon);
                        }

                    }else {
                        tv_name.setTextColor(Color.parseColor(!StrUtil.isBlank(tabItemListBean.getTextColor()) ?tabItemListBean.getTextColor() : "#999999"));
                        ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(tabItemListBean.getIcon()) ?tabItemListBean.getIcon() : "", im_icon);
                    }
            }else {
                // A null entry for this position uses the same built-in fallback as a missing
                // config.
                if (isSelected){
                    tv_name.setTextColor(Color.parseColor("#ffffce00"));
                    ImageUtil.showGif(getActivity(), gif[position],im_icon);
                }else {
                    tv_name.setTextColor(Color.parseColor("#999999"));
                    im_icon.setImageResource(oldid[position]);
                }
            }

            }else {
                if (isSelected){
                    tv_name.setTextColor(Color.parseColor("#ffffce00"));
                    ImageUtil.showGif(getActivity(), gif[position],im_icon);
                }else {
                    tv_name.setTextColor(Color.parseColor("#999999"));
                    im_icon.setImageResource(oldid[position]);
                }
            }
        }else {
            if (isSelected){
                tv_name.setTextColor(Color.parseColor("#ffffce00"));
                ImageUtil.showGif(getActivity(), gif[position],im_icon);
            }else {
                tv_name.setTextColor(Color.parseColor("#999999"));
                im_icon.setImageResource(oldid[position]);
            }
        }
    }


    /**
     * Shows the dialog until privacy_first_show equals "true". Each call creates and shows a new
     * fragment.
     */
    private void showPrivacy(){

        if (!SpUtil.get("privacy_first_show","").equals("true")){
            privacyFragment =new DialogPrivacyFragment();
            privacyFragment.show(getSupportFragmentManager(),"privacyFragment");
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // have_update is written as "1" on every resume.
        SpUtil.put("have_update","1");
        // Runs the deferred update check from onCreate's ad path once, then clears the flag.
        if (StrUtil.isNotEmpty(SpUtil.get("welcome_have_ad",""))){
            checkUpdate();
            SpUtil.put("welcome_have_ad","");
        }

    }

    public void setViewPageViewItem(int position) {
        // Selecting the page moves the TabLayout too, so the selection listener runs as it does
        // for a tap.
        vp.setCurrentItem(position);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showPrivate(EvenUpdateEntity event) {
        // Types 1 and 88 show the privacy dialog. Type 99 starts the SDKs in a fixed order inside
        // one try, so a throw skips every later initialisation in the list.
        if (event.getUpdateType()==1||event.getUpdateType()==88){
            showPrivacy();
        }else if (event.getUpdateType()==99){
            LogUtil.e("showPrivate99");
            try {
                InitSdks.initGrio(getApplication());
                InitSdks.jPushInit(getApplicationContext());
                InitSdks.initJaldevex(getApplication());
                InitSdks.umInit(getApplicationContext());
                InitSdks.initBaidu(getApplicationContext());
                InitSdks.getSophix(getApplication());
                getPhonePermission();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Builds one bottom-tab view. It is drawn selected when id equals position and unselected
     * otherwise. With no config, tab 0 as selected gets ic_newhome_selsect, name[0] and the
     * fragment_active colour. The unselected fallback sets no text colour and keeps the layout's
     * default.
     */
    private View getTabview(int position,int id) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_bottom, null);
        ImageView im_icon = (ImageView) view.findViewById(R.id.iv_tab);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_tab);
        List<HomeAuraEntitiy.TabItemListBean> list=auraEntitiy!=null?auraEntitiy.getTabItemList():null;

        if (id != position) {
            if (CollUtil.isNotEmpty(list)){
                // Direct indexing: a config with fewer items than tabs throws here during
                // initView.
                HomeAuraEntitiy.TabItemListBean tabItemListBean=list.get(position);
                if (tabItemListBean!=null){
                    tv_name.setText(StrUtil.isBlank(tabItemListBean.getText())?name[position]:tabItemListBean.getText());
                    // A config colour must be text Color.parseColor accepts, such as "#RRGGBB" or
                    // "#AARRGGBB".
                    tv_name.setTextColor(Color.parseColor(StrUtil.isBlank(tabItemListBean.getTextColor())?"#999999":tabItemListBean.getTextColor()));
                    if (StrUtil.isBlank(tabItemListBean.getIcon())){
                        im_icon.setImageResource(oldid[position]);
                    }else {
                        ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(tabItemListBean.getIcon())?tabItemListBean.getIcon():"", im_icon);
                    }
                }else {
                    im_icon.setImageResource(oldid[position]);
                    tv_name.setText(name[position]);
                }
            }else {
                im_icon.setImageResource(oldid[position]);
                tv_name.setText(name[position]);
            }
        } else {
            if (CollUtil.isNotEmpty(list)){
                HomeAuraEntitiy.TabItemListBean tabItemListBean=list.get(position);
                if (tabItemListBean!=null){
                    tv_name.setText(StrUtil.isBlank(tabItemListBean.getText())?name[position]:tabItemListBean.getText());
                    tv_name.setTextColor(Color.parseColor(StrUtil.isBlank(tabItemListBean.getSelectTextColor())?"#ffffce00":tabItemListBean.getSelectTextColor()));
                    if (StrUtil.isNotBlank(tabItemListBean.getSelectIconGif())){
                        ImageUtil.showGifOnurl(getActivity(), tabItemListBean.getSelectIconGif(), im_icon);
                    }else {
                        ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(tabItemListBean.getSelectIcon()) ?tabItemListBean.getSelectIcon() : "", im_icon);
                    }

                }else {
                    // A null entry for the selected tab uses the same built-in selected look as a
                    // missing config.
                    LogUtil.e("tab_positionv"+tabLayout.getSelectedTabPosition());
                    im_icon.setImageResource(R.mipmap.ic_newhome_selsect);
                    tv_name.setText(name[position]);
                    tv_name.setTextColor(getResources().getColor(R.color.fragment_active));

                }
            }else {
                LogUtil.e("tab_positionv"+tabLayout.getSelectedTabPosition());
                im_icon.setImageResource(R.mipmap.ic_newhome_selsect);
                tv_name.setText(name[position]);
                tv_name.setTextColor(getResources().getColor(R.color.fragment_active));

            }
            }
        return view;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectPage(EvenSelectPageEntity event) {
        // Lets other screens switch tabs by posting the page index.
        setViewPageViewItem(event.getPage());
        LogUtil.e("positionev="+event.getPage());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getLocations(EventLocationPageEntity entity) {
        // Only page code 889 starts locating. Other values are ignored.
        if(entity.getPage() == 889){
            locationMsg();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the share SDK so its share and login callbacks complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * True while the home tab shows back-to-top. Set by getHomeType type 1, cleared by types 2 and
     * 6, and read by the tab click and selection listeners.
     */
    boolean istop;
    /**
     * Counts home taps made while in top mode. It is reset whenever another tab is tapped.
     */
    private int onec;
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getHomeType(EvenHomeToTop event) {
        // Type 6 always clears top mode, but it redraws tab 0 in its normal selected look only
        // when home is the current tab.
        if (event.getType() == 6) {
            istop=false;
            if (tabLayout.getSelectedTabPosition()==0){
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            ImageView im_icon1 = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
            TextView tv_name1 = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                if (auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())){
                    if (StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getSelectIconGif())){
                        ImageUtil.showGifOnurl(getActivity(), auraEntitiy.getTabItemList().get(0).getSelectIconGif(),im_icon1);

                    }else {
                        ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(auraEntitiy.getTabItemList().get(0).getSelectIcon())?auraEntitiy.getTabItemList().get(0).getSelectIcon():"",im_icon1);
                    }
                }else {
                    ImageUtil.showGif(getActivity(), gif[0], im_icon1);
                }

            tv_name1.setText(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getText())?auraEntitiy.getTabItemList().get(0).getText():name[0]);
            tv_name1.setTextColor(Color.parseColor(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getSelectTextColor())?auraEntitiy.getTabItemList().get(0).getSelectTextColor():"#FFC300"));
                }
        }


        // Types 1 and 2 apply only while home is selected. Type 3, posted by the click listener,
        // has no branch here.
        if (tabLayout.getSelectedTabPosition() != 0) {
            return;
        }
        // The istop check makes a repeated type 1 event a no-op, and likewise type 2 when top mode
        // is already off.
        if (event.getType() == 1&&!istop) {
            istop=true;
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            ImageView im_icon1 = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
            TextView tv_name1 = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            if (auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())){
                if (StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getTopIcon())){
                    ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(auraEntitiy.getTabItemList().get(0).getTopIcon())?auraEntitiy.getTabItemList().get(0).getTopIcon():"", im_icon1);
                }else {
                    im_icon1.setImageResource(R.mipmap.ic_home_totop);
                }
            }

            // The config's topText, or the built-in label, replaces the home label while top mode
            // is on.
            tv_name1.setText(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getTopText())?auraEntitiy.getTabItemList().get(0).getTopText():"回顶部");
            tv_name1.setTextColor(Color.parseColor(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getSelectTextColor())?auraEntitiy.getTabItemList().get(0).getSelectTextColor():"#FFC300"));
        }

        if (event.getType() == 2&&istop) {
            istop=false;
            TabLayout.Tab tab = tabLayout.getTabAt(0);
            ImageView im_icon1 = (ImageView) tab.getCustomView().findViewById(R.id.iv_tab);
            if (auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())){
                if (StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getSelectIconGif())){
                    ImageUtil.showGifOnurl(getActivity(), auraEntitiy.getTabItemList().get(0).getSelectIconGif(),im_icon1);
                }else {
                    ImageUtil.showNotdImage(getActivity(), !StrUtil.isBlank(auraEntitiy.getTabItemList().get(0).getSelectIcon())?auraEntitiy.getTabItemList().get(0).getSelectIcon():"",im_icon1);
                }
            }else {
                ImageUtil.showGif(getActivity(), gif[0], im_icon1);
            }
            TextView tv_name1 = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
            tv_name1.setText(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getText())?auraEntitiy.getTabItemList().get(0).getText():name[0]);
            tv_name1.setTextColor(Color.parseColor(auraEntitiy!=null&&CollUtil.isNotEmpty(auraEntitiy.getTabItemList())&&StrUtil.isNotEmpty(auraEntitiy.getTabItemList().get(0).getSelectTextColor())?auraEntitiy.getTabItemList().get(0).getSelectTextColor():"#FFC300"));
        }

    }
    /**
     * Makes the permission analytics event and EvenUpdateEntity(3) fire only once per activity, on
     * the first onAfter.
     */
    private boolean isOk;
    /**
     * Set when another tab is tapped in top mode, so the tap that returns to home does not post a
     * scroll-to-top event.
     */
    boolean isSlectOther;
    boolean isf=true;
    /**
     * Starts periodic battery-saving location, and all callbacks share one locationSp status. 201
     * means no permission, 203 location off, 200 success, 205 outside the area and 202 failure.
     * After 201 or 203, the receive, outside and error callbacks return without changing the
     * status.
     */
    private void locationMsg() {
        ResLocationSp locationSp = new ResLocationSp();
        Map<String, String> params = new HashMap<>();
        params.put("locationType","1");
        ResSysConfig config = ServiceUtil.getConfig();

        // The config interval is given in seconds. For example, 30 becomes a 30000 ms request
        // interval.
        LocationUtil.getInstance().startLocation(getActivity(), config.getLocationInterval() * 1000, LocationClientOption.LocationMode.Battery_Saving, new LocationUtil.MapLocationListener() {
            @Override
            public void onDisGrant() {
                locationSp.setMsg("定位无权限");
                locationSp.setStatus(201);
            }

            @Override
            public void onDisable() {
                locationSp.setMsg("定位未开启");
                locationSp.setStatus(203);
            }

            @Override
            public void onReceive(ResMapLocation mapLocation) {
                LogUtil.e("Status=" + locationSp.getStatus());
                // A permission or disabled status, once set, is not overwritten by a later fix.
                if (locationSp.getStatus() == 203 || locationSp.getStatus() == 201) {
                    return;
                }
                LogUtil.e("LocationInterval=" + config.getLocationInterval());
                locationSp.setStatus(200);
                locationSp.setMsg("定位成功");
                SpUtil.put("sp_location", "1");
                //定位回来发送经纬度和locationType
                if (!StrUtil.isBlank(SpUtil.get("token"))) {
                    // Coordinates are sent only when a token exists, together with locationType
                    // "1". No loading dialog is shown, and failures are ignored.
                    params.put("lat", mapLocation.getLatitude() + "");
                    params.put("lon", mapLocation.getLongitude() + "");
                    LogUtil.e("lat=" + mapLocation.getLatitude() + "lon=" + mapLocation.getLongitude());
                    HttpSender.getInstance()
                            .setContext(getActivity())
                            .setUrl(Api.getApiUrl(Const.locationEnabledServiceRemind))
                            .setObj(params)
                            .setShowDialog(false)
                            .setCallback(new StringCallback() {
                                @Override
                                public void onFailure(HttpResObj obj) {}
                                @Override
                                public void onError(Request request, Exception e) {
                                    e.printStackTrace();
                                }
                            }).send();
                }

            }

            @Override
            public void onOutside(ResMapLocation mapLocation) {
                if (locationSp.getStatus() == 203 || locationSp.getStatus() == 201) {
                    return;
                }
                locationSp.setMsg(getResources().getString(R.string.location_out));
                locationSp.setStatus(205);
            }

            @Override
            public void onError(ResMapLocation mapLocation) {
                if (locationSp.getStatus() == 203 || locationSp.getStatus() == 201) {
                    return;
                }
                locationSp.setMsg("定位失败");
                locationSp.setStatus(202);
            }

            @Override
            public void onAfter(ResMapLocation mapLocation) {
                LogUtil.d("locationMsg onAfter: "+JsonUtil.toJson(mapLocation));
                // Each onAfter overwrites "locationInfo" with the latest status, message and
                // location as JSON.
                locationSp.setBdLocation(mapLocation);
                SpUtil.put("locationInfo", JsonUtil.toJson(locationSp));
                if(!isOk){
                    // The first onAfter records agree for status 200 and refuse for any other
                    // status, then posts update type 3.
                    if(locationSp.getStatus()== 200){
                        BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_Authority_Agree, JsonUtil.obj2Map(new BurUMentity()));
                    }else{
                        BurUtil.UMburData(getActivity(), EventId.AlertButton_Clicked_Authority_Refuse, JsonUtil.obj2Map(new BurUMentity()));
                    }
                    isOk=true;
                    EventBusUtil.post(new EvenUpdateEntity(3));
                }
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super is not called, so a back press is handled only by exitBy2Click, and false is
        // returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
                exitBy2Click();
        }
        return false;
    }

    private void exitBy2Click() {
        long currentTime = System.currentTimeMillis();
        // With a 2000 ms window, a first press at t=10000 stores the time and shows a toast. A
        // press at 11500 (1500 ms later) finishes the activity, while a press at 12500 would toast
        // again. exitTime starts at 0, so the first press always toasts.
        if ((currentTime - exitTime) > 2000) {
            exitTime = currentTime;
            AndroidUtil.toast("再按一次退出程序");
        } else {
            finish();//退出APP
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes onStart's bus registration and stops the location updates started in locationMsg
        // before the app-exit call.
        EventBusUtil.unregister(this);
        LocationUtil.getInstance().stopLocation();
        ActUtil.getInstance().AppExit(getActivity());
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }
    /**
     * The onboarding step. It starts at 2 because the overlay first shows image one.
     */
    int go=2;
    @OnClick({R.id.rl_new_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_new_user:
                // Three taps run the steps: image two, then image three, then the overlay is
                // hidden and sp_new_user is set to "1". go keeps increasing after that, so further
                // taps do nothing.
                if (go==2){
                    changeNewUser( im_newuser_two);
                }else if (go==3){
                    changeNewUser( im_newuser_three);
                }else if (go==4){
                    rl_new_user.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(rl_new_user, View.GONE);
                    SpUtil.put("sp_new_user","1");
                }
                go++;
                break;
        }
    }

    /**
     * All three images are hidden first, so exactly one onboarding image is visible after each
     * call.
     */
    private void changeNewUser(ImageView view) {
        im_newuser_one.setVisibility(View.GONE);
        im_newuser_two.setVisibility(View.GONE);
        im_newuser_three.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}
