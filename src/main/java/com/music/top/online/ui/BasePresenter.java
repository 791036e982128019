package com.music.top.online.ui;

import com.music.top.online.data_music.DataManagerMusic;
import com.music.top.online.data_music.LoadDataOnLineMusic;

/**
 * Holds the attached view and a DataManagerMusic over the shared loader. The loader may still be
 * null when the presenter is built; it is only used once a load runs.
 */
public abstract class BasePresenter<V extends BaseView> {
    protected DataManagerMusic dataManagerMusic;
    private V view;

    public BasePresenter(LoadDataOnLineMusic loadDataOnLineMusic) {
        dataManagerMusic = new DataManagerMusic(loadDataOnLineMusic);
    }

    public void onAttach(V view) {
        this.view = view;
    }

    /**
     * Drops the view, so getView returns null until the next onAttach.
     */
    public void onDetach() {
        view = null;
    }

    public V getView() {
        return view;
    }
}
