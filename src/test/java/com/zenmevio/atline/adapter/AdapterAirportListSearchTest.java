/*
 * Builds two sections from JSON, a "热门" one holding Pudong and an "L" one holding Heathrow, and
 * feeds them to AdapterAirportListSearch in a plain RecyclerView. It then checks which nested list
 * each section row shows and what a tap on the hot grid records. The list sits on a bare Activity
 * so that the finish caused by the tap can be observed.
 */
package com.zenmevio.atline.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.entity.res.ResAirport;
import com.zenmevio.atline.entity.res.airport.ResAirportsSearch;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The airport-search sections: a "热门" section becomes a grid of short names, any other section a
 * list with name, code and English line; tapping an airport stores it as chosen and closes the page.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterAirportListSearchTest {

    @Test
    public void sectionsShowTheirAirportsAndATapPicksOne() {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        List<ResAirportsSearch> sections = JsonUtil.json2List("["
                + "{\"index\":\"热门\",\"airPortItemResDTOList\":[{\"shortname\":\"浦东\",\"airportCode\":\"PVG\",\"cityId\":21,\"internalFlg\":\"D\"}]},"
                + "{\"index\":\"L\",\"airPortItemResDTOList\":[{\"webShortName\":\"Heathrow\",\"airportCode\":\"LHR\",\"ename\":\"London Heathrow\","
                + "\"cityName\":\"London\",\"countryName\":\"UK\",\"internalFlg\":\"I\",\"cityId\":7}]}]", ResAirportsSearch.class);
        RecyclerView list = new RecyclerView(act);
        list.setLayoutManager(new LinearLayoutManager(act));
        list.setAdapter(new AdapterAirportListSearch(R.layout.item_search_p, sections, "D", "1"));
        act.setContentView(list);
        // Idling the main looper lets the RecyclerView lay out its section rows, so getChildAt(0)
        // and getChildAt(1) return them.
        ShadowLooper.idleMainLooper();

        View hot = list.getChildAt(0);
        assertEquals(View.VISIBLE, hot.findViewById(R.id.ry_hot_child).getVisibility());
        assertEquals(View.GONE, hot.findViewById(R.id.ry_child).getVisibility());
        assertEquals(View.GONE, hot.findViewById(R.id.rl_ok).getVisibility());
        View other = list.getChildAt(1);
        assertEquals(View.GONE, other.findViewById(R.id.ry_hot_child).getVisibility());
        // The list section keeps its airports in the nested ry_child list; its first row carries
        // Heathrow, and that row's parent header stays hidden.
        View heathrow = ((ViewGroup) other.findViewById(R.id.ry_child)).getChildAt(0);
        assertEquals(View.GONE, heathrow.findViewById(R.id.parent).getVisibility());
        assertEquals("Heathrow LHR", ((TextView) heathrow.findViewById(R.id.tv_en_port)).getText().toString());
        // The English line joins ename, then cityName and countryName: "London Heathrow" + " | " +
        // "London" + ", " + "UK".
        assertEquals("London Heathrow | London, UK", ((TextView) heathrow.findViewById(R.id.tv_port_en)).getText().toString());

        View pudong = ((ViewGroup) hot.findViewById(R.id.ry_hot_child)).getChildAt(0);
        assertEquals("浦东", ((TextView) pudong.findViewById(R.id.tv_airport_name)).getText().toString());
        // The tap is expected to store cityId 21 under key "73" and set the item's flag to 1 in
        // the same sections list given to the adapter. It is also expected to finish the activity.
        pudong.performClick();
        assertEquals("21", SpUtil.get("73"));
        assertEquals(1, sections.get(0).getAirPortItemResDTOList().get(0).getFlag());
        assertTrue(act.isFinishing());
    }
}
