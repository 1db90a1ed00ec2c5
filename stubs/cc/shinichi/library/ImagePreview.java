/*
 * Stand-in for BigImageViewPager's ImagePreview (cc.shinichi.library, not served by any registry here):
 * only the builder members the app calls. start() opens ImagePreviewActivity on the image at the index:
 * the original with LoadStrategy.AlwaysOrigin (or NetworkAuto on Wi-Fi), else the thumbnail when there is
 * one. Drag-close lets a fling down (and, with up-drag-close, up) close the screen. The stand-in has no
 * save button, so the folder name is not used. Each start() begins the next preview from a clean state.
 */
package cc.shinichi.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cc.shinichi.library.bean.ImageInfo;
import cc.shinichi.library.view.ImagePreviewActivity;

public class ImagePreview {

    public enum LoadStrategy { Default, AlwaysOrigin, NetworkAuto }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private List<ImageInfo> imageInfoList = Collections.emptyList();
    private int index;
    private LoadStrategy loadStrategy = LoadStrategy.Default;
    private boolean enableDragClose;
    private boolean enableUpDragClose;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImageInfoList(List<ImageInfo> imageInfoList) {
        this.imageInfoList = imageInfoList;
        return this;
    }

    public ImagePreview setImage(String image) {
        ImageInfo info = new ImageInfo();
        info.setOriginUrl(image);
        info.setThumbnailUrl(image);
        imageInfoList = Collections.singletonList(info);
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        this.loadStrategy = loadStrategy;
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        this.enableDragClose = enableDragClose;
        return this;
    }

    public ImagePreview setEnableUpDragClose(boolean enableUpDragClose) {
        this.enableUpDragClose = enableUpDragClose;
        return this;
    }

    public ImagePreview setFolderName(String folderName) {
        return this;
    }

    public void start() {
        boolean origin = loadStrategy == LoadStrategy.AlwaysOrigin
                || (loadStrategy == LoadStrategy.NetworkAuto && isWifi(context));
        ArrayList<String> urls = new ArrayList<>();
        for (ImageInfo info : imageInfoList) {
            urls.add(origin || TextUtils.isEmpty(info.getThumbnailUrl()) ? info.getOriginUrl() : info.getThumbnailUrl());
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class)
                .putStringArrayListExtra(ImagePreviewActivity.EXTRA_URLS, urls)
                .putExtra(ImagePreviewActivity.EXTRA_INDEX, index)
                .putExtra(ImagePreviewActivity.EXTRA_DRAG_CLOSE, enableDragClose)
                .putExtra(ImagePreviewActivity.EXTRA_UP_DRAG_CLOSE, enableUpDragClose);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        Context starter = context;
        context = null;
        imageInfoList = Collections.emptyList();
        index = 0;
        loadStrategy = LoadStrategy.Default;
        enableDragClose = false;
        enableUpDragClose = false;
        starter.startActivity(intent);
    }

    private static boolean isWifi(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected() && network.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
