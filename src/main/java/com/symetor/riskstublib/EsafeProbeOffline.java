/*
 * Wraps the offline risk-detection service of RiskStubAPI in a singleton that offers two paths.
 * Through openRiskManger, riskCallback handles root, hooking-frame and emulator results: it sets
 * the matching key in riskResult to 1 when credibility is at least 0.8, notifies an optional
 * RiskStubInterface, and then posts one randomly chosen termination runnable on the main looper.
 * Through initRiskData, beanCallback handles any registered OfflineType: it parses the result with
 * Gson into the shared RiskBean, and mergeRiskBean folds that into the aggregate RiskBeanResult,
 * whose JSON is cached in riskResultJson. The delay stored by exitAPP or exitTimeOut in
 * timeoutMillis is reused by every later detection callback.
 */
package com.symetor.riskstublib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.misarel.everisk00.core.OfflineCallBack;
import com.misarel.everisk00.core.OfflineType;
import com.misarel.everisk00.core.RiskStubAPI;
import com.symetor.riskstublib.bean.RiskBean;
import com.symetor.riskstublib.bean.RiskBeanResult;
import com.symetor.riskstublib.bean.RiskDebug;
import com.symetor.riskstublib.bean.RiskEnv;
import com.symetor.riskstublib.bean.RiskFrames;
import com.symetor.riskstublib.bean.RiskHttpProxy;
import com.symetor.riskstublib.bean.RiskInject;
import com.symetor.riskstublib.bean.RiskMultiOpen;
import com.symetor.riskstublib.bean.RiskRoot;
import com.symetor.riskstublib.bean.RiskSimulator;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so instances come only from getInstance; the bean fields below are
 * static and are shared by every user of the class in the process.
 */
public class EsafeProbeOffline {
    /**
     * Set on the first getInstance call and returned unchanged afterward.
     */
    private static EsafeProbeOffline instance;
    private Handler handler;
    /**
     * Gson text of riskBeanResult, rewritten at the end of every mergeRiskBean call; it stays
     * empty until the first beanCallback result arrives.
     */
    private static String riskResultJson= "";

    /**
     * Holds the latest parsed result for each detection type; each callback replaces only its own
     * slot, so mergeRiskBean sees the other slots again on every call.
     */
    private static RiskBean riskBean;
    /**
     * Aggregate that is serialized into riskResultJson; the constructor wires the sub-beans below
     * into it, so updating them changes what Gson writes.
     */
    private static RiskBeanResult riskBeanResult;
    private static RiskBeanResult.RootBean rootBean;
    private static RiskBeanResult.MultiOpenBean multiOpenBean;
    private static RiskBeanResult.RiskEvnBean riskEnvBean;
    private static RiskBeanResult.RiskFrameBean riskFrameBean;
    private static RiskBeanResult.SimulatorBean simulatorBean;
    private static RiskBeanResult.InjectBean injectBean;
    private static RiskBeanResult.DebugBean debugBean;
    private static RiskBeanResult.HttpProxyBean httpProxyBean;

    /**
     * Copied into riskBean by updateBaseInfo on every beanCallback result.
     */
    private static String sdkVersion = "1.0.0.03";
    /**
     * Realtime listener set only by the two-argument openRiskManger; while it is null, detections
     * are recorded without notification.
     */
    private RiskStubInterface callback;
    /**
     * The three flags are read by all four runnables; riskCallback sets one when a detection is
     * credible, and setExitFlags then overwrites all three.
     */
    private boolean isRoot = false;
    private boolean isEmulator = false;
    private boolean isRiskFrame = false;
    /**
     * Exit delay in milliseconds, 0 until exitAPP or exitTimeOut runs; a value of 0 or less makes
     * setExitFlags clear every flag.
     */
    private long timeoutMillis = 0;

    /**
     * One Gson instance serves both for parsing detection results and for serializing
     * riskBeanResult.
     */
    Gson gson = new Gson();
    /**
     * Registered by registerCallbacks for ROOT, RISK_FRAME and EMULATOR only; it feeds riskResult
     * and the exit scheduling.
     */
    private OfflineCallBack riskCallback;
    {
        this.riskCallback = new OfflineCallBack() {
            @Override
            public void onResult(OfflineType offlineType, Object obj) {
                LogUtil.d("offlineRiskLog", "offlineType " + offlineType + " obj " + obj.toString());
                switch (offlineType) {
                    case ROOT:
                        try {
                            // 1:存在，0:不存在
                            if (isCredible(obj, 0.8)) {
                                // put replaces the default 0 stored under the same key, so a
                                // repeated detection leaves the value at 1.
                                riskResult.put("root", 1);
                                // 实时回调，可然需要自行设置该回调接口
                                if (null != callback) {
                                    callback.setCallback("root", "1");
                                }
                                // scheduleExitChecks runs right after the switch and overwrites
                                // this flag through setExitFlags.
                                isRoot = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case RISK_FRAME:
                        try {
                            if (isCredible(obj, 0.8)) {
                                riskResult.put("riskFrame", 1);
                                if (null != callback) {
                                    callback.setCallback("riskFrame", "1");
                                }
                                isRiskFrame = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case EMULATOR:
                        try {
                            if (isCredible(obj, 0.8)) {
                                riskResult.put("emulator", 1);
                                if (null != callback) {
                                    callback.setCallback("emulator", "1");
                                }
                                isEmulator = true;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    // Other types change nothing here but still reach the exit scheduling below.
                    default:
                }

                LogUtil.e("offlineRiskLog", "checkExitAPP ... ");
                // Runs after every result, credible or not, so each callback posts one more
                // delayed runnable.
                scheduleExitChecks();
            }
        };
    }


    /**
     * Registered by registerOfflineServices for each type the caller passes to initRiskData; it
     * builds the detailed RiskBeanResult report.
     */
    private OfflineCallBack beanCallback;
    {
        this.beanCallback = new OfflineCallBack() {
            @Override
            public void onResult(OfflineType offlineType, Object obj) {
                LogUtil.d("offlineRiskLog", "offlineType " + offlineType + " obj " + obj.toString());

                // Runs first so that udid, platform and the version fields are on riskBean before
                // mergeRiskBean copies them.
                updateBaseInfo(obj);

                switch (offlineType) {
                    case ROOT:
                        try {
                            // Any exception from this cast or from Gson is caught below, so the
                            // slot for this type keeps its previous value.
                            JSONObject jsonObject = (JSONObject)obj;
                            // Gson parses from text, so the JSONObject is turned back into a
                            // string and then mapped onto RiskRoot.
                            RiskRoot riskRoot = gson.fromJson(jsonObject.toString(),RiskRoot.class);
                            riskBean.setRoot(riskRoot);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskRoot));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case RISK_FRAME:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskFrames riskFrames = gson.fromJson(jsonObject.toString(),RiskFrames.class);
                            riskBean.setRiskFrames(riskFrames);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskFrames));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case EMULATOR:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskSimulator riskSimulator = gson.fromJson(jsonObject.toString(),RiskSimulator.class);
                            riskBean.setSimulator(riskSimulator);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskSimulator));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case RISK_ENV:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskEnv riskEnv = gson.fromJson(jsonObject.toString(),RiskEnv.class);
                            riskBean.setRiskEnv(riskEnv);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskEnv));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case MULTI_OPEN:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskMultiOpen riskMultiOpen = gson.fromJson(jsonObject.toString(),RiskMultiOpen.class);
                            riskBean.setMultiOpen(riskMultiOpen);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskMultiOpen));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case INJECT:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskInject riskInject = gson.fromJson(jsonObject.toString(),RiskInject.class);
                            riskBean.setInject(riskInject);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskInject));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case DEBUG:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskDebug riskDebug = gson.fromJson(jsonObject.toString(),RiskDebug.class);
                            riskBean.setDebug(riskDebug);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskDebug));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    case HTTP_PROXY:
                        try {
                            JSONObject jsonObject = (JSONObject)obj;
                            RiskHttpProxy riskHttpProxy = gson.fromJson(jsonObject.toString(),RiskHttpProxy.class);
                            riskBean.setHttpProxy(riskHttpProxy);
                            LogUtil.d("offlineRiskLog", gson.toJson(riskHttpProxy));
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        break;
                    // Types without a case only refresh the base info before the merge.
                    default:
                }
                // Merges after every result, even a failed parse, so riskResultJson is rebuilt on
                // each callback.
                mergeRiskBean(riskBean);

            }

        };

    }

    /**
     * Bound to the main looper, so the runnables below run on the UI thread whatever thread
     * delivered the detection.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Each of the four runnables acts only if a flag is still set when the delay ends; this one
     * ends the process through System.exit(0).
     */
    Runnable exitRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRoot || isEmulator || isRiskFrame) {
                // 退出APP
                System.exit(0);
            }
        }
    };
    /**
     * Kills the current process by its own pid.
     */
    Runnable killRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRoot || isEmulator || isRiskFrame) {
                int mpid = android.os.Process.myPid();
                android.os.Process.killProcess(mpid);
            }
        }
    };
    /**
     * Removes pending messages with code 1009 from handler.
     */
    Runnable removeMessagesRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRoot || isEmulator || isRiskFrame) {
                // 移除消息
                handler.removeMessages(1009);
            }
        }
    };

    /**
     * Hands termination to RiskExitCallback.exit with a null argument.
     */
    Runnable exitCallRunnable = new Runnable() {
        @Override
        public void run() {
            if (isRoot || isEmulator || isRiskFrame) {
                // 退出相关
                RiskExitCallback.exit(null);
            }
        }
    };

    /**
     * Creates the instance lazily on the first call; later calls return the same object.
     */
    public static EsafeProbeOffline getInstance() {
        if (instance == null) {
            instance = new EsafeProbeOffline();
        }
        return instance;
    }

    /**
     * Flat summary with fixed keys that are all 0 and an empty udid at first; the shown code
     * changes only root, riskFrame, emulator and udid.
     */
    private JSONObject riskResult = new JSONObject();


    /**
     * Builds the report tree once: every list starts empty and every credibility starts at "0.0",
     * so a type that never reports still serializes with defaults.
     */
    private EsafeProbeOffline() {
        riskBean = new RiskBean();
        riskBeanResult = new RiskBeanResult();
        rootBean = new RiskBeanResult.RootBean();
        multiOpenBean = new RiskBeanResult.MultiOpenBean();
        riskEnvBean = new RiskBeanResult.RiskEvnBean();
        riskFrameBean = new RiskBeanResult.RiskFrameBean();
        simulatorBean = new RiskBeanResult.SimulatorBean();
        injectBean = new RiskBeanResult.InjectBean();
        debugBean = new RiskBeanResult.DebugBean();
        httpProxyBean = new RiskBeanResult.HttpProxyBean();

        // The same sub-bean objects kept in the static fields are stored here, so mergeRiskBean
        // can update them through the fields.
        riskBeanResult.setRoot(rootBean);
        riskBeanResult.setMultiOpen(multiOpenBean);
        riskBeanResult.setRiskEvn(riskEnvBean);
        riskBeanResult.setRiskFrame(riskFrameBean);
        riskBeanResult.setSimulator(simulatorBean);
        riskBeanResult.setInject(injectBean);
        riskBeanResult.setDebug(debugBean);
        riskBeanResult.setHttpProxy(httpProxyBean);

        // Lists start empty rather than null because mergeRiskBean skips a type whose list is
        // null.
        List<String> mRoot_reason = new ArrayList<>();
        rootBean.setRoot_reason(mRoot_reason);
        rootBean.setCredibility("0.0");

        List<String> mPackages = new ArrayList<>();
        multiOpenBean.setPackages(mPackages);
        multiOpenBean.setCredibility("0.0");

        List<String> mType = new ArrayList<>();
        riskEnvBean.setType(mType);
        riskEnvBean.setCredibility("0.0");

        List<String> mName = new ArrayList<>();
        List<String> mFramePackages = new ArrayList<>();
        riskFrameBean.setName(mName);
        riskFrameBean.setPackages(mFramePackages);
        riskFrameBean.setCredibility("0.0");

        List<String> mSimuDetail = new ArrayList<>();
        List<String> mSimuName = new ArrayList<>();
        simulatorBean.setName(mSimuName);
        simulatorBean.setDetail(mSimuDetail);
        simulatorBean.setCredibility("0.0");

        List<String> mInjectList = new ArrayList<>();
        injectBean.setList(mInjectList);
        List<String> mInjectType = new ArrayList<>();
        injectBean.setType(mInjectType);
        injectBean.setCredibility("0.0");

        List<String> mDebugReason = new ArrayList<>();
        debugBean.setCredibility_reason(mDebugReason);
        debugBean.setCredibility("0.0");
        List<String> mAgency = new ArrayList<>();
        httpProxyBean.setAgency(mAgency);
        httpProxyBean.setCredibility("0.0");
        // A JSONException from these puts is only printed, which would leave some keys absent.
        try {
            riskResult.put("root", 0);
            riskResult.put("riskFrame", 0);
            riskResult.put("riskEnv", 0);
            riskResult.put("emulator", 0);
            riskResult.put("multiOpen", 0);
            riskResult.put("inject", 0);
            riskResult.put("debug", 0);
            riskResult.put("devicesReuse", 0);
            riskResult.put("https", 0);
            riskResult.put("httpProxy", 0);
            riskResult.put("udid", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only these three types reach riskCallback; other types have to be registered through
     * initRiskData.
     */
    private void registerCallbacks(){
        RiskStubAPI.registerOfflineService(riskCallback, OfflineType.ROOT);
        RiskStubAPI.registerOfflineService(riskCallback, OfflineType.RISK_FRAME);
        RiskStubAPI.registerOfflineService(riskCallback, OfflineType.EMULATOR);
    }

    /**
     * 调用退出
     */
    public void exitAPP(String reason, int seconds) {
        // Example: seconds 3 gives timeoutMillis 3000, all flags set, and one of the four
        // runnables posted to run after 3 s.
        LogUtil.d("offlineRiskLog", "seconds " + seconds);

        // 进行退出操作
        timeoutMillis = seconds * 1000L;

        // Passes seconds, not milliseconds; only the sign matters, because setExitFlags compares
        // with zero.
        this.setExitFlags(seconds);
        // With seconds of 0 or less the flags are cleared first, so the runnable posted here does
        // nothing when it runs.
        dispatchExit(timeoutMillis);
    }

    /**
     * 设置退出超时时间
     */
    public void exitTimeOut(int seconds) {
        LogUtil.d("offlineRiskLog", "seconds " + seconds);

        // Stores the delay without posting anything; later riskCallback results use it through
        // scheduleExitChecks.
        timeoutMillis=seconds * 1000L;

        this.setExitFlags(seconds);
    }

    /**
     * 获取JSONObject数据结构RiskResult
     */
    public JSONObject getRiskResult() {
        // Returns the field itself, so keys put later by riskCallback or openRiskManger show up in
        // an object obtained earlier.
        return riskResult;
    }

    /**
     * 获取json数据结构RiskResultJson
     */
    public String getRiskResultJson(RiskResultCallback mRiskCallback) {
        // The callback receives the cached string at once, on the calling thread, before the same
        // string is returned.
        if (mRiskCallback != null){
            mRiskCallback.jsonCallback(riskResultJson);
        }
        return riskResultJson;
    }


    /**
     * 根据数据源初始化风险数据源
     *
     * @param riskTypeList OfflineType types
     */
    public boolean initRiskData(Context context, List<OfflineType> riskTypeList) {
        // Detailed report path: results go to beanCallback and mergeRiskBean instead of riskResult
        // and the exit logic.
        return initRiskService(context, riskTypeList);
    }


    /**
     * 设置实时回调并初始化离线风险服务
     */
    public boolean openRiskManger(Context context, RiskStubInterface stubInterface) {
        // Stored before initialization so that results delivered early can already be forwarded.
        callback = stubInterface;
        return openRiskManger(context);
    }

    /**
     * 注册回调并初始化离线风险服务
     */
    public boolean openRiskManger(Context context) {

        // Registration comes before initialization so that results produced as soon as the service
        // starts reach riskCallback.
        registerCallbacks();

        Map<RiskStubAPI.Param, Object> param = new HashMap<RiskStubAPI.Param, Object>();

        param.put(RiskStubAPI.Param.CONTEXT, context);
        // A start delay of 0 is passed to the service.
        param.put(RiskStubAPI.Param.START_DELAY, 0);
        boolean open = RiskStubAPI.initOfflineMisarelEverisk(param);
        LogUtil.d("offlineRiskLog", "result--->" + open);

        try {
            String everiskUdid = RiskStubAPI.getEveriskUdid();
            LogUtil.d("offlineRiskLog", "everiskUdid--->" + everiskUdid);
            // If fetching the udid throws, the empty default set in the constructor stays in
            // riskResult.
            riskResult.put("udid", everiskUdid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return open;
    }

    /**
     * The four post helpers use mainHandler with the same delay; only the runnable differs.
     */
    private void postKillProcess(long timeoutMillis) {
        mainHandler.postDelayed(killRunnable, timeoutMillis);
    }

    private void postRemoveMessages(long timeoutMillis) {
        mainHandler.postDelayed(removeMessagesRunnable, timeoutMillis);
    }

    private void dispatchExit(long timeoutMillis) {
        // One value from 1 to 4 with equal chance, so each termination path is picked about a
        // quarter of the time.
        int num_seq = randomSequence(1)[0];

        if (num_seq == 1) {
            //退出APP
            postExitApp(timeoutMillis);
        } else if (num_seq == 2) {
            // 退出回调
            postExitCall(timeoutMillis);
        } else if (num_seq == 3) {
            //结束进程
            postKillProcess(timeoutMillis);
        } else {
            //移除消息
            postRemoveMessages(timeoutMillis);
        }
    }

    private String getOsVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    /**
     * For example, with timeoutMillis 2000 the flags become true and the chosen runnable acts
     * after 2 s; with timeoutMillis 0 the flags are cleared and the runnable, posted with no
     * delay, finds nothing to do.
     */
    private void scheduleExitChecks() {
        /**
         * 三个命中条件中的任一个，并根据退出时间判断是否执行立即执行移除
         */
        setExitFlags(timeoutMillis);
        dispatchExit(timeoutMillis);
        LogUtil.e("offlineRiskLog", "isEmulator " + isEmulator + " isRoot " + isRoot + " isRiskFrame " + isRiskFrame);
    }

    private void postExitCall(long timeoutMillis) {
        mainHandler.postDelayed(exitCallRunnable, timeoutMillis);
    }

    /**
     * Gives release, brand and model separated by spaces, with " HarmonyOs " and the platform
     * version appended when isHarmony is true.
     */
    private String getDeviceInfo() {
        String devceInfo;

        if (isHarmony()) {
            devceInfo = getOsVersion() + " " + getBrand() + " " + getModel() + " HarmonyOs " + getHarmonyVersion();
        } else {
            devceInfo = getOsVersion() + " " + getBrand() + " " + getModel();
        }
        return devceInfo;
    }

    /**
     * Reflection lets this run on any device: if the class or method is absent, the Throwable is
     * swallowed and the result is false.
     */
    private boolean isHarmony() {
        try {
            Class<?> buildExClass = Class.forName("com.huawei.system.BuildEx");
            Object osBrand = buildExClass.getMethod("getOsBrand").invoke(buildExClass);
            // The brand string is compared without regard to case, so "harmony" also matches.
            return Harmony.equalsIgnoreCase(osBrand.toString());
        } catch (Throwable e) {
        }
        return false;
    }

    private String getHarmonyVersion() {
        // Yields "" when the property is missing or empty.
        return getSystemProperty("hw_sc.build.platform.version", "");
    }

    /**
     * Calls the hidden SystemProperties.get(String) through reflection; on any Throwable, or an
     * empty or null result, defaultValue is returned.
     */
    private String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getDeclaredMethod("get", String.class);
            value = (String) method.invoke(spClz, propName);
            if (TextUtils.isEmpty(value)) {
                value = defaultValue;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return value;
    }

    private static final String Harmony = "Harmony";

    private void postExitApp(long timeoutMillis) {
        mainHandler.postDelayed(exitRunnable, timeoutMillis);
    }

    /**
     * Each requested type is registered with beanCallback before initialization; unlike
     * openRiskManger, the udid is stored on riskBean rather than in riskResult.
     */
    private boolean initRiskService(Context context, List<OfflineType> riskTypeList) {
        registerOfflineServices(riskTypeList);
        Map<RiskStubAPI.Param, Object> param = new HashMap<RiskStubAPI.Param, Object>();

        param.put(RiskStubAPI.Param.CONTEXT, context);
        param.put(RiskStubAPI.Param.START_DELAY, 0);
        boolean open = RiskStubAPI.initOfflineMisarelEverisk(param);
        LogUtil.d("offlineRiskLog", "result--->" + open);

        try {
            String everiskUdid = RiskStubAPI.getEveriskUdid();
            LogUtil.d("offlineRiskLog", "everiskUdid--->" + everiskUdid);

            // updateBaseInfo may later replace this udid when a result carries its own udid key.
            riskBean.setUdid(everiskUdid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return open;
    }

    private String getModel() {
        return android.os.Build.MODEL;
    }

    private String getBrand() {
        return android.os.Build.BRAND;
    }

    /**
     * version_client and platform are required: if either is missing, getString throws
     * JSONException and none of the fields is updated, while udid is optional.
     */
    private void updateBaseInfo(Object obj) {
        try {
            JSONObject jsonObject = (JSONObject) obj;
            String version_client = jsonObject.getString("version_client");
            String platform = jsonObject.getString("platform");
            if (riskBean != null){
                if (jsonObject.has("udid")){
                    String udid = jsonObject.getString("udid");
                    riskBean.setUdid(udid);
                }
                riskBean.setPlatform(platform);
                riskBean.setRisk_version(version_client);
                riskBean.setSdk_version(sdkVersion);
                // The OS field holds the composite string from getDeviceInfo, not the bare release
                // number.
                riskBean.setOs_version(getDeviceInfo());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null list registers nothing; otherwise the types are registered in list order with the
     * same callback.
     */
    private void registerOfflineServices(List<OfflineType> riskTypeList) {
        if (riskTypeList != null) {
            for (int i = 0; i < riskTypeList.size(); i++) {
                OfflineType offlineType = riskTypeList.get(i);
                RiskStubAPI.registerOfflineService(beanCallback, offlineType);
            }
        }
    }

    /**
     * Copies the base fields, then for each detection type writes credibility as text with
     * String.valueOf (0.9 becomes "0.9") and adds that type's names to the accumulated lists,
     * which are deduplicated through LinkedHashSet while keeping first-seen order, so
     * ["a","b","a"] becomes ["a","b"].
     */
    private void mergeRiskBean(RiskBean riskBean) {
        if (riskBeanResult != null && riskBean != null) {
            riskBeanResult.setUdid(riskBean.getUdid());
            riskBeanResult.setPlatform(riskBean.getPlatform());
            riskBeanResult.setSdk_version(riskBean.getSdk_version());
            riskBeanResult.setOs_version(riskBean.getOs_version());
            riskBeanResult.setRisk_version(riskBean.getRisk_version());

            // Root credibility is replaced by the latest result, and reasons accumulate across
            // callbacks.
            RiskRoot root = riskBean.getRoot();
            if (root != null){
                double rootCredibility = root.getCredibility();
                if (null != rootBean) {
                    rootBean.setCredibility(String.valueOf(rootCredibility));
                    List<String> mRoot_reason = rootBean.getRoot_reason();
                    String root_reason = root.getRoot_reason();
                    if (null != mRoot_reason) {
                        if (mRoot_reason.size() == 0) {
                            mRoot_reason.add(root_reason);
                        } else {
                            for (int index = 0; index < mRoot_reason.size(); index++) {
                                String s = mRoot_reason.get(index);
                                if (null != s){
                                    if (!s.equals(root_reason)){
                                        mRoot_reason.add(root_reason);
                                    }
                                }
                            }
                        }
                        // The deduplicated copy replaces the list, so the next merge works on the
                        // new list object.
                        LinkedHashSet<String> set =  new LinkedHashSet<>(mRoot_reason);
                        List<String> list = new ArrayList<>(set);
                        rootBean.setRoot_reason(list);
                    }
                }
            }

            // Multi-open credibility follows the latest result; the package name comes from
            // copy_open and is added only when copy_open is present.
            RiskMultiOpen multiOpen = riskBean.getMultiOpen();
            if (null != multiOpen){
                double multiOpenCredibility = multiOpen.getCredibility();
                if (null != multiOpenBean) {
                    multiOpenBean.setCredibility(String.valueOf(multiOpenCredibility));
                    List<String> mPackages = multiOpenBean.getPackages();
                    if (mPackages != null) {
                        RiskMultiOpen.CopyOpen copy_open = multiOpen.getCopy_open();
                        if (copy_open != null) {
                            String name = copy_open.getName();
                            if (mPackages.size() == 0) {
                                mPackages.add(name);
                            } else {
                                for (int index = 0; index < mPackages.size(); index++) {
                                    String packages = mPackages.get(index);
                                    if (null != packages){
                                        if (!packages.equals(name)){
                                            mPackages.add(name);
                                        }
                                    }
                                }
                            }
                        }
                        LinkedHashSet<String> set =  new LinkedHashSet<>(mPackages);
                        List<String> list = new ArrayList<>(set);
                        multiOpenBean.setPackages(list);
                    }
                }
            }

            // Each sys_conf entry overwrites the credibility in turn, so the last entry wins;
            // types hold the names of the boolean settings found true.
            RiskEnv riskEnv = riskBean.getRiskEnv();
            if (riskEnv != null){
                List<RiskEnv.SysConf> sys_conf = riskEnv.getSys_conf();
                if (sys_conf != null){
                    if (null != riskEnvBean){
                        List<String> list = riskEnvBean.getType();
                        for (int index = 0; index < sys_conf.size(); index++) {
                            RiskEnv.SysConf sysConf = sys_conf.get(index);
                            double credibility = sysConf.getCredibility();
                            riskEnvBean.setCredibility(String.valueOf(credibility));
                            if (null != list){
                                boolean tcp_adb = sysConf.isTcp_adb();
                                boolean mock_location = sysConf.isMock_location();
                                boolean usb_debug = sysConf.isUsb_debug();
                                // On an empty list each true setting is added once, in the order
                                // tcp_adb, mock_location, usb_debug.
                                if (list.size() == 0){
                                    if (tcp_adb){
                                        list.add("tcp_adb");
                                    }
                                    if (mock_location){
                                        list.add("mock_location");
                                    }
                                    if (usb_debug){
                                        list.add("usb_debug");
                                    }
                                }else {
                                    if (tcp_adb){
                                        for (int i = 0; i < list.size(); i++) {
                                            String type = list.get(i);
                                            if (!type.equals("tcp_adb")){
                                                list.add("tcp_adb");
                                            }
                                        }
                                    }
                                    if (mock_location){
                                        for (int i = 0; i < list.size(); i++) {
                                            String type = list.get(i);
                                            if (!type.equals("mock_location")){
                                                list.add("mock_location");
                                            }
                                        }
                                    }

                                    if (usb_debug){
                                        for (int i = 0; i < list.size(); i++) {
                                            String type = list.get(i);
                                            if (!type.equals("usb_debug")){
                                                list.add("usb_debug");
                                            }
                                        }
                                    }
                                }

                            }
                        }
                        // The deduplication step runs whenever sys_conf is non-null, even if no
                        // setting was true.
                        LinkedHashSet<String> set =  new LinkedHashSet<>(list);
                        List<String> tempList = new ArrayList<>(set);
                        riskEnvBean.setType(tempList);
                    }
                }
            }

            // Frame credibility is the maximum over all entries in this result: for entries of
            // 0.6, 0.9 and 0.7, the running value becomes 0.9.
            RiskFrames riskFrames = riskBean.getRiskFrames();
            if (null != riskFrames && null != riskFrameBean){
                List<RiskFrames.RiskFrame> risk_frame = riskFrames.getRisk_frame();
                if (null != risk_frame) {
                    double ceredibility = 0;
                    List<String> name = riskFrameBean.getName();
                    List<String> pa = riskFrameBean.getPackages();
                    for (int index = 0; index < risk_frame.size(); index++) {
                        RiskFrames.RiskFrame riskFrame = risk_frame.get(index);
                        double rCeredibility = riskFrame.getCredibility();
                        if (ceredibility <= rCeredibility){
                            ceredibility = rCeredibility;
                        }
                        riskFrameBean.setCredibility(String.valueOf(ceredibility));
                        String frameName = riskFrame.getName();
                        String packageX = riskFrame.getPackageX();
                        if (name != null){
                            if (name.size() == 0){
                                // A null frame name or package is not added to an empty list.
                                if (frameName != null){
                                    name.add(frameName);
                                }
                            }else {
                                for (int i = 0; i < name.size(); i++) {
                                    String name1 = name.get(i);
                                    if (name1 != null){
                                        if (!name1.equals(frameName) && !"".equals(frameName)){
                                            name.add(frameName);
                                        }
                                    }
                                }
                            }
                        }
                        if (pa != null){
                            if (pa.size() == 0){
                                if (packageX != null){
                                    pa.add(packageX);
                                }
                            }else {
                                for (int i = 0; i < pa.size(); i++) {
                                    String pname = pa.get(i);
                                    if (pname != null){
                                        if (!pname.equals(packageX) && !"".equals(packageX)){
                                            pa.add(packageX);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Names and packages are deduplicated separately, so the two lists can have
                    // different lengths.
                    LinkedHashSet<String> nameset =  new LinkedHashSet<>(name);
                    List<String> namelist = new ArrayList<>(nameset);
                    riskFrameBean.setName(namelist);

                    LinkedHashSet<String> pset =  new LinkedHashSet<>(pa);
                    List<String> plist = new ArrayList<>(pset);
                    riskFrameBean.setPackages(plist);
                }
            }

            // Simulator credibility follows the latest result; detail and name are single strings
            // that are added to the accumulated lists.
            RiskSimulator simulator = riskBean.getSimulator();
            if (null != simulator && null != simulatorBean){
                double credibility = simulator.getCredibility();
                simulatorBean.setCredibility(String.valueOf(credibility));
                String detail = simulator.getDetail();
                String name = simulator.getName();
                List<String> realDetail = simulatorBean.getDetail();
                List<String> realName = simulatorBean.getName();
                if (null != realDetail){
                    if (realDetail.size() == 0){
                        realDetail.add(detail);
                    }else {
                        for (int i = 0; i < realDetail.size(); i++) {
                            String dt = realDetail.get(i);
                            if (!dt.equals(detail)){
                                realDetail.add(detail);
                            }
                        }
                    }
                    LinkedHashSet<String> sSet =  new LinkedHashSet<>(realDetail);
                    List<String> sList = new ArrayList<>(sSet);
                    simulatorBean.setDetail(sList);
                }

                if (null != realName){
                    if (realName.size() == 0){
                        realName.add(name);
                    }else {
                        for (int i = 0; i < realName.size(); i++) {
                            String n = realName.get(i);
                            if (!n.equals(name)){
                                realName.add(name);
                            }
                        }
                    }
                    LinkedHashSet<String> sSet =  new LinkedHashSet<>(realName);
                    List<String> sList = new ArrayList<>(sSet);
                    simulatorBean.setName(sList);
                }
            }
            RiskInject riskInject = riskBean.getInject();
            // Inject credibility is the maximum hook credibility in this result, and reasons and
            // hook lists from every hook are pooled into type and list.
            if (riskInject != null && null != injectBean){
                List<RiskInject.Hook> hook = riskInject.getHook();
                List<String> type = injectBean.getType();
                List<String> tempPxList = injectBean.getList();
                double maxCeredibility = 0;
                if (hook != null){
                    for (int index = 0; index < hook.size(); index++) {
                        RiskInject.Hook h = hook.get(index);
                        double credibility = h.getCredibility();
                        if (maxCeredibility <= credibility){
                            maxCeredibility = credibility;
                        }
                        List<String> credibility_reason = h.getCredibility_reason();
                        List<String> pxList = h.getList();
                        if (type != null){
                            type.addAll(credibility_reason);
                            LinkedHashSet<String> set =  new LinkedHashSet<>(type);
                            List<String> list = new ArrayList<>(set);
                            injectBean.setType(list);
                        }
                        if (tempPxList != null){
                            tempPxList.addAll(pxList);
                            LinkedHashSet<String> set =  new LinkedHashSet<>(tempPxList);
                            List<String> list = new ArrayList<>(set);
                            injectBean.setList(list);
                        }
                    }
                    // Set only when the hook list is non-null; an empty hook list writes "0.0".
                    injectBean.setCredibility(String.valueOf(maxCeredibility));
                }
            }

            RiskDebug debug = riskBean.getDebug();
            // Debug credibility follows the latest result, and reasons accumulate across
            // callbacks.
            if (debug != null && null != debugBean){
                double credibility = debug.getCredibility();
                debugBean.setCredibility(String.valueOf(credibility));
                List<String> tempPxList = debugBean.getCredibility_reason();
                if (tempPxList != null){
                    tempPxList.addAll(debug.getCredibility_reason());
                    LinkedHashSet<String> set =  new LinkedHashSet<>(tempPxList);
                    List<String> list = new ArrayList<>(set);
                    debugBean.setCredibility_reason(list);
                }
            }

            RiskHttpProxy httpProxy = riskBean.getHttpProxy();
            // Each result contributes one agency string; deduplication keeps a repeated proxy from
            // being listed twice.
            if (httpProxy != null && null != httpProxyBean){
                double credibility = httpProxy.getCredibility();
                httpProxyBean.setCredibility(String.valueOf(credibility));
                List<String> agency = httpProxyBean.getAgency();
                if (null != agency){
                    agency.add(httpProxy.getAgency());
                    LinkedHashSet<String> set =  new LinkedHashSet<>(agency);
                    List<String> list = new ArrayList<>(set);
                    httpProxyBean.setAgency(list);
                }
            }


        }

        // Serialization runs even when the guard above fails, so the cached JSON always reflects
        // the current riskBeanResult.
        riskResultJson = gson.toJson(riskBeanResult);
        LogUtil.d("offlineRiskLog", "toJson " + riskResultJson);

    }

    /**
     * Returns false for a null obj or when the credibility key is missing or not a number;
     * otherwise the comparison is inclusive, so 0.8 against 0.8 is credible.
     */
    private boolean isCredible(Object obj, double ceredibility) {
        if (null == obj) {
            return false;
        }
        double credibility = 0;
        try {
            JSONObject jsonObject = (JSONObject) obj;
            credibility = jsonObject.getDouble("credibility");
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
        return credibility >= ceredibility;
    }

    /**
     * Only the sign counts: any positive delay arms all three flags at once, and zero or a
     * negative value clears them.
     */
    private void setExitFlags(long timeoutMillis) {
        if (timeoutMillis <= 0) {
            isEmulator = false;
            isRoot = false;
            isRiskFrame = false;
        } else {
            isEmulator = true;
            isRoot = true;
            isRiskFrame = true;
        }
    }

    /**
     * Draws count values from 1 to 4; while count is at most 4, each drawn mode is removed so
     * values never repeat, for example count 2 may give [3, 1].
     */
    private int[] randomSequence(int count) {
        Random random = new Random();
        List<Integer> modes = new ArrayList<>();
        modes.add(1);
        modes.add(2);
        modes.add(3);
        modes.add(4);
        int[] randomNumbers = new int[count];
        for (int i = 0; i < count; i++) {
            int randomIndex = random.nextInt(modes.size());
            randomNumbers[i] = modes.get(randomIndex);
            // For count above 4 nothing is removed and values may repeat, since there are only
            // four modes.
            if (count <= 4) {
                modes.remove(randomIndex);
            }
        }
        return randomNumbers;
    }
}
