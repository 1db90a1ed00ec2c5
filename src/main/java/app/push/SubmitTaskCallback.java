/*
 * Upload listener for one submitted task. Progress reports are thinned out and forwarded to the
 * service's handler as messages with what 201 and arg1 set to the percentage. On success it builds
 * the submission JSON from the uploaded files plus the task's student, content and work ids, then
 * passes the JSON to submitWork. Failure is passed on as the service's failure message.
 */
package app.push;

import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;
import com.garveno.utreeparent.model.bean.SubmitTaskBean;
import com.garveno.utreeparent.model.bean.SubmitUploadData;
import com.garveno.utreeparent.service.SubmitTaskService;

import app.share.OssUploader2;

import java.util.List;

public class SubmitTaskCallback implements OssUploader2.UploadListener {

    /**
     * Highest byte position reported so far; a report with a smaller position is dropped.
     */
    public long uploadedBytes;
    /**
     * Percentage last sent to the handler, used as the base for the change filter.
     */
    public int lastPercent;
    public final SubmitTaskService service;
    public final SubmitTaskBean task;


    public SubmitTaskCallback(SubmitTaskService service, SubmitTaskBean task) {

        this.service = service;
        this.task = task;

        uploadedBytes = 0;
        lastPercent = 0;
    }

    @Override
    public void onProgress(String currentObject,int percentage, long currentPosition) {
        if (currentPosition >= uploadedBytes) {
            uploadedBytes = currentPosition;
        } else {
            return;
        }

        //过滤太小的变化
        int percentGap = percentage - lastPercent;
        if (currentPosition < uploadedBytes || percentGap <= 1) {
            return;
        }
        Log.e("post service", "progress = " + percentage);
        uploadedBytes = currentPosition;
        lastPercent = percentage;

        Message message = service.handler.obtainMessage();
        message.what = 201;
        message.arg1 = percentage;
        service.handler.sendMessage(message);
    }

    @Override
    public void onSuccess(@Nullable OSSAudio audio, @Nullable OSSAudio audio2, List<OSSPicture> picture) {
        Gson gson = new Gson();
        SubmitUploadData data = new SubmitUploadData(audio, audio2, picture, task.getStudentId(), task.getContent(), task.getWorkId());

        // An empty list becomes null, and Gson leaves null fields out by default, so the JSON then
        // has no pics entry.
        if (picture==null || picture.size()==0){
            data.pics = null;
        }
        String json = gson.toJson(data);
        logger.Logger.error("json:" + json);

        service.submitWork(json);
    }

    @Override
    public void onFailure() {
        service.sendFailureMessage();
    }

}
