/*
 * Hosts a local asset page in a bridge-enabled web view and exposes this activity's
 * @JavascriptInterface methods to its scripts. onCreate binds views, registers with EventBus and
 * calls loadTaskPage, which copies the intent's request parameters, loads the page and posts a
 * relate event. Scripts can read the parameters and token, open links, videos or the submission
 * editor, and send HTTP requests through onAjaxRequest, which answers asynchronously with a JSON
 * envelope. Upload progress events arrive on the main thread and drive the progress bar, and a
 * successful submission reloads the page.
 */
package com.garveno.utreeparent.view.activity;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.bean.HomeworkSubmit;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.eventbus.UploadTaskProgressEvent;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;

import app.share.StatusBarUtil;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import wendu.dsbridge.CompletionHandler;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class HybridTaskDetailActivity extends BaseActivity {

    @BindView(R.id.dsBridge_webView)
    public DWebView mDSWebview;
    @BindView(R.id.pb_task_upload)
    public ProgressBar uploadProgressBar;

    public String pageUrl;
    /**
     * Raw map copied from the "requestParams" extra by loadTaskPage before the page loads; the
     * bridge methods read it and assume it is already filled.
     */
    public HashMap params;

    /**
     * Back walks the web history first and falls through to the activity's default handling only
     * when the view has no earlier page.
     */
    @Override
    public void onBackPressedSupport() {
        if (mDSWebview.canGoBack()) {
            mDSWebview.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @JavascriptInterface
    public String webviewCallOnClose(Object msg) {
        finish();
        return "";
    }

    @JavascriptInterface
    public String webViewRequestParams(Object msg) {
        // Serialises the whole parameter map as a JSON object string for the page.
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    @JavascriptInterface
    public String webViewCallSubmitTask(Object msg) {
        Logger.info("webViewCallSubmitTask msg = " + msg);
        // The cast assumes the page passes a string; a null or empty value skips the
        // HomeworkSubmit extra, so the editor opens with only the homework ids.
        String json = (String) msg;
        Homework homework = new Homework();
        Bundle bundle = new Bundle();
        // Both ids are read from the copied request parameters and cast to String, so they must
        // have been stored as strings.
        homework.setStudentId((String) params.get("studentId"));
        homework.setWorkId((String) params.get("workId"));
        bundle.putSerializable("homework", homework);
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            HomeworkSubmit homeworkSubmit = gson.fromJson(json, HomeworkSubmit.class);
            bundle.putSerializable("homeworkSubmit", homeworkSubmit);
        }
        Intent intent = new Intent(this, MsgHomeworkSubmitEditActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        return "";
    }


    @JavascriptInterface
    public String getOSPlatform(Object msg) {
        return "android";
    }

    @JavascriptInterface
    public String jsCallNativeTest(Object msg) {
        Logger.info("hello ,js call native");
        return "we are the champion";
    }

    /**
     * Asynchronous bridge call: the answer goes back through callback rather than a return value,
     * here the message with a suffix appended.
     */
    @JavascriptInterface
    public void jsCallAsynAndroid(Object msg, CompletionHandler<String> callback) {
        callback.complete(msg + " [ android asyn call]");
    }

    @JavascriptInterface
    public String webviewOnDiyRateScoreChange(Object msg) {
        Logger.info("webviewOnDiyRateScoreChange ,msg = " + msg);
        return "";
    }

    @JavascriptInterface
    public String webViewCallOpenLink(Object msg) {
        Intent i = new Intent();
        i.setClass(this, WebViewActivity.class);
        i.putExtra("href", (String) msg);
        startActivity(i);
        return "";
    }

    @JavascriptInterface
    public String webViewOpenVideoPlayer(Object msg) {
        Intent i = new Intent();
        i.setClass(this, VideoPreviewActivity.class);
        i.putExtra("path", (String) msg);
        startActivity(i);
        return "";
    }

    @JavascriptInterface
    public String webViewRequireToken(Object msg) {
        Logger.info("webViewRequireToken");
        // Hands the page the token currently held in Common.
        return Common.TOKEN;
    }

    public final void loadTaskPage() {
        params = new HashMap();
        // The extra must be present, since putAll and the later map.get calls fail on a null map.
        HashMap map = (HashMap) getIntent().getSerializableExtra("requestParams");
        params.putAll(map);

        // The "page" extra is a path relative to the app's assets folder and is appended to the
        // asset URL prefix.
        pageUrl = "file:android_asset/" + getIntent().getStringExtra("page");
        Logger.info("localWebview load -- " + pageUrl);

        // Remote debugging of web contents is turned on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Registers this activity under the default namespace before loadUrl, so the page can call
        // its @JavascriptInterface methods by name from the start.
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(pageUrl);

        // Reads the original map rather than params; both hold the same entries at this point.
        String workId = (String) map.get("workId");
        String studentId = (String) map.get("studentId");
        postRelateEvent(workId, studentId);
    }

    /**
     * 上报服务关联
     *
     * @param workId 上报内容 value
     */
    public final void postRelateEvent(String workId, String studentId) {
        // Posts a WORK_READING relate event for this work and student to whatever EventBus
        // subscribers exist.
        ServiceRelateEvent event = new ServiceRelateEvent(ServiceRelateEvent.WORK_READING
                , workId, studentId);

        EventBus.getDefault().post(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_task_detail);

        ButterKnife.bind(this);

        StatusBarUtil.setupStatusBar(getWindow());

        // Needed for onReceiveUploadTask to receive events; undone in onDestroy.
        EventBus.getDefault().register(this);

        loadTaskPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveUploadTask(UploadTaskProgressEvent event) {
        // Only exactly 100 means finished; then success decides between reloading with a success
        // tip or showing a failure tip. Any other value, e.g. 40, sets and shows the bar.
        int progress = event.loadingProgress;

        if (progress == 100) {
            uploadProgressBar.setVisibility(View.GONE);
            if (event.success) {
                // Reload so the page fetches its state again after the submission.
                mDSWebview.reload();
                showTip("作业提交成功", true, uploadProgressBar);
            } else {
                showTip("作业提交失败", false, uploadProgressBar);
            }
        } else {
            uploadProgressBar.setProgress(progress);
            uploadProgressBar.setVisibility(View.VISIBLE);
        }
    }


    @JavascriptInterface
    public void onAjaxRequest(Object msg, CompletionHandler<String> callback) {
        // The bridge delivers the argument as a JSONObject; its keys are copied to a list so
        // optional fields can be tested with contains.
        JSONObject param = (JSONObject) msg;

        Iterator<String> iterator = param.keys();
        List<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }

        Logger.error("onAjaxRequest call " + param.toString());

        final Map result = new HashMap();
        // statusCode stays 0 unless a response arrives, so the page can tell a setup or transport
        // failure from an HTTP status.
        result.put("statusCode", 0);

        try {

            // Without a timeout key the connect timeout is 0, which OkHttp treats as no timeout.
            int timeout = 0;

            if (keys.contains("timeout")) {
                timeout = param.getInt("timeout");
            }

            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
            OkHttpClient client = builder.build();

            boolean response_stream = false;
            // Only a responseType of exactly "stream" makes the body come back Base64-encoded;
            // anything else returns it as text.
            if (keys.contains("responseType")) {
                String to = (String) param.get("responseType");
                if (to != null && to.equals("stream")) {
                    response_stream = true;
                }
            }

            // request
            Request.Builder requestBuilder = new Request.Builder();
            String url = param.getString("url");
            // The page's url is passed through Hosts.of before it is used.
            requestBuilder.url(Hosts.of(url));

            // headers
            if (keys.contains("headers")) {
                JSONObject headers = param.getJSONObject("headers");
                Iterator<String> headerIter = headers.keys();

                while (headerIter.hasNext()) {
                    String headerKey = headerIter.next();
                    String headerVal = headers.getString(headerKey);
                    // Cookie headers from the page are skipped, matched case-insensitively.
                    // header() replaces any earlier value with the same name, so only the last
                    // value of a repeated name is sent.
                    if (headerKey.toLowerCase().equals("cookie")) {
                        continue;
                    }
                    requestBuilder.header(headerKey, headerVal);
                }
            }

            // A missing body defaults to an empty JSON object; a body that is not a JSON object
            // throws and is answered by the catch below.
            String bodyString = param.optString("body", "{}");
            JSONObject object = new JSONObject(bodyString);
            String method = param.getString("method");

            // Only POST gets a body. Each body field becomes a form field, with non-strings
            // converted by String.valueOf (e.g. 3 becomes "3"), and the token is added last. Any
            // other method builds a plain GET.
            if (method.equals("POST")) {
                Iterator<String> iter = object.keys();
                FormBody.Builder formBuilder = new FormBody.Builder();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value;
                    Object ob = object.get(key);
                    if (ob instanceof String) {
                        value = (String) object.get(key);
                    } else {
                        value = String.valueOf(object.get(key));
                    }
                    formBuilder.add(key, value);
                    Logger.verbose("params " + key + "=" + object.get(key));
                }
                formBuilder.add("token", Common.TOKEN);
                requestBuilder.post(formBuilder.build());
            }
            Request request = requestBuilder.build();
            // Copied into an effectively final local so the callback can read it.
            boolean finalResponse_stream = response_stream;

            // The call runs on OkHttp's worker threads, so callback.complete is invoked from
            // there, not from the main thread.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // On a transport failure the envelope carries statusCode 0 and the exception
                    // message as responseText.
                    result.put("responseText", e.getMessage());
                    Logger.error("onAjaxRequest response fail " + e.getMessage());

                    callback.complete(new JSONObject(result).toString());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String responseText;
                    if (finalResponse_stream) {
                        // Base64.DEFAULT wraps its output into lines, so the encoded text contains
                        // newlines.
                        byte[] bytes = response.body().bytes();
                        responseText = Base64.encodeToString(bytes, Base64.DEFAULT);
                    } else {
                        responseText = response.body().string();
                    }

                    Logger.error("response data =" + responseText);

                    result.put("responseText", responseText);
                    result.put("statusCode", response.code());
                    result.put("statusMessage", response.message());
                    // Each header name maps to a list of values, since a header may repeat.
                    Map headers = response.headers().toMultimap();
                    result.put("headers", headers);

                    String json = new JSONObject(result).toString();
                    callback.complete(json);
                    Logger.error("onAjaxRequest response " + json);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Setup errors, such as a missing url or method key, are answered through the same
            // callback with statusCode 0, so the page still gets a reply.
            result.put("responseText", e.getMessage());
            callback.complete(new JSONObject(result).toString());
        }
    }
}
