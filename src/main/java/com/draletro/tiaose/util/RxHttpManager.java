/*
 * Holds the app's single OkHttpClient in a package-visible static field. It stays null until init
 * runs, so init must come first, and the cache lives under the app's cache folder in http.
 */
package com.draletro.tiaose.util;

import android.app.Application;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Start-up of the app's HTTP client: OkHttp with a 10 MB response cache in the app's cache folder.
 */
public class RxHttpManager {
    static OkHttpClient client;

    public static void init(Application application) {
        client = new OkHttpClient.Builder()
                .cache(new Cache(new File(application.getCacheDir(), "http"), 10 * 1024 * 1024))
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
    }
}
