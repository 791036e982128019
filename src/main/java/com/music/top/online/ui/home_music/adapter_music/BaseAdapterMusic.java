/*
 * Shows a list of music items in a RecyclerView and reports taps to a listener. The `type` code
 * given at construction picks two things for every row: the row layout, and how the image is
 * loaded. Code 1 uses the feature layout, and any other code uses the base layout. Code 2 loads a
 * bundled drawable found by name, while every other code hands the image name straight to Glide.
 * The same code is passed back to the listener with the tapped item.
 */
package com.music.top.online.ui.home_music.adapter_music;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.music.top.online.R;
import com.music.top.online.model_music.BaseMusicModelMusic;

import java.util.ArrayList;

public class BaseAdapterMusic extends RecyclerView.Adapter<BaseAdapterMusic.FeatureViewHolder> {
    /**
     * Backing list, read on each bind and count; it is held by reference, so the caller's changes
     * show up after a notify call.
     */
    private ArrayList<BaseMusicModelMusic> arrayList;
    /**
     * Must be set through setOnListenerFeature before any row is tapped, because the click handler
     * calls it without a check.
     */
    private OnListenerFeature onListenerFeature;
    /**
     * Layout and image-loading mode; for example, 1 gives the feature layout with Glide string
     * loading, 2 gives the base layout with drawable lookup, and 3 gives the base layout with
     * string loading.
     */
    private int type;


    public interface OnListenerFeature {
        void onClickFeature(BaseMusicModelMusic baseMusicModelMusic, int code);
    }

    public BaseAdapterMusic(ArrayList<BaseMusicModelMusic> arrayList, int code) {
        this.arrayList = arrayList;
        this.type = code;
    }

    public void setOnListenerFeature(OnListenerFeature onListenerFeature) {
        this.onListenerFeature = onListenerFeature;
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v;
        // The choice rests on the adapter-wide `type`, not on `viewType`, so all rows share one
        // layout.
        if (type == 1) {
            v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_feature_music, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_base_music, parent, false);
        }
        return new BaseAdapterMusic.FeatureViewHolder(v);

    }

    @Override
    public void onBindViewHolder(BaseAdapterMusic.FeatureViewHolder holder, int position) {
        BaseMusicModelMusic baseMusicModelMusic = arrayList.get(position);

        // Code 2 treats the name as a drawable resource name and resolves it to an id first; other
        // codes pass it to Glide as is, with center-crop and a placeholder.
        if (type == 2) {
            holder.tvTitle.setText(baseMusicModelMusic.getTitle());
            Glide.with(holder.itemView.getContext()).load(getImageId(baseMusicModelMusic.getNameImage(), holder.itemView.getContext())).into(holder.imgThumbNail);
        } else {
            holder.tvTitle.setText(baseMusicModelMusic.getTitle());
            Glide.with(holder.itemView.getContext()).load(baseMusicModelMusic.getNameImage()).
                    centerCrop().placeholder(R.drawable.icon_app_rectange).into(holder.imgThumbNail);
        }

        // Each bind sets a new listener, so a recycled holder reports the item it was bound to
        // last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onListenerFeature.onClickFeature(baseMusicModelMusic, type);
            }
        });
    }


    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    class FeatureViewHolder extends RecyclerView.ViewHolder {
        ImageView imgThumbNail;
        TextView tvTitle;

        public FeatureViewHolder(View itemView) {
            super(itemView);
            imgThumbNail = itemView.findViewById(R.id.img_top);
            tvTitle = itemView.findViewById(R.id.txt_title);
        }
    }

    /**
     * Find image id
     *
     * @param imageName name image
     * @param context   activity
     * @return id image
     */
    public static int getImageId(String imageName, Context context) {
        // getIdentifier looks the name up under the app's own package in the "drawable" type, and
        // returns 0 when no match exists.
        String packageName = context.getPackageName();
        return context.getResources().getIdentifier(imageName, "drawable", packageName);
    }
}
