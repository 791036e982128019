/*
 * View contract for the playlist screen: on top of BaseView, it receives the fetched video model.
 */
package com.music.top.online.ui.detail_youtube;

import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseView;

public interface DetailViewMusic extends BaseView {
    void displayRecyclerView (VideoModelMusic videoModelMusic);
}
