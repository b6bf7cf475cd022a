/*
 * Walks the Sunrise flow from the code screen to the member screen, then tests the barcode refresh
 * timer. The first test logs in with the stored mobile and a typed code, then opens the detail
 * screen from the intent the login started. The second replaces RxJava's computation scheduler
 * with a TestScheduler so that five minutes can be advanced by hand. tearDown resets RxJava's
 * plugins so the replacement does not reach later tests.
 */
package com.zenmevio.atline.page.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 34: opening the Sunrise duty-free membership logs in with phone and code through
 * sunriseLogin, keeps the returned login, and the member screen asks getBarcode for that user and
 * shows the barcode as a QR image.
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSunriseActivityTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
        RxJavaPlugins.reset();
    }

    @Test
    public void logsInAndShowsTheMemberQr() throws Exception {
        SpUtil.put("mobile", "13800000000");
        backend = new TestBackend()
                .ok("sunriseLogin", "{\"loginResponse\":{\"token\":\"sr-token\",\"userInfo\":{\"userId\":\"1001\",\"openId\":\"o1\"}}}")
                .ok("getBarcode", "{\"membercode\":\"M9\",\"barcode\":\"8800123\"}");
        OpenSunriseActivity open = Robolectric.buildActivity(OpenSunriseActivity.class).setup().get();
        ((EditText) open.findViewById(R.id.et_code)).setText("123456");
        open.findViewById(R.id.tv_open).performClick();
        backend.await(1);
        String body = backend.bodyOf("sunriseLogin");
        assertTrue(body, body.contains("\"phone\":\"13800000000\"") && body.contains("\"code\":\"123456\""));
        // The login answer's token and userId overwrite the stored ones; the detail screen then
        // sends that userId.
        assertEquals("sr-token", SpUtil.get("token"));
        assertEquals("1001", SpUtil.get("userId"));
        Intent next = shadowOf(open).getNextStartedActivity();
        assertEquals(MySunriseDetailActivity.class.getName(), next.getComponent().getClassName());

        MySunriseDetailActivity detail = Robolectric.buildActivity(MySunriseDetailActivity.class, next).setup().get();
        // Four requests in all: the login plus those the detail screen sends, one of them
        // getBarcode.
        backend.await(4);
        assertTrue(backend.bodyOf("getBarcode").contains("\"userId\":\"1001\""));
        ImageView qr = detail.findViewById(R.id.iv_qr);
        // The barcode is drawn into a bitmap, so the ImageView holds a BitmapDrawable.
        assertNotNull(((BitmapDrawable) qr.getDrawable()).getBitmap());
    }

    @Test
    public void aBlankRefreshKeepsTheQrAndAsksAgainFiveMinutesLater() throws Exception {
        TestScheduler clock = new TestScheduler();
        // Set before the activity starts so its refresh timer is scheduled on the test clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        SpUtil.put("userId", "1001");
        backend = new TestBackend()
                .ok("getBarcode", "{\"membercode\":\"M9\",\"barcode\":\"8800123\"}")
                .ok("refreshBarcode", "null");
        MySunriseDetailActivity detail = Robolectric.buildActivity(MySunriseDetailActivity.class).setup().get();
        backend.awaitRequests("getBarcode");
        clock.advanceTimeBy(5, TimeUnit.MINUTES);
        backend.awaitRequests("refreshBarcode");
        // The refresh sends the membercode M9 from the getBarcode answer as memberCode.
        assertTrue(backend.bodyOf("refreshBarcode").contains("\"memberCode\":\"M9\""));
        // The blank refresh leaves the QR from getBarcode in place.
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_qr)).getDrawable());

        int before = backend.requests.size();
        clock.advanceTimeBy(5, TimeUnit.MINUTES);
        backend.await(before + 1);
        // Another five minutes brings another refreshBarcode, so the blank answer did not stop the
        // timer; request entries start with the name and a space.
        assertTrue(backend.requests.get(before).startsWith("refreshBarcode "));
    }
}
