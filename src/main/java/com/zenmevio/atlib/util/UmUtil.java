/*
 * Forwards analytics calls to Umeng's MobclickAgent. Custom events carry a property map and the
 * application context from Config.app(); sign-in, sign-off and page timing go straight through.
 */
package com.zenmevio.atlib.util;

import com.umeng.analytics.MobclickAgent;
import com.zenmevio.atlib.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * 友盟统计封装
 */
public class UmUtil {

    /**
     * A single pair is wrapped in a new map, so event("share", "type", "qq") sends the property
     * map {type=qq}.
     */
    public static void event(String eventId, String key, String value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        event(eventId, map);
    }

    public static void event(String eventId, Map<String, Object> map) {
        MobclickAgent.onEventObject(Config.app(), eventId, map);
    }

    public static void loginEvent(String userId) {
        MobclickAgent.onProfileSignIn(userId);
    }

    public static void logoutEvent() {
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Pair this with a pageOut call using the same name, because Umeng measures a page from its
     * start call to its matching end call.
     */
    public static void pageIn(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void pageOut(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }
}
