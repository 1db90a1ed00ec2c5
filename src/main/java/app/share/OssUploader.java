/*
 * Uploads one audio or picture file to object storage through the OSS SDK and reports the parsed
 * server callback to a listener. The constructor starts a thread that builds two OSSClient
 * instances with an STS credential provider and shared timeout and retry settings. Each upload
 * method joins that thread before it uses a client: audio goes through secondaryClient and
 * pictures through client. Each upload names its object after the parent id, the file's MD5 and
 * its extension, and asks the storage service to call the app server when the upload is done. That
 * server's JSON reply with code 10000 carries the stored file's details. Both methods block in
 * waitUntilFinished, so the calling thread waits for the whole upload and its callback.
 */
package app.share;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.garveno.utreeparent.application.UTreeApplication;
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
import com.alibaba.sdk.android.oss.model.ObjectMetadata;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import logger.Logger;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 使用oss上传到aliyun
 *  void uploadAudio(String filePath, int index);
 *  void uploadPicture(String filePath,int index, int size);
 *  void setListeners(PictureUploadListener picListener, AudioUploadListener audioListener); 监听上传回调
 */
public class OssUploader {

    /**
     * Marked volatile because the fields are written on clientCreator and read on upload threads;
     * the join in each upload method also guarantees the writes are visible.
     */
    public volatile OSSClient client;
    public volatile OSSClient secondaryClient;
    // 两个客户端在它里面创建，上传前等它结束
    public final Thread clientCreator;


    public String bucketName = "humanoid-file";

    public OssUploader(Context context) {

        // The provider fetches STS tokens from the app server, and the login token in its address
        // is fixed to Common.TOKEN as it is when this instance is built.
        OSSCredentialProvider stsTokenOnce = new OSSAuthCredentialsProvider(Hosts.of("https://app-server.example/pmobile/oss/getSTSToken?token=" + Common.TOKEN));

        ClientConfiguration configuration = new ClientConfiguration();
        configuration.setConnectionTimeout(15*1000); // 连接超时，15秒
        configuration.setSocketTimeout(15*1000); // socket超时，15秒
        configuration.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        configuration.setMaxErrorRetry(2); // 失败后最大重试次数，2次
        // Client construction runs off the calling thread, and both clients share the same
        // provider and configuration.
        clientCreator = new Thread(()->{
            client = new OSSClient(context, Hosts.of("https://oss-cn-shenzhen.aliyuncs.com/"), stsTokenOnce, configuration);
            secondaryClient = new OSSClient(context, Hosts.of("https://oss-cn-shenzhen.aliyuncs.com/"), stsTokenOnce, configuration);
        });
        clientCreator.start();

        // The thread uses the captured constructor parameter, not this field, so assigning the
        // field after start does not affect the clients.
        this.context = context;
        OSSLog.enableLog();
    }

    public static OssUploader instance;

    /**
     * Creates the shared instance from the application context on the first call and returns that
     * same instance afterwards.
     */
    public static OssUploader getInstance() {
        if (instance == null) {
            instance = new OssUploader(UTreeApplication.getAppContext());
        }
        return instance;
    }

    public interface PictureUploadListener {
        void onFailure();

        void onSuccess(OSSPicture picture, int pos, int size);
    }
    public interface AudioUploadListener {
        void onFailure();

        void onSuccess(OSSAudio audio, int pos);
    }

    /**
     * Returns the extension with its dot: a.b.jpg gives .jpg. A name with no dot, or one ending in
     * a dot, is returned whole, and null or empty input is returned as is.
     */
    public final String getFileExtension(String path) {
        if (path == null || path.length() <= 0) {
            return path;
        }

        int index = path.lastIndexOf('.');
        if (index > -1 && index < path.length() - 1) {
            return path.substring(index);
        } else {
            return path;
        }
    }

    /**
     * Result of the latest successful upload of each kind, reset to null when a new upload of that
     * kind starts.
     */
    public OSSPicture lastPicture;
    public OSSAudio lastAudio;
    public PictureUploadListener pictureListener;
    public AudioUploadListener audioListener;

    /**
     * The listeners are stored on the shared instance from getInstance, and the upload callbacks
     * read them through OssUploader.this.
     */
    public void setListeners(PictureUploadListener picListener, AudioUploadListener audioListener) {
        if (instance != null) {
            instance.pictureListener = picListener;
            instance.audioListener = audioListener;
        }
    }

    /**
     * Uploads the file at filePath, then passes index back to audioListener on success; the method
     * returns only after the upload and its completion callback are finished.
     */
    public void uploadAudio(String filePath, int index) {

        Logger.error("start---uploadAudio filePath="+filePath);
        lastAudio = null;

        File audio = new File(filePath);
        // The MD5 of the file content is part of the object name, so the same audio uploaded twice
        // gets the same key.
        String md5 = Md5Util.getFileMd5FromPath(context, filePath);

        // 创建上传请求
        OSSLog.logDebug("create PutObjectRequest ");

        //目录
        String object = "examplecorp/chat/" + Common.PARENT_INFO.getParentId() + "/audio/" + md5 + getFileExtension(audio.getName());

        //本地文件类型的
        //上传文件到oss服务器
        PutObjectRequest put = new PutObjectRequest(bucketName, object, filePath);


        // CRC64 makes the SDK check the checksum of the uploaded data.
        put.setCRC64(OSSRequest.CRC64Config.YES);
        ObjectMetadata metadata = new ObjectMetadata(); // 创建上传请求metadata

        metadata.setContentType("application/octet-stream");

        put.setMetadata(metadata); // 上传请求metadata赋值
        // 回调服务器
        // 自定义参数,格式: x:xxxx
        put.setCallbackParam(new HashMap<String, String>() {
            {

                put("callbackUrl", Hosts.of("https://app-server.example/humanoid/oss/uploadCallback"));
                put("callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}&height=${imageInfo.height}&width=${imageInfo.width}&fileType=${imageInfo.format}&oFileName=${x:ofilename}&companyId=${x:companyId}&fileKind=${x:filekind}&fileClass=${x:fileclass}&pid=${x:pid}&fileMD5=${x:filemd5}");

            }
        });
        // Custom callback variables have to start with x:, and they carry the original file name,
        // kind, class and MD5 into the callback body.
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:ofilename", audio.getName());
                put("x:companyId", "examplecorp");
                put("x:filekind", "8");
                put("x:fileclass", "2");
                put("x:filemd5",md5);
            }
        });
        put.setProgressCallback((request1, currentSize, totalSize) -> {
            // Progress is only logged here; no listener is told about it.
            int percentage = (int) (currentSize * 100 / totalSize);
            Logger.verbose(request1.getObjectKey() + " --progress--" + percentage);
        });

        Logger.error("asyncPutObject------");

        try {
            // Once join returns normally, both client fields are assigned; an interrupt is only
            // printed and the upload still goes ahead.
            clientCreator.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 异步上传
        OSSAsyncTask task = this.secondaryClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception may be null; when a service exception is present, its text
                // replaces the client message in the log.
                String info = "";
                if (clientException != null) {
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                Logger.error("uploadFailure--" + info);

                if (OssUploader.this.audioListener != null) {
                    OssUploader.this.audioListener.onFailure();
                }
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.debugObject("uploadSuccess--" + request.getObjectKey());

                try {
                    Logger.error( "result-->"+result.getServerCallbackReturnBody());
                    //得到oss给我反过来的回调
                    JSONObject jsonObject = new JSONObject(result.getServerCallbackReturnBody());
                    // Only code 10000 counts as success; any other code, or a JSON error, falls
                    // through to onFailure below.
                    int code = jsonObject.getInt("code");
                    if (code == 10000) {

                        String strCallback = jsonObject.getString("result");
                        Logger.info("callback:" + strCallback);
                        // result is itself a JSON string, so it is parsed a second time to read
                        // fileMD5, fileName, fileType, path and size, and path is prefixed with
                        // Common.ALIYUN_HEAD.
                        JSONObject resultJson = new JSONObject(strCallback);
                        //先存储
                        lastAudio = new OSSAudio(13, resultJson.getString("fileMD5"), resultJson.getString("fileName"),
                                resultJson.getString("fileType"), Common.ALIYUN_HEAD + resultJson.getString("path"), resultJson.getInt("size"));

                        if (OssUploader.this.audioListener != null) {
                            OssUploader.this.audioListener.onSuccess(lastAudio, index);
                        }
                        // The return skips the onFailure call below, so at most one listener
                        // method runs for each upload.
                        return;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (OssUploader.this.audioListener != null) {
                    OssUploader.this.audioListener.onFailure();
                }
            }
        });

        Logger.error("asyncPutObject--have started----");

        // Blocks until the task and its completion callback are done, then logs the callback body;
        // getResult declares the upload's client and service exceptions, which are only printed.
        task.waitUntilFinished();

        try {
            Logger.error("callbackbody==" + ((PutObjectResult) task.getResult()).getServerCallbackReturnBody());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

    }

    /**
     * Used to read the file content when computing its MD5.
     */
    public Context context;

    /**
     * Follows the same flow as uploadAudio but uses client and reports to pictureListener; index
     * and size are handed back unchanged, and size serves no other purpose.
     */
    public void uploadPicture(String filePath, int index, int size) {

        File iamge = new File(filePath);
        String md5 = Md5Util.getFileMd5FromPath(context, filePath);
        // Cleared first so that, until the callback succeeds, lastPicture holds no result from an
        // earlier upload.
        lastPicture = null;
        // 创建上传请求
        OSSLog.logDebug("create PutObjectRequest ");
        //目录
        //指定路径
        String object = "examplecorp/chat/" + Common.PARENT_INFO.getParentId() + "" + md5 + getFileExtension(iamge.getName());
        Logger.error("object:"+object);
        //本地文件类型的
        //上传文件到oss服务器
        PutObjectRequest put = new PutObjectRequest(bucketName, object, filePath);

        put.setCRC64(OSSRequest.CRC64Config.YES);
        ObjectMetadata metadata = new ObjectMetadata(); // 创建上传请求metadata

        metadata.setContentType("application/octet-stream");

        put.setMetadata(metadata); // 上传请求metadata赋值
        // 回调服务器
        // 自定义参数,格式: x:xxxx
        put.setCallbackParam(new HashMap<String, String>() {
            {
                //可以获取上传的服务器图片大小哦
                put("callbackUrl", Hosts.of("https://app-server.example/humanoid/oss/uploadCallback"));

                put("callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}&height=${imageInfo.height}&width=${imageInfo.width}&fileType=${imageInfo.format}&oFileName=${x:ofilename}&companyId=${x:companyId}&fileKind=${x:filekind}&fileClass=${x:fileclass}&pid=${x:pid}&fileMD5=${x:filemd5}");
            }
        });
        put.setCallbackVars(new HashMap<String, String>() {
            {
                put("x:ofilename", iamge.getName());
                put("x:companyId", "examplecorp");
                put("x:filekind", "8");
                put("x:fileclass", "2");
                put("x:filemd5",md5);

            }
        });
        put.setProgressCallback((request1, currentSize, totalSize) -> {
            long percentage = currentSize * 100 / totalSize;
        });


        Logger.error("asyncPutObject------");

        try {
            // Waits until the client field is assigned before the request is sent.
            clientCreator.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // 异步上传
        OSSAsyncTask task = this.client.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Here the listener is told before the error is logged, the reverse of the order
                // in uploadAudio.
                if (OssUploader.this.pictureListener != null) {
                    OssUploader.this.pictureListener.onFailure();
                }
                String info = "";
                if (clientException != null) {
                    clientException.printStackTrace();
                    info = clientException.toString();
                }
                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    info = serviceException.toString();
                }
                Logger.error("uploadFailure--" + info);
            }

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Logger.debugObject("uploadSuccess--" + request.getObjectKey());

                try {

                    //得到oss给我反过来的回调
                    JSONObject jsonObject = new JSONObject(result.getServerCallbackReturnBody());
                    int code = jsonObject.getInt("code");
                    // Success needs code 10000 and a parseable result string; otherwise the
                    // onFailure call after the catch runs.
                    if (code == 10000) {

                        String strCallback = jsonObject.getString("result");
                        Logger.info("callback:" + strCallback);
                        JSONObject resultJson = new JSONObject(strCallback);
                        //先存储
                        lastPicture = new OSSPicture(13, resultJson.getString("fileMD5"), resultJson.getString("fileName"),
                                resultJson.getString("fileType"), Common.ALIYUN_HEAD + resultJson.getString("path"), resultJson.getInt("size"));

                        if (OssUploader.this.pictureListener != null) {
                            Logger.error("????");
                            // The picture, together with the index and size from the call, lets
                            // the listener match this reply to the request it made.
                            OssUploader.this.pictureListener.onSuccess(lastPicture, index,size);
                        }
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (OssUploader.this.pictureListener != null) {
                    OssUploader.this.pictureListener.onFailure();
                }
            }
        });

        Logger.error("asyncPutObject--have started----");
        // As with audio, the caller waits here until the upload and its callback have completed.
        task.waitUntilFinished();
        try {
            Logger.error("callbackbody==" + ((PutObjectResult) task.getResult()).getServerCallbackReturnBody());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }
}
