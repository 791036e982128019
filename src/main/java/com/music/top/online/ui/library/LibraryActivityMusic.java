/*
 * Runs the music library screen: a tabbed pager of library content above a bottom-sheet player
 * that controls playback through a bound YoutubeServiceMusic and reads the current song and
 * position from the MusicPlayer singleton. Setup starts and binds the service and wires a volume
 * slider to the music stream. When the presenter reports the permissions, it builds the pager and
 * starts a polling thread whose messages refresh the seek bar and time labels on the main thread.
 * Song picks are handed to the presenter, and the MainView callback disPlayRelativeBelow raises
 * the collapsed player and gives the song list to the service. A broadcast receiver redraws the
 * song or unbinds and rebinds the service, clearing serviceMedia meanwhile, so every service call
 * checks for null. Repeat mode, play status and list index are shared with the service through its
 * static fields.
 */
package com.music.top.online.ui.library;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.BaseActivity;
import com.music.top.online.ui.container_music.adapter_music.YoutubeAdapterMusic;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;
import com.music.top.online.ui.main_music.MainPresenter;
import com.music.top.online.ui.main_music.MainView;
import com.music.top.online.ui.search_music.SearchFragmentMusic;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.utils.MusicPlayer;
import com.music.top.online.utils.StatusBarUtils;
import com.ohoussein.playpause.PlayPauseView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class LibraryActivityMusic extends BaseActivity implements MainView, DetailAdapterMusic.OnListenerVideoView,
        View.OnClickListener, YoutubeServiceMusic.OnChangeVideo, OnClickItemSongRecyclerView,
        SeekBar.OnSeekBarChangeListener, YoutubeAdapterMusic.OnListenerYoutubeMusicPlay {

    public static final String TYPE_ALBUM = "TYPE_ALBUM";

    public static final String TYPE_ARTISTS = "TYPE_ARTISTS";

    public static final String TYPE_ALL_SONG = "TYPE_ALL_SONG";

    /**
     * onRequestPermissionsResult acts only on results carrying this request code; any other code
     * gets the default handling alone.
     */
    public static final int REQUEST_CODE_PERMISSION = 123;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.img_song_play)
    ImageView imgSongPlay;
    @BindView(R.id.txt_name_play)
    TextView txtName;
    @BindView(R.id.txt_artist_play)
    TextView txtArtist;
    @BindView(R.id.img_play_song)
    PlayPauseView imgPlaySong;
    @BindView(R.id.img_next_song)
    ImageView imgNextSong;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.img_back_song)
    ImageView imgBackSong;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.txt_time_begin)
    TextView txtBegin;
    @BindView(R.id.txt_time_end)
    TextView txtEnd;
    @BindView(R.id.img_play_song_main)
    PlayPauseView imgPlaySongMain;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.im_background)
    ImageView imBackground;
    @BindView(R.id.sb_vol)
    SeekBar sbVol;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;

    /**
     * Taken from bottomSheet in initView; onBackPressed, onClick, initBottomSheet and the receiver
     * all read it, so it must exist before any of them run.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Null until initBottomSheet calls setUpAnimation, which is why setIconPlayPause checks it
     * before pausing or resuming.
     */
    private ObjectAnimator animator;
    private MainPresenter presenter;
    /**
     * Set only in onServiceConnected and cleared by the receiver before each rebind; every caller
     * checks for null, so actions taken while unbound do nothing.
     */
    private YoutubeServiceMusic serviceMedia;
    private BroadCastMainActivity broadCast;
    /**
     * Keeps the polling thread in updateTimeSong looping while true; onDetachView ends it.
     */
    private volatile boolean isRunning = true;
    /**
     * Theme action bar size in pixels from initBottomSheet, left at 0 if the attribute does not
     * resolve; disPlayRelativeBelow uses it as the collapsed sheet's peek height.
     */
    private int actionBarHeight;
    private SettingsContentObserver settingsContentObserver;
    /**
     * Audio service used both to seed sbVol and to write the music stream volume when that slider
     * moves.
     */
    private AudioManager am;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            YoutubeServiceMusic.MyBinderMedia myBinder = (YoutubeServiceMusic.MyBinderMedia) service;
            // The cast holds for the binder this service returns; the stored reference is what
            // enables the playback buttons.
            serviceMedia = myBinder.getServiceMedia();
        }

        // serviceMedia is kept here; an explicit unbindService does not invoke this callback, so
        // the receiver clears serviceMedia itself.
        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Built with the no-argument constructor in a field initializer, so it is tied to the main
     * thread's looper and the polling thread's messages run these view updates on the UI thread;
     * message contents are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Before the first song the singleton may have no player yet, and then nothing is
            // refreshed.
            if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                setTimeCurrentFirstPosition();
                setTimeCurrentEndPosition();
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutID() {
        return R.layout.activity_library_music;
    }

    @Override
    public void initView() {
        // Start and bind go first so the binder can arrive while the rest of setup runs; the
        // behavior must be taken from bottomSheet before initBottomSheet configures it.
        initFirstService();
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        initAudioVol();
        MethodUtils.setBackGroundRandomGradient(imBackground, getApplicationContext());
    }

    public void initFirstService() {
        //to do service first
        Intent intent = new Intent();
        intent.setClass(this, YoutubeServiceMusic.class);
        // Starting as well as binding keeps the service running after this screen unbinds, since a
        // started service lives until it is stopped, not until its last client leaves.
        startService(intent);
        //to do bind service first
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    public void initAudioVol() {
        //Get Vol max and current Vol
        settingsContentObserver = new SettingsContentObserver(new Handler());
        // The whole system settings tree is watched, descendants included, and each change
        // re-reads the music stream volume into sbVol through SettingsContentObserver.
        App.getContext().getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, settingsContentObserver);
        am = (AudioManager) App.getContext().getSystemService(AUDIO_SERVICE);
        // The slider range equals the stream's step count, so progress maps one to one onto the
        // volume index; a max of 15, for example, gives positions 0 to 15.
        sbVol.setMax(am.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVol.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        sbVol.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        // An expanded player absorbs the first back press by collapsing; only a sheet in any other
        // state lets back leave the screen or pop a fragment.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            // An Exception from the default back handling is printed nowhere and dropped rather
            // than crashing the app.
            try {
                super.onBackPressed();
            } catch (Exception ex) {

            }
        }
    }

    /**
     * True only when the fragment back stack is empty.
     */
    public boolean checkFragmentLibrary() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void initData() {
        // presenter is created in onAttachView and must exist here; when initPermission returns
        // false nothing loads now, and loadData runs later from onRequestPermissionsResult on a
        // full grant.
        if (presenter.initPermission(this)) {
            loadData();
        }
    }

    /**
     * Builds the pager with a single library fragment, gives each tab a custom text view, then
     * starts time polling and restores the saved repeat mode.
     */
    public void loadData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(LibraryMusicFragment.newInstance());

        ViewPagerAdapterMusicLibrary viewPagerAdapter = new ViewPagerAdapterMusicLibrary(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(viewPagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so the custom-view loop below must
        // come after it and runs once per page.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (int index = 0; index < tabLayout.getTabCount(); index++) {
            // Inflated with a null parent, so the layout's root layout params are not applied; the
            // tab hosts it as its custom view.
            TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_tablayout, null);
            tabLayout.getTabAt(index).setCustomView(textView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                //pages other than the first set the service jump flag
                if (position == 1 || position == 2 || position == 3 || position == 4) {
                    YoutubeServiceMusic.checkJumpService = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Polling starts only once the views it writes, seekBar and the time labels, are set up.
        updateTimeSong();
        initShuffleRepeat();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // Any single denial shows the dialog. An empty grantResults array (an interrupted
            // request) grants nothing.
            boolean checkGrantPermission = grantResults.length > 0;
            for (int grantResult : grantResults) {
                //if user granted all the permission - run
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    checkGrantPermission = false;
                }
            }
            if (checkGrantPermission) {
                // A full grant loads the screen the same way initData does.
                loadData();
            } else {
                presenter.showDialogNoRequestPermissions(this);
            }
        }
    }

    @Override
    public void initListener() {
        // The receiver registered here is released in onDetachView; initBottomSheet relies on
        // bottomSheetBehavior from initView and also starts the disk animation.
        initBroadCast();
        initBottomSheet();
        imgPlaySong.setOnClickListener(this);
        imgPlaySongMain.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        // This activity listens to both sliders; onProgressChanged and onStopTrackingTouch tell
        // them apart by view id.
        seekBar.setOnSeekBarChangeListener(this);
        sbVol.setOnSeekBarChangeListener(this);
        imgShuffle.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        relativeSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Playback buttons delegate to the service and then redraw from whatever song MusicPlayer
        // holds after the call.
        switch (v.getId()) {
            case R.id.img_play_song_main:
            case R.id.img_play_song:
                if (serviceMedia != null) {
                    serviceMedia.handlerPlayAndPause("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.img_next_song:
                if (serviceMedia != null) {
                    serviceMedia.handlerNextSong("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.img_back_song:
                if (serviceMedia != null) {
                    serviceMedia.handlerPrevSong("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.relative_layout:
                // Tapping the collapsed bar expands the player; in any other state the tap does
                // nothing.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                break;
            case R.id.img_back:
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED)
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                break;
            case R.id.img_shuffle:
                handlingClickShuffleRepeat();
                break;
            case R.id.img_share:
                // Shares the current song's data and name as MusicPlayer returns them.
                final SongMusic song = MusicPlayer.getInstance().getSong();
                HelpUtils.shareAudio(this, song.getDataSong(), song.getNameSong());
                break;
            case R.id.relative_search:
                // Search opens as a fragment over this screen under the tag TAG_SEARCH_FRAGMENT.
                addFragmentStartAnimation(SearchFragmentMusic.newInstance(), "TAG_SEARCH_FRAGMENT");
                break;
            default:
                break;
        }
    }

    // cycles 1 (repeat all) -> 3 (shuffle) -> 2 (repeat one) -> 1
    private void handlingClickShuffleRepeat() {
        // The mode is a static field of the service, so the new value is shared with it at once;
        // any value other than ALL_REPEAT or SHUFFLE falls to the last branch and resets to
        // ALL_REPEAT.
        if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.ALL_REPEAT) {
            YoutubeServiceMusic.stateShuffle = YoutubeServiceMusic.SHUFFLE;
            imgShuffle.setImageResource(R.drawable.ic_shuffle_music);
        } else if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.SHUFFLE) {
            YoutubeServiceMusic.stateShuffle = YoutubeServiceMusic.ONE_REPEAT;
            imgShuffle.setImageResource(R.drawable.repeat_one_music);
        } else {
            YoutubeServiceMusic.stateShuffle = YoutubeServiceMusic.ALL_REPEAT;
            imgShuffle.setImageResource(R.drawable.ic_repeat_music);
        }
        // apply writes in the background; initShuffleRepeat reads the same KEY_SHUFFLE back on the
        // next load.
        SharePreYoutubeMusic.getInstance(this)
                .sharedPreferences.edit().putInt("KEY_SHUFFLE", YoutubeServiceMusic.stateShuffle).apply();
    }

    private void initShuffleRepeat() {
        // Restores the saved mode into the service's static field, defaulting to ALL_REPEAT when
        // nothing was stored, then shows the matching icon; an unknown stored value shows the
        // repeat-one icon.
        YoutubeServiceMusic.stateShuffle = SharePreYoutubeMusic.getInstance(this)
                .sharedPreferences.getInt("KEY_SHUFFLE", YoutubeServiceMusic.ALL_REPEAT);
        if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.ALL_REPEAT)
            imgShuffle.setImageResource(R.drawable.ic_repeat_music);
        else if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.SHUFFLE) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_music);
        } else imgShuffle.setImageResource(R.drawable.repeat_one_music);
    }

    /**
     * BroadCastMainActivity handles four actions: one only redraws the song, the other three
     * unbind, restart and rebind the service.
     */
    public void initBroadCast() {
        broadCast = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_UPDATE_FROM_NOTIFICATION");
        intentFilter.addAction("com.musiconline.onyoutube.daily.fore_service");
        intentFilter.addAction("com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_YOUTUBE");
        intentFilter.addAction("com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_SONG");
        registerReceiver(broadCast, intentFilter);
    }

    @Override
    public void onAttachView() {
        // The presenter survives detach and reattach; it is built once with the app's online data
        // loader and attached to this view each time.
        if (presenter == null) {
            presenter = new MainPresenter(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
        if (broadCast != null) {
            // unregisterReceiver throws when the receiver is not registered, so that case is
            // caught and printed instead of ending the teardown early.
            try {
                unregisterReceiver(broadCast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The connection is always bound here (initView binds it and a rebind binds it again),
        // so it is unbound whether or not serviceMedia has arrived. The volume observer and the
        // polling thread end with the screen.
        unbindService(connection);
        App.getContext().getContentResolver().unregisterContentObserver(settingsContentObserver);
        isRunning = false;
    }

    @Override
    public void onClickItemMore(SongMusic item) {
    }

    @Override
    public void onClickItemVideoView(VideoModelMusic.Items items, int position) {
        // Next and previous in the service move on from the clicked row.
        YoutubeServiceMusic.indexYoutube = position;
        loadVideo(items);
    }

    private void loadVideo(VideoModelMusic.Items items) {
        // Video clicks are ignored while the service flags an ad as open; otherwise the presenter
        // checks the overlay permission for the item.
        if (!YoutubeServiceMusic.isAdOpened) {
            presenter.checkDrawOverlaysPermission(this, items);
        }
    }

    @Override
    public void onClickItemSong(SongMusic songMusic, int position, String type, int typePlay, ArrayList<SongMusic> arrayListPlay) {
        // The type argument is not forwarded; position, play type and list go to the presenter.
        presenter.handlingClickItemSong(songMusic, position, typePlay, arrayListPlay);
    }

    @Override
    public void disPlayRelativeBelow(SongMusic songMusic, ArrayList<SongMusic> musicList) {
        // Peek height must be raised here or the collapsed player bar stays hidden. The new list
        // is handed to the service before playAudioClickItem so playback starts from it. A song
        // picked before the service is bound, or during a rebind, is ignored.
        if (serviceMedia == null)
            return;
        bottomSheetBehavior.setPeekHeight(actionBarHeight);
        serviceMedia.setArrayListSong(musicList);
        serviceMedia.playAudioClickItem();
        updateUISong(MusicPlayer.getInstance().getSong());
    }

    @Override
    public void onVideoChange(VideoModelMusic.Items item) {

    }

    private void setUpAnimation() {
        // One full turn every 15000 ms with a linear interpolator gives a steady 24 degrees per
        // second, repeated without end.
        animator = ObjectAnimator.ofFloat(circleImageView, "rotation", 0f, 360f);
        animator.setDuration(15000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        // It starts right away, so the disk spins even before a song plays until setIconPlayPause
        // first pauses it.
        animator.start();
    }

    public void updateUISong(SongMusic song) {
        // A null song leaves the player showing its previous content.
        if (song == null)
            return;
        try {
            setIconPlayPause();
            // The same cover is loaded twice, at 80x80 for the small image shown in the collapsed
            // bar and at 300x300 for the rotating disk, each falling back to ic_error_song.
            Glide.with(this)
                    .load(song.getImageSong())
                    .error(R.drawable.ic_error_song)
                    .override(80, 80)
                    .into(imgSongPlay);
            Glide.with(this)
                    .load(song.getImageSong())
                    .error(R.drawable.ic_error_song)
                    .override(300, 300)
                    .into(circleImageView);
            txtName.setText(song.getNameSong());
            txtArtist.setText(song.getArtistSong());
            // Duration becomes the seek bar max before the position is written, because SeekBar
            // clamps progress to its max and a longer position would be cut short under the old
            // max.
            setTimeDuration();
            setTimeCurrentFirstPosition();
            setTimeCurrentEndPosition();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void updateTimeSong() {
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // This background loop only posts a message every 300 ms, about three refreshes a
                // second. Views are touched only in the handler, never on this thread. Each call
                // to updateTimeSong, and so each loadData, starts one more such thread; all of
                // them end in onDetachView.
                while (isRunning) {
                    Message message = new Message();
                    // A fresh empty Message is sent each tick; handleMessage does not read it.
                    handler.sendMessage(message);
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        thread.start();
    }

    private void setTimeCurrentFirstPosition() {
        try {
            MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
            // Position is in milliseconds, matching the max set from getDuration, so 30000 puts
            // the thumb 30 seconds in; a null player throws inside the try and is only printed.
            int currentDuration = mediaPlayer.getCurrentPosition();
            seekBar.setProgress(currentDuration);
            txtBegin.setText(HelpUtils.milliSecondsToTimer(currentDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeCurrentEndPosition() {
        try {
            MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
            int currentDuration = mediaPlayer.getCurrentPosition();
            int totalDuration = mediaPlayer.getDuration();
            // At position 0 the end label keeps its text; otherwise it shows the remaining time,
            // so duration 200000 and position 50000 give a minus sign before the text for 150000
            // ms.
            if (currentDuration != 0)
                txtEnd.setText("-" + HelpUtils.milliSecondsToTimer(totalDuration - currentDuration));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeDuration() {
        try {
            MediaPlayer mediaPlayer = MusicPlayer.getInstance().getMediaPlayer();
            int totalDuration = mediaPlayer.getDuration();
            // The max is the track length in milliseconds, so seek bar progress and player
            // position share one unit.
            seekBar.setMax(totalDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIconPlayPause() {
        // Any status other than PLAY, -1 included, calls change(true) on both buttons and pauses
        // the disk; PLAY calls change(false) and resumes it, guarded to API 19 and up where
        // ObjectAnimator pause and resume exist.
        if (YoutubeServiceMusic.statusPlayMusic == -1) {
            if (animator != null)
                animator.pause();
            imgPlaySong.change(true);
            imgPlaySongMain.change(true);
        } else if (YoutubeServiceMusic.statusPlayMusic == YoutubeServiceMusic.PLAY) {
            if (animator != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                    animator.resume();
            }
            imgPlaySong.change(false);
            imgPlaySongMain.change(false);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                if (animator != null)
                    animator.pause();
            imgPlaySong.change(true);
            imgPlaySongMain.change(true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Both sliders share this callback; programmatic setProgress from polling lands here too,
        // since fromUser is not checked.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                    // Dragging only updates the labels and the seek waits for release; progress 0
                    // is skipped, and duration 200000 with progress 60000 shows 60000 ms and a
                    // minus sign before 140000 ms.
                    if (progress != 0) {
                        txtBegin.setText(HelpUtils.milliSecondsToTimer(progress));
                        txtEnd.setText("-" + HelpUtils.milliSecondsToTimer(totalDuration - progress));
                    }
                }
                break;
            case R.id.sb_vol:
                // Flags 0 change the music stream volume without showing the system volume panel.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
                sbVol.setProgress(progress);
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // Seeking once on release keeps a drag from issuing a seek for every intermediate
                // step.
                if (MusicPlayer.getInstance().getMediaPlayer() != null)
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                break;
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onReadyPlayYoutube() {
        // When YouTube playback is ready the service drops its song notification; with no bound
        // service this is skipped.
        if (serviceMedia != null) {
            serviceMedia.removeNotificationSong();
        }
    }

    private void initBottomSheet() {
        TypedValue tv = new TypedValue();
        // If the theme has no action bar size, actionBarHeight stays 0 and the later peek height
        // of 0 keeps the bar hidden.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }

        // With skip-collapsed off, a downward drag from expanded stops at the collapsed bar
        // instead of going straight to hidden.
        bottomSheetBehavior.setSkipCollapsed(false);
        setUpAnimation();
        imgBack.setVisibility(View.INVISIBLE);
        //init full screen for bottom sheet
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The expanded height is screen height minus the status bar offset so the sheet fills the
        // area below it; 1920 px with a 72 px offset gives 1848 px.
        layoutParams.height = height - StatusBarUtils.getStatusBarOffsetPx(this);
        // A peek height of 0 keeps the collapsed bar out of view until disPlayRelativeBelow raises
        // it for a played song.
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The visibility check stops the slide-in from replaying when the button already
                // shows; the small image slides in from the left and the main play button from the
                // right, each made visible when its animation ends.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    if (imgPlaySongMain.getVisibility() != View.VISIBLE) {
                        Animation leftAnimation = AnimationUtils.loadAnimation(LibraryActivityMusic.this, R.anim.transition_in_left);
                        leftAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgSongPlay.setVisibility(View.VISIBLE);
                                // The back arrow is hidden again once the sheet is collapsed.
                                imgBack.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        Animation rightAnimation = AnimationUtils.loadAnimation(LibraryActivityMusic.this, R.anim.transition_in_right);
                        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgPlaySongMain.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imgSongPlay.startAnimation(leftAnimation);
                        imgPlaySongMain.startAnimation(rightAnimation);
                    }
                } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    // Both views slide out only while the small image is visible, so a repeated
                    // expanded state does not replay it; the back arrow fades in only after the
                    // left slide ends.
                    if (imgSongPlay.getVisibility() == View.VISIBLE) {
                        Animation leftAnimation = AnimationUtils.loadAnimation(LibraryActivityMusic.this, R.anim.transition_out_left);
                        leftAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgSongPlay.setVisibility(View.INVISIBLE);
                                final Animation backAnimation = AnimationUtils.loadAnimation(LibraryActivityMusic.this, R.anim.alpha_visible);
                                imgBack.startAnimation(backAnimation);
                                backAnimation.setAnimationListener(new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        imgBack.setVisibility(View.VISIBLE);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        Animation rightAnimation = AnimationUtils.loadAnimation(LibraryActivityMusic.this, R.anim.transition_out_right);
                        rightAnimation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                imgPlaySongMain.setVisibility(View.INVISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imgSongPlay.startAnimation(leftAnimation);
                        imgPlaySongMain.startAnimation(rightAnimation);
                    }
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }

    /**
     * Its handler is created on the main thread in initAudioVol, so onChange runs there and may
     * set sbVol directly.
     */
    public class SettingsContentObserver extends ContentObserver {
        public SettingsContentObserver(Handler handler) {
            super(handler);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return super.deliverSelfNotifications();
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            try {
                // When the value differs, setProgress triggers onProgressChanged, which writes the
                // same volume back to the stream.
                sbVol.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Registered without a handler, so onReceive runs on the main thread and can touch views and
     * the bottom sheet directly.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "ACTION_UPDATE_FROM_NOTIFICATION":
                    // A notification action only redraws the current song.
                    updateUISong(MusicPlayer.getInstance().getSong());
                    break;
                case "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_YOUTUBE":
                    // The sheet is hidden by zero peek height and collapsed if expanded, then the
                    // service is unbound, the stale reference cleared, and the service started and
                    // bound again; clicks do nothing until onServiceConnected fills serviceMedia.
                    bottomSheetBehavior.setPeekHeight(0);
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    unbindService(connection);
                    serviceMedia = null;
                    initFirstService();
                    break;
                case "com.musiconline.onyoutube.daily.fore_service":
                    // Same teardown and rebind as the YouTube action, but only when
                    // isRunningService equals 2; any other value leaves everything as it is.
                    if (YoutubeServiceMusic.isRunningService == 2) {
                        bottomSheetBehavior.setPeekHeight(0);
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        unbindService(connection);
                        serviceMedia = null;
                        initFirstService();
                    }
                    break;
                case "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_SONG":
                    // Rebinds without touching the bottom sheet, so the player bar stays as it is.
                    unbindService(connection);
                    serviceMedia = null;
                    initFirstService();
                    break;
            }
        }
    }
}
