package com.garveno.utreeparent.view.activity.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.google.gson.Gson;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.circle.GalleryModel;
import com.garveno.utreeparent.model.retrofit.CircleRelateService;

import app.share.ShareHelper;
import app.share.StatusBarUtil;
import app.callback2.JsBridgeActivity;
import e.k.a.p.h_2;
import e.k.a.s.f.b_2;

import f.a.a_2;

import java.util.HashMap;

import l.d_2;
import l.f_2;
import l.s;

import wendu.dsbridge.DWebView;

/**
 * Shows a page from the app's assets in a DWebView. It answers the page's bridge calls with the
 * launching intent's params and route.
 */
public class GalleryDetailActivity extends JsBridgeActivity {


    @BindView(R.id.dsbridge_webview)
    public DWebView mDSWebview;

    public String pageUrl;
    public String route;
    /**
     * Copy of the intent's "requestParams" map. It is sent to the page as JSON, and its "usId"
     * entry keys the detail request.
     */
    public HashMap requestParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);

        StatusBarUtil.initStatusBar(this.getWindow());
        // Binding must come before loadPage, which uses mDSWebview.
        ButterKnife.bind(this);
        loadPage();
    }

    @OnClick({R.id.main_close, R.id.iv_gallery_more})
    public void onClick(View view){
        if(view.getId() == R.id.main_close){
            this.finish();
        }else if(view.getId() == R.id.iv_gallery_more){
            loadDetail();
        }
    }

    /**
     * Fetches the gallery detail for "usId" and opens the share sheet with it. Any code other than
     * 10000 is shown as a message instead.
     */
    public final void loadDetail() {
        HttpClient.getInstance().getRetrofit().b(CircleRelateService.class)
                .detailForGallery(Common.TOKEN, (String)requestParams.get("usId"))
                .a0(new f_2<HttpData<GalleryModel>>() {
                    @Override
                    public void i(d_2<HttpData<GalleryModel>> call, s<HttpData<GalleryModel>> response) {
                        if(response.a().getCode() == 10000) {
                            showShareDialog(response.a().getResult());
                        }else{
                            // j ignores its call argument, so null is passed.
                            j(null, new Exception(response.a().getMsg()));
                        }
                    }

                    @Override
                    public void j(d_2<HttpData<GalleryModel>> call, Throwable t) {
                        showMessage(t.getMessage(),false, mDSWebview);
                    }
                });
    }

    public final void loadPage() {

        requestParams = new HashMap();
        // The intent must carry a "requestParams" map; putAll copies its entries into
        // requestParams.
        HashMap tempParams = (HashMap) getIntent().getSerializableExtra("requestParams");
        requestParams.putAll(tempParams);

        // "page" names a file under the app's assets folder and is appended to that prefix.
        pageUrl = "file:android_asset/" + getIntent().getStringExtra("page");
        route = getIntent().getStringExtra("route");
        e.j.a.f_2.d("localWebview load -- " + pageUrl);

        DWebView.setWebContentsDebuggingEnabled(true);
        // This activity's @JavascriptInterface methods are registered before the page loads, so
        // the page can call them from its first script. A null namespace exposes them without a
        // prefix.
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(pageUrl);

    }

    /**
     * The three items carry tags 0, 1 and 2, and the tag is passed on to shareGallery as the share
     * target.
     */
    public final void showShareDialog(GalleryModel galleryModel) {
        new b_2.e_2(this)
                .m(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0)
                .m(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0)
                .m(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0)
                .i(true)
                .k(h_2.h(GalleryDetailActivity.this))
                .q(new b_2.e_2.c_2() {
                    @Override
                    public void a(b_2 dialog, View itemView) {
                        dialog.dismiss();

                        // the item tag selects the share target, unknown tags fall back to 0
                        int index = (int) itemView.getTag();
                        ShareHelper shareHelper = new ShareHelper();

                        switch (index) {
                            case 0:
                                shareHelper.shareGallery(galleryModel, GalleryDetailActivity.this, 0);
                                break;
                            case 1:
                                shareHelper.shareGallery(galleryModel, GalleryDetailActivity.this, 1);
                                break;
                            case 2:
                                shareHelper.shareGallery(galleryModel, GalleryDetailActivity.this, 2);
                                break;
                            default:
                                shareHelper.shareGallery(galleryModel, GalleryDetailActivity.this, 0);
                                break;
                        }
                    }
                }).a().show();
    }

    @Override
    @JavascriptInterface
    public String webViewPreviewImage(Object arg) {
        // The page must send a String URL here; any other type throws ClassCastException.
        String url = (String) arg;
        ImagePreview.getInstance()
                .setContext(this)
                .G(url)
                .setLoadStrategy(a_2.b(this) ? ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default)
                .D(true)
                .E(true)
                .F("Download/utree").K();

        return "";
    }

    @Override
    @JavascriptInterface
    public String webViewShowMessage(Object arg) {
        return null;
    }

    @Override
    @JavascriptInterface
    public String webViewRequestParams(Object arg) {
        Gson gson = new Gson();
        String json = gson.toJson(requestParams);
        return json;
    }

    @JavascriptInterface
    public String webViewRequireClassId(Object arg) {
        e.j.a.f_2.d("webViewRequireClassId");
        return "none imp";
    }

    @Override
    @JavascriptInterface
    public String webViewNeedRoute(Object arg) {
        e.j.a.f_2.f("webViewNeedRoute = " + route);
        // A null or empty route both come back as "", so the page never receives null.
        if(TextUtils.isEmpty(route)){
            return "";
        }else{
            return route;
        }
    }
}
