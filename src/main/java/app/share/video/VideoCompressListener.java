package app.share.video;

/**
 * onError receives the ffmpeg return code, or 300 when a log line fails to parse.
 */
public interface VideoCompressListener {
    /**
     * 压缩成功
     */
    void onSuccess();

    /**
     * 压缩进度监听
     *
     * @param progress 进度
     */
    void onProgress(int progress);

    /**
     * 压缩取消
     */
    void onCancel();

    /**
     * 压缩失败
     * @param errorCode 错误码
     */
    void onError(int errorCode);
}
