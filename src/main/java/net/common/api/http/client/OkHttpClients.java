package net.common.api.http.client;

import okhttp3.OkHttpClient;

/**
 * The app's shared OkHttp client: one connection pool and dispatcher for the plain fetches that do
 * not go through the API's Retrofit client (MyAppGlideModule hands it to Glide for image URLs).
 */
public final class OkHttpClients {

    private static OkHttpClient client;

    private OkHttpClients() {
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }
}
