/*
 * Runs GPS location updates and tracks satellite signal strengths, passing each fix to one
 * registered ActionListener. start registers a status callback, GnssStatus from N on and GpsStatus
 * below, plus GPS updates. The status callbacks clear and refill the shared sSnrList. Each
 * location fix is converted from WGS-84 to GCJ-02, joined with that list and handed to the
 * listener, and stop removes both registrations. The rest checks whether location is switched on,
 * shows a dialog that opens the system location settings, and reports the result when the caller
 * forwards onActivityResult.
 */
package com.jaldevex.android.amazinglocator.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.growingio.android.sdk.autoburry.VdsAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Utils of GPS：start, stop and other
 */
public class LocationUtil
{

  private static final String TAG = "LocationUtil";

  private static LocationManager sLocationManager;

  /**
   * Request code linking startLocationSourceSetting to onActivityResult; the Activity and Fragment
   * routes both use it.
   */
  private static final int REQUEST_ENABLE_LOCATION_SERVICE = 0x0523;

  private static LocationListener sLocationListener = new GPSLocationListener();
  private static GpsStatus.Listener sGpsStatusListener = new GpsStatusListener();
  /**
   * Android refuses the GpsStatus APIs from R on; from N on, GnssStatus reports the same signal
   * strengths.
   */
  private static GnssStatus.Callback sGnssStatusCallback = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? new GnssStatusCallback() : null;

  private static ActionListener sActionListener;

  /**
   * Copied into each GpsLocation by onLocationChanged.
   */
  private static int sSatelliteCount;
  /**
   * Shared by both status callbacks and by every GpsLocation built in onLocationChanged, which
   * holds this same list rather than a copy.
   */
  private static List<Float> sSnrList = new ArrayList<>();
  private static List<Double> sSnrInDbList = new ArrayList<>();

  private LocationUtil()
  {
  }

  public static void start(Context context)
  {
    // Location permission must be granted, or the framework throws SecurityException on
    // registration; updates arrive on the calling thread's Looper.
    sLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    if (sGnssStatusCallback != null) sLocationManager.registerGnssStatusCallback(sGnssStatusCallback);
    else sLocationManager.addGpsStatusListener(sGpsStatusListener);
    // Uses the GPS provider only, with at most one update per 1000 ms and only after moving at
    // least 1 m.
    sLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, sLocationListener);
  }

  public static void stop()
  {
    // Does nothing unless start ran. Clearing sLocationManager makes a late GpsStatus event return
    // right after it clears the list.
    if (sLocationManager != null)
    {
      if (sGnssStatusCallback != null) sLocationManager.unregisterGnssStatusCallback(sGnssStatusCallback);
      else sLocationManager.removeGpsStatusListener(sGpsStatusListener);
      sLocationManager.removeUpdates(sLocationListener);
      sLocationManager = null;
    }
  }

  public static void setActionListener(ActionListener actionListener)
  {
    LocationUtil.sActionListener = actionListener;
  }

  /**
   * 判断是否开启了GPS或网络定位开关
   */
  public static boolean isLocationEnable(Context context)
  {
    LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    // True if either GPS or network positioning is on, unlike isLocationEnabled, which reads the
    // global location setting.
    boolean gps_enable = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    boolean network_enable = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    return gps_enable || network_enable;
  }

  /**
   * 检测GPS定位是否开启
   */
  public static boolean isLocationEnabled(Context context)
  {
    int locationMode = 0;
    boolean isLocationEnabled;
    if (Build.VERSION.SDK_INT >= 19)
    {
      try
      {
        // A missing LOCATION_MODE setting is treated as location being off.
        locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
      }
      catch (Settings.SettingNotFoundException e)
      {
        e.printStackTrace();
        return false;
      }
      isLocationEnabled = (locationMode != Settings.Secure.LOCATION_MODE_OFF);
    }
    else
    {
      String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
      // Below API 19, any non-empty allowed-providers string counts as on.
      isLocationEnabled = !TextUtils.isEmpty(locationProviders);
    }
    return isLocationEnabled;
  }

  public static void showAlertDialog(Activity activity)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setMessage("开启位置服务，获取精准定位");
    // The confirm button dismisses the dialog and opens the system location settings; the neutral
    // button only dismisses. The VdsAgent calls pass each click and the show event to that SDK.
    builder.setPositiveButton("确定",
                              (dialogInterface, which) ->
                              {
                                VdsAgent.lambdaOnDialogClick(dialogInterface, which);
                                dialogInterface.dismiss();
                                LocationUtil.startLocationSourceSetting(activity);
                              });
    builder.setNeutralButton("取消",
                             (dialogInterface, which) ->
                             {
                               VdsAgent.lambdaOnDialogClick(dialogInterface, which);
                               dialogInterface.dismiss();
                             });
    AlertDialog dialog = builder.create();
    dialog.show();
    VdsAgent.showDialog((Dialog) dialog);
  }

  public static void showAlertDialog(Fragment fragment)
  {
    // Same dialog as the Activity version, but the settings screen is launched from the fragment,
    // so the fragment's onActivityResult receives the result.
    AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
    builder.setMessage("开启位置服务，获取精准定位");
    builder.setPositiveButton("确定",
                              (dialogInterface, which) ->
                              {
                                VdsAgent.lambdaOnDialogClick(dialogInterface, which);
                                dialogInterface.dismiss();
                                LocationUtil.startLocationSourceSetting(fragment);
                              });
    builder.setNeutralButton("取消",
                             (dialogInterface, which) ->
                             {
                               VdsAgent.lambdaOnDialogClick(dialogInterface, which);
                               dialogInterface.dismiss();
                             });
    AlertDialog dialog = builder.create();
    dialog.show();
    VdsAgent.showDialog((Dialog) dialog);
  }

  public static void startLocationSourceSetting(Activity activity)
  {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    // The caller's onActivityResult must pass its arguments to LocationUtil.onActivityResult for
    // the toast to appear.
    activity.startActivityForResult(intent, REQUEST_ENABLE_LOCATION_SERVICE);
  }

  public static void startLocationSourceSetting(Fragment fragment)
  {
    Intent intent = new Intent();
    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
    fragment.startActivityForResult(intent, REQUEST_ENABLE_LOCATION_SERVICE);
  }

  public static void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Other request codes are ignored, so any result can be forwarded here.
    if (requestCode == REQUEST_ENABLE_LOCATION_SERVICE)
    {
      if (resultCode == Activity.RESULT_OK)
      {
        ToastUtil.success("位置服务已经打开。");
      }
      else
      {
        ToastUtil.error("位置服务没有打开！");
      }
    }
  }

  public interface ActionListener
  {
    void onUpdateGpsLocation(GpsLocation gpsLocation);
  }

  private static class GPSLocationListener implements LocationListener
  {

    /**
     * Provider被enable时触发此函数，比如GPS被打开
     */
    @Override
    public void onProviderEnabled(String provider)
    {
      Log.e(TAG, "onProviderEnabled:" + provider);
    }

    /**
     * Provider被disable时触发此函数，比如GPS被关闭
     */
    @Override
    public void onProviderDisabled(String provider)
    {
      Log.e(TAG, "onProviderDisabled:" + provider);
    }

    /**
     * 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
     */
    @Override
    public void onLocationChanged(Location location)
    {
      VdsAgent.onLocationChanged(this, location);
      Log.e(TAG, "onLocationChanged:" + GsonUtil.toJson(location));
      JZLocationConverter.LatLng originLatLng = new JZLocationConverter.LatLng(location.getLatitude(), location.getLongitude());
      // Only latitude and longitude are converted; altitude, speed, bearing and accuracy come
      // unchanged from the raw Location.
      JZLocationConverter.LatLng convertedLatLng = JZLocationConverter.wgs84ToGcj02(originLatLng);

      GpsLocation gpsLocation = new GpsLocation(convertedLatLng, location);
      gpsLocation.satelliteCount = sSatelliteCount;
      // Assigns the shared list itself, so the snr a listener receives changes when the next
      // status event clears and refills it. snrDb is set only while sSnrInDbList holds values.
      gpsLocation.snr = sSnrList;
      if (!sSnrInDbList.isEmpty()) gpsLocation.snrDb = sSnrInDbList;
      // Fixes that arrive before setActionListener, or after it is given null, are dropped.
      if (sActionListener != null)
      {
        sActionListener.onUpdateGpsLocation(gpsLocation);
      }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras)
    {
    }
  }

  private static class GpsStatusListener implements GpsStatus.Listener
  {
    @Override
    public void onGpsStatusChanged(int event)
    {
      // The list is cleared before the manager check, so an event after stop leaves it empty.
      sSnrList.clear();
      if (sLocationManager == null) return;
      // Passing null makes the framework allocate a new GpsStatus on each event.
      GpsStatus status = sLocationManager.getGpsStatus(null);
      for (GpsSatellite satellite : status.getSatellites())
      {
        sSnrList.add(satellite.getSnr());
      }
    }
  }

  private static class GnssStatusCallback extends GnssStatus.Callback
  {
    @Override
    public void onSatelliteStatusChanged(GnssStatus status)
    {
      sSnrList.clear();
      // Values are C/N0 densities in dB-Hz from getCn0DbHz, while the legacy listener stores
      // getSnr, so the meaning of the list depends on which callback is active.
      for (int i = 0; i < status.getSatelliteCount(); i++)
      {
        sSnrList.add(status.getCn0DbHz(i));
      }
    }
  }
}
