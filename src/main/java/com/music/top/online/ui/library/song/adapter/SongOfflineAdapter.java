/*
 * Shows a song list whose first row is a shuffle header and whose other rows are songs, and passes
 * taps to an OnClickItemSongRecyclerView. songs holds the plain list that is passed to callbacks.
 * items holds a marker at index 0 followed by the same songs, and it sets the row count and the
 * view types. A row tap reports that song; the header picks a random song and switches the player
 * service to shuffle.
 */
package com.music.top.online.ui.library.song.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.R;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.library.OnClickItemSongRecyclerView;

import java.util.ArrayList;
import java.util.Random;

public class SongOfflineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int SONG_VIEW = 0;
    private static final int HEADER_VIEW = 1;
    private OnClickItemSongRecyclerView onClickSongPlay;
    /**
     * A mixed list: any entry that isn't a SongMusic is drawn as the header.
     */
    private ArrayList<Object> items = new ArrayList<>();
    private ArrayList<SongMusic> songs = new ArrayList<>();
    private String type;

    public SongOfflineAdapter(String type) {
        this.type = type;
    }

    public void setOnClickSongPlay(OnClickItemSongRecyclerView onClickSongPlay) {
        this.onClickSongPlay = onClickSongPlay;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case SONG_VIEW:
                view = inflater.inflate(R.layout.item_song_music, parent, false);
                viewHolder = new SongOfflineViewHolder(view);
                break;

            case HEADER_VIEW:
                view = inflater.inflate(R.layout.layout_shuffle_music, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            default:
                break;
        }

        return viewHolder;
    }

    /**
     * Rebuilds both lists together so they stay in step. For three songs, items becomes marker,
     * song0, song1, song2, and getItemCount returns 4. An empty list still leaves the header row,
     * and null changes nothing.
     */
    public void updateRecyclerView(ArrayList<SongMusic> songs) {
        if (songs != null) {
            this.songs.clear();
            this.items.clear();

            this.songs.addAll(songs);

            // Add item header vào vị trí 0
            this.items.add(0, HEADER_VIEW);
            this.items.addAll(this.songs);

            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case SONG_VIEW:
                final SongMusic song = (SongMusic) items.get(position);

                SongOfflineViewHolder viewHolder = (SongOfflineViewHolder) holder;
                viewHolder.setupViewHolder(song);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position counts the header, so it is one more than the song's index in
                        // songs: the first song sends position 1 while it is songs.get(0).
                        onClickSongPlay.onClickItemSong(song, position, type, -1, songs);
                    }
                });

                viewHolder.getImageMore().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickSongPlay.onClickItemMore(song);
                    }
                });
                break;

            case HEADER_VIEW:
                ((HeaderViewHolder) holder).getViewShuffle().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Random random = new Random();

                        // Dừng random nếu playlist không có bài hát
                        if (songs == null || songs.size() == 0)
                            return;

                        // Cho chạy nhạc
                        int index = random.nextInt(songs.size());
                        // nextInt excludes its bound, so for 5 songs index is 0 to 4. Unlike a row
                        // tap, this sends the index within songs and 1 instead of -1.
                        onClickSongPlay.onClickItemSong(songs.get(index), index, type, 1, songs);
                        YoutubeServiceMusic.stateShuffle = YoutubeServiceMusic.SHUFFLE;
                    }
                });
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only two view types exist, so the Integer marker counts as the header.
        if (items.get(position) instanceof SongMusic) {
            return SONG_VIEW;
        }
        return HEADER_VIEW;
    }
}
