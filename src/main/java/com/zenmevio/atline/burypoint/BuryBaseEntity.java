/*
 * Bean of common analytics attributes, read when the object is constructed from stored
 * preferences, the clock and the SDK level; Lombok's @Data adds the accessors.
 */
package com.zenmevio.atline.burypoint;

import android.os.Build;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.entity.res.ResEnvir;

import lombok.Data;

@Data
public class BuryBaseEntity {

  /**
   *
   * 用户ID，设备UUID，机场三字码，
   * 环境值，操作时间，系统版本
   */
  private String UID = SpUtil.get("userId", "") ;
  private String UUID = SpUtil.get("device_id", "") ;
  private String IATA_Code = SpUtil.get("airportCode", "PVG");
  /**
   * Holds the value of the ResEnvir parsed from the stored "environment" JSON.
   */
  private String Env = "" + JsonUtil.json2Bean(SpUtil.get("environment"), ResEnvir.class).getValue() ;
  private String OperatingTime = "" + System.currentTimeMillis() ;
  private String DeviceVersion = "" + Build.VERSION.SDK_INT;

}
