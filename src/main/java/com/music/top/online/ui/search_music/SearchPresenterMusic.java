/*
 * Presenter for the search screen. It runs video searches through the Retrofit client and loads
 * the recent-search history through the data manager, and passes each result to the attached view.
 * Every subscription's disposable goes into the shared disposables set from BasePresenter.
 */
package com.music.top.online.ui.search_music;

import androidx.fragment.app.FragmentActivity;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.data_music.RetrofitManagerMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BasePresenter;

import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

class SearchPresenterMusic extends BasePresenter<SearchViewMusic> {

    SearchPresenterMusic(LoadDataOnLineMusic loadDataOnLineMusic) {
        super(loadDataOnLineMusic);

    }

    /**
     * The request runs on RxJava's single background thread, and its result comes back on the main
     * thread, where the view updates its widgets.
     */
    public void searchQuery(String key) {

        RetrofitManagerMusic.getApiClient()
                .searchYoutube("snippet","50", "video", key)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<VideoModelMusic>() {
                    // The disposable is kept, so onDetach ends a running search.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(VideoModelMusic modelMusic) {
                        // The response's item list goes to the view as it is.
                        getView().displayRecyclerView(modelMusic.getItems());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error's text is shown through the view.
                        getView().showError(e.toString());
                    }
                });

    }

    //Recent
    void loadRecent (FragmentActivity context) {
        // No schedulers are set here, so the callbacks run on whatever thread the Single from
        // getRecentSearch emits on.
        dataManagerMusic.getRecentSearch(context)
                .subscribe(new SingleObserver<ArrayList<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ArrayList<String> arrayList) {
                        getView().updateRecent(arrayList);
                    }

                    // Failures are ignored, and the recent list keeps what it showed before.
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }
}
