/*
 * Uploads an optional audio file, an optional video file and a list of pictures to an OSS bucket,
 * naming each object after its MD5 digest and extension, and reports to a single UploadListener.
 * upload resets the shared result fields, stores the listener and type, and either reports success
 * at once or calls uploadFiles. uploadFile blocks until each put finishes, so items go up one at a
 * time. Success callbacks fill audio, uploadedAudio or pictures and dispatch success when the last
 * expected item completes. The client is built on a background thread, and uploads wait for it.
 */
package app.share;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import logger.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class OssUploader2 {

    public String bucketName = "humanoid-file";
    // 储存音频文件：
    public OSSAudio audio;
    // 储存图片文件：
    public List<OSSPicture> pictures = new ArrayList<>();
    /**
     * Holds the result of the video upload (media kind 1), while audio holds the audio (kind 0)
     * result.
     */
    public OSSAudio uploadedAudio;
    /**
     * volatile because the constructor's background thread assigns it while uploadFile reads it on
     * the uploading thread.
     */
    public volatile OSSClient ossClient;
    public UploadListener callback;
    public Context context;

    // 作为 fileKind 上传
    public int uploadType;

    public OssUploader2(Context context) {
        // The credentials provider fetches temporary credentials from this address, which embeds
        // the value of Common.TOKEN as it stands at construction time.
        String fetchToken = Hosts.of("https://sprout.example/pmobile/oss/getSTSToken?token=" + Common.TOKEN);
        OSSCredentialProvider credentialProvider = new OSSAuthCredentialsProvider(fetchToken);
        ClientConfiguration conf = new ClientConfiguration();
        // Connections and socket reads time out after 15 seconds, at most 5 requests run at once,
        // and a failed request is retried up to 2 times.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        this.context = context;

        // Until this thread assigns the client, ossClient is null and uploadFile falls back to its
        // five-second wait.
        new Thread(() -> {
            ossClient = new OSSClient(
                    context,
                    Hosts.of("https://oss-cn-shenzhen.aliyuncs.com/"),
                    credentialProvider,
                    conf);
        }).start();
        OSSLog.enableLog();
    }

    /**
     * Uploads run in the order audio, video, then pictures by index, each blocking until done; the
     * completion checks in uploadFile's success callback depend on this order. The last argument,
     * 0, 1 or 2, picks the folder and the result field.
     */
    public final void uploadFiles(UploadBean uploadBean) {
        if (uploadBean.getAudio() == null || TextUtils.isEmpty(uploadBean.getAudio())) {
        } else {
            uploadFile(uploadBean.getAudio(), uploadBean, 0, 0);
        }
        if (uploadBean.getVideo() == null || TextUtils.isEmpty(uploadBean.getVideo())) {
        } else {
            uploadFile(uploadBean.getVideo(), uploadBean, 0, 1);
        }
        for (int i = 0; i < uploadBean.getPictures().size(); i++) {
            uploadFile(uploadBean.getPictures().get(i), uploadBean, i, 2);
        }
    }

    // 获取 文件path 对应的 Uri byte 数组
    public final byte[] getBytesFromFilePath(String filePath) {

        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            File file = new File(filePath);
            Uri uri = Uri.fromFile(file);//实例化uri
            Logger.info("getBytesFromFilePath uri = " + uri);
            // Any exception while opening, including from the log line that follows, is caught and
            // leaves the descriptor null, so the method returns null.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            Logger.warn("------------- parcelFileDescriptor : " + parcelFileDescriptor.toString());
        } catch (Exception e) {
            Logger.error("Exception: " + e.getMessage() + " ,getBytesFromFilePath " + filePath);
            e.printStackTrace();
        }

        if (parcelFileDescriptor == null) {
            return null;
        }

        FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
        FileInputStream inputStream = new FileInputStream(fileDescriptor);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] buf = new byte[4096];
        int len = 0;
        boolean complete = true;

        while (true) {
            try {
                // Reads at most 100 bytes per call; a return of -1 at end of stream, or 0, ends
                // the loop.
                len = inputStream.read(buf, 0, 100);
                if (len <= 0) {
                    break;
                }
            } catch (IOException e) {
                e.printStackTrace();
                complete = false;
                break;
            }
            outputStream.write(buf, 0, len);
        }
        // A read error gives null, as an unopened file does, rather than part of the file.
        byte[] bytes = complete ? outputStream.toByteArray() : null;

        // The stream wraps the raw descriptor, so the ParcelFileDescriptor is closed explicitly
        // here as well.
        try {
            inputStream.close();
            outputStream.close();
            parcelFileDescriptor.close();
        } catch (IOException e){
            e.printStackTrace();
        }

        return bytes;
    }

    /**
     * Returns the suffix from the last dot, dot included: photo.jpg gives .jpg. A name with no
     * dot, such as photo, or one ending in a dot, such as a., is returned whole, and null or empty
     * input is returned as is.
     */
    public final String getFileExtension(String path) {
        String fileExtension = path;
        if (fileExtension != null && fileExtension.length() > 0) {
            int i = fileExtension.lastIndexOf('.');

            if (i > -1 && i < fileExtension.length() - 1) {
                fileExtension = fileExtension.substring(i);
            }
        }

        return fileExtension;
    }

    /**
     * Runs on whichever thread calls it. callback must already have been set by upload, and on
     * success the three shared result fields are handed over as they stand.
     */
    public final void dispatchUploadResult(boolean success) {
        Logger.error("" + success);
        if(success) {
            callback.onSuccess(audio, uploadedAudio, pictures);
        } else {
            Logger.error("oss 上传失败");
            callback.onFailure();
        }
    }

    /**
     * type is stored and sent as fileKind for every file; it is separate from the 0/1/2 media kind
     * that uploadFiles passes to uploadFile.
     */
    public void upload(int type, @Nullable String audioPath, @Nullable String videoPath, List<String> pictures, UploadListener callback) {

        // Clearing the results first keeps values from an earlier call out of this call's
        // callback.
        uploadedAudio = null;
        audio = null;
        this.pictures.clear();

        UploadBean uploadBean = new UploadBean();
        this.callback = callback;
        this.uploadType = type;

        if (!TextUtils.isEmpty(audioPath)) {
            uploadBean.setAudio(audioPath);
        }

        if (!TextUtils.isEmpty(videoPath)) {
            uploadBean.setVideo(videoPath);
        }

        // The list is set only when non-empty; otherwise the bean keeps its own empty list, so
        // getPictures is never null below.
        if (!(null == pictures || pictures.size() == 0)) {
            uploadBean.setPictures(pictures);
        }

        // With nothing to upload, success is reported at once with null audio results and an empty
        // picture list.
        if (TextUtils.isEmpty(uploadBean.getAudio()) && TextUtils.isEmpty(uploadBean.getVideo()) && uploadBean.getPictures().size() == 0) {
            dispatchUploadResult(true);
        } else {
            uploadFiles(uploadBean);
        }
    }

    /**
     * Builds the key sprout/phone/<parent id>/<folder>/<md5><extension>. For example, audio
     * rec.m4a with digest d becomes sprout/phone/<parent id>/audio/d.m4a. position is the picture
     * index and matters only for kind 2.
     */
    public final void uploadFile(String path, UploadBean uploadBean, int position, int uploadType) {
        File file = new File(path);
        // 用文件的md5做文件在阿里云的名称
        String md5 = Md5Util.getFileMd5(file);
        // 获取文件的原名
        String filename = file.getName();

        OSSLog.logDebug("create PutObjectRequest ");

        PutObjectRequest putObjectRequest = null;
        String object;

        switch (uploadType) {
            case 0:
                object = "sprout/phone/"+ Common.PARENT_INFO.getParentId()+"/audio/" + md5 + getFileExtension(filename);
                putObjectRequest = new PutObjectRequest(bucketName, object, path);
                break;
            case 1:
                object = "sprout/phone/" + Common.PARENT_INFO.getParentId() + "/video/" + md5 + getFileExtension(filename);
                putObjectRequest = new PutObjectRequest(bucketName, object, path);;
                break;
            case 2:
                object = "sprout/phone/"+ Common.PARENT_INFO.getParentId() + "/pic/" + md5 + getFileExtension(filename);
                // On Android 10 (API 29) and later, pictures are sent as bytes read through the
                // content resolver instead of by file path.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    putObjectRequest = new PutObjectRequest(bucketName, object, getBytesFromFilePath(path));
                } else {
                    putObjectRequest = new PutObjectRequest(bucketName, object, path);
                }
                break;
            default:
                object = "";
                break;
        }
        Logger.error("object:" + object);

        String extension = getFileExtension(filename);

        // These variables travel with the put and are read back in onSuccess to build the result
        // bean. fileKind is the caller's type from upload, fileClass is always 2, and fileSize is
        // file.length(), which is 0 for a missing file.
        HashMap<String, String> callbackParam = new HashMap<String,String>() {
            {
                put("fileName", file.getName());
                put("fileKind", "" + OssUploader2.this.uploadType);
                put("fileClass", "2");
                put("fileMD5", md5); //MD5
                put("fileSize", "" + file.length());
                put("fileType", extension);

            }
        };
        putObjectRequest.setCallbackVars(callbackParam);
        // 设置进度回调
        putObjectRequest.setProgressCallback((request, currentSize, totalSize) -> {
            // Long arithmetic before the int cast: 512 of 2048 bytes gives 25.
            int progress = (int) (currentSize*100/totalSize);
            callback.onProgress(path, progress, totalSize);
        });

        // If the client is still missing, this thread sleeps five seconds once and then fails the
        // batch. An interrupt during the sleep ends the call without any callback.
        if (ossClient == null){
            Logger.warn("client = null");

            try {
                Thread.sleep(5*1000);
                Logger.error("cause client = null after sleep 5 seconds");
                if (ossClient == null) {
                    dispatchUploadResult(false);
                    return;
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                return;
            }
        }

        OSSAsyncTask task = ossClient.asyncPutObject(putObjectRequest, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.debugObject("uploadSuccess--" + request.getObjectKey());

                try {
                    JSONObject jsonObject = new JSONObject(request.getCallbackVars());
                    jsonObject.put("path", request.getObjectKey()); // 把请求的地址传入bean
                    // size is the fileSize string set above, parsed back to an int.
                    jsonObject.put("size", Integer.parseInt(jsonObject.getString("fileSize")));
                    Logger.error("OssJson:" + jsonObject.toString());

                    // This switch reads the method parameter (the 0/1/2 media kind), while the
                    // beans take the field OssUploader2.this.uploadType.
                    switch (uploadType) {
                        case 0:
                            audio = new OSSAudio(OssUploader2.this.uploadType,
                                    jsonObject.getString("fileMD5"),
                                    jsonObject.getString("fileName"),
                                    jsonObject.getString("fileType"),
                                    jsonObject.getString("path"),
                                    jsonObject.getInt("size"));
                            // Audio finishes the batch only when no video and no pictures follow
                            // it.
                            if (TextUtils.isEmpty(uploadBean.getVideo()) && uploadBean.getPictures().size() == 0) {
                                new Thread(() -> {
                                    dispatchUploadResult(true);
                                }).start();
                            }
                            break;
                        case 1:
                            uploadedAudio = new OSSAudio(OssUploader2.this.uploadType,
                                    jsonObject.getString("fileMD5"),
                                    jsonObject.getString("fileName"),
                                    jsonObject.getString("fileType"),
                                    jsonObject.getString("path"),
                                    jsonObject.getInt("size"));
                            // Video finishes the batch when no pictures follow.
                            if (uploadBean.getPictures().size() == 0) {
                                new Thread(() -> {
                                    dispatchUploadResult(true);
                                }).start();
                            }
                            break;
                        case 2:
                            OSSPicture picture = new OSSPicture(OssUploader2.this.uploadType,
                                    jsonObject.getString("fileMD5"),
                                    jsonObject.getString("fileName"),
                                    jsonObject.getString("fileType"),
                                    jsonObject.getString("path"),
                                    jsonObject.getInt("size"));
                            pictures.add(picture);

                            // Success fires after the picture at the last index, relying on
                            // pictures uploading one at a time in index order.
                            if (position == uploadBean.getPictures().size() - 1) {
                                new Thread(() -> {
                                    dispatchUploadResult(true);
                                }).start();
                            }
                            break;
                    }
                } catch (JSONException jsonException) {
                    // A JSON error only prints the trace, so nothing is dispatched for that item.
                    jsonException.printStackTrace();
                }
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Failure is reported before the details are logged; uploadFiles still goes on to
                // later items.
                dispatchUploadResult(false);
                String message;
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                    message = clientExcepion.toString();
                } else {
                    message = "";
                }
                // When both errors are present, the service error's message replaces the client
                // error's message.
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    message = serviceException.toString();
                }
                Logger.error("uploadFailure--" + message);
            }
        });
        Logger.error("asyncPutObject--have started----");
        // Blocking here keeps uploads sequential; getResult's client or service exceptions are
        // caught and printed below.
        task.waitUntilFinished();

        try {
            Logger.error("callbackbody==" + ((PutObjectResult) task.getResult()).getServerCallbackReturnBody());
        } catch (ClientException | ServiceException e) {
            e.printStackTrace();
        }

    }

    /**
     * onSuccess receives the audio result, the video result (uploadedAudio) and the picture
     * results; onProgress gives the local path, a percent from currentSize*100/totalSize and the
     * total bytes.
     */
    public interface UploadListener {
        void onSuccess(@Nullable OSSAudio audio, @Nullable OSSAudio uploadedAudio, List<OSSPicture> pictures);
        void onFailure();
        void onProgress(String path, int percent, long totalSize);
    }

    /**
     * Local paths for one upload call; as an inner class, each instance belongs to an
     * OssUploader2.
     */
    public class UploadBean {
        public String audio;
        public String video;
        public List<String> pictures = new ArrayList<>();

        public UploadBean() {
        }

        public String getAudio() {
            return audio;
        }

        public List<String> getPictures() {
            return pictures;
        }

        public String getVideo() {
            return video;
        }

        public void setAudio(String audio) {
            this.audio = audio;
        }

        public void setPictures(List<String> pictures) {
            this.pictures = pictures;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        @Override
        public String toString() {
            return "UploadBean{" +
                    "audio='" + audio + '\'' +
                    ", video='" + video + '\'' +
                    ", pictures=" + pictures +
                    '}';
        }
    }
}
