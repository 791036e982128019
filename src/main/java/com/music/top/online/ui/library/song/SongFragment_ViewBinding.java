package com.music.top.online.ui.library.song;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;

/**
 * Fills recyclerView from the fragment's view; the id is required.
 */
public class SongFragment_ViewBinding implements Unbinder {
    private SongFragment target;

    public SongFragment_ViewBinding(SongFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SongFragment target = this.target;
        // A second unbind throws; the field is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
