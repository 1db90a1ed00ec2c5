/*
 * Gives web pages shown by subclass activities a set of JavaScript-callable methods, and leaves
 * message display, routing, request parameters and image preview for subclasses to supply. The
 * fixed methods close the activity, open a video preview for a path, report the platform and
 * return the shared session token from Common. onAjaxRequest runs an HTTP request that the page
 * describes in a JSON object. It answers asynchronously through the CompletionHandler with a JSON
 * string holding statusCode and responseText, plus statusMessage and headers when a response
 * arrives.
 */
package app.callback;

import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;

import logger.Logger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import wendu.dsbridge.CompletionHandler;

import org.json.JSONObject;

public abstract class JsBridgeActivity extends BaseActivity {

    @JavascriptInterface
    public abstract String webViewShowMessage(Object data);
    @JavascriptInterface
    public String webviewCallOnClose(Object data) {
        finish();
        return "";
    }

    @JavascriptInterface
    public String webViewOpenVideoPlayer(Object data) {
        // data must be a String, or the cast throws ClassCastException; it is passed under the
        // "path" extra key.
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("path", (String) data);
        startActivity(intent);
        return "";
    }

    @JavascriptInterface
    public abstract String webViewNeedRoute(Object data);

    @JavascriptInterface
    public abstract String webViewRequestParams(Object data);

    @JavascriptInterface
    public abstract String webViewPreviewImage(Object data);
    @JavascriptInterface
    public String getOSPlatform(Object data) {
        return "android";
    }

    @JavascriptInterface
    public String webViewRequireToken(Object data) {
        // Returns whatever Common.TOKEN holds at call time, which LoginCallback sets after a
        // successful login.
        return Common.TOKEN;
    }

    @JavascriptInterface
    public void onAjaxRequest(Object data, CompletionHandler<String> callback) {
        // The cast expects the bridge to pass a JSONObject; its key names are copied into a list
        // so later presence checks are plain contains calls.
        JSONObject json = (JSONObject) data;
        Iterator<String> iterator = json.keys();
        ArrayList<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        Logger.debug("onAjaxRequest call " + json.toString());

        final Map<String, Object> result = new HashMap<>();
        // statusCode starts at 0, and failure replies never overwrite it, so the page sees 0 for
        // them.
        result.put("statusCode", 0);

        try {
            // A missing timeout yields 0, which OkHttp treats as no connect timeout; the value is
            // in milliseconds, so {"timeout":5000} allows five seconds to connect.
            int timeout = list.contains("timeout") ? json.getInt("timeout") : 0;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            OkHttpClient client = builder.build();

            boolean f = false;
            // Only the exact string "stream" selects Base64 handling of the body; a non-String
            // value throws ClassCastException, which the catch below reports.
            if (list.contains("responseType")) {
                String s = (String) json.get("responseType");
                if (s != null && s.equals("stream")) {
                    f = true;
                }
            }
            // Copied into a final local so the anonymous Callback can read it.
            final boolean stream = f;

            Request.Builder requestBuilder = new Request.Builder();
            // url is required: getString throws JSONException when it is absent, and the catch
            // turns that into a failure reply.
            requestBuilder.url(Hosts.of(json.getString("url")));
            if (list.contains("headers")) {
                JSONObject headers = json.getJSONObject("headers");
                Iterator<String> headerKeys = headers.keys();
                while (headerKeys.hasNext()) {
                    String header = headerKeys.next();
                    String value = headers.getString(header);
                    // Cookie headers from the page are dropped in any letter case; header()
                    // replaces any earlier value of the same name.
                    if (header.toLowerCase().equals("cookie")) {
                        continue;
                    }
                    header.toLowerCase().equals("content-type");
                    requestBuilder.header(header, value);
                }
            }
            // body must be a JSON object string; "{}" is used when none is given.
            String body = list.contains("body") ? (String) json.get("body") : "{}";
            // Only "POST", compared case-sensitively, builds a body; any other method sends a GET,
            // the Request.Builder default.
            if (json.getString("method").equals("POST")) {
                // Each top-level field becomes a form field; non-string values go through
                // String.valueOf, so {"id":3} gives id=3.
                JSONObject object = new JSONObject(body);
                Iterator<String> keys = object.keys();
                FormBody.Builder formBuilder = new FormBody.Builder();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = String.valueOf(object.get(key));
                    formBuilder.add(key, object.get(key) instanceof String ? (String) object.get(key) : value);
                    Logger.verbose("params " + key + "=" + object.get(key));
                }
                // The session token is appended after the page's own fields.
                formBuilder.add("token", Common.TOKEN);
                requestBuilder.post(formBuilder.build());
            }

            client.newCall(requestBuilder.build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // A failure reply carries only statusCode 0 and the exception message.
                    result.put("responseText", e.getMessage());
                    Logger.error("onAjaxRequest response fail " + e.getMessage());
                    callback.complete(new JSONObject(result).toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    // stream responses are handed to the page Base64-encoded
                    String text = stream ? Base64.encodeToString(response.body().bytes(), Base64.DEFAULT)
                            : response.body().string();
                    Logger.error("response data =" + text);
                    result.put("responseText", text);
                    // The real HTTP status replaces the initial 0.
                    result.put("statusCode", response.code());
                    result.put("statusMessage", response.message());
                    // toMultimap lowercases header names and groups repeated headers, so each name
                    // maps to a list of values.
                    Map<String, List<String>> headersI = response.headers().toMultimap();
                    result.put("headers", headersI);
                    // JSONObject(Map) turns the nested header map into JSON, giving the single
                    // string the page receives.
                    String callbackString = new JSONObject(result).toString();
                    callback.complete(callbackString);
                    Logger.debug("onAjaxRequest response " + callbackString);
                }
            });
        } catch (Exception e) {
            // Any exception while building the request, such as a missing url or method or a
            // wrongly typed value, is reported at once with statusCode 0.
            e.printStackTrace();
            result.put("responseText", e.getMessage());
            callback.complete(new JSONObject(result).toString());
        }
    }
}
