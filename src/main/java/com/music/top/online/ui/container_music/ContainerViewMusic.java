/*
 * Contract through which the presenter hands a loaded list of video items to the screen.
 */
package com.music.top.online.ui.container_music;

import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.BaseView;

import java.util.ArrayList;

public interface ContainerViewMusic extends BaseView {

    void displayVideoView(ArrayList<VideoModelMusic.Items> music);
}
