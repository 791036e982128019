/*
 * Fetches every album from the shared online data source and forwards either the list or the error
 * to the attached AlbumView. Because it is a single-result request, it ends in exactly one call to
 * either onSuccess or onError.
 */
package com.music.top.online.ui.library.album;

import androidx.fragment.app.FragmentActivity;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.model_music.AlbumMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class AlbumPresenter extends BasePresenter<AlbumView> {
    
    AlbumPresenter(LoadDataOnLineMusic dataMusic) {
        super(dataMusic);
    }
    
    void loadAlbum(FragmentActivity fragmentActivity) {
        dataManagerMusic.getAllAlbums(fragmentActivity)
                        .subscribe(new SingleObserver<ArrayList<AlbumMusic>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Collected in the inherited disposables, so it is held alongside
                                // the presenter's other subscriptions.
                                disposables.add(d);
                            }
    
                            @Override
                            public void onSuccess(ArrayList<AlbumMusic> albums) {
                                getView().displayAlbum(albums);
                            }
    
                            @Override
                            public void onError(Throwable e) {
                                // The error reaches the view as the throwable's toString text,
                                // which is its class name followed by its message.
                                getView().showError(e.toString());
                            }
                        });
    }
}
