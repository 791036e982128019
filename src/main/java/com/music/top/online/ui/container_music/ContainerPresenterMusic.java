/*
 * Loads the video list for each of four tabs, fetching from the network only when that tab's list
 * in the shared data manager is null or empty. A fetch subscribes on a single background thread
 * and is observed on the main thread. On success it caches the items in the data manager before
 * showing them on the view. On failure it shows the exception text. When a cached list exists, it
 * goes straight to the view with no request. Every subscription's Disposable is added to the
 * presenter's disposables.
 */
package com.music.top.online.ui.container_music;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.data_music.RetrofitManagerMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

class ContainerPresenterMusic extends BasePresenter<ContainerViewMusic> {

    ContainerPresenterMusic(LoadDataOnLineMusic dataManagerMusic) {
        super(dataManagerMusic);
    }

    /**
     * Serves the tab at position 2 of the fragment.
     */
    public void loadDataForYou() {
        // An empty cached list counts as missing, so a fetch that returned no items is tried again
        // on the next call.
        if (dataManagerMusic.getArrayForYou() == null || dataManagerMusic.getArrayForYou().size() == 0) {
            // The call passes fixed arguments and a playlist identifier that is specific to this
            // tab.
            RetrofitManagerMusic.getApiClient()
                    .getVideoModel("snippet", "50", "PLMC9KNkIncKtGvr2kFRuXBVmBev6cAJ2u", "items(snippet)")
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<VideoModelMusic>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The subscription is kept so it can be disposed along with the
                            // presenter's other subscriptions.
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(VideoModelMusic videoModelMusic) {
                            // The items are cached before they are shown, so a later call, for
                            // example from a recreated fragment, skips the network.
                            dataManagerMusic.setArrayForYou(videoModelMusic.getItems());
                            getView().displayVideoView(videoModelMusic.getItems());
                        }

                        @Override
                        public void onError(Throwable e) {
                            // The cache is left unchanged on error, so the next call for this tab
                            // sends the request again.
                            getView().showError(e.toString());
                        }
                    });
        } else
            getView().displayVideoView(dataManagerMusic.getArrayForYou());
    }

    /**
     * Same flow as loadDataForYou, but it uses the MV cache and a different list identifier; it
     * serves position 3.
     */
    public void loadDataMV() {
        if (dataManagerMusic.getArrayForMV() == null || dataManagerMusic.getArrayForMV().size() == 0) {
            RetrofitManagerMusic.getApiClient()
                    .getVideoModel("snippet", "50", "PLMC9KNkIncKtPzgY-5rmhvj7fax8fdxoj", "items(snippet)")
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<VideoModelMusic>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(VideoModelMusic videoModelMusic) {
                            dataManagerMusic.setArrayForMV(videoModelMusic.getItems());
                            getView().displayVideoView(videoModelMusic.getItems());
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showError(e.toString());
                        }
                    });
        } else
            getView().displayVideoView(dataManagerMusic.getArrayForMV());
    }

    /**
     * Same flow, using the today cache; it serves position 1.
     */
    public void loadToDay() {
        if (dataManagerMusic.getArrayToDay() == null || dataManagerMusic.getArrayToDay().size() == 0) {
            RetrofitManagerMusic.getApiClient()
                    .getVideoModel("snippet", "50", "PLMC9KNkIncKseYxDN2niH6glGRWKsLtde", "items(snippet)")
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<VideoModelMusic>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(VideoModelMusic videoModelMusic) {
                            dataManagerMusic.setArrayToDay(videoModelMusic.getItems());
                            getView().displayVideoView(videoModelMusic.getItems());
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showError(e.toString());
                        }
                    });
        } else
            getView().displayVideoView(dataManagerMusic.getArrayToDay());
    }

    /**
     * Same flow, using the dance cache and its own list identifier; it serves position 4.
     */
    public void loadDance() {
        if (dataManagerMusic.getArrayDance() == null || dataManagerMusic.getArrayDance().size() == 0) {
            RetrofitManagerMusic.getApiClient()
                    .getVideoModel("snippet", "50", "RDQMj9TcXRT_KEc", "items(snippet)")
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<VideoModelMusic>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(VideoModelMusic videoModelMusic) {
                            dataManagerMusic.setArrayDance(videoModelMusic.getItems());
                            getView().displayVideoView(videoModelMusic.getItems());
                        }

                        @Override
                        public void onError(Throwable e) {
                            getView().showError(e.toString());
                        }
                    });
        } else
            getView().displayVideoView(dataManagerMusic.getArrayDance());
    }

}
