/*
 * Connects the activity's annotated view fields to the views in its layout. The constructor looks
 * up each id in the source view and assigns it to the matching package-private field. unbind
 * clears that field set and can run only once.
 */
package com.music.top.online.ui.play_music;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.music.top.online.R;
import com.ohoussein.playpause.PlayPauseView;

public class PlayVideoActivityMusic_ViewBinding implements Unbinder {
    private PlayVideoActivityMusic target;

    /**
     * Uses the window's decor view, so the layout must already be set before this constructor
     * runs.
     */
    public PlayVideoActivityMusic_ViewBinding(PlayVideoActivityMusic target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlayVideoActivityMusic_ViewBinding(PlayVideoActivityMusic target, View source) {
        this.target = target;

        // Throws if an id is missing or the view has the wrong type; the quoted field name goes
        // into that error message.
        target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
        target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.img_play_song, "field 'imgPlaySong'", PlayPauseView.class);
        target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.img_back_song, "field 'imgBackSong'", ImageView.class);
        target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
        target.imgShuffleRepeat = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffleRepeat'", ImageView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.txtTimeBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtTimeBegin'", TextView.class);
        target.txtTimeEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtTimeEnd'", TextView.class);
        target.txtNameSong = Utils.findRequiredViewAsType(source, R.id.txt_name_youtube, "field 'txtNameSong'", TextView.class);
        target.imgPlaying = Utils.findRequiredViewAsType(source, R.id.img_playing, "field 'imgPlaying'", ImageView.class);
        target.imgFavorite = Utils.findRequiredViewAsType(source, R.id.img_favorite, "field 'imgFavorite'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imgFullScreen = Utils.findRequiredViewAsType(source, R.id.img_full_screen, "field 'imgFullScreen'", ImageView.class);
    }

    @Override
    public void unbind() {
        PlayVideoActivityMusic target = this.target;
        // The target is nulled before the fields, so a second unbind call is detected and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.imgPlaySong = null;
        target.imgBackSong = null;
        target.imgNextSong = null;
        target.imgShuffleRepeat = null;
        target.seekBar = null;
        target.txtTimeBegin = null;
        target.txtTimeEnd = null;
        target.txtNameSong = null;
        target.imgPlaying = null;
        target.imgFavorite = null;
        target.imgShare = null;
        target.imgBack = null;
        target.imgFullScreen = null;
    }
}
