package app.callback2;

import android.content.Intent;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.VideoPreviewActivity;

import logger.f_2;

import i.d0;
import i.f0;
import i.h0;
import i.j_2;
import i.k_2;
import i.w;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import m.a.a.a_2;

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
        return Common.TOKEN;
    }

    @JavascriptInterface
    public void onAjaxRequest(Object data, a_2<String> callback) {
        JSONObject json = (JSONObject) data;
        Iterator<String> iterator = json.keys();
        ArrayList<String> list = new ArrayList<>();
        while (iterator.hasNext()) {
            list.add(iterator.next());
        }
        f_2.b("onAjaxRequest call " + json.toString());

        final Map<String, Object> result = new HashMap<>();
        result.put("statusCode", 0);

        try {
            int timeout = list.contains("timeout") ? json.getInt("timeout") : 0;
            d0.b_2 builder = new d0.b_2();
            builder.e(timeout, TimeUnit.MILLISECONDS);
            d0 client = builder.c();

            boolean f = false;
            if (list.contains("responseType")) {
                String s = (String) json.get("responseType");
                if (s != null && s.equals("stream")) {
                    f = true;
                }
            }
            final boolean stream = f;

            f0.a_2 requestBuilder = new f0.a_2();
            requestBuilder.m(json.getString("url"));
            if (list.contains("headers")) {
                JSONObject headers = json.getJSONObject("headers");
                Iterator<String> headerKeys = headers.keys();
                while (headerKeys.hasNext()) {
                    String header = headerKeys.next();
                    String value = headers.getString(header);
                    if (header.toLowerCase().equals("cookie")) {
                        continue;
                    }
                    header.toLowerCase().equals("content-type");
                    requestBuilder.g(header, value);
                }
            }
            String body = (String) json.get("body");
            JSONObject object = new JSONObject(body);
            if (json.getString("method").equals("POST")) {
                Iterator<String> keys = object.keys();
                w.a_2 formBuilder = new w.a_2();
                while (keys.hasNext()) {
                    String key = keys.next();
                    String value = String.valueOf(object.get(key));
                    formBuilder.a(key, object.get(key) instanceof String ? (String) object.get(key) : value);
                    f_2.e("params " + key + "=" + object.get(key));
                }
                formBuilder.a("token", Common.TOKEN);
                requestBuilder.j(formBuilder.c());
            }

            client.a(requestBuilder.b()).V(new k_2() {
                @Override
                public void d(j_2 call, IOException e) {
                    result.put("responseText", e.getMessage());
                    f_2.c("onAjaxRequest response fail " + e.getMessage());
                    callback.a(new JSONObject(result).toString());
                }

                @Override
                public void c(j_2 call, h0 response) throws IOException {
                    // stream responses are handed to the page Base64-encoded
                    String text = stream ? Base64.encodeToString(response.b().d(), Base64.DEFAULT)
                            : response.b().J();
                    f_2.c("response data =" + text);
                    result.put("responseText", text);
                    result.put("statusCode", response.d());
                    result.put("statusMessage", response.G());
                    Map<String, List<String>> headersI = response.E().i();
                    result.put("headers", headersI);
                    String callbackString = new JSONObject(result).toString();
                    callback.a(callbackString);
                    f_2.b("onAjaxRequest response " + callbackString);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            result.put("responseText", e.getMessage());
            callback.a(new JSONObject(result).toString());
        }
    }
}
