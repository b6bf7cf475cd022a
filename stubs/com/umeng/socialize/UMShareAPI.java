// Stand-in for Umeng Share (not served by any registry here): no QQ or WeChat app is installed to sign in with, so every request ends in the listener's onError with the SDK's not-installed code.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    // The action of a user-info request, handed back to the listener.
    private static final int ACTION_GET_PROFILE = 2;
    // Umeng's code for a platform app that is not installed; callers look for it in the message.
    private static final String NOT_INSTALLED = "2008: 没有安装应用";

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_GET_PROFILE, new Throwable(NOT_INSTALLED));
    }

    /**
     * No platform page is ever opened, so no result belongs to it.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
