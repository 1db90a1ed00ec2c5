/*
 * Shows the parent's name and avatar and lets the user replace the avatar. Tapping the avatar row
 * opens MeUploadHeadDialog, whose two actions check permissions and launch PictureSelector for the
 * camera (request 1001) or the album (request 1002) with a square crop. onActivityResult picks a
 * local file path from the chosen image and uploads it with the OssUploader2 created in onCreate.
 * It then reports the uploaded file through updateAvatar; on a reply it redraws the avatar,
 * rewrites Common.PARENT_INFO's file path and posts a CommonEvent. Tapping the avatar image itself
 * previews the current one full screen.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MeUploadHeadDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import org.greenrobot.eventbus.EventBus;
import app.share.OssUploader2;
import app.share.GlideEngine;
import app.share.StatusBarUtil;
import app.share.ToastHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import logger.Logger;

public class MeDetailActivity extends BaseActivity {

    @BindView(R.id.me_detail_head_ll)
    public LinearLayout headLl;
    @BindView(R.id.me_detail_head_iv)
    public ImageView headIv;
    @BindView(R.id.me_detail_name_tv)
    public TextView nameTv;

    /**
     * Created in onCreate before initView, so it exists by the time any picker result arrives.
     */
    public OssUploader2 ossUploader;
    /**
     * First item of the latest picker result, set in onActivityResult and used there to choose the
     * upload path.
     */
    public LocalMedia selectedMedia;

    public final void initView() {
        // Reads the shared Common.PARENT_INFO, so later changes to it appear here only when
        // initView runs again.
        nameTv.setText(Common.PARENT_INFO.getParentName());

        //设置头像
        if (!TextUtils.isEmpty(Common.PARENT_INFO.getFilePath())) {
            //路径进行压缩变成小图
            RequestOptions options = new RequestOptions();
            // The p_50 processing parameter asks the OSS server for the image scaled to 50
            // percent, which is then cropped to a circle locally; with no path, the bundled
            // placeholder is shown without cropping.
            Glide.with(this)
                    .load(Common.PARENT_INFO.getFilePath() + "?x-oss-process=image/resize,p_50")
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .apply(options)
                    .into(headIv);
        } else {
            Glide.with(this)
                    .load(R.drawable.main_nothing_head)
                    .into(headIv);
        }

        //点击头像
        headLl.setOnClickListener(v -> {
            // The first callback is the camera action and the second the album action; both follow
            // the same permission logic.
            MeUploadHeadDialog.show(MeDetailActivity.this, () -> {
                //拍摄
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] PERMISSIONS = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
                    // All three permissions must already be granted to open the picker; if any is
                    // missing, all three are requested under code 101 and this tap opens nothing.
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openCamera();
                    } else {
                        requestPermissions(PERMISSIONS, 101);
                    }
                } else {
                    // Before Android 6.0 permissions are granted at install time, so the camera
                    // opens directly.
                    openCamera();
                }

            }, () -> {
                //相册
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] PERMISSIONS = new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA
                    };
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                        openAlbum();
                    } else {
                        requestPermissions(PERMISSIONS, 101);
                    }
                } else {
                    openAlbum();
                }
            });
        });


    }

    private void openCamera() {
        // Takes a new photo, cropped to 1:1 and saved as jpg; the result comes back under 1001.
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageFormat(".jpg")
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(1001);
    }

    private void openAlbum() {
        // Picks from a three-column grid that also offers a camera tile, cropped to 1:1 and saved
        // as jpg; the result comes back under 1002.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .imageSpanCount(3)
                .selectionMode(1)
                .isCamera(true)
                .imageFormat(".jpg")
                .previewEggs(true)
                .enableCrop(true)
                .withAspectRatio(1, 1)
                .forResult(1002);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so cancelled pickers and other request codes are ignored.
        if (resultCode == -1 && (requestCode == 1001 || requestCode == 1002)) {

            // Only the first chosen item is used.
            selectedMedia = PictureSelector.obtainMultipleResult(data).get(0);
            String filePath = "";
            // Candidates are tried in priority order, and each must be non-empty and contain a
            // dot. The crop output comes first. On Android 10 and later the compressed file is
            // next, then the original path. On older versions the order is the compressed file,
            // then getAndroidQToPath, then the original path. If none qualifies, filePath stays
            // empty.
            if (!TextUtils.isEmpty(selectedMedia.getCutPath())) {
                filePath = selectedMedia.getCutPath();
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                if (!TextUtils.isEmpty(selectedMedia.getCompressPath()) && selectedMedia.getCompressPath().contains(".")) {
                    filePath = selectedMedia.getCompressPath();
                } else {
                    // 原图
                    if (!TextUtils.isEmpty(selectedMedia.getPath()) && selectedMedia.getPath().contains(".")) {
                        filePath = selectedMedia.getPath();
                    }
                }
            } else {
                if (!TextUtils.isEmpty(selectedMedia.getCompressPath()) && selectedMedia.getCompressPath().contains(".")) {
                    filePath = selectedMedia.getCompressPath();
                } else if (!TextUtils.isEmpty(selectedMedia.getAndroidQToPath()) && selectedMedia.getAndroidQToPath().contains(".")) {
                    filePath = selectedMedia.getAndroidQToPath();
                } else if (!TextUtils.isEmpty(selectedMedia.getPath()) && selectedMedia.getPath().contains(".")) {
                    filePath = selectedMedia.getPath();
                }
            }

            //上传至oss
            List<String> pathList = new ArrayList<>();
            // The uploader takes a list, here holding just one path.
            pathList.add(filePath);

            // onSuccess reads only the picture list and uses its first entry for every file field
            // of the avatar update, sent with Common.TOKEN.
            ossUploader.upload(111, null, null, pathList, new OssUploader2.UploadListener() {
                @Override
                public void onSuccess(@Nullable OSSAudio ossAudio, @Nullable OSSAudio ossAudio2, List<OSSPicture> ossPictureList) {
                    //更新修改头像
                    HttpClient.getInstance()
                            .getRetrofit()
                            .create(MeRelateService.class)
                            .updateAvatar(
                            Common.TOKEN,
                            1,
                            ossPictureList.get(0).getSize(),
                            ossPictureList.get(0).getFileType(),
                            ossPictureList.get(0).getFileMD5(),
                            ossPictureList.get(0).getPath(),
                            ossPictureList.get(0).getFileName()
                    ).enqueue(new Callback<HttpData>() {
                        @Override
                        public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                            // With any non-null body, the new image is drawn from
                            // Common.ALIYUN_HEAD plus the uploaded path. The same full URL
                            // replaces PARENT_INFO's file path, so the full-screen preview and the
                            // next initView use it.
                            if (response.body() != null) {
                                ToastHelper.showToast(MeDetailActivity.this, "上传头像成功");
                                //显示图片
                                Glide.with(MeDetailActivity.this)
                                        .load(Common.ALIYUN_HEAD + ossPictureList.get(0).getPath())
                                        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                        .into(headIv);
                                //更新头像地址
                                Common.PARENT_INFO.setFilePath(Common.ALIYUN_HEAD + ossPictureList.get(0).getPath());
                                // Posted on the default EventBus so subscribers elsewhere can
                                // refresh the avatar; the picker's cache directory is then
                                // deleted.
                                EventBus.getDefault().post(new CommonEvent(CommonEvent.USER_HEAD_HAS_CHANGED));

                                //清除图片缓存--选择图片后的图片
                                PictureFileUtils.deleteAllCacheDirFile(MeDetailActivity.this);
                            }
                        }

                        @Override
                        public void onFailure(Call<HttpData> call, Throwable t) {
                            Logger.error("error in " + t.getMessage());
                            // The Retrofit failure message is shown as a toast.
                            ToastHelper.showToast(MeDetailActivity.this, t.getMessage());
                        }
                    });
                }

                @Override
                public void onProgress(String orderId, int currentSize, long totalSize) {

                }

                @Override
                public void onFailure() {
                    // Posted with runOnUiThread, so the toast is shown on the main thread
                    // whichever thread delivers this callback.
                    runOnUiThread(() -> ToastHelper.showToast(MeDetailActivity.this, "头像上传失败，请检查网络"));
                }
            });
        }
    }

    @OnClick({R.id.main_close, R.id.me_detail_head_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;

            case R.id.me_detail_head_iv:
                // Previews only when a path is set; with an empty path the tap does nothing.
                // Dragging up or down closes the preview, and setFolderName gives the viewer its
                // download folder.
                if (!TextUtils.isEmpty(Common.PARENT_INFO.getFilePath())) {
                    ImagePreview preview = ImagePreview.getInstance();
                    preview.setContext(this);
                    preview.setImage(Common.PARENT_INFO.getFilePath());
                    preview.setEnableDragClose(true);
                    preview.setEnableUpDragClose(true);
                    preview.setFolderName("Download/utree");
                    preview.start();
                }
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_detail);
        StatusBarUtil.setTransparentStatusBar(getWindow());
        ButterKnife.bind(this);

        ossUploader = new OssUploader2(this);


        initView();
    }

    @Override
    public void onDestroy() {
        // Clears the picker's cache again when leaving, so files from an abandoned or failed
        // upload are removed too.
        super.onDestroy();

        //清除图片缓存
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
