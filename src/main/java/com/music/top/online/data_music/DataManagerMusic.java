/*
 * Gives callers asynchronous access to the device's song, album and artist lists and to the
 * recent-search list, and holds four in-memory lists of video items. Each query method wraps one
 * call into LoadDataOnLineMusic or SharePreYoutubeMusic in an RxJava Single. The Single runs that
 * call on the io scheduler and delivers the result or error on the Android main thread. The video
 * lists have no loading of their own: whatever a caller sets is what later getters return, and
 * each is null until set.
 */
package com.music.top.online.data_music;

import android.content.Context;

import com.music.top.online.model_music.AlbumMusic;
import com.music.top.online.model_music.ArtistMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class DataManagerMusic {
    /**
     * Loader that every song, album and artist query delegates to; one instance, and so its cached
     * lists, serves every Single built here.
     */
    private LoadDataOnLineMusic loadDataOnLineMusic;
    private ArrayList<VideoModelMusic.Items> arrayForYou;
    private ArrayList<VideoModelMusic.Items> arrayForMV;
    private ArrayList<VideoModelMusic.Items> arrayToDay;
    private ArrayList<VideoModelMusic.Items> arrayDance;


    public DataManagerMusic(LoadDataOnLineMusic loadDataOnLineMusic) {
        this.loadDataOnLineMusic = loadDataOnLineMusic;
    }

    public ArrayList<VideoModelMusic.Items> getArrayForYou() {
        return arrayForYou;
    }

    public void setArrayForYou(ArrayList<VideoModelMusic.Items> arrayForYou) {
        this.arrayForYou = arrayForYou;
    }

    /**
     * Single.fromCallable is lazy, so the preferences are read only when someone subscribes, and
     * again on each new subscription; subscribeOn keeps that read off the main thread while
     * observeOn brings the callback back to it.
     */
    public Single<ArrayList<String>> getRecentSearch(Context context) {
        return Single.fromCallable(new Callable<ArrayList<String>>() {
            @Override
            public ArrayList<String> call() throws Exception {
                return SharePreYoutubeMusic.getInstance(context).getArrayRecent();
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * An exception thrown by the loader on the io thread reaches the subscriber's error callback
     * rather than the caller of this method.
     */
    public Single<ArrayList<SongMusic>> getSongAlbum(Context context, int idAlbum) {
        return Single.fromCallable(new Callable<ArrayList<SongMusic>>() {
            @Override
            public ArrayList<SongMusic> call() throws Exception {
                return loadDataOnLineMusic.getSongsForAlbum(context, idAlbum);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Each subscription rescans every music row, because the loader filters by artist while
     * reading rows and keeps no cache for this query.
     */
    public Single<ArrayList<SongMusic>> getSongArtist(Context context, long idArtist) {
        return Single.fromCallable(new Callable<ArrayList<SongMusic>>() {
            @Override
            public ArrayList<SongMusic> call() throws Exception {
                return loadDataOnLineMusic.getSongsForArtist(context, idArtist);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the lookups by album or artist id, this goes through the loader's cached song list,
     * so only a call that finds the cache empty queries MediaStore; later calls re-sort the cached
     * list in place and return that same list object.
     */
    public Single<ArrayList<SongMusic>> getAllSongs(Context context) {
        return Single.fromCallable(new Callable<ArrayList<SongMusic>>() {
            @Override
            public ArrayList<SongMusic> call() throws Exception {
                return loadDataOnLineMusic.arrSong(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cached albums are re-sorted by name, ignoring case, on every call after the first non-empty
     * load.
     */
    public Single<ArrayList<AlbumMusic>> getAllAlbums(Context context) {
        return Single.fromCallable(new Callable<ArrayList<AlbumMusic>>() {
            @Override
            public ArrayList<AlbumMusic> call() throws Exception {
                return loadDataOnLineMusic.arrAlbums(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Cached artists come back in the order of the first query, without re-sorting.
     */
    public Single<ArrayList<ArtistMusic>> getAllArtist(Context context) {
        return Single.fromCallable(new Callable<ArrayList<ArtistMusic>>() {
            @Override
            public ArrayList<ArtistMusic> call() throws Exception {
                return loadDataOnLineMusic.arrArtist(context);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public ArrayList<VideoModelMusic.Items> getArrayForMV() {
        return arrayForMV;
    }

    public void setArrayForMV(ArrayList<VideoModelMusic.Items> arrayForMV) {
        this.arrayForMV = arrayForMV;
    }

    public ArrayList<VideoModelMusic.Items> getArrayToDay() {
        return arrayToDay;
    }

    public void setArrayToDay(ArrayList<VideoModelMusic.Items> arrayToDay) {
        this.arrayToDay = arrayToDay;
    }

    public ArrayList<VideoModelMusic.Items> getArrayDance() {
        return arrayDance;
    }

    public void setArrayDance(ArrayList<VideoModelMusic.Items> arrayDance) {
        this.arrayDance = arrayDance;
    }
}
