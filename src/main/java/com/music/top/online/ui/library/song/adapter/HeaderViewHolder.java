/*
 * Holds the shuffle-all header row at the top of the song list and exposes its shuffle view, so
 * the adapter can attach a click handler to it on each bind.
 */
package com.music.top.online.ui.library.song.adapter;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.R;

/**
 * Header recycler view
 */
public class HeaderViewHolder extends RecyclerView.ViewHolder {
    private RelativeLayout viewShuffle;

    public HeaderViewHolder(@NonNull View itemView) {
        super(itemView);
        viewShuffle = itemView.findViewById(R.id.shuffle_all);
    }

    public RelativeLayout getViewShuffle() {
        return viewShuffle;
    }
}
