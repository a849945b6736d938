/*
 * Holds one OkHttpClient shared across the app, built once when the class loads. Its dispatcher
 * allows up to 128 concurrent requests, 32 per host, with five-second timeouts and redirects
 * followed.
 */
package app.iptv.reddit;

import java.util.concurrent.TimeUnit;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public abstract class HttpClientHolder {
    public static final OkHttpClient client;

    static {
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(128);
        dispatcher.setMaxRequestsPerHost(32);
        client = new OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(5000L, TimeUnit.MILLISECONDS)
            .readTimeout(5000L, TimeUnit.MILLISECONDS)
            .followRedirects(true)
            .build();
    }
}
