/*
 * Gson target for the blacklist check reply, with the flag nested under data.
 */
package com.garveno.utreeparent.model.bean;

/**
 * 聊天黑名单接口的返回，code 200 为成功
 */
public class ResponseBlack {
    public int code;
    public String message;
    public Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    @Override
    public String toString() {
        // Prints black=false when data is null, so a reply without data looks like not blocked in
        // logs.
        return "ResponseBlack{code=" + code + ", message=" + message + ", black=" + (data != null && data.black) + "}";
    }

    public static class Data {
        public boolean black;

        public boolean isBlack() {
            return black;
        }
    }
}
