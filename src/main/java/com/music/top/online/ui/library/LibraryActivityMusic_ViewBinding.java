/*
 * Connects the library activity's fields to the views in its layout, in the ButterKnife style. The
 * constructor looks up each view by id and assigns it to the matching field, so the layout must
 * contain all of them with the expected types. unbind() clears those fields so the activity no
 * longer holds them, and it may run only once.
 */
package com.music.top.online.ui.library;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.music.top.online.R;
import com.ohoussein.playpause.PlayPauseView;

import de.hdodenhof.circleimageview.CircleImageView;

public class LibraryActivityMusic_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks bindings that are already released.
     */
    private LibraryActivityMusic target;

    public LibraryActivityMusic_ViewBinding(LibraryActivityMusic target) {
        // With no source view given, lookups run against the whole window's decor view, so the
        // activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup goes through ButterKnife's required-view helper, which throws when an id is
     * missing from the source or its view has a different class. The quoted field name appears in
     * that error message. All assignments happen before the activity uses any of these fields.
     */
    public LibraryActivityMusic_ViewBinding(LibraryActivityMusic target, View source) {
        this.target = target;

        // Tab strip for the library pages; it pairs with the ViewPager bound on the next line.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // Two PlayPauseView controls are bound from separate ids: this one and imgPlaySongMain
        // below.
        target.imgPlaySong = Utils.findRequiredViewAsType(source, R.id.img_play_song, "field 'imgPlaySong'", PlayPauseView.class);
        target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name_play, "field 'txtName'", TextView.class);
        target.txtArtist = Utils.findRequiredViewAsType(source, R.id.txt_artist_play, "field 'txtArtist'", TextView.class);
        target.imgPlaySongMain = Utils.findRequiredViewAsType(source, R.id.img_play_song_main, "field 'imgPlaySongMain'", PlayPauseView.class);
        target.imgSongPlay = Utils.findRequiredViewAsType(source, R.id.img_song_play, "field 'imgSongPlay'", ImageView.class);
        target.circleImageView = Utils.findRequiredViewAsType(source, R.id.circle_image_view, "field 'circleImageView'", CircleImageView.class);
        target.imgBack = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.imBackground = Utils.findRequiredViewAsType(source, R.id.im_background, "field 'imBackground'", ImageView.class);
        // Bottom sheet container, typed as RelativeLayout, so the layout's view with this id must
        // be one.
        target.bottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'bottomSheet'", RelativeLayout.class);
        target.txtBegin = Utils.findRequiredViewAsType(source, R.id.txt_time_begin, "field 'txtBegin'", TextView.class);
        target.txtEnd = Utils.findRequiredViewAsType(source, R.id.txt_time_end, "field 'txtEnd'", TextView.class);
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.imgBackSong = Utils.findRequiredViewAsType(source, R.id.img_back_song, "field 'imgBackSong'", ImageView.class);
        target.imgNextSong = Utils.findRequiredViewAsType(source, R.id.img_next_song, "field 'imgNextSong'", ImageView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
        target.imgShuffle = Utils.findRequiredViewAsType(source, R.id.img_shuffle, "field 'imgShuffle'", ImageView.class);
        target.imgShare = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'imgShare'", ImageView.class);
        target.relativeSearch = Utils.findRequiredViewAsType(source, R.id.relative_search, "field 'relativeSearch'", RelativeLayout.class);
        // Volume seek bar, separate from the playback seekBar bound above.
        target.sbVol = Utils.findRequiredViewAsType(source, R.id.sb_vol, "field 'sbVol'", SeekBar.class);
    }

    /**
     * Releases the view references; it must be called at most once per binding.
     */
    @Override
    public void unbind() {
        LibraryActivityMusic target = this.target;
        // A second call finds target already null and fails rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference first means the binding no longer holds the activity, even though
        // the fields are nulled afterwards.
        this.target = null;

        // Each field set in the constructor is reset to null here, so a field added there needs a
        // matching line here.
        target.tabLayout = null;
        target.viewPager = null;
        target.imgPlaySong = null;
        target.txtName = null;
        target.txtArtist = null;
        target.imgPlaySongMain = null;
        target.imgSongPlay = null;
        target.circleImageView = null;
        target.imgBack = null;
        target.imBackground = null;
        target.bottomSheet = null;
        target.txtBegin = null;
        target.txtEnd = null;
        target.seekBar = null;
        target.imgBackSong = null;
        target.imgNextSong = null;
        target.relativeLayout = null;
        target.imgShuffle = null;
        target.imgShare = null;
        target.relativeSearch = null;
        target.sbVol = null;
    }
}
