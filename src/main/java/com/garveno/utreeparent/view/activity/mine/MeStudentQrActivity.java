/*
 * Shows a QR code for one student and lets the parent save it or cancel the existing code card.
 * onCreate reads the student id and name from the launching intent, and only when both are
 * non-empty does initView set the title and ask the server for the student's code value. A
 * successful reply is turned into a bitmap with a logo laid over it and kept in mQrBitmap, which
 * the save button depends on. Cancelling goes through a confirmation dialog before its request is
 * sent, and QrCodeCallback handles that reply.
 */
package com.garveno.utreeparent.view.activity.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.mine.callback.QrCodeCallback;
import app.share.QrCodeUtil;
import app.share.StatusBarUtil;
import app.share.ToastHelper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garveno.utreeparent.R;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.retrofit.MeRelateService;
import com.garveno.utreeparent.view.activity.BaseActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logger.Logger;

public class MeStudentQrActivity extends BaseActivity {


  @BindView(R.id.main_title)
  public TextView mTitleTv;

  @BindView(R.id.classroom_student_qr_iv)
  public ImageView mImageView;

  /*Intent进来的参数*/
  public String studentName;
  public String studentId;

  /**
   * Stays null until a reply with code 10000 arrives; until then the save button does nothing.
   */
  public Bitmap mQrBitmap;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_classroom_stu_qr_code);
    StatusBarUtil.initStatusBar(getWindow());
    ButterKnife.bind(this);

    //拿到studentId
    studentId = getIntent().getStringExtra("studentId");
    studentName = getIntent().getStringExtra("studentName");

    // With either extra missing, the screen keeps no title and no request is made.
    if (!TextUtils.isEmpty(studentName) && !TextUtils.isEmpty(studentId)) {
      initView();
    }
  }



  public final void initView() {

    mTitleTv.setText(studentName + "的二维码");

    HttpClient.getInstance().getRetrofit()
            .create(MeRelateService.class)
            .qrCodeInfo(Common.TOKEN, studentId)
            .enqueue(new Callback<HttpData<String>>() {
              @Override
              public void onResponse(Call<HttpData<String>> call, Response<HttpData<String>> response) {
                // A reply without a body, as Retrofit gives for a non-success HTTP status, is
                // dropped with no message to the user.
                if (response.body() == null) {
                  return;
                }
                // Codes other than 11002 and 10000 are ignored, so the image stays empty.
                if (response.body().getCode() == 11002) {
                  //TOKEN失效，提示用户信息已过期
                  MainConfirmDialog.showLogout(MeStudentQrActivity.this, "用户信息已过期，请重新登录", true);
                } else if (response.body().getCode() == 10000) {
                  // The server's result string is placed inside a login URL, drawn as a 500 by 500
                  // code, and a logo is overlaid with 0.25 passed as overlayLogo's scale.
                  String urlValue = "https://qr.example/login/s?e=" + response.body().getResult() + "&v=1";
                  Bitmap bitmap = QrCodeUtil.createQrCode(urlValue, 500, 500, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
                  mQrBitmap = QrCodeUtil.overlayLogo(bitmap, BitmapFactory.decodeResource(getResources(), R.drawable.classroom_qr_logo), 0.25f);
                  mImageView.setImageBitmap(mQrBitmap);
                }
              }

              @Override
              public void onFailure(Call<HttpData<String>> call, Throwable t) {
                Logger.error("error in " + t.getMessage());
              }
            });
  }

  /*************************************************一下是控件id和事件*****************************************************************/
  @OnClick({
          R.id.classroom_student_qr_btn1,
          R.id.classroom_student_qr_btn2,
          R.id.main_close
  })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.classroom_student_qr_btn1:
        if (mQrBitmap != null) {
          // The current time in milliseconds keeps each saved file name distinct, so repeated
          // saves do not reuse a name.
          String imageName = "qrCode" + System.currentTimeMillis() + ".jpg";
          // The analytics event and the toast follow only a save that reports success.
          if (QrCodeUtil.saveBitmap(this, mQrBitmap, imageName)) {
            MobclickAgent.onEvent(this, "QR_code_save");
            ToastHelper.showToast(this,"二维码保存成功，请到相册查看");
          }
        }
        break;
      case R.id.classroom_student_qr_btn2:
        // The cancel request is sent only from the dialog's confirm action, using the same token
        // and student id as the fetch in initView.
        MainConfirmDialog.showWithConfirm(this,"是否注销现有的二维码卡片",
                "注销后孩子现有的二维码卡片将无法使用，并且无法在学生端使用二维码登录",
                ()->
                        HttpClient.getInstance().getRetrofit()
                                .create(MeRelateService.class)
                                .qrCodeLost(Common.TOKEN, studentId).enqueue(new QrCodeCallback(this))
        );
        break;
      case R.id.main_close:
        finish();
        break;
      default:
        break;
    }
  }
}
