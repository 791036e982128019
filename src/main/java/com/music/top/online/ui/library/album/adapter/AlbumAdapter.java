/*
 * Binds a list of albums to grid cells that show the name, the artist and the cover, and forwards
 * taps and long presses to a listener. The adapter owns its own list, which only
 * updateRecyclerView refills, and every cell reads from it by position.
 */
package com.music.top.online.ui.library.album.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.top.online.R;
import com.music.top.online.model_music.AlbumMusic;

import java.util.ArrayList;

public class AlbumAdapter extends RecyclerView.Adapter<AlbumViewHolder> {
    private ArrayList<AlbumMusic> arrAlbums;
    private OnListenerItemAlbum   onListenerItemAlbum;
    
    public AlbumAdapter() {
        arrAlbums = new ArrayList<>();
    }
    
    public void setOnListenerItemAlbum(OnListenerItemAlbum onListenerItemAlbum) {
        this.onListenerItemAlbum = onListenerItemAlbum;
    }
    
    public void updateRecyclerView(ArrayList<AlbumMusic> albumMusicArrayList) {
        // A null list is ignored and leaves the current items on screen, while an empty list
        // clears them.
        if (albumMusicArrayList != null) {
            arrAlbums.clear();
            arrAlbums.addAll(albumMusicArrayList);
            // Redraws every cell, since no per-item change is worked out.
            notifyDataSetChanged();
        }
    }
    
    @Override
    public AlbumViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                                  .inflate(R.layout.item_album_music, parent, false);
        return new AlbumViewHolder(view);
    }
    
    @Override
    public void onBindViewHolder(AlbumViewHolder holder, int position) {
        final AlbumMusic albumMusic = arrAlbums.get(position);
        
        holder.getTxtName().setText(albumMusic.getNameAlbum());
        holder.getTxtArtist().setText(albumMusic.getNameArtistAlbum());
        
        // The cover is requested at 200 by 200 pixels, and the error drawable is shown if loading
        // fails.
        Glide.with(holder.itemView.getContext())
             .load(albumMusic.getImageAlbum())
             .placeholder(-1)
             .error(R.drawable.ic_error_album)
             .override(200, 200)
             .into(holder.getImgAlbum());
    
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener must be set before any tap because it is not null-checked; from
                // here the third argument is always -1, and position is the value captured at bind
                // time.
                onListenerItemAlbum.onClickItemAlbum(albumMusic, position, -1);
            }
        });
    
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onListenerItemAlbum.onLongClickItemAlbum(albumMusic, position);
                // Returning false leaves the event unconsumed, so a normal click can still fire
                // after the long press.
                return false;
            }
        });
    }
    
    @Override
    public int getItemCount() {
        return arrAlbums.size();
    }
    
    public interface OnListenerItemAlbum {
        void onClickItemAlbum(AlbumMusic musicAlbum, int position, int menu);
        
        void onLongClickItemAlbum(AlbumMusic musicAlbum, int position);
    }
}
