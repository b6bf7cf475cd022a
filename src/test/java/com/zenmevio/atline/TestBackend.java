package com.zenmevio.atline;

import android.view.View;
import android.view.ViewGroup;

import com.zenmevio.atlib.entity.event.PayResultEvent;
import com.zenmevio.atlib.util.JsonUtil;
import com.zenmevio.atlib.util.SpUtil;
import com.zenmevio.atlib.util.http.SingleHttpClient;
import com.zenmevio.atline.base.Api;
import com.zenmevio.atline.entity.res.ResEnvir;

import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.mockwebserver.Dispatcher;

import org.greenrobot.eventbus.EventBus;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.robolectric.shadows.ShadowLooper;

/**
 * A local backend for tests: answers /api/<name> with the envelope given for that name (others get
 * a failure answer), records what the app sent, and points the app's stored environment at itself
 * through Api.setEnvironment. Start it after the Application has started.
 */
public class TestBackend {
    public final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /** "name body" of each request, in order. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public TestBackend() throws IOException {
        enableClicks();
        forgetSubscribers();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                String path = request.getRequestUrl().encodedPath();
                String name = path.substring(path.lastIndexOf('/') + 1);
                requests.add(name + " " + request.getBody().readUtf8());
                String body = answers.get(name);
                if (body == null) body = "{\"resultCode\":-1,\"errMsg\":\"no answer for " + name + "\"}";
                return new MockResponse().setBody(body);
            }
        });
        server.start();
        pointAppAt(server.url("").toString().replaceAll("/$", ""));
    }

    /** Lays a list out on a 1080x1920 screen, as a shown screen would, so that its rows exist. */
    public static <T extends ViewGroup> T laidOut(T list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * ButterKnife's click bindings ignore taps until the main looper has run once after the last
     * tap; Robolectric drops that pending run when a test ends, which would leave taps off for the
     * tests after it. Each test starts with taps on.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Screens that earlier tests left open still listen on the event bus and would take the
     * events of this test first: each test starts with no subscribers.
     */
    @SuppressWarnings("unchecked")
    private static void forgetSubscribers() {
        try {
            EventBus bus = EventBus.getDefault();
            java.lang.reflect.Field subscribers = EventBus.class.getDeclaredField("typesBySubscriber");
            subscribers.setAccessible(true);
            for (Object s : new java.util.ArrayList<>(((Map<Object, ?>) subscribers.get(bus)).keySet())) bus.unregister(s);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores an environment that points every host of the app at this base url (api under /api,
     * web pages under /web, the H5 app under /h5), through the app's own Api.setEnvironment.
     */
    public static void pointAppAt(String base) {
        ResEnvir envir = new ResEnvir();
        envir.setName("backend stand-in");
        envir.setRnEnv("PROD");
        envir.setApiUrl(base + "/api");
        envir.setMallApiUrl(base + "/api");
        envir.setWebUrl(base + "/web");
        envir.setHotelUrl(base + "/web");
        envir.setTransferUrl(base + "/web");
        envir.setFlightUrl(base + "/web");
        envir.setH5AppUrl(base + "/h5");
        envir.setChecked(true);
        Api.setEnvironment(JsonUtil.toJson(envir));
    }

    /** Answers the endpoint with resultCode 0 and this resultData (JSON text). */
    public TestBackend ok(String name, String resultDataJson) {
        answers.put(name, "{\"resultCode\":0,\"errMsg\":\"\",\"requestId\":\"t\",\"resultData\":" + resultDataJson + "}");
        return this;
    }

    /** Answers the endpoint with a failure code and message. */
    public TestBackend fail(String name, int resultCode, String errMsg) {
        answers.put(name, "{\"resultCode\":" + resultCode + ",\"errMsg\":\"" + errMsg + "\",\"requestId\":\"t\",\"resultData\":null}");
        return this;
    }

    /** The body of the first request to the endpoint, or null. */
    public String bodyOf(String name) {
        for (String r : requests) if (r.startsWith(name + " ")) return r.substring(name.length() + 1);
        return null;
    }

    /**
     * Runs the main looper until count requests reached the server, the app's HTTP client has
     * finished them all, and their answers were delivered on the main thread.
     */
    public void await(int count) throws InterruptedException {
        okhttp3.Dispatcher calls = SingleHttpClient.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 10000;
        while ((requests.size() < count || calls.runningCallsCount() + calls.queuedCallsCount() > 0)
                && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        for (int i = 0; i < 5; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * Runs the main looper until the named requests reached the server, then until every answer
     * was delivered (a request may arrive before the first wait).
     */
    public void awaitRequests(String... names) throws InterruptedException {
        for (String name : names) {
            for (int i = 0; i < 20 && bodyOf(name) == null; i++) await(requests.size() + 1);
        }
        await(requests.size());
    }

    /**
     * The cashier reports the stored payment of this order as done while the first
     * reconciliation reply still says pending; the trade is confirmed a moment later.
     */
    public void paidAfterOnePendingReply(String orderNo) throws InterruptedException {
        SpUtil.put("pay_data", "{\"orderNo\":\"" + orderNo + "\",\"tradeNo\":\"T1\"}");
        ok("queryThirdPayTradeInfo", "{\"tradeStatus\":0}");
        EventBus.getDefault().post(new PayResultEvent(0, 1));
        for (int i = 0; i < 1000 && bodyOf("queryThirdPayTradeInfo") == null; i++) Thread.sleep(10);
        Thread.sleep(100);
        ok("queryThirdPayTradeInfo", "{\"tradeStatus\":1}");
        await(requests.size() + 1);
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }
}
