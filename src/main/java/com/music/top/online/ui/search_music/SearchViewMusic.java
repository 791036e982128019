/*
 * Contract the search presenter uses to push search results and recent queries to the screen.
 */
package com.music.top.online.ui.search_music;

import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface SearchViewMusic extends BaseView {
    void displayRecyclerView(ArrayList<VideoModelMusic.Items> arrayList);
    void updateRecent(ArrayList<String> arrayList);
}
