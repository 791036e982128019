/*
 * Loads the songs of an album or an artist through the data manager and sends the list to the
 * attached DetailViewSong, or an error string on failure. Each subscription's Disposable goes into
 * the base class's disposables container. No schedulers are set here, so the callbacks run on
 * whatever thread the returned Single signals on.
 */
package com.music.top.online.ui.detail_song;

import com.music.top.online.App;
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class DetailPresenterSong extends BasePresenter<DetailViewSong> {
    DetailPresenterSong(LoadDataOnLineMusic dataManagerMusic) {
        super(dataManagerMusic);
    }

    /**
     * Album ids are int and artist ids are long, following the two model types.
     */
    void loadSongAlbum(int id) {
        dataManagerMusic.getSongAlbum(App.getContext(), id).subscribe(new SingleObserver<ArrayList<SongMusic>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<SongMusic> musics) {
                getView().displayRecyclerView(musics);
            }

            @Override
            public void onError(Throwable e) {
                // The throwable's toString, which is its class name plus message, is what the view
                // shows.
                getView().showError(e.toString());
            }
        });
    }

    void loadSongArtist(long id) {
        dataManagerMusic.getSongArtist(App.getContext(), id).subscribe(new SingleObserver<ArrayList<SongMusic>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<SongMusic> musicArrayList) {
                // Exceptions thrown while showing the artist list are caught and dropped, so the
                // list is simply not shown. The album path has no such guard.
                try {
                    getView().displayRecyclerView(musicArrayList);
                } catch (Exception e) {
                }
            }

            @Override
            public void onError(Throwable e) {
                getView().showError(e.toString());
            }
        });
    }
}
