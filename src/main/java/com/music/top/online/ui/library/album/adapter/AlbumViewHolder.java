/*
 * Caches one album cell's art, name and artist views, each found by id once when the row is
 * inflated, so every later bind of a recycled row reuses them instead of searching the layout
 * again.
 */
package com.music.top.online.ui.library.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.R;

/**
 * Holds the views of one album cell; AlbumAdapter fills them.
 */
public class AlbumViewHolder extends RecyclerView.ViewHolder {
    private ImageView imgAlbum;
    private TextView txtName;
    private TextView txtArtist;

    public AlbumViewHolder(@NonNull View itemView) {
        super(itemView);
        // findViewById returns null when the inflated layout has no view with that id, and the
        // getter would then hand out null.
        imgAlbum = itemView.findViewById(R.id.img_album);
        txtName = itemView.findViewById(R.id.txt_name_album);
        txtArtist = itemView.findViewById(R.id.txt_artist_album);
    }

    public ImageView getImgAlbum() {
        return imgAlbum;
    }

    public TextView getTxtName() {
        return txtName;
    }

    public TextView getTxtArtist() {
        return txtArtist;
    }
}
