/*
 * Holds the views of one song row, fills the name, artist and cover image from a SongMusic, and
 * exposes the more button so the adapter can attach its own click handler.
 */
package com.music.top.online.ui.library.song.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.top.online.R;
import com.music.top.online.model_music.SongMusic;

public class SongOfflineViewHolder extends RecyclerView.ViewHolder {

    public TextView txtName;
    public TextView txtArtist;
    public View line;
    public ImageView imageSong;
    private ImageView imageMore;


    /**
     * Looks up every view once, so rebinding reuses them.
     */
    public SongOfflineViewHolder(@NonNull View itemView) {
        super(itemView);
        imageSong = itemView.findViewById(R.id.img_song);
        txtName = itemView.findViewById(R.id.txt_name);
        txtArtist = itemView.findViewById(R.id.txt_artist);
        line = itemView.findViewById(R.id.view);
        imageMore = itemView.findViewById(R.id.img_more);
    }

    public void setupViewHolder(SongMusic song) {
        // Glide loads the cover at 100 by 100 and shows the song error drawable if the load fails.
        Glide.with(itemView.getContext()).load(song.getImageSong()).
                error(R.drawable.ic_error_song)
                .override(100, 100)
                .into(imageSong);

        txtName.setText(song.getNameSong());
        txtArtist.setText(song.getArtistSong());
    }

    public ImageView getImageMore() {
        return imageMore;
    }
}
