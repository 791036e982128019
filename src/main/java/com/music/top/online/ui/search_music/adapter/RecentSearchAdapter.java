/*
 * Shows search words as rows and sends taps to a single listener. The owner sets the listener and
 * then passes words through updateRecyclerViewRecent, which replaces all rows. When a row is
 * tapped, the listener gets its position back and looks up the word in arrayList.
 */
package com.music.top.online.ui.search_music.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.R;

import java.util.ArrayList;

/**
 * Rows of recent search words, newest first. A tap reports the row's position, which indexes
 * arrayList.
 */
public class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentHolder> {
    /**
     * Public so the listener can read the tapped word. Changing it from outside without a notify
     * call leaves the rows out of step with the list.
     */
    public ArrayList<String> arrayList = new ArrayList<>();
    private OnListenerRecent onListenerRecent;

    public void setOnListenerRecent(OnListenerRecent onListenerRecent) {
        this.onListenerRecent = onListenerRecent;
    }

    /**
     * The words are copied; a null list leaves no rows.
     */
    public void updateRecyclerViewRecent(ArrayList<String> list) {
        arrayList.clear();
        if (list != null) {
            arrayList.addAll(list);
        }
        // Redraws every row, since any word may have changed place.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_search, parent, false);
        return new RecentHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecentHolder holder, final int position) {
        holder.txtRecent.setText(arrayList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is fixed when the row is bound. onListenerRecent is used without a
                // null check, so setOnListenerRecent must be called before any row can be tapped.
                onListenerRecent.onClickRecent(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public interface OnListenerRecent {
        void onClickRecent(int position);
    }

    static class RecentHolder extends RecyclerView.ViewHolder {
        TextView txtRecent;

        RecentHolder(@NonNull View itemView) {
            super(itemView);
            txtRecent = itemView.findViewById(R.id.txt_recent);
        }
    }
}
