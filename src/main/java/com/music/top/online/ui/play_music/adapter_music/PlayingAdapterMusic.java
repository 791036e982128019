/*
 * Shows the queue of videos being played as a list of titles, with the current one in red. A tap
 * makes this list the service's queue and hands the video and its position to the listener. It
 * reads YoutubeServiceMusic.indexYoutube at each bind to choose the colour.
 */
package com.music.top.online.ui.play_music.adapter_music;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;

import java.util.ArrayList;

/**
 * Binds each row's title and click handling to one item of the list it was given.
 */
public class PlayingAdapterMusic extends RecyclerView.Adapter<PlayingAdapterMusic.VideoHolder> {
    private ArrayList<VideoModelMusic.Items> listVideo;
    /**
     * Receives the taps; it must be set before any row is tapped, because onClick calls it without
     * a null check.
     */
    public DetailAdapterMusic.OnListenerVideoView onListenerVideoView;

    public void setOnListenerVideoView(DetailAdapterMusic.OnListenerVideoView onListenerVideoView) {
        this.onListenerVideoView = onListenerVideoView;
    }

    /**
     * Keeps the caller's list itself, so changes made to that list appear after the next notify.
     */
    public PlayingAdapterMusic(ArrayList<VideoModelMusic.Items> arrayList) {
        this.listVideo = arrayList;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_playing_music, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final VideoHolder holder, final int position) {
        // Any exception while binding is swallowed. The row then keeps the text and colour from
        // its previous use, but loses its click listener, so a tap plays no other video.
        try {
            final VideoModelMusic.Items video = listVideo.get(position);
            holder.tvTitle.setText(video.getSnippet().getTitle());

            // Both branches set a colour because holders are reused. For example, with
            // indexYoutube at 3, row 3 turns red and a recycled holder that was red before turns
            // back to white at row 4.
            if (position == YoutubeServiceMusic.indexYoutube) {
                holder.tvTitle.setTextColor(ContextCompat.getColor(App.getContext(),R.color.colorRed));
            }else {
                holder.tvTitle.setTextColor(Color.WHITE);
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The service is pointed at this adapter's list before the callback, so the
                    // position passed refers to this list.
                    YoutubeServiceMusic.arrayList = listVideo;
                    onListenerVideoView.onClickItemVideoView(video, position);
                    // Rebinding every row re-reads indexYoutube, so the red highlight follows
                    // whatever index the callback left there.
                    notifyDataSetChanged();
                }
            });

        } catch (Exception e) {
            holder.itemView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return listVideo.size();
    }

    class VideoHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.txt_name);
        }
    }
}
