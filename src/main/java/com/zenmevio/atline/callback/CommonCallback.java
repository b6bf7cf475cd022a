/*
 * General HTTP callback that, on result code -5, logs the user out. It removes the stored userId
 * and token, logs out of Umeng, clears the JPush alias, opens LoginAct, and closes the calling
 * activity unless that activity is NewHomeTabAct.
 */
package com.zenmevio.atline.callback;

import android.app.Activity;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.zenmevio.atlib.util.ActUtil;
import com.zenmevio.atlib.util.AndroidUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.UmUtil;
import com.zenmevio.atlib.util.http.HttpResObj;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atline.page.login.LoginAct;
import com.zenmevio.atline.page.other.NewHomeTabAct;

/**
 * 通用Callback
 */
public class CommonCallback extends StringCallback {
  private Activity context;

  public CommonCallback(Context context) {
    // The Context must be an Activity, since it is cast here and later passed to killActivity.
    this.context = (Activity)context;
  }

  @Override
  public void onFailure(HttpResObj result) {
    super.onFailure(result);
    if (result.getResultCode() == -5) {//用户过期，清除登录信息并跳转登录
      SpUtil.remove("userId");
      SpUtil.remove("token");
      UmUtil.logoutEvent();
      JPushInterface.setAlias(context,0,"");
      AndroidUtil.intentAct(context, LoginAct.class);
      if(context.getClass() != NewHomeTabAct.class){
        ActUtil.getInstance().killActivity(context);
      }
    }
  }
}
