package com.lorriza.android.api;

import android.os.Handler;
import android.os.Looper;

import com.lorriza.android.utils.AnnotatedConverterFactory;
import com.tickaroo.tikxml.TikXml;
import com.tickaroo.tikxml.retrofit.TikXmlConverterFactory;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the DigiBooksService used by the Java side of the app (repositories, the token refresh in
 * TokenAuthInterceptor and the country picker). Calls return RxJava 2 types (or plain Calls), go
 * through TokenAuthInterceptor and are read as JSON, except methods marked
 * AnnotatedConverterFactory.Xml, which are read with TikXml. The server address is
 * RetrofitInstanceKt.BASE_URL, the same one the Kotlin services use.
 */
public class RetrofitInstance {

    private static volatile RetrofitInstance retrofitInstance;
    private final DigiBooksService digiBooksService;

    private RetrofitInstance() {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .addInterceptor(new TokenAuthInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(RetrofitInstanceKt.BASE_URL)
                .client(httpClient)
                // Plain Call callbacks on the main thread, as Retrofit does by default on a device.
                .callbackExecutor(command -> new Handler(Looper.getMainLooper()).post(command))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(new AnnotatedConverterFactory.Builder()
                        .add(AnnotatedConverterFactory.Xml.class,
                                TikXmlConverterFactory.create(new TikXml.Builder().exceptionOnUnreadXml(false).build()))
                        .add(AnnotatedConverterFactory.Json.class, GsonConverterFactory.create())
                        .build())
                .build();

        digiBooksService = retrofit.create(DigiBooksService.class);
    }

    /**
     * One instance for the whole process, built on first use.
     */
    public static RetrofitInstance getRetrofitInstance() {
        if (retrofitInstance == null) {
            synchronized (RetrofitInstance.class) {
                if (retrofitInstance == null) {
                    retrofitInstance = new RetrofitInstance();
                }
            }
        }
        return retrofitInstance;
    }

    public DigiBooksService getDigitalService() {
        return digiBooksService;
    }
}
