// Stand-in for DSBridge (not served by any registry here): a WebView whose page calls registered Java objects and whose Java side calls page functions.
package wendu.dsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The page calls Java through one object, {@code _dsbridge}:
 * {@code _dsbridge.call("[namespace.]method", JSON.stringify({data: arg, callback: "fnName"}))}.
 * Only methods marked {@link JavascriptInterface} are found. A method taking (Object) or no argument
 * answers at once (its value is returned, as text); a method taking (Object, CompletionHandler)
 * answers later by calling the page's global function {@code fnName(value)}.
 * Java calls a page function with {@link #callHandler}, which runs {@code name(args...)} in the page.
 */
public class DWebView extends WebView {

    private static final String TAG = "DWebView";
    private static final Pattern JS_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");

    private final Map<String, Object> objects = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void init() {
        getSettings().setJavaScriptEnabled(true);
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
    }

    /** Makes object's @JavascriptInterface methods callable from the page as namespace.method (or method for a null namespace). */
    public void addJavascriptObject(Object object, String namespace) {
        objects.put(namespace == null ? "" : namespace, object);
    }

    public void callHandler(String method, Object[] args) {
        callHandler(method, args, null);
    }

    /** Calls the page's function method(args...); handler gets its return value (null when there is none). */
    public <T> void callHandler(String method, Object[] args, final OnReturnValue<T> handler) {
        if (!JS_NAME.matcher(method).matches()) {
            throw new IllegalArgumentException("not a function name: " + method);
        }
        StringBuilder call = new StringBuilder("(function(){try{var r=").append(method).append('(');
        for (int i = 0; args != null && i < args.length; i++) {
            call.append(i > 0 ? "," : "").append(toJs(args[i]));
        }
        call.append(");return r===undefined?null:r}catch(e){return null}})()");
        final String script = call.toString();
        main.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void onReceiveValue(String json) {
                        if (handler != null) {
                            handler.onValue((T) fromJs(json));
                        }
                    }
                });
            }
        });
    }

    private static String toJs(Object value) {
        if (value == null) {
            return "null";
        }
        Object wrapped = JSONObject.wrap(value);
        return wrapped instanceof String ? JSONObject.quote((String) wrapped) : String.valueOf(wrapped);
    }

    /** A JavaScript value as the Java side uses it: a string as itself, null as null, anything else as its JSON text. */
    private static String fromJs(String json) {
        if (json == null) {
            return null;
        }
        try {
            Object value = new JSONTokener(json).nextValue();
            return value == JSONObject.NULL ? null : value.toString();
        } catch (JSONException e) {
            return json;
        }
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String name, String argJson) {
            int dot = name.lastIndexOf('.');
            Object target = objects.get(dot < 0 ? "" : name.substring(0, dot));
            String methodName = name.substring(dot + 1);
            Object data = null;
            String callback = null;
            try {
                JSONObject arg = new JSONObject(argJson == null ? "{}" : argJson);
                Object raw = arg.opt("data");
                data = raw == null || raw == JSONObject.NULL ? null : raw instanceof String ? raw : raw.toString();
                callback = arg.optString("callback", null);
            } catch (JSONException e) {
                Log.w(TAG, "bad arguments for " + name, e);
            }
            if (target == null) {
                Log.w(TAG, "no object for " + name);
                return null;
            }
            try {
                for (Method m : target.getClass().getMethods()) {
                    if (!m.getName().equals(methodName) || !m.isAnnotationPresent(JavascriptInterface.class)) {
                        continue;
                    }
                    Class<?>[] types = m.getParameterTypes();
                    if (types.length == 2 && types[1] == CompletionHandler.class) {
                        m.invoke(target, data, new Reply(callback));
                        return null;
                    } else if (types.length == 1 && types[0] == Object.class) {
                        return stringOf(m.invoke(target, data));
                    } else if (types.length == 0) {
                        return stringOf(m.invoke(target));
                    }
                }
            } catch (ReflectiveOperationException e) {
                Log.w(TAG, "call failed: " + name, e);
                return null;
            }
            Log.w(TAG, "no method " + name);
            return null;
        }
    }

    private static String stringOf(Object value) {
        return value == null ? null : value.toString();
    }

    private class Reply implements CompletionHandler<Object> {
        private final String callback;

        Reply(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete(Object retValue) {
            if (callback == null || !JS_NAME.matcher(callback).matches()) {
                return;
            }
            final String script = callback + "(" + toJs(retValue) + ")";
            main.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
