/*
 * Checks that Api builds each URL by joining the stored environment's host with a path, and that a
 * later setEnvironment call changes the next URL it builds.
 */
package com.zenmevio.atline;

import static org.junit.Assert.assertEquals;

import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.entity.res.ResEnvir;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The hosts come from the environment stored through Api.setEnvironment, read anew on each call.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    @Test
    public void urlsFollowTheStoredEnvironment() {
        Config.init(RuntimeEnvironment.getApplication());
        // Takes the fourth built-in environment, so the list must hold at least four entries, and
        // overrides its three hosts so the expected URLs below depend only on these values.
        ResEnvir envir = Api.getEnvirList().get(3);
        envir.setApiUrl("http://127.0.0.1:8080/api");
        envir.setWebUrl("http://127.0.0.1:8080/web");
        envir.setH5AppUrl("http://127.0.0.1:8080/h5");
        Api.setEnvironment(JsonUtil.toJson(envir));

        assertEquals("http://127.0.0.1:8080/api/getUserInfo", Api.getApiUrl("/getUserInfo"));
        assertEquals("http://127.0.0.1:8080/web/aboutUs", Api.getWebUrl("/aboutUs"));
        assertEquals("http://127.0.0.1:8080/h5/shop", Api.h5appUrl("/shop"));
        // an unknown host type falls back to the api host
        assertEquals("http://127.0.0.1:8080/api/x", Api.getUrl(9, "/x"));

        // Changing only the api host and storing again shows that the next getApiUrl reads the new
        // environment rather than a host kept from before.
        envir.setApiUrl("http://127.0.0.1:9090/api");
        Api.setEnvironment(JsonUtil.toJson(envir));
        assertEquals("http://127.0.0.1:9090/api/getUserInfo", Api.getApiUrl("/getUserInfo"));
    }
}
