package com.music.top.online.ui.library.artist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;

/**
 * Fills recyclerView from the fragment's view; the id is required.
 */
public class ArtistsFragment_ViewBinding implements Unbinder {
    private ArtistsFragment target;

    public ArtistsFragment_ViewBinding(ArtistsFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ArtistsFragment target = this.target;
        // A second unbind throws; the field is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
