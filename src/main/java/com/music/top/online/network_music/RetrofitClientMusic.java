package com.music.top.online.network_music;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientMusic {

    /**
     * Builds a Retrofit for baseUrl whose every request carries key as the "key" query parameter.
     * The system property youtube.api.url, when set, replaces baseUrl (it points at a local
     * stand-in server).
     */
    public static Retrofit getClient(String baseUrl, final String key) {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> {
                    Request request = chain.request();
                    return chain.proceed(request.newBuilder()
                            .url(request.url().newBuilder().addQueryParameter("key", key).build())
                            .build());
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("youtube.api.url", baseUrl))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
