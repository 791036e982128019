/*
 * Assigns the search fragment's nine bound views from its root view and sets them back to null on
 * unbind.
 */
package com.music.top.online.ui.search_music;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;
import com.music.top.online.widget.CustomAutocompleteTextView;

public class SearchFragmentMusic_ViewBinding implements Unbinder {
  private SearchFragmentMusic target;

  @UiThread
  public SearchFragmentMusic_ViewBinding(SearchFragmentMusic target, View source) {
    this.target = target;

    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.auto_search, "field 'autoCompleteTextView'", CustomAutocompleteTextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.img_progress, "field 'progressBar'", ProgressBar.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'imgClose'", ImageView.class);
    target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
    target.imBackground = Utils.findRequiredViewAsType(source, R.id.im_background, "field 'imBackground'", ImageView.class);
    target.recyclerViewRecent = Utils.findRequiredViewAsType(source, R.id.recycler_view_recent, "field 'recyclerViewRecent'", RecyclerView.class);
    target.imgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'imgClear'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragmentMusic target = this.target;
    // The target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the fragment's views be freed after unbinding.
    target.autoCompleteTextView = null;
    target.recyclerView = null;
    target.progressBar = null;
    target.toolbar = null;
    target.imgClose = null;
    target.imgBack = null;
    target.imBackground = null;
    target.recyclerViewRecent = null;
    target.imgClear = null;
  }
}
