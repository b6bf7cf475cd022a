package com.zenmevio.atline.util;

import com.growingio.android.sdk.collection.GrowingIO;
import com.zenmevio.atline.burypoint.BurUtil;

import java.util.Map;

import org.json.JSONObject;

/**
 * GrowingIO user and event tracking.
 */
public class GrioUtils {

    /**
     * Ties later GrowingIO data to the logged-in user.
     */
    public static void grioBurUserId(String userId) {
        GrowingIO.getInstance().setUserId(userId);
    }

    /**
     * Sends the user's details as GrowingIO visitor variables; a user without details sends
     * nothing.
     */
    public static void grioSetVisitor(Map<String, Object> userDetails) {
        if (userDetails == null) return;
        GrowingIO.getInstance().setVisitor(new JSONObject(userDetails));
    }

    /**
     * On logout: later data is anonymous again.
     */
    public static void grioClearUserId() {
        GrowingIO.getInstance().clearUserId();
    }

    public static void grioBurData(String eventId, Map<String, Object> params) {
        BurUtil.grIOtrack(eventId, new JSONObject(params));
    }
}
