/*
 * Home screen view contract; it adds nothing to BaseView.
 */
package com.music.top.online.ui.home_music;

import com.music.top.online.ui.BaseView;

public interface HomeViewMusic extends BaseView {
}
