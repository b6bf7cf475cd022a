/*
 * Wraps one shared Baidu LocationClient in an eagerly created singleton that is configured once in
 * the constructor. Each startLocation call reports whether location services are off and whether
 * coarse location is granted, then sets the scan span and mode, replaces the registered listener
 * with a new one and starts the client. Each fix is copied into a ResMapLocation by a JSON round
 * trip and sent to one of onReceive, onOutside or onError, always followed by onAfter. With a scan
 * span of 0, the first fix stops the client. The class also holds the permission checks, the
 * region check and a reader for a location cached in SpUtil.
 */
package com.zenmevio.atlib.util;

import android.Manifest;
import android.provider.Settings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import cn.hutool.core.util.StrUtil;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.entity.ResLocationSp;
import com.zenmevio.atlib.entity.ResMapLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

/*
 * 定位
 * */
public class LocationUtil {

    /**
     * Created when the class loads, so Config.app() must already return the application context by
     * then.
     */
    private static final LocationUtil ourInstance = new LocationUtil();
    /**
     * One client is shared by every caller, and each startLocation call reconfigures it.
     */
    private LocationClient mLocationClient;
    private LocationClientOption option;
    /**
     * Holds the callback of the most recent startLocation call; stopLocation clears it.
     */
    private MapLocationListener mapLocationListener;
    /**
     * Kept so the next startLocation can unregister the old listener before it registers a new
     * one.
     */
    private BDAbstractLocationListener locationListener;
    /**
     * 0 means a single fix: the listener stops the client after the first result.
     */
    private int scanSpan = 0;

    public static LocationUtil getInstance() {
        return ourInstance;
    }

    private LocationUtil() {
        // A failure here is only logged, and the client and option stay as far as they were set
        // up.
        try {
            mLocationClient = new LocationClient(Config.app());
            option = new LocationClientOption();
            option.setOpenGps(true);
            option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
            option.setCoorType("bd09ll");
            // Address details are requested because the listener's region check reads
            // location.getAdCode().
            option.setIsNeedAddress(true);
            option.setScanSpan(scanSpan);
            mLocationClient.setLocOption(option);
        } catch (Exception e) {
            LogUtil.d(e.toString());
        }
    }

    /*获取位置*/
    public void startLocation(FragmentActivity activity, MapLocationListener mapLocationListener) {
        // Shorthand for a single high-accuracy fix.
        startLocation(activity, 0, LocationClientOption.LocationMode.Hight_Accuracy, mapLocationListener);
    }

    public void startLocation(FragmentActivity activity, int scanSpan, LocationClientOption.LocationMode mode, final MapLocationListener mapLocationListener) {
        this.mapLocationListener = mapLocationListener;
        try {
            // When location services are off, onDisable fires, but the method goes on and still
            // starts the client.
            if (Settings.Secure.getInt(activity.getContentResolver(), Settings.Secure.LOCATION_MODE) == 0) {
                this.mapLocationListener.onDisable();
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }

        // Likewise, onDisGrant fires when permission is missing, and the method continues.
        boolean haslocationPermission = checkPermission(activity);
        if (!haslocationPermission) {
            this.mapLocationListener.onDisGrant();
        }

        // The field is updated for the record, but the listener below reads the scanSpan
        // parameter.
        this.scanSpan = scanSpan;
        option.setScanSpan(scanSpan);
        option.setLocationMode(mode);
        mLocationClient.setLocOption(option);
        // Only the latest call's listener stays on the shared client, so each location reaches only
        // the caller that asked. Inside it, mapLocationListener and scanSpan are that call's
        // parameters, not the fields.
        mLocationClient.unRegisterLocationListener(locationListener);
        locationListener = new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                VdsAgent.onReceiveLocation(this, location);
                if (mapLocationListener == null) {
                    return;
                }
                // Logs the whole raw fix as JSON; this only happens in debug builds.
                LogUtil.e("resMapLocation: " + JsonUtil.toJson(location));
                // The fix is copied property by property into a ResMapLocation through JsonUtil's
                // JSON round trip.
                ResMapLocation resMapLocation = JsonUtil.clone(location, ResMapLocation.class);
                int locType = location.getLocType();
                // Only GPS and network fix types count as success; any other locType goes to
                // onError.
                if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation) {//GPS或网络定位成功
                    // A fix inside the country with adCode "110000" passes checkOutside and goes
                    // to onReceive; "810000" or a blank adCode goes to onOutside.
                    if (location.getLocationWhere() == BDLocation.LOCATION_WHERE_IN_CN && !checkOutside(location.getAdCode())) {
                        mapLocationListener.onReceive(resMapLocation);
                    } else {
                        mapLocationListener.onOutside(resMapLocation);
                    }
                } else {
                    mapLocationListener.onError(resMapLocation);
                }
                // onAfter runs for every fix, after whichever result callback was chosen.
                mapLocationListener.onAfter(resMapLocation);
                if (scanSpan == 0) {//不更新位置  停止定位
                    // This clears the mapLocationListener field and stops the client; the callback
                    // captured by this listener stays as it is.
                    stopLocation();
                }
            }
        };
        mLocationClient.registerLocationListener(locationListener);

        mLocationClient.start();
    }

    /*停止定位*/
    public void stopLocation() {
        this.mapLocationListener = null;
        // The null check covers a constructor that failed before the client was created.
        if (mLocationClient != null) mLocationClient.stop();
    }

    /*检查定位权限*/
    public boolean checkPermission(final FragmentActivity activity) {
        boolean hasPermission = false;
        try {
            // Only ACCESS_COARSE_LOCATION is checked; a null or destroyed activity, or any
            // exception, gives false.
            if (activity != null && !activity.isDestroyed() && new RxPermissions(activity).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                hasPermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasPermission;
    }

    public boolean checkPermission(Fragment fragment) {
        boolean hasPermission = false;
        try {
            // A hidden fragment is treated as having no permission.
            if (fragment != null && !fragment.isHidden() && new RxPermissions(fragment).isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                hasPermission = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasPermission;
    }

    /*定位结果回调*/
    public interface MapLocationListener {
        void onReceive(ResMapLocation resMapLocation);

        void onOutside(ResMapLocation resMapLocation);

        void onError(ResMapLocation resMapLocation);

        void onAfter(ResMapLocation resMapLocation);

        void onDisable();

        void onDisGrant();
    }

    /*获取SP中存储的位置信息*/
    public ResLocationSp getLocation() {
        // Reads the cached JSON stored under "locationInfo"; when it is blank, a default object
        // with status 202 and a failure message is returned.
        String locationJson = SpUtil.get("locationInfo");
        ResLocationSp locationSp = new ResLocationSp();
        if (StrUtil.isBlank(locationJson)) {
            locationSp.setStatus(202);
            locationSp.setMsg("定位失败");
        } else {
            // Parsed text replaces the default object entirely, so its status and message come
            // from the stored JSON.
            locationSp = JsonUtil.json2Bean(locationJson, ResLocationSp.class);
        }
        return locationSp;
    }

    /*判断是否在中国大陆以外*/
    public boolean checkOutside(String adCode) {
        // A blank adCode counts as outside.
        if (StrUtil.isBlank(adCode)) {  //adCode为空 视为在大陆以外
            return true;
        } else {
            // Only the first two characters are compared: "820000" gives true and "440300" gives
            // false.
            String temp = adCode.substring(0, 2);
            return temp.equals("80") || temp.equals("81") || temp.equals("82") ? true : false;
        }
    }
}
