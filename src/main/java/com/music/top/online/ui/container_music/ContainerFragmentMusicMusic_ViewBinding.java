package com.music.top.online.ui.container_music;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;

/**
 * Fills recyclerView from the fragment's view; the id is required.
 */
public class ContainerFragmentMusicMusic_ViewBinding implements Unbinder {
    private ContainerFragmentMusicMusic target;

    public ContainerFragmentMusicMusic_ViewBinding(ContainerFragmentMusicMusic target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ContainerFragmentMusicMusic target = this.target;
        // A second unbind throws; the field is null afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
