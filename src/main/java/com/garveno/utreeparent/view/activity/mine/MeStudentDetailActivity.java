/*
 * Shows one student passed in the "student" intent extra: name, school, class, a status label and
 * a gender-based avatar. A tap on the avatar opens MeUploadHeadDialog, whose camera and gallery
 * callbacks check permissions and start PictureSelector with request code 1001. onActivityResult
 * then picks a local file path, uploads it with OssUploader2, and sends the result to the
 * updateChildAvatar service. When the service call succeeds, the shown avatar, the matching entry
 * in Common.CHILDREN_LIST and any EventBus subscribers are updated. The activity registers with
 * EventBus in onCreate and unregisters in onDestroy; while registered, REFRESH_SINGLE_STU events
 * copy edited fields into the held student.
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
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;
import com.garveno.utreeparent.model.bean.Student;
import com.garveno.utreeparent.model.eventbus.CommonEvent;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.activity.profile.EditChildProfileActivity;
import com.garveno.utreeparent.view.dialog.MeUploadHeadDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import app.share.ToastHelper;
import app.share.AppUtils;
import app.share.GlideEngine;
import app.share.OssUploader2;
import app.share.StatusBarUtil;

import okhttp3.MediaType;

import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeStudentDetailActivity extends BaseActivity{
    @BindView(R.id.me_student_head_iv)
    public ImageView mHeadIv;
    @BindView(R.id.me_student_head_tv)
    public TextView mHeadTv;

    @BindView(R.id.me_student_name_tv)
    public TextView mNameTv;

    @BindView(R.id.me_student_sch_tv)
    public TextView mSchoolTv;

    @BindView(R.id.me_student_class_tv)
    public TextView mClassTv;

    @BindView(R.id.me_student_status_tv)
    public TextView mStatusTv;

    static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created in onCreate and used only by the upload in onActivityResult.
     */
    public OssUploader2 uploadHelper;

    /**
     * Set from the intent in initView and may be null. The QR and edit buttons and the upload
     * callbacks read it without a null check.
     */
    public Student student;

    /**
     * Nested callbacks use this accessor to read the field at the moment they run, not a value
     * captured when the upload started.
     */
    public static Student getStudent(MeStudentDetailActivity activity) {
        return activity.student;
    }

    @OnClick(value = {R.id.me_student_head_holder, R.id.me_student_qr_holder, R.id.main_close, R.id.edit_child_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.me_student_head_holder:
                // The first callback takes a camera photo and the second picks from the gallery.
                // Both end in request code 1001 and so take the same path through
                // onActivityResult.
                MeUploadHeadDialog.show(this,
                        ()->{
                            if (Build.VERSION.SDK_INT >=  23) {
                                String[] mPermissionList = new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                };
                                // If any one of the three permissions is missing, all three are
                                // requested with code 101 and this branch does not open the
                                // picker.
                                if (Build.VERSION.SDK_INT >=  23 && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                                    requestPermissions(mPermissionList, 101);
                                } else {
                                    // The camera photo is saved as JPEG and cropped to a 1:1
                                    // square, so onActivityResult normally finds a crop path.
                                    PictureSelector.create(MeStudentDetailActivity.this)
                                            .openCamera(PictureMimeType.ofImage())
                                            .loadImageEngine(GlideEngine.createGlideEngine())
                                            .imageFormat(".jpg")
                                            .enableCrop(true)
                                            .withAspectRatio(1, 1)
                                            .forResult(1001);
                                }
                            }
                        },
                        ()->{
                            if (Build.VERSION.SDK_INT >=  23) {
                                String[] mPermissionList = new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA
                                };
                                if (Build.VERSION.SDK_INT >=  23 && (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED || checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                                    requestPermissions(mPermissionList, 101);
                                } else {
                                    // The gallery allows a single image, shows a camera tile and
                                    // compresses the picked image, so a compressed path is usually
                                    // present.
                                    PictureSelector.create(MeStudentDetailActivity.this)
                                            .openGallery(PictureMimeType.ofImage())
                                            .imageEngine(GlideEngine.createGlideEngine())
                                            .imageSpanCount(3)
                                            .selectionMode(PictureConfig.SINGLE)
                                            .isCamera(true)
                                            .imageFormat(".jpg")
                                            .isCompress(true)
                                            .isPreviewEggs(true)
                                            .forResult(1001);
                                }
                            }
                        }
                );
                break;

            case R.id.me_student_qr_holder:
                // The QR screen gets only the student's id and name, not the whole object.
                startActivity(new Intent(MeStudentDetailActivity.this, MeStudentQrActivity.class).putExtra("studentId", student.getStudentId()).putExtra("studentName", student.getStudentName()));
                break;

            case R.id.edit_child_btn:
                Intent toEditChild=new Intent(MeStudentDetailActivity.this, EditChildProfileActivity.class);

                // The whole Student goes through the putExtra overload that takes a Serializable;
                // it is the same type that initView reads with getSerializableExtra.
                toEditChild.putExtra("student",student);
                startActivity(toEditChild);
                break;

            case R.id.main_close:
                finish();
                break;

            default:break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_stu_detail);
        StatusBarUtil.setup(getWindow());
        ButterKnife.bind(this);
        uploadHelper = new OssUploader2(this);
        initView();
        EventBus.getDefault().register(this);
    }

    public final void initView() {
        Intent getI=getIntent();
        // If the extra is absent, student stays null and every view keeps its layout text.
        student = (Student) getI.getSerializableExtra("student");
        if (student!=null){
            mNameTv.setText(student.getStudentName() != null ? student.getStudentName() : "");
            mSchoolTv.setText(student.getCompanyName() != null ? student.getCompanyName() : "");
                if (student.getClassDo()!=null){
                    // The class label is built by AppUtils.gradeName from grade and class code;
                    // without a class object, fixed placeholder text is shown.
                    mClassTv.setText(AppUtils.gradeName(student.getClassDo().getClassGrade(), student.getClassDo().getClassCode()));
                }else{
                    mClassTv.setText("暂无班级");
                }

                // Status 0 hides the label, and 1, 2 and 3 show it with their own text. Any other
                // value leaves its visibility as the layout set it.
                switch (student.getStudentStatus()){
                    case 0: mStatusTv.setVisibility(View.GONE);
                        break;

                    case 1: mStatusTv.setVisibility(View.VISIBLE);
                        mStatusTv.setText("已毕业");
                        break;

                    case 2: mStatusTv.setVisibility(View.VISIBLE);
                        mStatusTv.setText("已休学");
                        break;

                    case 3: mStatusTv.setVisibility(View.VISIBLE);
                        mStatusTv.setText("已退学");
                        break;

                    default:break;
                }
            // A gender of 1 picks the boy drawable and any other value picks the girl drawable.
            // The default is loaded first and replaced by the remote avatar when a path exists.
            // The caption below then asks the user either to upload or to change the avatar.
            if (student.getStudentGender()==1){
                Glide.with(this).load(R.drawable.classroom_head_boy).into(mHeadIv);
                if (TextUtils.isEmpty(student.getPath())){
                    Glide.with(this).load(R.drawable.classroom_head_boy).into(mHeadIv);
                    mHeadTv.setText("点击上传");
                } else {
                    RequestOptions imageOptions = new RequestOptions()
                            .placeholder(R.drawable.classroom_head_boy)
                            .error(R.drawable.classroom_head_boy);
                    // The appended query asks the image server for a copy resized to 50 percent.
                    // The result is circle-cropped, with the gender default used as placeholder
                    // and as error image.
                    Glide.with(this)
                            .load(student.getPath() + "?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(imageOptions)
                            .into(mHeadIv);
                    mHeadTv.setText("点击修改");
                }
            } else{
                Glide.with(this).load(R.drawable.classroom_head_girl).into(mHeadIv);
                if (TextUtils.isEmpty(student.getPath())){
                    Glide.with(this).load(R.drawable.classroom_head_girl).into(mHeadIv);
                    mHeadTv.setText("点击上传");
                } else{
                    RequestOptions imageOptions = new RequestOptions()
                            .placeholder(R.drawable.classroom_head_girl)
                            .error(R.drawable.classroom_head_girl);
                    Glide.with(this)
                            .load(student.getPath() + "?x-oss-process=image/resize,p_50")
                            .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                            .apply(imageOptions)
                            .into(mHeadIv);
                    mHeadTv.setText("点击修改");
                }
            }
        }
    }

    
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, and the request code is checked only after the path is
        // extracted. The first entry of the result list is read with no size check.
        if (resultCode == RESULT_OK) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            LocalMedia localMedia = selectList.get(0);
            String head_path = "";

            // Paths are tried in order: cropped, compressed, Android Q copy, original, and the
            // last three are used only if they contain a dot. A cropped camera photo therefore
            // uses its crop path; if no candidate qualifies, an empty string is uploaded.
            if (!TextUtils.isEmpty(localMedia.getCutPath())) {
                head_path = localMedia.getCutPath();
            } else if (!TextUtils.isEmpty(localMedia.getCompressPath()) && localMedia.getCompressPath().contains(".")) {
                head_path = localMedia.getCompressPath();
            } else if (!TextUtils.isEmpty(localMedia.getAndroidQToPath()) && localMedia.getAndroidQToPath().contains(".")) {
                head_path = localMedia.getAndroidQToPath();
            } else if (!TextUtils.isEmpty(localMedia.getPath()) && localMedia.getPath().contains(".")) {
                head_path = localMedia.getPath();
            }

            switch (requestCode) {
                case 1001:
                    // The single chosen path is wrapped in a one-element list; the progress
                    // callback is left empty.
                    uploadHelper.upload(111, null, null, Collections.singletonList(head_path), new OssUploader2.UploadListener() {
                        @Override
                        public void onProgress(String name, int currentSize, long totalPic) {
                        }

                        @Override
                        public void onSuccess(@Nullable OSSAudio oss_audio, @Nullable OSSAudio oss_video, List<OSSPicture> list_img) {
                            // Only the first uploaded picture is used. Its size, type, MD5, path
                            // and file name go to the server together with the token and the
                            // current student's id.
                            Call<HttpData> upTask = HttpClient.getInstance().getRetrofit().create(MeRelateService.class).updateChildAvatar(Common.TOKEN, getStudent(MeStudentDetailActivity.this).getStudentId(), 1, list_img.get(0).getSize(), list_img.get(0).getFileType(), list_img.get(0).getFileMD5(), list_img.get(0).getPath(), list_img.get(0).getFileName());


                            upTask.enqueue(new Callback<HttpData>() {
                                @Override
                                public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                                    // Counts as success only when response.body() is non-null.
                                    // Otherwise nothing is shown or changed.
                                    if (response.body()!=null){

                                        ToastHelper.showToast(MeStudentDetailActivity.this, "上传头像成功");
                                        // The response can arrive after the screen is closed, and
                                        // Glide refuses to start a load for a destroyed activity,
                                        // so the avatar is reloaded only while the activity is
                                        // alive.
                                        if (!MeStudentDetailActivity.this.isDestroyed()) {
                                            // The new avatar URL is the ALIYUN_HEAD prefix
                                            // followed by the uploaded path; the shared list below
                                            // stores the same full URL.
                                            Glide.with(MeStudentDetailActivity.this).load(Common.ALIYUN_HEAD+ list_img.get(0).getPath()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mHeadIv);
                                        }

                                        // Updates the cached children list so other screens that
                                        // read it see the new avatar; the loop stops at the first
                                        // student with a matching id.
                                        List<Student> stuList = Common.CHILDREN_LIST.getList();
                                        for (Student stu:stuList){
                                            if (stu.getStudentId().equals(getStudent(MeStudentDetailActivity.this).getStudentId())){
                                                stu.setPath(Common.ALIYUN_HEAD+ list_img.get(0).getPath());
                                               break;
                                            }
                                        }
                                        // The event carries the student id, so subscribers can
                                        // tell which child's avatar changed.
                                        EventBus.getDefault().post(new CommonEvent(CommonEvent.CHILD_HEAD_HAS_CHANGED,getStudent(MeStudentDetailActivity.this).getStudentId()));
                                    }
                                }

                                @Override
                                public void onFailure(Call<HttpData> call, Throwable t) {
                                    // A network failure is logged and its message is shown in a
                                    // toast; the avatar and shared data stay unchanged.
                                    Logger.error("error in " + t.getMessage());
                                    ToastHelper.showToast(MeStudentDetailActivity.this, t.getMessage());
                                }
                            });
                        }

                        @Override
                        public void onFailure() {
                            // The uploader's failure callback is posted to the UI thread before
                            // the toast is shown, which allows the uploader to call it from a
                            // worker thread.
                            runOnUiThread(() -> ToastHelper.showToast(MeStudentDetailActivity.this, "头像上传失败，请检查网络"));
                        }
                    });
                    break;
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so no events are delivered to this instance
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, which makes the view updates here
     * allowed whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveStudentDataChange(CommonEvent commonEvent) {
        switch (commonEvent.getEventMsg()) {
            case CommonEvent.REFRESH_SINGLE_STU:
                // The name shown comes from the event's data string. Gender, card id, name and
                // birthday are copied from the event's Student extra into the held student, so a
                // later edit or QR screen receives the updated values. The extra must be a
                // Student, and the held student must be non-null.
                mNameTv.setText(commonEvent.getData() != null ? commonEvent.getData() : "");
                Student studentNew = (Student) commonEvent.getExtra();
                student.setGender(studentNew.isGender());
                student.setCardId(studentNew.getCardId());
                student.setStudentName(studentNew.getStudentName());
                student.setBirthday(studentNew.getBirthday());
                break;
            default:break;
        }
    }
}
