/*
 * Shows video items as rows with a title and a Glide-loaded thumbnail, reading straight from the
 * list passed to its constructor. The caller keeps that list, changes it in place and must call
 * notifyDataSetChanged itself. A tap stores the list in YoutubeServiceMusic.arrayList and then
 * tells the listener, which uses DetailAdapterMusic's interface.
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

public class VideoAdapterMusic extends RecyclerView.Adapter<VideoAdapterMusic.FeatureViewHolder> {
    /**
     * Same object as the caller's list, not a copy; HomeFragmentMusic clears and refills it and
     * then notifies this adapter.
     */
    private ArrayList<VideoModelMusic.Items> arrayList;
    private DetailAdapterMusic.OnListenerVideoView onListenerVideoView;
    private int type;

    public VideoAdapterMusic(ArrayList<VideoModelMusic.Items> arrayList, int type) {
        this.arrayList = arrayList;
        this.type = type;
    }

    public void setOnListenerVideoView(DetailAdapterMusic.OnListenerVideoView onListenerVideoView) {
        this.onListenerVideoView = onListenerVideoView;
    }

    @NonNull
    @Override
    public FeatureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feature_music, viewGroup, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FeatureViewHolder holder, final int position) {
        final VideoModelMusic.Items video = arrayList.get(position);
        // Any exception here skips the rest of the block, including setting the click listener for
        // this bind; the catch drops the listener of the holder's previous item.
        try {
            holder.tvTitle.setText(video.getSnippet().getTitle());
            // No error placeholder here, so a failed load leaves the image view as Glide leaves
            // it.
            Glide.with(holder.itemView.getContext())
                    .load(video.getSnippet().getThumbnails().getMedium().getUrl())
                    .into(holder.imgThumbNail);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands the service the caller's list itself, so later in-place edits are seen
                    // there too.
                    YoutubeServiceMusic.arrayList = arrayList;
                    // The listener must be set before the first tap or this throws
                    // NullPointerException; position is the one from bind time.
                    onListenerVideoView.onClickItemVideoView(video, position);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            holder.itemView.setOnClickListener(null);
        }

    }

    @Override
    public int getItemCount() {
        // Reads the shared list each time, so its size is wrong until the owner notifies after
        // changing it.
        return arrayList.size();
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbNail;
        TextView tvTitle;

        public FeatureViewHolder(@NonNull View itemView) {
            super(itemView);
            imgThumbNail = itemView.findViewById(R.id.img_top);
            tvTitle = itemView.findViewById(R.id.txt_title);
        }
    }
}
