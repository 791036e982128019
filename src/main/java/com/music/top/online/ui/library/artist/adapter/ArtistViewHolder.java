/*
 * Holds the views of one artist row and fills them from an ArtistMusic: the picture is loaded with
 * Glide, and the name and the album and song counts are set as text.
 */
package com.music.top.online.ui.library.artist.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.top.online.R;
import com.music.top.online.model_music.ArtistMusic;

public class ArtistViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageArtist;
    private TextView txtNameArtist;
    private TextView txtNumber;
    private View lineArtist;

    public ArtistViewHolder(@NonNull View itemView) {
        super(itemView);
        initViews(itemView);
    }

    /**
     * Runs once from the constructor, so each rebind reuses the same view references instead of
     * searching the layout again.
     */
    private void initViews(View view) {
        imageArtist = view.findViewById(R.id.image_artist);
        txtNameArtist = view.findViewById(R.id.txt_name_artist);
        txtNumber = view.findViewById(R.id.txt_number_album_songs);
        lineArtist = view.findViewById(R.id.view_artist);
    }

    public void handlerItemView(ArtistMusic music) {
        // Glide scales the picture to 100 by 100 and shows the artist error drawable when the load
        // fails.
        Glide.with(itemView.getContext()).load(music.getLinkImage())
                .placeholder(-1).error(R.drawable.ic_artist_error_large).override(100,100).into(imageArtist);

        txtNameArtist.setText(music.getNameArtist());
        // For 2 albums and 15 songs the text reads "2 album | 15 songs"; the wording stays the
        // same for one or many.
        txtNumber.setText(music.getNumberAlbum() + " album | " + music.getNumberSong() + " songs");
    }
}
