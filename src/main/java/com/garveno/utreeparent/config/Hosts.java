/*
 * Rewrites a fixed URL onto the server named by a system property, keeping its path, or returns it
 * unchanged when the property is unset or empty.
 */
package com.garveno.utreeparent.config;

/**
 * 固定服务器地址的去处：默认按代码中写的地址访问；设置了系统属性 utree.server
 * （如 http://127.0.0.1:8080）时，这些地址都指向该服务器，路径不变。
 */
public final class Hosts {

    public static final String SERVER_PROPERTY = "utree.server";

    private Hosts() {
    }

    public static String of(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty()) {
            return url;
        }
        int path = url.indexOf('/', url.indexOf("://") + 3);
        return server + (path < 0 ? "/" : url.substring(path));
    }
}
