/*
 * Robolectric test for the wallet transaction list. The screen loads queryWalletFlowList, and each
 * time group becomes a row whose nested RecyclerView lists that group's flows. The fixture has one
 * group with one top-up.
 */
package com.zenmevio.atline.page.mine.mywallet;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 36: the wallet's transactions (queryWalletFlowList) are listed by time group, each with its rows. */
@RunWith(RobolectricTestRunner.class)
public class MyDealListActTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void listsTransactionsByTimeGroup() throws Exception {
        backend = new TestBackend().ok("queryWalletFlowList", "{\"flowTimeList\":[{\"timeGroup\":\"2024年5月\",\"flowList\":"
                + "[{\"icon\":\"\",\"title\":\"充值\",\"flowTime\":\"05-01 10:00\",\"money\":\"+100.00\"}]}]}");
        MyDealListAct act = Robolectric.buildActivity(MyDealListAct.class).setup().get();
        backend.await(1);
        RecyclerView list = act.findViewById(R.id.ry_deal);
        TestBackend.laidOut(list);
        View group = list.getChildAt(0);
        assertEquals("2024年5月", ((TextView) group.findViewById(R.id.tv_name)).getText().toString());
        // The group row's own ry_de list holds the flows, so the flow row is looked up in it, not
        // in the outer list.
        View row = ((RecyclerView) group.findViewById(R.id.ry_de)).getChildAt(0);
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("+100.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
    }
}
