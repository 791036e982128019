/*
 * Contract the album presenter calls to hand a loaded album list to the screen.
 */
package com.music.top.online.ui.library.album;

import com.music.top.online.model_music.AlbumMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface AlbumView extends BaseView {
    
    void displayAlbum(ArrayList<AlbumMusic> arrAlbums);
    
}
