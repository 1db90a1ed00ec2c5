/*
 * Generic reply envelope that Gson fills by field name; MainActivity and the homework detail
 * screen check code 10000 and a non-null result before using result.
 */
package com.garveno.utreeparent.model;

/**
 * 接口返回的统一结构 {code, msg, result}；10000 为成功
 */
public class HttpData<T> {

    public int code;
    public String msg;
    public T result;

    public HttpData() {
    }

    /**
     * 只带状态码和服务端提示、没有数据的返回体
     */
    public static HttpData setEmptyData(int code, String message) {
        // Built as a raw HttpData with result left null, so it can be assigned to any HttpData<T>
        // with an unchecked conversion.
        HttpData data = new HttpData();
        data.setCode(code);
        data.setMsg(message);
        return data;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
