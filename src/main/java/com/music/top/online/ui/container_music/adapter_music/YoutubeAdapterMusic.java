/*
 * Binds each video item to a row with an embedded player, a scrolling title, and favourite and
 * share buttons. Each ViewHolder starts its player once, when the holder is created, and the
 * player arrives later through a callback. Until then, cueVideo only records the video id, and the
 * player's onReady cues whichever id was recorded last. After that, each new bind cues its video
 * directly. When any row's player enters the PLAYING state, the single listener set on the adapter
 * is notified.
 */
package com.music.top.online.ui.container_music.adapter_music;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.youtube_music.player.PlayerConstants;
import com.music.top.online.youtube_music.player.YouTubePlayer;
import com.music.top.online.youtube_music.player.YouTubePlayerView;
import com.music.top.online.youtube_music.player.listeners.AbstractYouTubePlayerListener;
import com.music.top.online.youtube_music.player.listeners.YouTubePlayerInitListener;

import java.util.ArrayList;

public class YoutubeAdapterMusic extends RecyclerView.Adapter<YoutubeAdapterMusic.ViewHolder> {

    /**
     * The adapter's own list; updateRecyclerView refills it rather than replacing it.
     */
    public ArrayList<VideoModelMusic.Items> arrayList = new ArrayList<>();
    private Lifecycle lifecycle;
    /**
     * The fragment sets this to its host activity in initListener; every holder reports PLAYING
     * through it.
     */
    private OnListenerYoutubeMusicPlay onListenerYoutubeMusicPlay;

    public interface OnListenerYoutubeMusicPlay {
        void onReadyPlayYoutube();
    }

    public void setOnListenerYoutubeMusicPlay(OnListenerYoutubeMusicPlay onListenerYoutubeMusicPlay) {
        this.onListenerYoutubeMusicPlay = onListenerYoutubeMusicPlay;
    }

    public YoutubeAdapterMusic(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_youtube_music, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, int position) {
        final  VideoModelMusic.Items items = arrayList.get(position);
        try {
            viewHolder.cueVideo(items);
            // The listener captures this bind's item, and rebinding replaces it, so a click always
            // acts on the item the row shows now.
            viewHolder.imgFavorite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Favourites are saved through a singleton that uses the application context,
                    // not the row's context.
                    SharePreYoutubeMusic.getInstance(App.getContext()).saveFavourites(items);
                    Toast.makeText(App.getContext(), "Added to Favourites", Toast.LENGTH_SHORT).show();
                }
            });

            viewHolder.imgShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HelpUtils.shareLinkYoutube(viewHolder.itemView.getContext(), items);
                }
            });
        } catch (Exception e) {
            // A row that failed to bind drops the listeners of the holder's previous item.
            viewHolder.imgFavorite.setOnClickListener(null);
            viewHolder.imgShare.setOnClickListener(null);
        }
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the items are copied into the
     * adapter's own list, so clearing it later never empties the presenter's cached list that was
     * passed in.
     */
    public void updateRecyclerView(ArrayList<VideoModelMusic.Items> items) {
        if (items != null) {
            arrayList.clear();
            arrayList.addAll(items);
            // Every row is rebound, since no finer change is reported.
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgShare, imgFavorite;
        private TextView txtTitle;
        private YouTubePlayerView youTubePlayerView;
        private YouTubePlayer youTubePlayer;
        /**
         * Holds the id from the latest bind; onReady reads it when the player finishes starting.
         */
        private String currentVideoId;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            youTubePlayerView = itemView.findViewById(R.id.youtube_player_view);
            txtTitle = itemView.findViewById(R.id.txt_title);
            imgShare = itemView.findViewById(R.id.img_share);
            imgFavorite = itemView.findViewById(R.id.img_favorite);
            youTubePlayerView.getPlayerUIController().showFullscreenButton(false);
            youTubePlayerView.getPlayerUIController().showCurrentTime(true);
            youTubePlayerView.getPlayerUIController().showDuration(true);
            youTubePlayerView.getPlayerUIController().showYouTubeButton(true);
            youTubePlayerView.getPlayerUIController().showSeekBar(true);
            // Registers the player view as an observer of the fragment's lifecycle, so it receives
            // the fragment's lifecycle events.
            lifecycle.addObserver(youTubePlayerView);
            youTubePlayerView.setShowView(true);
            final YouTubePlayerInitListener initListener = new YouTubePlayerInitListener() {

                @Override
                public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                    // Until this runs, youTubePlayer is null and cueVideo only stores the id.
                    youTubePlayer = initializedYouTubePlayer;
                    youTubePlayer.addListener(new AbstractYouTubePlayerListener() {

                        @Override
                        public void onReady() {
                            youTubePlayer = initializedYouTubePlayer;
                            // Cues the most recently bound id, which covers any binds that
                            // happened before the player was ready.
                            youTubePlayer.cueVideo(currentVideoId, 0);
                        }

                        @Override
                        public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                            // Only the PLAYING state notifies the listener; all other states are
                            // ignored.
                            if (state == PlayerConstants.PlayerState.PLAYING)
                                onListenerYoutubeMusicPlay.onReadyPlayYoutube();
                        }
                    });
                }
            };
            youTubePlayerView.initialize(initListener, true);
            // Selecting the title lets a TextView set to marquee ellipsizing scroll its text.
            txtTitle.setSelected(true);
        }

        /**
         * The title is set before the id, so a missing resource id still shows the title. The
         * exception is caught here, and the holder keeps its previous id.
         */
        void cueVideo(VideoModelMusic.Items items) {
            try {
                txtTitle.setText(items.getSnippet().getTitle());
                currentVideoId = items.getSnippet().getResourceId().getVideoId();
                // The player is not ready yet, so onReady will cue currentVideoId later.
                if (youTubePlayer == null) return;
                youTubePlayer.cueVideo(currentVideoId, 0);
            } catch (Exception e) {
            }
        }
    }
}
