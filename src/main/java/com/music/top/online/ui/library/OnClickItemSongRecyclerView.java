/*
 * Callback for a tap on a song row, which passes the song's context and list, and for a tap on its
 * "more" control.
 */
package com.music.top.online.ui.library;

import com.music.top.online.model_music.SongMusic;

import java.util.ArrayList;

/**
 * Interface for events on song items
 */
public interface OnClickItemSongRecyclerView {
    void onClickItemSong(SongMusic songMusic, int position, String nameLibrary,
                         int typeFragment, ArrayList<SongMusic> listSong);

    void onClickItemMore(SongMusic songMusic);

}
