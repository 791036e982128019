/*
 * Home presenter that adds nothing to BasePresenter apart from passing the online data loader up.
 */
package com.music.top.online.ui.home_music;

import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.ui.BasePresenter;

class HomePresenterMusic extends BasePresenter<HomeViewMusic> {

    HomePresenterMusic(LoadDataOnLineMusic loadDataOnLineMusic) {
        super(loadDataOnLineMusic);
    }
}
