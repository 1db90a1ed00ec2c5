/*
 * Exposes methods to web pages through a JavaScript bridge. A page can read the session token,
 * open the video preview screen, or have native code send an HTTP request. onAjaxRequest reads a
 * JSON description (url, method, and optional timeout, responseType, headers and body), builds a
 * new OkHttp client and request, and enqueues it. Each outcome is reported through the completion
 * handler as a JSON string with statusCode and responseText; a completed call also adds
 * statusMessage and headers.
 */
package app.main.callback;

import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;

import logger.Logger;

import wendu.dsbridge.CompletionHandler;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class WebJsBridge extends BaseFragment {

    @JavascriptInterface
    public String webViewRequireToken(Object obj) {
        Logger.info("webViewRequireToken");
        return Common.TOKEN;
    }

    @JavascriptInterface
    public String webViewOpenVideoPlayer(Object obj) {
        // The argument is cast to String and passed as the "path" extra, so a non-string argument
        // throws ClassCastException inside the bridge call.
        Intent intent = new Intent(getContext(), VideoPreviewActivity.class);
        intent.putExtra("path", (String) obj);
        startActivity(intent);
        return "";
    }


    @JavascriptInterface
    public void onAjaxRequest(Object obj, final CompletionHandler<String> callback) {
        // The keys are first copied into a list so that later steps can test optional fields with
        // contains.
        final JSONObject parameter = (JSONObject) obj;
        Iterator<String> iterator = parameter.keys();
        final ArrayList<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }
        Logger.error("onAjaxRequest call " + parameter.toString());
        final Map<String, Object> map = new HashMap<>();
        // statusCode starts at 0; failure replies never overwrite it, so they report 0.
        map.put("statusCode", 0);

        try {
            // The timeout is in milliseconds. If it is missing it stays 0, which OkHttp treats as
            // no connect timeout. Only the connect timeout is set here.
            long timeout = 0;
            if (keys.contains("timeout")) {
                timeout = parameter.getInt("timeout");
            }
            OkHttpClient.Builder oBuilder = new OkHttpClient.Builder();
            oBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            OkHttpClient mClient = oBuilder.build();
            final boolean stream;

            if (keys.contains("responseType")) {
                String type = (String) parameter.get("responseType");
                // Only the exact value "stream" switches to Base64 output; any other type reads
                // the body as text.
                stream = type != null && type.equals("stream");
            } else {
                stream = false;
            }
            Request.Builder rBuilder = new Request.Builder();
            // The page's url passes through Hosts.of before it is used.
            rBuilder.url(Hosts.of(parameter.getString("url")));
            if (keys.contains("headers")) {
                JSONObject headers = parameter.getJSONObject("headers");
                Iterator<String> hIterator = headers.keys();
                while (hIterator.hasNext()) {
                    String key = hIterator.next();
                    String value = headers.getString(key);
                    String lowerKey = key.toLowerCase();
                    // Cookie headers from the page are dropped, matched without regard to case;
                    // every other header is copied unchanged.
                    if (lowerKey.equals("cookie")) {
                        continue;
                    }
                    lowerKey.toLowerCase().equals("content-type");
                    rBuilder.header(key, value);
                }
            }
            Request request;
            // Without a body, the POST form falls back to an empty JSON object and carries only
            // the token field.
            String data = keys.contains("body") ? (String) parameter.get("body") : "{}";
            // Only an exact "POST" builds a form body. Every other method, including lowercase
            // "post", goes out as OkHttp's default GET with no body.
            if (parameter.getString("method").equals("POST")) {
                JSONObject param = new JSONObject(data);
                Iterator<String> dIt = param.keys();
                FormBody.Builder fBuilder = new FormBody.Builder();
                while (dIt.hasNext()) {
                    String key = dIt.next();
                    // Non-string values become text through String.valueOf, so 3 is sent as "3"
                    // and a nested object as its JSON text.
                    String value = param.get(key) instanceof String ?
                            (String) param.get(key) : String.valueOf(param.get(key));
                    fBuilder.add(key, value);
                    Logger.verbose("params " + key + "=" + param.get(key));
                }
                // The token is appended after the page's fields, so a page field named token is
                // sent alongside it, not replaced.
                fBuilder.add("token", Common.TOKEN);
                request = rBuilder.post(fBuilder.build()).build();
            } else {
                request = rBuilder.build();
            }
            mClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    map.put("responseText", e.getMessage());
                    Logger.error("onAjaxRequest response fail " + e.getMessage());
                    callback.complete(new JSONObject(map).toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    if (stream) {
                        // Stream responses are Base64-encoded so that binary bytes can travel
                        // inside the JSON string.
                        String actual = Base64.encodeToString(response.body().bytes(), Base64.DEFAULT);
                        Logger.error("response data =" + actual);
                        map.put("responseText", actual);
                    } else {
                        String result = response.body().string();
                        Logger.error("response data =" + result);
                        map.put("responseText", result);
                    }
                    // Status message and headers are set only on this path, so a failed call's
                    // reply has neither.
                    map.put("statusCode", response.code());
                    map.put("statusMessage", response.message());
                    Map<String, List<String>> headers = response.headers().toMultimap();
                    map.put("headers", headers);
                    String jsonString = new JSONObject(map).toString();
                    callback.complete(jsonString);
                    Logger.debug("onAjaxRequest response " + jsonString);
                }
            });

        } catch (Exception e) {
            // Parsing errors, such as a missing url or method or a body that is not JSON, are
            // reported through the same handler with statusCode 0 and the exception message.
            e.printStackTrace();
            map.put("responseText", e.getMessage());
            callback.complete(new JSONObject(map).toString());
        }
    }
}
