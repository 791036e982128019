package com.music.top.online.network_music;

import com.music.top.online.network_music.response_music.VideoModelMusic;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The two YouTube Data API v3 list calls the app makes, relative to the API base URL.
 */
public interface ApiClientMusic {

    /**
     * Lists the items of a playlist; fields filters the response parts.
     */
    @GET("playlistItems")
    Single<VideoModelMusic> getVideoModel(@Query("part") String part, @Query("maxResults") String maxResults,
                                          @Query("playlistId") String playlistId, @Query("fields") String fields);

    /**
     * Searches for q, with type limiting the kind of results.
     */
    @GET("search")
    Single<VideoModelMusic> searchYoutube(@Query("part") String part, @Query("maxResults") String maxResults,
                                          @Query("type") String type, @Query("q") String q);
}
