/*
 * Hosts a local HTML page in a DSBridge DWebView and answers the page's JavaScript calls. loadPage
 * copies the caller's requestParams map, builds a file URL from the "page" extra, registers this
 * activity as the bridge object and loads the page. The page can then ask for those parameters as
 * JSON, for the route extra, or for a full-screen image preview. The more button fetches a gallery
 * detail for the "usId" parameter and opens a share sheet whose items pass different target
 * indexes to ShareHelper. requestParams is set only in loadPage, so loadDetail and
 * webViewRequestParams rely on onCreate having run it.
 */
package com.garveno.utreeparent.view.activity.circle;

import android.content.pm.ApplicationInfo;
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
import app.callback.JsBridgeActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import app.share.NetworkUtils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import wendu.dsbridge.DWebView;
import logger.Logger;

public class GalleryDetailActivity extends JsBridgeActivity {


    @BindView(R.id.dsbridge_webview)
    public DWebView mDSWebview;

    public String pageUrl;
    public String route;
    /**
     * Raw map copied from the intent. loadDetail reads "usId" from it as a String, and
     * webViewRequestParams serializes the whole map for the page.
     */
    public HashMap requestParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_detail);

        StatusBarUtil.initStatusBar(this.getWindow());
        ButterKnife.bind(this);
        // Runs after binding because it uses mDSWebview.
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
     * A null body shows the HTTP status message, and code 10000 opens the share sheet with the
     * returned model. Any other code shows the body's msg. onFailure receives a null Call because
     * it reads only the Throwable.
     */
    public final void loadDetail() {
        HttpClient.getInstance().getRetrofit().create(CircleRelateService.class)
                .detailForGallery(Common.TOKEN, (String)requestParams.get("usId"))
                .enqueue(new Callback<HttpData<GalleryModel>>() {
                    @Override
                    public void onResponse(Call<HttpData<GalleryModel>> call, Response<HttpData<GalleryModel>> response) {
                        if(response.body() == null) {
                            onFailure(null, new Exception(response.message()));
                        }else if(response.body().getCode() == 10000) {
                            showShareDialog(response.body().getResult());
                        }else{
                            onFailure(null, new Exception(response.body().getMsg()));
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData<GalleryModel>> call, Throwable t) {
                        showMessage(t.getMessage(),false, mDSWebview);
                    }
                });
    }

    public final void loadPage() {

        requestParams = new HashMap();
        HashMap tempParams = (HashMap) getIntent().getSerializableExtra("requestParams");
        requestParams.putAll(tempParams);

        // Example: a "page" extra of "detail.html" gives "file:android_asset/detail.html".
        pageUrl = "file:android_asset/" + getIntent().getStringExtra("page");
        route = getIntent().getStringExtra("route");
        Logger.info("localWebview load -- " + pageUrl);

        // WebView remote debugging is on only when the app's FLAG_DEBUGGABLE bit is set.
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // A null namespace exposes this activity's @JavascriptInterface methods under DSBridge's
        // default namespace. Registration happens before loadUrl, so the methods exist when the
        // page starts running.
        mDSWebview.addJavascriptObject(this, null);
        mDSWebview.loadUrl(pageUrl);

    }

    /**
     * The three grid items carry tags 0, 1 and 2, and a tap passes its tag to shareGallery as the
     * target index. A new item therefore needs its own tag and a matching case below.
     */
    public final void showShareDialog(GalleryModel galleryModel) {
        new QMUIBottomSheet.BottomGridSheetBuilder(this)
                .addItem(R.drawable.ic_more_share_wechat, "分享到微信", 0, 0)
                .addItem(R.drawable.ic_more_moment, "分享到朋友圈", 1, 0)
                .addItem(R.drawable.ic_more_weixin_collect, "收藏到微信", 2, 0)
                .setAddCancelBtn(true)
                .setSkinManager(QMUISkinManager.defaultInstance(GalleryDetailActivity.this))
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomGridSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView) {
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
                }).build().show();
    }

    /**
     * Previews the URL the page passes in. On Wi-Fi the original image is always loaded, and
     * otherwise the library's default strategy applies. Saved images go to "Download/utree", and
     * the page gets an empty string back.
     */
    @Override
    @JavascriptInterface
    public String webViewPreviewImage(Object arg) {
        String url = (String) arg;
        ImagePreview.getInstance()
                .setContext(this)
                .setImage(url)
                .setLoadStrategy(NetworkUtils.isWifi(this) ? ImagePreview.LoadStrategy.AlwaysOrigin : ImagePreview.LoadStrategy.Default)
                .setEnableDragClose(true)
                .setEnableUpDragClose(true)
                .setFolderName("Download/utree").start();

        return "";
    }

    @Override
    @JavascriptInterface
    public String webViewShowMessage(Object arg) {
        return null;
    }

    /**
     * Gives the page the intent parameters as a JSON object string, with Gson writing each map
     * entry as a key and value.
     */
    @Override
    @JavascriptInterface
    public String webViewRequestParams(Object arg) {
        Gson gson = new Gson();
        String json = gson.toJson(requestParams);
        return json;
    }

    @JavascriptInterface
    public String webViewRequireClassId(Object arg) {
        Logger.info("webViewRequireClassId");
        return "none imp";
    }

    @Override
    @JavascriptInterface
    public String webViewNeedRoute(Object arg) {
        Logger.warn("webViewNeedRoute = " + route);
        if(TextUtils.isEmpty(route)){
            return "";
        }else{
            return route;
        }
    }
}
