/*
 * Contract the artist presenter calls to hand a loaded artist list to the screen.
 */
package com.music.top.online.ui.library.artist;

import com.music.top.online.model_music.ArtistMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface ArtistView extends BaseView {
    void displayArtist(ArrayList<ArtistMusic> artistsMusics);
}
