/*
 * Lets the user write complaint text, attach up to nine images and submit both after a
 * confirmation. onCreate binds the views, creates the uploader and calls initView, which reads the
 * intent extras, wires a live character counter and builds a horizontal photo strip. The photo
 * button checks storage and camera permissions before opening the picker. The picker's result
 * replaces selectedMedia and refreshes the strip. The confirm button turns each selected image
 * into a file path, asks for confirmation, shows a progress dialog and starts the upload on a new
 * thread, passing the trimmed text to the callback.
 */
package com.garveno.utreeparent.view.activity.message;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.adapter.ServiceEditPhotoAdapter;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.dialog.ProgressDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import app.share.GlideEngine;
import app.share.OssUploader2;
import app.share.StatusBarUtil;
import app.message.callback.ComplainSubmitCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉编写页面
 */
public class MessageComplainEditActivity extends BaseActivity {
    @BindView(R.id.circle_scroll)
    public ScrollView sl;
    @BindView(R.id.circle_content_et)
    public EditText contentEt;
    @BindView(R.id.circle_content_num)
    public TextView contentNum;
    @BindView(R.id.circle_photo_fl)
    public FrameLayout photoFl;
    @BindView(R.id.circle_photo)
    public ImageView photoIv;
    @BindView(R.id.circle_recycle)
    public RecyclerView mRecyclerView;


    /**
     * Displays selectedMedia. After each picker result it receives the new list through
     * setMediaList.
     */
    public ServiceEditPhotoAdapter photoAdapter;
    /**
     * The current picker selection. Each picker result replaces it, and openAlbum passes it back
     * to the picker so earlier choices come preselected.
     */
    public List<LocalMedia> selectedMedia;

    /**
     * Created in onCreate, before any click can reach the confirm branch that uses it.
     */
    public OssUploader2 uploader;

    /**
     * Set to "" both here and in the constructor, then overwritten from the intent in initView. A
     * missing extra leaves the field null.
     */
    public String reason = "";
    public String chatterId = "";

    // 待上传的图片路径
    public ArrayList<String> imagePaths;

    /**
     * The lists are created before onCreate so the adapter and the confirm loop always start with
     * an empty, non-null selection.
     */
    public MessageComplainEditActivity() {
        this.reason = "";
        this.chatterId = "";
        this.imagePaths = new ArrayList<>();
        selectedMedia = new ArrayList<>();
    }


    /**
     * Relies on ButterKnife.bind having run, because every view it touches is a bound field.
     */
    public final void initView() {
        reason = getIntent().getStringExtra("reason");
        chatterId = getIntent().getStringExtra("chatterId");

        // Making the scroll view focusable in touch mode and requesting focus lets it take the
        // initial focus instead of the edit text.
        sl.setFocusable(true);
        sl.setFocusableInTouchMode(true);
        sl.requestFocus();

        contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the raw length, spaces included. For example, "ab " displays 3, while
                // submission uses the trimmed text.
                int length = contentEt.getText().length();
                contentNum.setText("" + length);
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        photoAdapter = new ServiceEditPhotoAdapter(this, selectedMedia);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(photoAdapter);
        // At this point selectedMedia is still the constructor's empty list, so the strip starts
        // hidden.
        if (selectedMedia.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mRecyclerView.setVisibility(View.GONE);
        }

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The order matters: the layout must be set before binding, and binding must come before
        // initView reads the views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_edit);
        StatusBarUtil.setTransparent(getWindow());

        ButterKnife.bind(this);
        uploader = new OssUploader2(this);

        initView();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. 10001 is the request code openAlbum passes to
        // forResult.
        if (resultCode == RESULT_OK) {
            if (requestCode == 10001) {
                // 图片选择
                selectedMedia = PictureSelector.obtainMultipleResult(data);
                photoAdapter.setMediaList(selectedMedia);
            }

            // Any OK result re-evaluates the strip's visibility, so clearing every image in the
            // picker hides it again.
            if (photoAdapter.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
            } else {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openAlbum() {
        // Opens the image-only picker with multiple selection (at most 9, 3 per row), a camera
        // entry, GIFs and compression. The result returns under code 10001.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .maxSelectNum(9)
                .imageSpanCount(3)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isGif(true)
                .compress(true)
                .selectionMedia(selectedMedia)
                .previewEggs(true)
                .forResult(10001);
    }

    @OnClick({R.id.main_close, R.id.main_confirm_btn, R.id.circle_iv1})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.main_close:
                finish();
                break;
            case R.id.circle_iv1:
                // Runtime checks apply only on API 23 and later. If any of the three permissions
                // is missing, all three are requested with code 101 and the picker is not opened
                // on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    String[] permissions = {
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA};
                    if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) ==
                            PackageManager.PERMISSION_GRANTED
                            && checkSelfPermission(Manifest.permission.CAMERA) ==
                            PackageManager.PERMISSION_GRANTED) {
                        // 图片选择
                        openAlbum();
                    } else {
                        requestPermissions(permissions, 101);
                    }
                } else {
                    openAlbum();
                }
                break;
            case R.id.main_confirm_btn:
                // 1，获取输入的内容
                String content = contentEt.getText().toString().trim();
                // 2，遍历selectedMedia，取出对应的图片路径
                imagePaths.clear();
                for (LocalMedia localMedia : selectedMedia){
                    // On Q and later, a non-empty compressed path wins, otherwise the original
                    // path is used if it contains a dot. For example, no compression and
                    // "/x/a.jpg" adds "/x/a.jpg". An item with neither is silently skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // Android Q版本
                        if (!TextUtils.isEmpty(localMedia.getCompressPath())){
                            Log.w("localMedia", "android Q ------localMedia.getCompressPath = " + localMedia.getCompressPath());
                            imagePaths.add(localMedia.getCompressPath());
                        } else if(!TextUtils.isEmpty(localMedia.getPath()) && localMedia.getPath().contains(".")){
                            Log.w("localMedia", "android Q +++++++ localMedia.getPath = " + localMedia.getPath());
                            imagePaths.add(localMedia.getPath());
                        }
                    } else {
                        // Android Q 以下版本
                        if (!TextUtils.isEmpty(localMedia.getCompressPath()) && localMedia.getCompressPath().contains(".")){
                            imagePaths.add(localMedia.getCompressPath());
                            Log.w("localMedia", "---localMedia.getCompressPath " + localMedia.getCompressPath());
                        } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && localMedia.getAndroidQToPath().contains(".") ){
                            imagePaths.add(localMedia.getAndroidQToPath());
                        } else if (!TextUtils.isEmpty(localMedia.getPath()) && localMedia.getPath().contains(".")){
                            imagePaths.add(localMedia.getPath());
                        }
                    }
                }

                // Nothing is uploaded until the dialog is confirmed. The progress dialog is
                // created and shown on the UI thread, and only the upload call runs on the new
                // thread. The callback receives the dialog and the text captured before the dialog
                // opened.
                MainConfirmDialog.showWithConfirm(this, "确定提交该投诉内容？", "", () -> {
                    // load bar
                    ProgressDialog progressDialog = new ProgressDialog(MessageComplainEditActivity.this, "正在上传");
                    progressDialog.show();
                    new Thread(() -> {
                        // 3，提交
                        uploader.upload(111, null, null, imagePaths, new ComplainSubmitCallback(this, progressDialog, content));
                    }).start();
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Deletes the picture library's cache directory files, which can include compressed copies
        // produced by the picker, once the screen is gone.
        super.onDestroy();
        PictureFileUtils.deleteAllCacheDirFile(this);
    }
}
