/*
 * Declares the callback MainPresenter uses to show a tapped song with its whole list.
 */
package com.music.top.online.ui.main_music;

import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface MainView extends BaseView {
    void disPlayRelativeBelow(SongMusic songMusicOption, ArrayList<SongMusic> songList);
}
