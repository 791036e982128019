/*
 * Shows a list of video items as rows with a title and a Glide-loaded thumbnail, and reports taps
 * to an OnListenerVideoView. The caller fills it through updateFavourites, which copies the given
 * items into the adapter's own list and redraws everything. On each tap the adapter first
 * publishes that same list object to YoutubeServiceMusic.arrayList and then calls the listener
 * with the tapped item and its position.
 */
package com.music.top.online.ui.detail_youtube.adapter_music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.top.online.R;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;

import java.util.ArrayList;

public class DetailAdapterMusic extends RecyclerView.Adapter<DetailAdapterMusic.VideoHolder> {
    /**
     * Owned by the adapter: updateFavourites copies into it, so later changes to the caller's list
     * are not shown until the next update, but this object is what the click handler gives to
     * YoutubeServiceMusic.
     */
    private ArrayList<VideoModelMusic.Items> listVideo = new ArrayList<>();

    private OnListenerVideoView onListenerVideoView;
    private int type;

    public DetailAdapterMusic(int type) {
        this.type = type;
    }

    public void setOnListenerVideoView(OnListenerVideoView onListenerVideoView) {
        this.onListenerVideoView = onListenerVideoView;
    }

    @NonNull
    @Override
    public VideoHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detail_music, viewGroup, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoHolder videoHolder, final int position) {
        // RecyclerView only passes positions below getItemCount(), so the get stays in range.
        final VideoModelMusic.Items video = listVideo.get(position);
        // A null anywhere in the snippet, thumbnails or medium chain throws here, and the catch
        // shows the placeholder image instead.
        try {
            videoHolder.tvTitle.setText(video.getSnippet().getTitle());
            // error() covers a failed image load, while the catch below covers a bad item.
            Glide.with(videoHolder.itemView.getContext()).load(video.getSnippet().getThumbnails().getMedium().getUrl())
                    .error(R.drawable.gen_1_music)
                    .centerCrop()
                    .into(videoHolder.imgThumbNail);
        } catch (Exception e) {
            e.printStackTrace();
            videoHolder.imgThumbNail.setImageResource(R.drawable.gen_1_music);
        }

        videoHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared field gets this adapter's list itself, so a later updateFavourites
                // also changes what the service holds.
                YoutubeServiceMusic.arrayList = listVideo;
                // A listener must be set before any click, or this throws NullPointerException.
                // position is the one at bind time.
                onListenerVideoView.onClickItemVideoView(video, position);
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay; an empty list clears all rows.
     */
    public void updateFavourites(ArrayList<VideoModelMusic.Items> list) {
        if (list != null) {
            listVideo.clear();
            listVideo.addAll(list);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return listVideo.size();
    }

    public interface OnListenerVideoView {
        void onClickItemVideoView(VideoModelMusic.Items video, int position);
    }

    class VideoHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbNail;
        TextView tvTitle;

        public VideoHolder(@NonNull View itemView) {
            super(itemView);
            imgThumbNail = itemView.findViewById(R.id.img_song);
            tvTitle = itemView.findViewById(R.id.txt_name);
        }
    }
}
