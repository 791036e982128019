package com.music.top.online.ui;

import com.music.top.online.data_music.DataManagerMusic;
import com.music.top.online.data_music.LoadDataOnLineMusic;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and a DataManagerMusic over the shared loader. The loader may still be
 * null when the presenter is built; it is only used once a load runs.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected DataManagerMusic dataManagerMusic;
    /**
     * The loads still running for the attached view; onDetach disposes them, so none reports to
     * a view that is gone.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    private V view;

    public BasePresenter(LoadDataOnLineMusic loadDataOnLineMusic) {
        dataManagerMusic = new DataManagerMusic(loadDataOnLineMusic);
    }

    public void onAttach(V view) {
        this.view = view;
    }

    /**
     * Drops the view, so getView returns null until the next onAttach, and disposes its loads.
     */
    public void onDetach() {
        view = null;
        disposables.clear();
    }

    public V getView() {
        return view;
    }
}
