/*
 * Binds the home fragment's RecyclerViews and favourites title layout from its root view, and
 * later clears them. The constructor assigns every field at once. unbind hands them back once, as
 * null.
 */
package com.music.top.online.ui.home_music;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;

public class HomeFragmentMusic_ViewBinding implements Unbinder {
    private HomeFragmentMusic target;

    /**
     * findRequiredViewAsType throws if an id is missing or has the wrong type, and puts the quoted
     * field name in the error.
     */
    public HomeFragmentMusic_ViewBinding(HomeFragmentMusic target, View source) {
        this.target = target;

        target.recyclerViewFeature = Utils.findRequiredViewAsType(source, R.id.recycler_feature, "field 'recyclerViewFeature'", RecyclerView.class);
        target.recyclerViewChart = Utils.findRequiredViewAsType(source, R.id.recycler_chart, "field 'recyclerViewChart'", RecyclerView.class);
        target.recyclerViewMood = Utils.findRequiredViewAsType(source, R.id.recycler_mood, "field 'recyclerViewMood'", RecyclerView.class);
        target.recyclerViewGenres = Utils.findRequiredViewAsType(source, R.id.recycler_genres, "field 'recyclerViewGenres'", RecyclerView.class);
        target.recyclerViewActivities = Utils.findRequiredViewAsType(source, R.id.recycler_activities, "field 'recyclerViewActivities'", RecyclerView.class);
        target.recyclerViewFavourites = Utils.findRequiredViewAsType(source, R.id.recycler_favourites, "field 'recyclerViewFavourites'", RecyclerView.class);
        target.relativeFavourites = Utils.findRequiredViewAsType(source, R.id.relative_title_favourites, "field 'relativeFavourites'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        HomeFragmentMusic target = this.target;
        // A second unbind is refused, so each binding can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is dropped before its fields are cleared, so this binding keeps no link to
        // the fragment afterwards.
        this.target = null;

        target.recyclerViewFeature = null;
        target.recyclerViewChart = null;
        target.recyclerViewMood = null;
        target.recyclerViewGenres = null;
        target.recyclerViewActivities = null;
        target.recyclerViewFavourites = null;
        target.relativeFavourites = null;

    }
}
