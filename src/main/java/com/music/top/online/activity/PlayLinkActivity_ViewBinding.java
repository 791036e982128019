/*
 * Connects PlayLinkActivity's view fields to the views in its layout and lets them be released
 * again. A constructor looks up each field's view by id under a root view and assigns it to the
 * activity. unbind() later sets every one of those fields back to null. Each binder instance can
 * unbind only once.
 */
package com.music.top.online.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.top.online.R;
import com.ohoussein.playpause.PlayPauseView;

import de.hdodenhof.circleimageview.CircleImageView;

public class PlayLinkActivity_ViewBinding implements Unbinder {
  private PlayLinkActivity target;

  /**
   * Uses the window's decor view as the root, so every id in the content is reachable. Call this
   * after setContentView; otherwise the required lookups find nothing and the constructor throws.
   */
  public PlayLinkActivity_ViewBinding(PlayLinkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required. A missing id or a view of the wrong class makes Utils throw, and the
   * quoted field name appears in that error.
   */
  public PlayLinkActivity_ViewBinding(PlayLinkActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.img_play_song, "field 'imgPlaySong'", PlayPauseView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtName'", TextView.class);
    target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtist'", TextView.class);
    target.imgPlaySongMain = Utils.findRequiredViewAsType(source, R.id.img_play_song_main, "field 'imgPlaySongMain'", PlayPauseView.class);
    target.imgSongPlay = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSongPlay'", ImageView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imBackground = Utils.findRequiredViewAsType(source, R.id.im_background, "field 'imBackground'", ImageView.class);
    target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
    target.txtBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtBegin'", TextView.class);
    target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtEnd'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
    target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.img_back_song, "field 'imgBackSong'", ImageView.class);
    target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
    target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
    target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
    target.sbVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sbVol'", SeekBar.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and then cleared. A second unbind() therefore hits the null
    // check and throws instead of silently clearing the views twice.
    PlayLinkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the references means the activity no longer holds the old views once unbind() has
    // run.
    target.tabLayout = null;
    target.viewPager = null;
    target.imgPlaySong = null;
    target.txtName = null;
    target.txtArtist = null;
    target.imgPlaySongMain = null;
    target.imgSongPlay = null;
    target.circleImageView = null;
    target.imgBack = null;
    target.imBackground = null;
    target.bottomSheet = null;
    target.txtBegin = null;
    target.txtEnd = null;
    target.seekBar = null;
    target.imgBackSong = null;
    target.imgNextSong = null;
    target.relativeLayout = null;
    target.imgShuffle = null;
    target.imgShare = null;
    target.relativeSearch = null;
    target.sbVol = null;
  }
}
