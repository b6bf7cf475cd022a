/*
 * Opens the mall filter screen with a url whose query holds the store and category. It checks that
 * the first product request uses them with filter type 5 and that the returned product is shown.
 * It then checks how a tag tap and a sales tab tap each change the newest request. Each step waits
 * for one more recorded request before inspecting it.
 */
package com.zenmevio.atline.page.home.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Job 9: the mall filter lists onlineMallSPUList for the category of its url; a picked tag and a
 * sort tab each reload the products with the changed filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductsFilterActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        ShadowLooper.idleMainLooper();
        backend.shutdown();
    }

    /**
     * Returns the newest recorded request; if none has been recorded, the get throws.
     */
    private String last() {
        return backend.requests.get(backend.requests.size() - 1);
    }

    @Test
    public void aTagAndASortChangeTheRequestAndProductsShow() throws Exception {
        backend = new TestBackend().ok("getProductTagList", "{\"tagList\":[{\"tagValue\":\"新品\"}]}")
                .ok("onlineMallSPUList", "{\"pageIndex\":1,\"pages\":1,\"spuList\":[{\"spuId\":\"1\",\"spuName\":\"香水\"}]}");
        // The url's query gives storeId S1 and thirdCateId C3, which both appear in the first
        // product request.
        Intent intent = new Intent().putExtra("url", "/mall/list?storeId=S1&thirdCateId=C3");
        ProductsFilterAct act = Robolectric.buildActivity(ProductsFilterAct.class, intent).setup().get();
        backend.await(2);
        String first = backend.bodyOf("onlineMallSPUList");
        // Filter type 5 is the one sent before any sort tab is touched.
        assertTrue(first, first.contains("\"thirdCateId\":\"C3\"") && first.contains("\"storeId\":\"S1\"") && first.contains("\"filterType\":5"));
        View product = TestBackend.laidOut(act.findViewById(R.id.ry_filter_pro)).getChildAt(0);
        assertEquals("香水", ((TextView) product.findViewById(R.id.tv_spuName)).getText().toString());

        // Tapping the first tag adds a third request, which must be a product list query carrying
        // that tag's value.
        TestBackend.laidOut(act.findViewById(R.id.ry_flags)).getChildAt(0).performClick();
        backend.await(3);
        assertTrue(last(), last().startsWith("onlineMallSPUList ") && last().contains("\"tagValue\":\"新品\""));
        // The sales tab changes the filter type to 6 and keeps the tag chosen before, so the
        // filters combine.
        act.findViewById(R.id.tv_sales).performClick();
        backend.await(4);
        assertTrue(last(), last().contains("\"filterType\":6") && last().contains("\"tagValue\":\"新品\""));
    }
}
