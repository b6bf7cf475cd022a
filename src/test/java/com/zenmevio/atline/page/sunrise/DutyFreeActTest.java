package com.zenmevio.atline.page.sunrise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The duty-free coupon screen, as the coupons list opens it: when the member code could not be
 * had, a tap on the coupon asks for it again and shows it as a QR code.
 */
@RunWith(RobolectricTestRunner.class)
public class DutyFreeActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void aTapAfterAFailedCodeRequestShowsTheCode() throws Exception {
        SpUtil.put("token", "tk");
        SpUtil.put("sunrise", "1");
        SpUtil.put("userId", "1001");
        backend = new TestBackend()
                .ok("getSunriseDutyFreeCouponDetail", "{\"couponName\":\"免税券\",\"discountValue\":\"95\",\"totalLimit\":5}")
                .fail("getBarcode", 30001, "busy");
        DutyFreeAct act = Robolectric.buildActivity(DutyFreeAct.class).setup().get();
        backend.awaitRequests("getBarcode");
        assertEquals(View.GONE, act.findViewById(R.id.ll_qr).getVisibility());

        backend.ok("getBarcode", "{\"membercode\":\"M9\",\"barcode\":\"8800123\"}");
        int before = backend.requests.size();
        act.findViewById(R.id.clCoupon95).performClick();
        backend.await(before + 1);
        assertTrue(backend.requests.get(before).startsWith("getBarcode "));
        assertEquals(View.VISIBLE, act.findViewById(R.id.ll_qr).getVisibility());
    }
}
