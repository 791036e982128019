/*
 * Creates an ApiClientMusic by passing the YouTube Data API v3 base URL and a key string to
 * RetrofitClientMusic.getClient, then calling Retrofit's create.
 */
package com.music.top.online.data_music;

import com.music.top.online.network_music.ApiClientMusic;
import com.music.top.online.network_music.RetrofitClientMusic;

public class RetrofitManagerMusic {

    public static ApiClientMusic getApiClient() {
        return RetrofitClientMusic.getClient("https://www.googleapis.com/youtube/v3/", "YOUR_YOUTUBE_API_KEY").create(ApiClientMusic.class);
    }

}
