package com.lorriza.android.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A second DigiBooksService on a client of its own, used for the offline package and video
 * downloads: the download URL requests (JSON) and the streamed files. The streams can run for a
 * long time, so this client waits longer on reads and writes than the default one; it shares the
 * server address (RetrofitInstanceKt.BASE_URL) and TokenAuthInterceptor with RetrofitInstance.
 */
public class AlternateRetrofitInstance {

    private static final long DOWNLOAD_TIMEOUT_SECONDS = 60;
    private static volatile AlternateRetrofitInstance alternateRetrofitInstance;
    private final DigiBooksService digiBooksService;

    private AlternateRetrofitInstance() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenAuthInterceptor())
                .readTimeout(DOWNLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(DOWNLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitInstanceKt.BASE_URL)
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        digiBooksService = retrofit.create(DigiBooksService.class);
    }

    /**
     * One instance for the whole process, built on first use.
     */
    public static AlternateRetrofitInstance getAlternateRetrofitInstance() {
        if (alternateRetrofitInstance == null) {
            synchronized (AlternateRetrofitInstance.class) {
                if (alternateRetrofitInstance == null) {
                    alternateRetrofitInstance = new AlternateRetrofitInstance();
                }
            }
        }
        return alternateRetrofitInstance;
    }

    public DigiBooksService getDigitalService() {
        return digiBooksService;
    }
}
