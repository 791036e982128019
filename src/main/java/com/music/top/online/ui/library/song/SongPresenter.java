/*
 * Loads all songs from the data source as a single RxJava result and gives them to the attached
 * SongView, or reports the failure text through showError.
 */
package com.music.top.online.ui.library.song;

import androidx.fragment.app.FragmentActivity;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class SongPresenter extends BasePresenter<SongView> {

    SongPresenter(LoadDataOnLineMusic dataOnLineMusic) {
        super(dataOnLineMusic);
    }

    /**
     * Each call starts a new subscription, and its Disposable goes into the inherited disposables
     * collection.
     */
    void loadSong(FragmentActivity ct) {
        dataManagerMusic.getAllSongs(ct).subscribe(new SingleObserver<ArrayList<SongMusic>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(ArrayList<SongMusic> songMusics) {
                // An exception thrown while showing the list is shown as an error, as a failed load
                // is.
                try {
                    getView().displaySong(songMusics);
                } catch (Exception e) {
                    getView().showError(e.toString());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The view gets e.toString(), which is the exception's class name followed by its
                // message.
                getView().showError(e.toString());
            }
        });
    }
}
