/*
 * Drives the EsafeProbeOffline singleton without its native side. setUp discards any instance left
 * by an earlier test, builds a fresh one, and swaps its private callback field for a lambda that
 * records each key=value it is told. report takes one of the probe's private OfflineCallBack
 * fields by name and feeds it a type and a JSON payload, as the native checks would. The first
 * test reads the flags from getRiskResult; the second reads the merged JSON from
 * getRiskResultJson.
 */
package com.symetor.riskstublib;

import static org.junit.Assert.assertEquals;

import com.misarel.everisk00.core.OfflineCallBack;
import com.misarel.everisk00.core.OfflineType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The risk probe's decisions from the payloads the native checks deliver to its two callbacks
 * (which RiskStubAPI registers with the native side; here they are called directly).
 */
@RunWith(RobolectricTestRunner.class)
public class EsafeProbeOfflineTest {
    private EsafeProbeOffline probe;
    private final List<String> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // The static field is set to null first so that getInstance builds a new probe and reports
        // from an earlier test do not carry over.
        Field instance = EsafeProbeOffline.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        probe = EsafeProbeOffline.getInstance();
        set("callback", (RiskStubInterface) (key, value) -> told.add(key + "=" + value));
    }

    /**
     * Writes a private field of the current probe by name. If the field is renamed,
     * getDeclaredField throws and the test fails.
     */
    private void set(String field, Object value) throws Exception {
        Field f = EsafeProbeOffline.class.getDeclaredField(field);
        f.setAccessible(true);
        f.set(probe, value);
    }

    /**
     * callback is the field name, "riskCallback" or "beanCallback"; the test calls that field's
     * onResult directly.
     */
    private void report(String callback, OfflineType type, String json) throws Exception {
        Field f = EsafeProbeOffline.class.getDeclaredField(callback);
        f.setAccessible(true);
        ((OfflineCallBack) f.get(probe)).onResult(type, new JSONObject(json));
    }

    @Test
    public void aRiskCountsFromCredibility08() throws Exception {
        // 0.9 is above the threshold and 0.8 sits exactly on it, so both root and riskFrame become
        // 1.
        report("riskCallback", OfflineType.ROOT, "{\"credibility\":0.9}");
        report("riskCallback", OfflineType.RISK_FRAME, "{\"credibility\":0.8}");
        // 0.79 falls just under 0.8, and a payload with no credibility counts as no risk. So
        // emulator stays 0, and the callback hears only root=1 and riskFrame=1, in report order.
        report("riskCallback", OfflineType.EMULATOR, "{\"credibility\":0.79}");
        report("riskCallback", OfflineType.EMULATOR, "{\"name\":\"no credibility\"}");

        JSONObject result = probe.getRiskResult();
        assertEquals(1, result.getInt("root"));
        assertEquals(1, result.getInt("riskFrame"));
        assertEquals(0, result.getInt("emulator"));
        assertEquals("[root=1, riskFrame=1]", told.toString());
    }

    @Test
    public void payloadsMergeIntoOneResult() throws Exception {
        String base = "\"version_client\":\"3.1\",\"platform\":\"android\",";
        // Only this first payload carries a udid, yet the result still holds "u-1", so later
        // payloads without the field do not clear it.
        report("beanCallback", OfflineType.ROOT, "{" + base + "\"udid\":\"u-1\",\"credibility\":0.9,\"root_reason\":\"su\"}");
        report("beanCallback", OfflineType.ROOT, "{" + base + "\"credibility\":0.6,\"root_reason\":\"magisk\"}");
        // Worked case: the root credibilities arrive as 0.9, 0.6 and 0.7, and the result keeps
        // 0.7, not the highest value. The reasons su, magisk, su collapse to su, magisk.
        report("beanCallback", OfflineType.ROOT, "{" + base + "\"credibility\":0.7,\"root_reason\":\"su\"}");
        // Frame credibilities 0.6 and 0.9 in one payload give 0.9. frida is named, but its empty
        // package string is left out.
        report("beanCallback", OfflineType.RISK_FRAME, "{" + base + "\"risk_frame\":["
                + "{\"credibility\":0.6,\"name\":\"xposed\",\"package\":\"de.robv.android.xposed\"},"
                + "{\"credibility\":0.9,\"name\":\"frida\",\"package\":\"\"}]}");
        // Only the sys_conf flags that are true, tcp_adb and usb_debug, become types;
        // mock_location set to false is dropped.
        report("beanCallback", OfflineType.RISK_ENV, "{" + base + "\"sys_conf\":["
                + "{\"credibility\":0.7,\"tcp_adb\":true,\"mock_location\":false,\"usb_debug\":true}]}");

        List<String> delivered = new ArrayList<>();
        // The same text is returned and handed to the callback. Both are reparsed before
        // comparing, so key order does not matter.
        JSONObject result = new JSONObject(probe.getRiskResultJson(delivered::add));
        assertEquals(result.toString(), new JSONObject(delivered.get(0)).toString());

        assertEquals("u-1", result.getString("udid"));
        assertEquals("android", result.getString("platform"));
        // The payloads' version_client comes back under risk_version.
        assertEquals("3.1", result.getString("risk_version"));
        // the latest credibility, the findings of every payload once each
        JSONObject root = result.getJSONObject("root");
        assertEquals("0.7", root.getString("credibility"));
        assertEquals(new JSONArray("[\"su\",\"magisk\"]").toString(), root.getJSONArray("root_reason").toString());
        // the highest frame credibility of the payload; an empty package is not listed
        JSONObject frame = result.getJSONObject("riskFrame");
        assertEquals("0.9", frame.getString("credibility"));
        assertEquals("[\"xposed\",\"frida\"]", frame.getJSONArray("name").toString());
        assertEquals("[\"de.robv.android.xposed\"]", frame.getJSONArray("packages").toString());
        JSONObject env = result.getJSONObject("riskEvn");
        assertEquals("[\"tcp_adb\",\"usb_debug\"]", env.getJSONArray("type").toString());
        // types that never reported keep their start values
        assertEquals("0.0", result.getJSONObject("simulator").getString("credibility"));
    }
}
