/*
 * Stores an airport code, an airport name and the "73" value, then answers getCurrentWeather from
 * a TestBackend. It adds AirportFrg to a bare FragmentActivity and checks the request body and the
 * weather and name shown. The backend is shut down after each test.
 */
package com.zenmevio.atline.page.airport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atline.R;
import com.zenmevio.atline.TestBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 10b: the old in-airport tab asks getCurrentWeather for the stored city and airport and shows
 * the temperature and weather.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportFrgTest {
    private TestBackend backend;

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void showsTheWeatherOfTheStoredCity() throws Exception {
        SpUtil.put("airportCode", "CAN");
        SpUtil.put("airportName", "白云机场");
        SpUtil.put("73", "76");
        // The backend is created before the fragment is added, so the environment already points
        // at it when the fragment sends its requests.
        backend = new TestBackend().ok("getCurrentWeather", "{\"temperature\":\"25\",\"weather\":\"晴\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AirportFrg tab = AirportFrg.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        View v = tab.getView();
        TextView weather = v.findViewById(R.id.tv_other_weather);
        // Waits for two requests, getCurrentWeather among them; the weather text is set only once
        // its answer is delivered on the main thread.
        backend.await(2);
        String body = backend.bodyOf("getCurrentWeather");
        assertTrue(body, body.contains("\"cityId\":\"76\"") && body.contains("\"airportCode\":\"CAN\""));
        // Temperature and weather are joined around "°C": "25" + "°C" + "晴".
        assertEquals("25°C晴", weather.getText().toString());
        assertEquals(View.VISIBLE, weather.getVisibility());
        assertEquals("白云机场  ", ((TextView) v.findViewById(R.id.tv_port_name)).getText().toString());
    }
}
