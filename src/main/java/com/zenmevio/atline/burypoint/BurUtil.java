/*
 * Forwards analytics events to two SDKs: Umeng's MobclickAgent for events and page enter and
 * leave, and GrowingIO for events with JSON attributes. No method keeps state, so the calls can
 * come in any order; UMPagein and UMPageout pass an id to UmUtil's pageIn and pageOut, and each
 * method also writes a LogUtil line.
 */
package com.zenmevio.atline.burypoint;

import android.content.Context;

import cn.hutool.core.util.StrUtil;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.LogUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atline.base.App;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class BurUtil {
  /**
   * A blank id returns before anything is sent. Values become strings because this onEvent
   * overload takes a String map, and null becomes "", so {"price": 12, "tag": null} is sent as
   * {"price": "12", "tag": ""}.
   */
  public static void UMburData(Context context, String eventID, Map<String, Object> params) {   //友盟单独数据埋点单独使用
    if (StrUtil.isBlank(eventID)) return;
    Map<String, String> map = new HashMap<>();
    Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, Object> entry = iterator.next();
      map.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
    }
    for (Map.Entry<String, String> entry : map.entrySet()) {
      map.put(entry.getKey(), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
    }
    MobclickAgent.onEvent(context, StrUtil.isEmpty(eventID) ? "" : eventID, map);
    LogUtil.e("eventId=" + "埋点成功");
  }

  /**
   * Passes the raw map straight to MobclickAgent with the application context and logs it after
   * mapping it into BurUMentity. A blank id is not rejected here; only a null or empty id is
   * replaced by "".
   */
  public static void UMburData(String eventID, Map  params) {   //友盟数据单独埋点使用
    LogUtil.e("eventId=" + eventID + "UMburData=" + JsonUtil.toJson(JsonUtil.map2obj(params,BurUMentity.class)));
    MobclickAgent.onEvent(App.ApplicationContext, StrUtil.isEmpty(eventID) ? "" : eventID, params);
  }

  public static void UMPagein(String eventID) {   //友盟页面进入请调用这个方法（注意参数）
    LogUtil.e("UMburData=" + eventID);
    UmUtil.pageIn(eventID);
  }

  public static void UMPageout(String eventID) {   //友盟页面退出请调用这个方法（注意参数）
    LogUtil.e("UMburData=" + eventID);
    UmUtil.pageOut(eventID);
  }

  //=======growingIO部分=======
  public static void grIOtrack(String eventID, JSONObject jsonObject) {//GrowIO单独数据埋点单独使用
    // jsonObject must not be null, since the log line after the track call calls toString on it.
    GrowingIO.getInstance().track(eventID, jsonObject);
    LogUtil.e("Growing埋点成功" + "eventID=" + eventID + jsonObject.toString());
  }


}
