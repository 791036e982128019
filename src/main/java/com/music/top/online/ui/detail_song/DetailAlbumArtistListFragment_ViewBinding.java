/*
 * Connects the five view fields of DetailAlbumArtistListFragment to views in its inflated layout,
 * and clears them on unbind. The constructor looks up each id in source and fails with a message
 * naming the field if a view is missing or has the wrong type. unbind nulls the same fields and
 * can run only once per binding.
 */
package com.music.top.online.ui.detail_song;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.music.top.online.R;

public class DetailAlbumArtistListFragment_ViewBinding implements Unbinder {
  private DetailAlbumArtistListFragment target;

  public DetailAlbumArtistListFragment_ViewBinding(DetailAlbumArtistListFragment target,
      View source) {
    this.target = target;

    // Butter Knife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view cannot be cast, so a layout mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerViewSong, "field 'recyclerView'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_artist, "field 'toolbar'", Toolbar.class);
    target.imgCover = Utils.findRequiredViewAsType(source, R.id.imgCoverBlur, "field 'imgCover'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.main_appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    DetailAlbumArtistListFragment target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.toolbar = null;
    target.imgCover = null;
    target.appBarLayout = null;
    target.progressBar = null;
  }
}
