/*
 * Bottom dialog that lists the current play queue through PlayingAdapterMusic and shows how many
 * items it holds. All setup runs in the constructor: the window feature, then the layout, then
 * binding, then views, then listeners. Row taps go straight to the listener passed in, and the
 * drop icon closes the dialog.
 */
package com.music.top.online.ui.play_music.dialog_music;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.music.top.online.R;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;
import com.music.top.online.ui.play_music.adapter_music.PlayingAdapterMusic;

public class CustomDialogBottomMusic extends Dialog {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.txt_size)
    TextView txtSize;
    @BindView(R.id.img_drop)
    ImageView imgDrop;

    private DetailAdapterMusic.OnListenerVideoView onListenerVideoView;
    private PlayingAdapterMusic playingAdapter;

    /**
     * Android requires the window feature to be requested before content is set, and ButterKnife
     * needs the inflated layout. initViews must run before initListener, which uses the adapter
     * that initViews creates.
     */
    public CustomDialogBottomMusic(@NonNull Context context, DetailAdapterMusic.OnListenerVideoView onListenerVideoView) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_playing_music);
        ButterKnife.bind(this);
        this.onListenerVideoView = onListenerVideoView;
        initViews();
        initListener();
    }

    private void initListener() {
        playingAdapter.setOnListenerVideoView(onListenerVideoView);
        imgDrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A transparent window background lets the layout's own shape show, and the layout
        // stretches the dialog to full width.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initViews() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the service's queue list as it is at this moment.
        playingAdapter = new PlayingAdapterMusic(YoutubeServiceMusic.arrayList);
        recyclerView.setAdapter(playingAdapter);
        // The count is read once at creation. For example, a queue of 12 reads "Single Mode (12)".
        txtSize.setText("Single Mode (" + YoutubeServiceMusic.arrayList.size() + ")");
    }
}
