/*
 * Fetches every artist from the shared online data source and forwards either the list or the
 * error to the attached ArtistView. Because it is a single-result request, it ends in exactly one
 * call to either onSuccess or onError.
 */
package com.music.top.online.ui.library.artist;

import androidx.fragment.app.FragmentActivity;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.model_music.ArtistMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

class ArtistPresenter extends BasePresenter<ArtistView> {
    
    ArtistPresenter(LoadDataOnLineMusic dataMusic) {
        super(dataMusic);
    }
    
    void loadArtist(FragmentActivity fragmentActivity) {
        dataManagerMusic.getAllArtist(fragmentActivity)
                        .subscribe(new SingleObserver<ArrayList<ArtistMusic>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Kept in the inherited disposables together with the presenter's
                                // other subscriptions.
                                disposables.add(d);
                            }
    
                            @Override
                            public void onSuccess(ArrayList<ArtistMusic> artists) {
                                getView().displayArtist(artists);
                            }
    
                            @Override
                            public void onError(Throwable e) {
                                // The view gets the throwable's toString text, which is its class
                                // name followed by its message.
                                getView().showError(e.toString());
                            }
                        });
    }
    
}
