/*
 * Tests HttpSender end to end with its real client against a MockWebServer on localhost. answer
 * queues the reply, send issues the request and waits, and one shared callback records each hook
 * it receives as a string in calls. The client answers on its own thread and the callbacks run on
 * the main looper, so send keeps draining Robolectric's main looper until the expected number of
 * calls arrives or 5 s pass. Each test then checks the request the server recorded and the exact
 * order of the callbacks.
 */
package com.zenmevio.atlib.util.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.zenmevio.atlib.Config;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.callback.StringCallback;
import com.zenmevio.atlib.view.DialogNoUseFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * HttpSender through its real OkHttp client against a local server: the request it sends and the
 * callback each kind of answer reaches.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpSenderTest {
    private MockWebServer server;
    /**
     * Synchronized because entries may be added on another thread while the test thread polls its
     * size.
     */
    private final List<String> calls = Collections.synchronizedList(new ArrayList<>());

    /**
     * Each hook records its name and argument, so tests can assert the full sequence, for example
     * before, response, after.
     */
    private final StringCallback callback = new StringCallback() {
        @Override
        public void onBefore() {
            calls.add("before");
        }

        @Override
        public void onResponse(String s) {
            calls.add("response:" + s);
        }

        @Override
        public void onFailure(HttpResObj resObj) {
            calls.add("failure:" + resObj.getResultCode() + ":" + resObj.getErrMsg());
        }

        @Override
        public void onError(Request request, Exception e) {
            calls.add("error:" + e.getMessage());
        }

        @Override
        public void onAfter() {
            calls.add("after");
        }
    };

    @Before
    public void setUp() throws Exception {
        Config.init(RuntimeEnvironment.getApplication());
        // A fresh server for each test, started on a free local port, so queued answers never
        // reach another test.
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void answer(int httpCode, String body) {
        // Each queued response answers exactly one request, in queue order.
        server.enqueue(new MockResponse().setResponseCode(httpCode).setBody(body));
    }

    /** Sends, waits for the server to get the request, then runs what was posted to the main thread. */
    private RecordedRequest send(HttpSender sender, int expectedCalls) throws Exception {
        sender.setCallback(callback).send();
        // takeRequest waits up to 5 s and returns null on timeout; what it returns is what the
        // server actually received.
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        long end = System.currentTimeMillis() + 5000;
        // Idling runs the callbacks already posted, and the sleep gives the worker thread time.
        // The loop stops at expectedCalls or at the 5 s deadline, so a missing callback shows up
        // as a wrong call list rather than a hang.
        while (calls.size() < expectedCalls && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        // One more idle runs anything posted after the count was reached, before the assertions
        // look.
        ShadowLooper.idleMainLooper();
        return request;
    }

    @Test
    public void jsonRequestCarriesHeaderAndPayloadAndSuccessReachesOnResponse() throws Exception {
        SpUtil.put("token", "tk1");
        SpUtil.put("userId", "u9");
        answer(200, "{\"resultCode\":0,\"errMsg\":\"\",\"requestId\":\"r1\",\"resultData\":{\"city\":\"PVG\"}}");
        JSONObject payload = new JSONObject();
        payload.put("airportCode", "PVG");

        // Three calls are expected: before, response and after.
        RecordedRequest request = send(HttpSender.getInstance().setUrl(server.url("/api/querySysConfigComm").toString()).setObj(payload), 3);

        assertEquals("POST", request.getMethod());
        assertTrue(request.getHeader("Content-Type").startsWith("application/json"));
        // The body wraps the payload under "request". Under "header" it carries the stored token,
        // the stored userId as uid, and clientName "android".
        JSONObject body = JSONObject.parseObject(request.getBody().readUtf8());
        assertEquals("PVG", body.getJSONObject("request").getString("airportCode"));
        assertEquals("tk1", body.getJSONObject("header").getString("token"));
        assertEquals("u9", body.getJSONObject("header").getString("uid"));
        assertEquals("android", body.getJSONObject("header").getString("clientName"));
        assertEquals(3, calls.size());
        assertEquals("before", calls.get(0));
        // Only resultData reaches onResponse, as JSON text. Reparsing it makes the comparison
        // independent of formatting.
        assertEquals("{\"city\":\"PVG\"}", JSONObject.parseObject(calls.get(1).substring("response:".length())).toJSONString());
        assertEquals("after", calls.get(2));
    }

    @Test
    public void failureCodeReachesOnFailureAndHttpErrorReachesOnError() throws Exception {
        // HTTP 200 with resultCode -5 goes to onFailure with the code and errMsg.
        answer(200, "{\"resultCode\":-5,\"errMsg\":\"session expired\",\"resultData\":null}");
        send(HttpSender.getInstance().setUrl(server.url("/api/getUserInfo").toString()), 3);
        assertEquals("[before, failure:-5:session expired, after]", calls.toString());

        calls.clear();
        answer(500, "gateway down");
        send(HttpSender.getInstance().setUrl(server.url("/api/getUserInfo").toString()), 3);
        // HTTP 500 goes to onError instead, with the body text "gateway down" as the exception's
        // message.
        assertEquals("[before, error:gateway down, after]", calls.toString());
    }

    @Test
    public void answerThatIsNotJsonReachesOnErrorAndOnAfter() throws Exception {
        answer(200, "<html>busy</html>");
        send(HttpSender.getInstance().setUrl(server.url("/api/getUserInfo").toString()), 3);
        assertEquals(3, calls.size());
        assertEquals("before", calls.get(0));
        // Only the prefix is checked, because the message text comes from the JSON parser.
        assertTrue(calls.get(1), calls.get(1).startsWith("error:"));
        assertEquals("after", calls.get(2));
    }

    @Test
    public void getModePutsTheWrapperIntoTheQuery() throws Exception {
        answer(200, "{\"resultCode\":0,\"resultData\":\"ok\"}");
        // In GET mode the wrapper travels in the query parameters "request" and "header" instead
        // of a body, and the string payload "x" is sent as is.
        RecordedRequest request = send(HttpSender.getInstance().setHttpMode(HttpMode.GET)
                .setUrl(server.url("/api/getWeather").toString()).setObj("x"), 3);
        assertEquals("GET", request.getMethod());
        assertEquals("x", request.getRequestUrl().queryParameter("request"));
        assertNotNull(request.getRequestUrl().queryParameter("header"));
        // A string resultData reaches onResponse as the bare text ok, without quotes.
        assertEquals("response:ok", calls.get(1));
    }

    @Test
    public void appUnusableAnswerShowsTheBlockingDialogInsteadOfACallback() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        answer(200, "{\"resultCode\":-99999999,\"errMsg\":\"service stopped\"}");
        // Two calls are expected but only before ever arrives, so send runs until its 5 s
        // deadline. The extra sleep and idle then let the dialog be shown.
        send(HttpSender.getInstance().setContext(activity).setUrl(server.url("/api/getLaunchAdList").toString()), 2);
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        // For resultCode -99999999, neither onFailure, onError nor onAfter runs; only before is
        // recorded.
        assertEquals("[before]", calls.toString());
        DialogNoUseFragment dialog = (DialogNoUseFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(DialogNoUseFragment.class.getSimpleName());
        assertNotNull(dialog);
        // The dialog is found by its class's simple name used as the tag, and it cannot be
        // dismissed by cancelling.
        assertTrue(!dialog.isCancelable());
    }

    @Test
    public void urlWithoutHttpIsNotSent() throws Exception {
        // A url that does not start with http is dropped without any callback, not even onBefore.
        HttpSender.getInstance().setUrl("null/api/getUserInfo").setCallback(callback).send();
        ShadowLooper.idleMainLooper();
        assertTrue(calls.isEmpty());
        // A 200 ms wait that returns null shows that nothing reached the server.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS));
    }
}
