/*
 * Fetches playlist items for one id and sends them to the attached DetailViewMusic, or an error
 * string on failure. The request goes straight to the static RetrofitManagerMusic client rather
 * than to the data manager given to the constructor. The network work runs on Schedulers.single
 * and the results are delivered on the Android main thread, so the view can touch its widgets
 * directly.
 */
package com.music.top.online.ui.detail_youtube;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.data_music.RetrofitManagerMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class DetailPresenterMusic extends BasePresenter<DetailViewMusic> {

    DetailPresenterMusic(LoadDataOnLineMusic dataManagerMusic) {
        super(dataManagerMusic);
    }


    public void loadData(String id) {
        // Only the id changes between calls; the other three request arguments are fixed strings.
        RetrofitManagerMusic.getApiClient().getVideoModel("snippet", "50", id, "items(snippet)")
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<VideoModelMusic>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // The Disposable joins the base class's container, so clearing that
                        // container cancels a request still in flight.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(VideoModelMusic videoModelMusic) {
                        getView().displayRecyclerView(videoModelMusic);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().showError(e.toString());
                    }
                });
    }
}
