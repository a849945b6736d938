/*
 * Sets up the shared HTTP client once per process, after an application has been put in the static
 * field. The first call that finds the application installs Conscrypt as the preferred security
 * provider. It then builds an OkHttp client with custom DNS, the application's cookie jar,
 * redirect following and an on-disk cache, and hands that client to the app. A double-checked
 * volatile flag keeps later calls to a single read. A failure in either step is logged and does
 * not stop the flag from being set.
 */
package app.context;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.elvarex.cloudstream3.MainActivityKt;

import com.teltavan.tv.TeltaVanApplication;

import java.io.File;
import java.security.Security;

import network.ChannelState;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import org.conscrypt.Conscrypt;

public final class HttpClientInitializer {
    public static final HttpClientInitializer instance = new HttpClientInitializer();

    public static volatile boolean initialized = false;
    public static volatile TeltaVanApplication application;

    public void initHttpClient() {
        if (initialized) return;
        synchronized (this) {
            if (initialized) return;
            Context context = application;
            // With no application yet, the method returns before the flag is set, so a later call
            // can still do the work once the field is filled.
            if (context == null) return;

            try {
                // Position 1 puts Conscrypt ahead of every installed provider. A failure here is
                // only logged, and the client is still built.
                Security.insertProviderAt(Conscrypt.newProvider(), 1);
            } catch (Exception e) {
                Log.w("TeltaVanApplication", "Failed to install Conscrypt: " + e.getMessage());
            }

            try {
                OkHttpClient.Builder baseClient = new OkHttpClient.Builder()
                        .dns(new ChannelState(20))
                        .cookieJar(TeltaVanApplication.cookieJar)
                        .followRedirects(true)
                        .followSslRedirects(true);
                File cacheDir = new File(context.getCacheDir(), "http_cache");
                OkHttpClient agedClient = baseClient
                        .cache(new Cache(cacheDir, 50L * 1024 * 1024))
                        .build();
                MainActivityKt.getApp().setBaseClient(agedClient);
            } catch (Throwable e) {
                Log.w("TeltaVanApplication", "Failed to initialize NiceHttp client (API " + Build.VERSION.SDK_INT + "): " + e.getMessage());
            }

            // This runs even when building the client threw, so a failed attempt is not retried by
            // later calls.
            initialized = true;
        }
    }
}
