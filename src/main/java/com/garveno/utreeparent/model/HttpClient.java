/*
 * Builds one shared Retrofit instance on an OkHttp client that has a 10 MiB on-disk response
 * cache, 10-second timeouts, no automatic retry and two interceptors. getInstance creates it on
 * first use and returns the same object afterwards. Callers use getRetrofit() to create service
 * interfaces.
 */
package com.garveno.utreeparent.model;

import com.garveno.utreeparent.application.UTreeApplication;
import com.garveno.utreeparent.config.Hosts;
import com.garveno.utreeparent.model.interceptor.RspCheckInterceptor;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpClient {

    public static HttpClient INSTANCE = null;

    public static final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {

        Request originalRequest = chain.request();

        Response.Builder builder = chain.proceed(originalRequest).newBuilder();

        builder.removeHeader("Pragma");

        int maxAge = 60;
        builder.header("Cache-Control", String.format("max-age=%d", maxAge));
        return builder.build();
    };

    public Retrofit retrofit;

    public HttpClient() {

        // 10 * 1024 * 1024 = 10,485,760 bytes of cache; timeOut is in seconds.
        int maxCache = 10 * 1024 * 1024;
        int timeOut = 10;

        // RspCheckInterceptor is added as an application interceptor, so it runs once per call on
        // the final response, including responses served from the cache. The cache-control rewrite
        // is a network interceptor and only sees network traffic.
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();

        // 使用新响应头对应的缓存策略(用来处理在线缓存)
        httpClientBuilder.addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR);

        // 进行服务返回错误码检查
        httpClientBuilder.addInterceptor(new RspCheckInterceptor());

        // 配置超时时长
        httpClientBuilder.connectTimeout(timeOut, TimeUnit.SECONDS);
        httpClientBuilder.readTimeout(timeOut, TimeUnit.SECONDS);
        httpClientBuilder.writeTimeout(timeOut, TimeUnit.SECONDS);

        // 最大缓存空间对应路径
        httpClientBuilder.cache(new Cache(new File(UTreeApplication.getAppContext().getExternalCacheDir(), "okhttp_cache"), maxCache));

        // 設定是否作重試連線
        httpClientBuilder.retryOnConnectionFailure(false);

        OkHttpClient httpClient = httpClientBuilder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();

        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());

        retrofitBuilder.baseUrl(Hosts.of("https://app-server.example/pmobile/"));

        retrofitBuilder.client(httpClient);

        retrofit = retrofitBuilder.build();
    }

    /**
     * Creates the instance on the first call. UTreeApplication's context must be available then,
     * because the constructor reads its external cache directory.
     */
    public static HttpClient getInstance() {

        if (INSTANCE != null) {

            return INSTANCE;
        } else {

            INSTANCE = new HttpClient();
            return INSTANCE;
        }
    }

    public Retrofit getRetrofit() {

        return retrofit;
    }
}
