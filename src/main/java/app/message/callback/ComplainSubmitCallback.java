/*
 * Runs once OssUploader2 has finished uploading the complaint's media. On success it closes the
 * progress dialog and serializes a ComplainUploadData holding the pictures, token, the activity's
 * reason, the student id and the chatter id. It logs that payload with the token masked and sends
 * it through TaskService.complaintChat. The server reply opens the logout dialog on 11002, or on
 * 10000 a success dialog that finishes the activity. An upload failure closes the progress dialog
 * and shows a remind dialog on the UI thread.
 */
package app.message.callback;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.HttpClient;
import com.garveno.utreeparent.model.HttpData;
import com.garveno.utreeparent.model.bean.ComplainUploadData;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;
import com.garveno.utreeparent.model.retrofit.TaskService;
import com.garveno.utreeparent.view.activity.message.MessageComplainEditActivity;
import com.garveno.utreeparent.view.dialog.MainConfirmDialog;
import com.garveno.utreeparent.view.dialog.ProgressDialog;

import app.share.OssUploader2;
import logger.Logger;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplainSubmitCallback implements OssUploader2.UploadListener {

    public final MessageComplainEditActivity activity;
    public final String studentId;
    public final ProgressDialog dialog;

    public ComplainSubmitCallback(MessageComplainEditActivity activity,
                                  ProgressDialog dialog,
                                  String studentId) {
        this.activity = activity;
        this.dialog = dialog;
        this.studentId = studentId;
    }

    @Override
    public void onProgress(String key, int percent, long timeMills) {

    }

    @Override
    public void onSuccess(@Nullable OSSAudio audio, @Nullable OSSAudio audio2, List<OSSPicture> pics) {
        dialog.dismiss();
        // The picture list is sent only when the activity has selected media; otherwise that field
        // is null. Neither audio argument goes into the payload.
        String json = new Gson().toJson(activity.selectedMedia.size() != 0 ?
                new ComplainUploadData(pics, Common.TOKEN, activity.reason, studentId,
                        activity.chatterId)
                : new ComplainUploadData(null, Common.TOKEN, activity.reason, studentId,
                        activity.chatterId)
        );
        // the token is masked before the payload is logged
        String token = Common.TOKEN;
        // A null or empty token skips masking, and the payload is logged unchanged.
        Logger.error("json:" + (token == null || token.isEmpty() ? json : json.replace(token, "***")));
        HttpClient.getInstance().getRetrofit()
                .create(TaskService.class)
                .complaintChat(json)
                .enqueue(new Callback<HttpData>() {
                    @Override
                    public void onResponse(Call<HttpData> call, Response<HttpData> response) {
                        if (response.body() != null && response.body().getCode() == 11002) {
                            MainConfirmDialog.showLogout(activity, "用户信息已过期，请重新登录", true);
                        } else if (response.body() != null && response.body().getCode() == 10000) {
                            // The success dialog receives activity::finish, so closing it leaves
                            // the complaint screen.
                            MainConfirmDialog.showWithFinish(activity, "投诉提交成功", activity::finish);
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpData> call, Throwable t) {
                        Logger.error("error in " + t.getMessage());
                        MainConfirmDialog.showWithRemind(activity, "投诉提交失败", "");
                    }
                });
    }

    @Override
    public void onFailure() {
        dialog.dismiss();
        // The dialog is shown through runOnUiThread, so it appears on the main thread whichever
        // thread reports the failure. The dismiss above is called directly.
        activity.runOnUiThread(() -> MainConfirmDialog.showWithRemind(activity, "班级圈上传失败", ""));
    }
}
