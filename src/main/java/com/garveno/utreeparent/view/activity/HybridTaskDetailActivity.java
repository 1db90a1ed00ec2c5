package com.garveno.utreeparent.view.activity;

import android.content.Intent;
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
import com.garveno.utreeparent.model.bean.Homework;
import com.garveno.utreeparent.model.bean.HomeworkSubmit;
import com.garveno.utreeparent.model.eventbus.ServiceRelateEvent;
import com.garveno.utreeparent.model.eventbus.UploadTaskProgressEvent;
import com.garveno.utreeparent.view.activity.message.MsgHomeworkSubmitEditActivity;

import app.share.StatusBarUtil;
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

import k.a.a.c_2;
import k.a.a.l_2;

import m.a.a_2;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

public class HybridTaskDetailActivity extends BaseActivity {

    @BindView
    public DWebView mDSWebview;
    @BindView
    public ProgressBar uploadProgressBar;

    public String pageUrl;
    public HashMap params;

    @Override
    public void onBack() {
        if (mDSWebview.canGoBack()) {
            mDSWebview.goBack();
        } else {
            super.onBack();
        }
    }

    @JavascriptInterface
    public String webviewCallOnClose(Object msg) {
        finish();
        return "";
    }

    @JavascriptInterface
    public String webViewRequestParams(Object msg) {
        Gson gson = new Gson();
        return gson.toJson(params);
    }

    @JavascriptInterface
    public String webViewCallSubmitTask(Object msg) {
        f_2.d("webViewCallSubmitTask msg = " + msg);
        String json = (String) msg;
        Homework homework = new Homework();
        Bundle bundle = new Bundle();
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
        f_2.d("hello ,js call native");
        return "we are the champion";
    }

    @JavascriptInterface
    public void jsCallAsynAndroid(Object msg, a_2<String> callback) {
        callback.a(msg + " [ android asyn call]");
    }

    @JavascriptInterface
    public String webviewOnDiyRateScoreChange(Object msg) {
        f_2.d("webviewOnDiyRateScoreChange ,msg = " + msg);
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
        f_2.d("webViewRequireToken");
        return Common.TOKEN;
    }

    public final void loadTaskPage() {
        params = new HashMap();
        HashMap map = (HashMap) getIntent().getSerializableExtra("requestParams");
        params.putAll(map);

        pageUrl = "file:android_asset/" + getIntent().getStringExtra("page");
        f_2.d("localWebview load -- " + pageUrl);

        DWebView.setWebContentsDebuggingEnabled(true);
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(pageUrl);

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
        ServiceRelateEvent event = new ServiceRelateEvent(1022
                , workId, studentId);

        c_2.c().k(event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_task_detail);

        ButterKnife.bind(this);

        StatusBarUtil.setupStatusBar(getWindow());

        c_2.c().o(this);

        loadTaskPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        c_2.c().q(this);
    }

    @l_2(threadMode = ThreadMode.MAIN)
    public void onReceiveUploadTask(UploadTaskProgressEvent event) {
        int progress = event.loadingProgress;

        if (progress == 100) {
            uploadProgressBar.setVisibility(View.GONE);
            if (event.success) {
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
    public void onAjaxRequest(Object msg, a_2<String> callback) {
        JSONObject param = (JSONObject) msg;

        Iterator<String> iterator = param.keys();
        List<String> keys = new ArrayList<>();
        while (iterator.hasNext()) {
            keys.add(iterator.next());
        }

        f_2.c("onAjaxRequest call " + param.toString());

        final Map result = new HashMap();
        result.put("statusCode", 0);

        try {

            int timeout = 0;

            if (keys.contains("timeout")) {
                timeout = param.getInt("timeout");
            }

            d0.b_2 builder = new d0.b_2();
            builder.e(timeout, TimeUnit.MILLISECONDS);
            d0 client = builder.c();

            boolean response_stream = false;
            if (keys.contains("responseType")) {
                String to = (String) param.get("responseType");
                if (to != null && to.equals("stream")) {
                    response_stream = true;
                }
            }

            // request
            f0.a_2 requestBuilder = new f0.a_2();
            String url = param.getString("url");
            requestBuilder.m(url);

            // headers
            if (keys.contains("headers")) {
                JSONObject headers = param.getJSONObject("headers");
                Iterator<String> headerIter = headers.keys();

                while (headerIter.hasNext()) {
                    String headerKey = headerIter.next();
                    String headerVal = headers.getString(headerKey);
                    if (headerKey.toLowerCase().equals("cookie")) {
                        continue;
                    }
                    requestBuilder.g(headerKey, headerVal);
                }
            }

            String bodyString = (String) param.get("body");
            JSONObject object = new JSONObject(bodyString);
            String method = param.getString("method");

            if (method.equals("POST")) {
                Iterator<String> iter = object.keys();
                w.a_2 formBuilder = new w.a_2();
                while (iter.hasNext()) {
                    String key = iter.next();
                    String value;
                    Object ob = object.get(key);
                    if (ob instanceof String) {
                        value = (String) object.get(key);
                    } else {
                        value = String.valueOf(object.get(key));
                    }
                    formBuilder.a(key, value);
                    f_2.e("params " + key + "=" + object.get(key));
                }
                formBuilder.a("token", Common.TOKEN);
                requestBuilder.j(formBuilder.c());
            }
            f0 request = requestBuilder.b();
            boolean finalResponse_stream = response_stream;

            client.a(request).V(new k_2() {
                @Override
                public void d(j_2 call, IOException e) {
                    result.put("responseText", e.getMessage());
                    f_2.c("onAjaxRequest response fail " + e.getMessage());

                    callback.a(new JSONObject(result).toString());
                }

                @Override
                public void c(j_2 call, h0 response) throws IOException {
                    String responseText;
                    if (finalResponse_stream) {
                        byte[] bytes = response.b().d();
                        responseText = Base64.encodeToString(bytes, Base64.DEFAULT);
                    } else {
                        responseText = response.b().J();
                    }

                    f_2.c("response data =" + responseText);

                    result.put("responseText", responseText);
                    result.put("statusCode", response.d());
                    result.put("statusMessage", response.G());
                    Map headers = response.E().i();
                    result.put("headers", headers);

                    String json = new JSONObject(result).toString();
                    callback.a(json);
                    f_2.c("onAjaxRequest response " + json);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            result.put("responseText", e.getMessage());
            callback.a(new JSONObject(result).toString());
        }
    }
}
