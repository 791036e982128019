/*
 * The presenter hands loaded songs to the view through displaySong.
 */
package com.music.top.online.ui.library.song;

import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface SongView extends BaseView {
    void displaySong(ArrayList<SongMusic> songMusics);
}
