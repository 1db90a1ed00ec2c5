/*
 * Stand-in for DSBridge's DWebView (wendu.dsbridge, DSBridge-Android, not served by any registry here):
 * only the members the app calls. A plain WebView with JavaScript on and one object injected through
 * addJavascriptInterface as "_dsbridge". A page calls
 *   _dsbridge.call("namespace.method", JSON.stringify({data: arg, _dscbstub: "callbackName"}))
 * and call() runs that @JavascriptInterface method of the object added under the namespace (no
 * namespace: the object added with null), with the "data" value (a String, JSONObject, number...) as
 * its argument. It returns {"code":0,"data":result} as JSON, or {"code":-1,"data":"reason"}.
 * A method taking (Object, CompletionHandler) answers later: complete(value) runs the page's
 * window[callbackName](value) on the main thread.
 */
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

public class DWebView extends WebView {

    public static final String BRIDGE_NAME = "_dsbridge";

    private final Map<String, Object> javascriptObjects = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
    }

    /** Makes the object's @JavascriptInterface methods callable as "namespace.method" (null: "method"). */
    public void addJavascriptObject(Object object, String namespace) {
        if (object != null) {
            javascriptObjects.put(namespace == null ? "" : namespace, object);
        }
    }

    /** Bridge methods run off the main thread and may load a page from there. */
    @Override
    public void loadUrl(String url) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.loadUrl(url);
        } else {
            mainHandler.post(() -> super.loadUrl(url));
        }
    }

    /** Runs a page's call: name is "namespace.method" or "method", argJson is {"data":..., "_dscbstub":...}. */
    public String call(String name, String argJson) {
        int dot = name.lastIndexOf('.');
        String namespace = dot < 0 ? "" : name.substring(0, dot);
        String methodName = name.substring(dot + 1);
        JSONObject result = new JSONObject();
        try {
            Object target = javascriptObjects.get(namespace);
            if (target == null) {
                throw new NoSuchMethodException("no object for namespace \"" + namespace + "\"");
            }
            JSONObject args = argJson == null || argJson.isEmpty() ? new JSONObject() : new JSONObject(argJson);
            Object data = args.isNull("data") ? null : args.get("data");
            Method async = findMethod(target, methodName, Object.class, CompletionHandler.class);
            if (async != null) {
                String callbackName = args.optString("_dscbstub", null);
                CompletionHandler<Object> handler = value -> reply(callbackName, value);
                async.invoke(target, data, handler);
                result.put("code", 0);
            } else {
                Method sync = findMethod(target, methodName, Object.class);
                if (sync == null) {
                    throw new NoSuchMethodException("no @JavascriptInterface method " + name);
                }
                Object ret = sync.invoke(target, data);
                result.put("code", 0).put("data", ret == null ? JSONObject.NULL : ret);
            }
        } catch (Exception e) {
            Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
            try {
                result.put("code", -1).put("data", String.valueOf(cause));
            } catch (JSONException ignored) {
                // both values are plain
            }
        }
        return result.toString();
    }

    private static Method findMethod(Object target, String name, Class<?>... parameterTypes) {
        try {
            Method method = target.getClass().getMethod(name, parameterTypes);
            if (!method.isAnnotationPresent(JavascriptInterface.class)) {
                return null;
            }
            method.setAccessible(true);
            return method;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    private void reply(String callbackName, Object value) {
        if (callbackName == null) {
            return;
        }
        String script;
        try {
            script = "(function(f,r){if(typeof window[f]==='function'){window[f](r.data);delete window[f];}})("
                    + JSONObject.quote(callbackName) + ","
                    + new JSONObject().put("data", value == null ? JSONObject.NULL : value) + ")";
        } catch (JSONException e) {
            return;
        }
        mainHandler.post(() -> evaluateJavascript(script, null));
    }

    private class Bridge {
        @JavascriptInterface
        public String call(String name, String argJson) {
            return DWebView.this.call(name, argJson);
        }
    }
}
