package app.share;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Common;
import com.garveno.utreeparent.model.bean.OSSAudio;
import com.garveno.utreeparent.model.bean.OSSPicture;

import e.a.a.a.a.a_2;
import e.a.a.a.a.c_2;
import e.a.a.a.a.f.e.b_2;
import e.a.a.a.a.g.e_2;
import e.a.a.a.a.h.d_2;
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

    public c_2 client;
    public c_2 secondaryClient;


    public String bucketName = "humanoid-file";

    public OssUploader(Context context) {

        e.a.a.a.a.f.e.c_2 stsTokenOnce = new b_2("https://app-server.example/pmobile/oss/getSTSToken?token=" + Common.TOKEN);

        a_2 configuration = new a_2();
        configuration.m(15*1000); // 连接超时，15秒
        configuration.p(15*1000); // socket超时，15秒
        configuration.n(5); // 最大并发请求数，5个
        configuration.o(2); // 失败后最大重试次数，2次
        new Thread(()->{
            client = new c_2(context, "http://oss-cn-shenzhen.aliyuncs.com/", stsTokenOnce, configuration);
            secondaryClient = new c_2(context, "http://oss-cn-shenzhen.aliyuncs.com/", stsTokenOnce, configuration);
        }).start();

        this.context = context;
        e.a.a.a.a.f.c_2.a();
    }

    public static OssUploader instance;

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

    public OSSPicture lastPicture;
    public OSSAudio lastAudio;
    public PictureUploadListener pictureListener;
    public AudioUploadListener audioListener;

    public void setListeners(PictureUploadListener picListener, AudioUploadListener audioListener) {
        if (instance != null) {
            instance.pictureListener = picListener;
            instance.audioListener = audioListener;
        }
    }

    public void uploadAudio(String filePath, int index) {

        Logger.error("start---uploadAudio filePath="+filePath);
        lastAudio = null;

        File audio = new File(filePath);
        String md5 = Md5Util.getFileMd5FromPath(context, filePath);

        // 创建上传请求
        e.a.a.a.a.f.c_2.d("create PutObjectRequest ");

        //目录
        String object = "examplecorp/chat/" + Common.PARENT_INFO.getParentId() + "/audio/" + md5 + getFileExtension(audio.getName());

        //本地文件类型的
        //上传文件到oss服务器
        d_2 put = new d_2(bucketName, object, filePath);


        put.c(OSSRequest.CRC64Config.YES);
        e.a.a.a.a.h.c_2 metadata = new e.a.a.a.a.h.c_2(); // 创建上传请求metadata

        metadata.m("application/octet-stream");

        put.p(metadata); // 上传请求metadata赋值
        // 回调服务器
        // 自定义参数,格式: x:xxxx
        put.n(new HashMap<String, String>() {
            {

                put("callbackUrl", "https://app-server.example/humanoid/oss/uploadCallback");
                put("callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}&height=${imageInfo.height}&width=${imageInfo.width}&fileType=${imageInfo.format}&oFileName=${x:ofilename}&companyId=${x:companyId}&fileKind=${x:filekind}&fileClass=${x:fileclass}&pid=${x:pid}&fileMD5=${x:filemd5}");

            }
        });
        put.o(new HashMap<String, String>() {
            {
                put("x:ofilename", audio.getName());
                put("x:companyId", "examplecorp");
                put("x:filekind", "8");
                put("x:fileclass", "2");
                put("x:filemd5",md5);
            }
        });
        put.r((request1, currentSize, totalSize) -> {
            int percentage = (int) (currentSize * 100 / totalSize);
            Logger.verbose(request1.h() + " --progress--" + percentage);
        });

        Logger.error("asyncPutObject------");

        // 异步上传
        e_2 task = this.secondaryClient.a(put, new e.a.a.a.a.e.a_2<d_2, e.a.a.a.a.h.e_2>() {

            @Override
            public void a(d_2 request, ClientException clientException, ServiceException serviceException) {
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
            public void b(d_2 request, e.a.a.a.a.h.e_2 result) {
                Logger.debugObject("uploadSuccess--" + request.h());

                try {
                    Logger.error( "result-->"+result.i());
                    //得到oss给我反过来的回调
                    JSONObject jsonObject = new JSONObject(result.i());
                    int code = jsonObject.getInt("code");
                    if (code == 10000) {

                        String strCallback = jsonObject.getString("result");
                        Logger.info("callback:" + strCallback);
                        JSONObject resultJson = new JSONObject(strCallback);
                        //先存储
                        lastAudio = new OSSAudio(13, resultJson.getString("fileMD5"), resultJson.getString("fileName"),
                                resultJson.getString("fileType"), Common.ALIYUN_HEAD + resultJson.getString("path"), resultJson.getInt("size"));

                        if (OssUploader.this.audioListener != null) {
                            OssUploader.this.audioListener.onSuccess(lastAudio, index);
                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Logger.error("asyncPutObject--have started----");

        task.b();

        try {
            Logger.error("callbackbody==" + ((e.a.a.a.a.h.e_2) task.a()).i());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }

    }

    public Context context;

    public void uploadPicture(String filePath, int index, int size) {

        File iamge = new File(filePath);
        String md5 = Md5Util.getFileMd5FromPath(context, filePath);
        lastPicture = null;
        // 创建上传请求
        e.a.a.a.a.f.c_2.d("create PutObjectRequest ");
        //目录
        //指定路径
        String object = "examplecorp/chat/" + Common.PARENT_INFO.getParentId() + "" + md5 + getFileExtension(iamge.getName());
        Logger.error("object:"+object);
        //本地文件类型的
        //上传文件到oss服务器
        d_2 put = new d_2(bucketName, object, filePath);

        put.c(OSSRequest.CRC64Config.YES);
        e.a.a.a.a.h.c_2 metadata = new e.a.a.a.a.h.c_2(); // 创建上传请求metadata

        metadata.m("application/octet-stream");

        put.p(metadata); // 上传请求metadata赋值
        // 回调服务器
        // 自定义参数,格式: x:xxxx
        put.n(new HashMap<String, String>() {
            {
                //可以获取上传的服务器图片大小哦
                put("callbackUrl", "https://app-server.example/humanoid/oss/uploadCallback");

                put("callbackBody", "filename=${object}&size=${size}&mimeType=${mimeType}&height=${imageInfo.height}&width=${imageInfo.width}&fileType=${imageInfo.format}&oFileName=${x:ofilename}&companyId=${x:companyId}&fileKind=${x:filekind}&fileClass=${x:fileclass}&pid=${x:pid}&fileMD5=${x:filemd5}");
            }
        });
        put.o(new HashMap<String, String>() {
            {
                put("x:ofilename", iamge.getName());
                put("x:companyId", "examplecorp");
                put("x:filekind", "8");
                put("x:fileclass", "2");
                put("x:filemd5",md5);

            }
        });
        put.r((request1, currentSize, totalSize) -> {
            long percentage = currentSize * 100 / totalSize;
        });


        Logger.error("asyncPutObject------");

        // 异步上传
        e_2 task = this.client.a(put, new e.a.a.a.a.e.a_2<d_2, e.a.a.a.a.h.e_2>() {
            @Override
            public void a(d_2 request, ClientException clientException, ServiceException serviceException) {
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
            public void b(d_2 request, e.a.a.a.a.h.e_2 result) {
                Logger.debugObject("uploadSuccess--" + request.h());

                try {

                    //得到oss给我反过来的回调
                    JSONObject jsonObject = new JSONObject(result.i());
                    int code = jsonObject.getInt("code");
                    if (code == 10000) {

                        String strCallback = jsonObject.getString("result");
                        Logger.info("callback:" + strCallback);
                        JSONObject resultJson = new JSONObject(strCallback);
                        //先存储
                        lastPicture = new OSSPicture(13, resultJson.getString("fileMD5"), resultJson.getString("fileName"),
                                resultJson.getString("fileType"), Common.ALIYUN_HEAD + resultJson.getString("path"), resultJson.getInt("size"));

                        if (OssUploader.this.pictureListener != null) {
                            Logger.error("????");
                            OssUploader.this.pictureListener.onSuccess(lastPicture, index,size);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        Logger.error("asyncPutObject--have started----");
        task.b();
        try {
            Logger.error("callbackbody==" + ((e.a.a.a.a.h.e_2) task.a()).i());
        } catch (ClientException e) {
            e.printStackTrace();
        } catch (ServiceException e) {
            e.printStackTrace();
        }
    }
}
