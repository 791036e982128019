/*
 * Shows a list of ArtistMusic entries in a RecyclerView, one ArtistViewHolder per row, and passes
 * row taps and long presses to one OnClickItemArtists listener. The whole list is replaced through
 * updateRecyclerView. Each bind attaches new listeners that capture the row's artist, its position
 * at bind time and typeSearch.
 */
package com.music.top.online.ui.library.artist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.R;
import com.music.top.online.model_music.ArtistMusic;

import java.util.ArrayList;

public class ArtistAdapter extends RecyclerView.Adapter<ArtistViewHolder> {

    /**
     * Set through setOnClickItemArtists; the bound click handlers call it directly, so it has to
     * be set before a row can be tapped.
     */
    public OnClickItemArtists onClickItemArtists;
    private ArrayList<ArtistMusic> items = new ArrayList<>();
    private int typeSearch;


    public void setOnClickItemArtists(OnClickItemArtists onClickItemArtists) {
        this.onClickItemArtists = onClickItemArtists;
    }

    @NonNull
    @Override
    public ArtistViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_artist_music, parent, false);
        return new ArtistViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ArtistViewHolder holder, int position) {
        ArtistMusic artist = items.get(position);
        holder.handlerItemView(artist);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position sent is the one this row had when it was bound, together with the
                // artist captured at that time.
                onClickItemArtists.onClickItemArtists(artist, position, typeSearch);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                onClickItemArtists.onLongClickItemArtists(artist, position);
                // Returning false leaves the long press unconsumed, so the framework may also
                // deliver a normal click when the press ends.
                return false;
            }
        });
    }

    /**
     * A null list is ignored and the current rows stay. Otherwise the entries are copied into the
     * adapter's own list, so later changes to the caller's list don't show until the next call,
     * and the whole list is redrawn.
     */
    public void updateRecyclerView(ArrayList<ArtistMusic> artists) {
        if (artists != null) {
            this.items.clear();
            this.items.addAll(artists);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A short tap also reports typeSearch; a long press reports only the artist and its position.
     */
    public interface OnClickItemArtists {
        void onClickItemArtists(ArtistMusic artist, int position, int typeSearch);

        void onLongClickItemArtists(ArtistMusic artist, int position);
    }
}
