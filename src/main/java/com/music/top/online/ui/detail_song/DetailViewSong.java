/*
 * View contract for the album and artist song screen: on top of BaseView, it receives the loaded
 * song list.
 */
package com.music.top.online.ui.detail_song;

import com.music.top.online.model_music.SongMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface DetailViewSong extends BaseView {
    void displayRecyclerView(ArrayList<SongMusic> musicArrayList);
}
