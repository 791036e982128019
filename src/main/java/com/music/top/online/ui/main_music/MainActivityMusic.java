/*
 * Runs the main music screen: a five-page tab pager with a bottom-sheet player whose buttons drive
 * a bound playback service, while its display is read back from the shared MusicPlayer singleton.
 * The service is started and bound from initView, and its binder arrives later through the
 * connection, so every call into it first checks that serviceMedia is non-null. After each service
 * call, or each update broadcast, updateUISong redraws from MusicPlayer's current song. A
 * background thread ticks a main-thread handler so the seek bar and time labels follow playback.
 * Shuffle/repeat mode lives in a static field on the service and is saved to shared preferences.
 * onDetachView undoes the receiver, binding, observer and ticker.
 */
package com.music.top.online.ui.main_music;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.media.AudioManager;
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
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.BaseActivity;
import com.music.top.online.ui.container_music.ContainerFragmentMusicMusic;
import com.music.top.online.ui.container_music.adapter_music.YoutubeAdapterMusic;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;
import com.music.top.online.ui.home_music.HomeFragmentMusic;
import com.music.top.online.ui.library.OnClickItemSongRecyclerView;
import com.music.top.online.ui.main_music.adapter_music.ViewPagerAdapterMusic;
import com.music.top.online.ui.search_music.SearchFragmentMusic;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.utils.MusicPlayer;
import com.music.top.online.utils.StatusBarUtils;
import com.ohoussein.playpause.PlayPauseView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class MainActivityMusic extends BaseActivity implements
        MainView,
        DetailAdapterMusic.OnListenerVideoView,
        View.OnClickListener,
        YoutubeServiceMusic.OnChangeVideo,
        OnClickItemSongRecyclerView,
        SeekBar.OnSeekBarChangeListener,
        YoutubeAdapterMusic.OnListenerYoutubeMusicPlay {

    public static final String TYPE_ARTISTS = "TYPE_ARTISTS";
    public static final String TYPE_ALL_SONG = "TYPE_ALL_SONG";
    public static final String TYPE_ALBUM = "TYPE_ALBUM";
    /**
     * Only permission results that carry this code are handled; loadData runs when all of them are
     * granted.
     */
    public static final int REQUEST_CODE_PERMISSION = 123;
    /**
     * Built lazily in onAttachView and then kept across later attaches; initData and the click
     * handlers dereference it.
     */
    private MainPresenter presenter;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.img_song_play)
    ImageView imgSongPlay;
    @BindView(R.id.txt_name_play)
    TextView txtName;
    @BindView(R.id.txt_artist_play)
    TextView txtArtist;
    @BindView(R.id.img_back_song)
    ImageView imgBackSong;
    @BindView(R.id.img_play_song_main)
    PlayPauseView imgPlaySongMain;
    @BindView(R.id.img_next_song)
    ImageView imgNextSong;
    @BindView(R.id.img_play_song)
    PlayPauseView imgPlaySong;
    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.im_background)
    ImageView imBackground;
    @BindView(R.id.txt_time_end)
    TextView txtEnd;
    @BindView(R.id.txt_time_begin)
    TextView txtBegin;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.sb_vol)
    SeekBar sbVol;
    /**
     * Taken from bottomSheet in initView; back handling, clicks and broadcasts read or set its
     * state, so they all rely on initView having run.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    private BroadCastMainActivity broadCast;
    /**
     * Volatile because ticker threads read it in their loop while onDetachView writes it on the
     * main thread; once false, every running ticker loop ends.
     */
    private volatile boolean isRunning = true;
    /**
     * Set in initAudioVol and shared by the volume seek bar and the settings observer.
     */
    private AudioManager am;
    /**
     * Rotates the disc image; built in initBottomSheet, so setIconPlayPause null-checks it in case
     * it runs first.
     */
    private ObjectAnimator animator;

    /**
     * Null until onServiceConnected delivers the binder, and set back to null whenever a broadcast
     * forces a rebind.
     */
    private YoutubeServiceMusic serviceMedia;
    /**
     * The same connection object is used for every bind and unbind, so unbinding it before
     * rebinding keeps one live binding.
     */
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            YoutubeServiceMusic.MyBinderMedia binder = (YoutubeServiceMusic.MyBinderMedia) service;
            serviceMedia = binder.getServiceMedia();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Resolved from the theme in initBottomSheet and used as the peek height once a song starts;
     * stays 0 if the attribute does not resolve.
     */
    private int actionBarHeight;
    private SettingsContentObserver settingsContentObserver;
    /**
     * The handler is created with the activity on the main thread, so the ticker's messages run on
     * the main thread where the views may be touched. Ticks are skipped while MusicPlayer has no
     * MediaPlayer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                setTimeCurrentFirstPosition();
                setTimeCurrentEndPosition();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * startService comes before bindService so the service stays started after this screen
     * unbinds. The binder arrives later, so serviceMedia is still null when this returns.
     */
    public void initFirstService() {
        Intent intent = new Intent();
        intent.setClass(this, YoutubeServiceMusic.class);
        startService(intent);
        bindService(intent, connection, BIND_AUTO_CREATE);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_main_music;
    }

    @Override
    public void initView() {
        initFirstService();
        // Every later sheet call goes through this behavior, so it must exist before initListener
        // configures the sheet.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        initAudioVol();
        MethodUtils.setBackGroundRandomGradient(imBackground, getApplicationContext());
    }

    public void initAudioVol() {
        // The observer watches all of Settings.System, including descendants, and runs on a
        // main-thread handler. This keeps sbVol in step when the volume changes outside the seek
        // bar, such as from the hardware keys.
        settingsContentObserver = new SettingsContentObserver(new Handler());
        App.getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                settingsContentObserver);

        am = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
        // Max and progress are both in the stream's volume steps, so a progress value can be
        // passed straight to setStreamVolume as the index.
        sbVol.setMax(am
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));

        sbVol.setProgress(am
                .getStreamVolume(AudioManager.STREAM_MUSIC));
        // initListener registers this same listener again, which only replaces it with itself.
        sbVol.setOnSeekBarChangeListener(this);

    }

    @Override
    public void onBackPressed() {
        // Back collapses an expanded player first; only a press from any other sheet state reaches
        // the default handling.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else {
            // Any exception from the default back handling is swallowed, so a back press never
            // crashes the screen here.
            try {
                super.onBackPressed();
            } catch (Exception e) {

            }
        }
    }

    public boolean checkFragmentLibrary() {
        // True only when no fragment transaction is on the back stack.
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void initData() {
        // When initPermission returns false, loading waits for onRequestPermissionsResult with
        // REQUEST_CODE_PERMISSION.
        if (presenter.initPermission(this)) {
            loadData();
        }
    }

    public void loadData() {
        // The loader is initialized and stored on App before the pages are created.
        LoadDataOnLineMusic.init(this);
        App.getAppInstance().setLoadDataOnLineMusic(LoadDataOnLineMusic.getInstance());
        // Page 0 is the home page and pages 1 to 4 are container pages; each page gets its own
        // position as its newInstance index.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(HomeFragmentMusic.newInstance(0));
        fragments.add(ContainerFragmentMusicMusic.newInstance(1));
        fragments.add(ContainerFragmentMusicMusic.newInstance(2));
        fragments.add(ContainerFragmentMusicMusic.newInstance(3));
        fragments.add(ContainerFragmentMusicMusic.newInstance(4));
        ViewPagerAdapterMusic adapter = new ViewPagerAdapterMusic(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, so the loop below fills five tabs.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with no parent because the tab takes the view as its custom view.
            TextView customView = (TextView) LayoutInflater.from(this).inflate(
                    R.layout.textview_tablayout, null);
            tabLayout.getTabAt(i).setCustomView(customView);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting any page other than the home page sets the service's static flag;
                // returning to page 0 does not clear it.
                if (position == 1 || position == 2 || position == 3 || position == 4) {
                    YoutubeServiceMusic.checkJumpService = true;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Each loadData call starts another ticker thread and restores the saved play-mode icon.
        updateTimeSong();
        initShuffleRepeat();
    }

    /**
     * Every entry in grantResults must be PERMISSION_GRANTED for the data to load. An empty
     * grantResults array (an interrupted request) grants nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean check = grantResults.length > 0;
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        check = false;
                    }
                }
                if (check) {
                    loadData();
                } else {
                    presenter.showDialogNoRequestPermissions(this);
                }
                break;
            // Results for any other request code are ignored.
            default:
                break;
        }
    }

    @Override
    public void initListener() {
        // The receiver registered here is unregistered in onDetachView. initBottomSheet uses
        // bottomSheetBehavior, so initView must already have run.
        initBroadCast();
        initBottomSheet();
        imgPlaySong.setOnClickListener(this);
        imgPlaySongMain.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
        sbVol.setOnSeekBarChangeListener(this);
        imgShuffle.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        relativeSearch.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One dispatcher serves every clickable view, keyed by view id; ids not listed fall
        // through with no effect.
        switch (v.getId()) {
            // Both play-pause views, in the collapsed bar and in the expanded player, share one
            // action. After the service call, the UI is redrawn from whatever song MusicPlayer
            // then holds.
            case R.id.img_play_song_main:
            case R.id.img_play_song:
                // serviceMedia is null until binding completes and during a rebind, so play,
                // prev and next clicks are ignored then.
                if (serviceMedia != null) {
                    serviceMedia.handlerPlayAndPause("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.img_back_song:
                if (serviceMedia != null) {
                    serviceMedia.handlerPrevSong("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.img_next_song:
                if (serviceMedia != null) {
                    serviceMedia.handlerNextSong("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.relative_layout:
                // A tap on the bar expands the player only from the collapsed state; in any other
                // state it is ignored.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.img_shuffle:
                handlingClickShuffleRepeat();
                break;
            case R.id.img_share:
                SongMusic songMusic = MusicPlayer.getInstance().getSong();
                // Shares the current song's data and name as read from MusicPlayer at the moment
                // of the click.
                HelpUtils.shareAudio(this, songMusic.getDataSong(), songMusic.getNameSong());
                break;
            case R.id.img_back:
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                }
                break;
            case R.id.relative_search:
                // Search opens as a fragment over the pages under the tag TAG_SEARCH_FRAGMENT.
                addFragmentStartAnimation(SearchFragmentMusic.newInstance(), "TAG_SEARCH_FRAGMENT");
                break;
        }
    }

    // Cycles the play mode: 1 (repeat) -> 3 (shuffle) -> 2 (repeat one) -> 1
    private void handlingClickShuffleRepeat() {
        // The final else catches ONE_REPEAT and any other value, so an unexpected mode always
        // falls back to ALL_REPEAT on the next click.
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
        // Saved under KEY_SHUFFLE so initShuffleRepeat can restore the mode; apply writes in the
        // background.
        SharePreYoutubeMusic.getInstance(this).sharedPreferences.edit()
                .putInt("KEY_SHUFFLE", YoutubeServiceMusic.stateShuffle)
                .apply();
    }

    private void initShuffleRepeat() {
        // With nothing saved the mode defaults to ALL_REPEAT. A saved value that is neither
        // ALL_REPEAT nor SHUFFLE shows the repeat-one icon through the else branch.
        YoutubeServiceMusic.stateShuffle = SharePreYoutubeMusic.getInstance(this).sharedPreferences.getInt("KEY_SHUFFLE", YoutubeServiceMusic.ALL_REPEAT);
        if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.ALL_REPEAT) {
            imgShuffle.setImageResource(R.drawable.ic_repeat_music);
        } else if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.SHUFFLE) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_music);
        } else {
            imgShuffle.setImageResource(R.drawable.repeat_one_music);
        }
    }

    /**
     * The receiver is an inner class, so it can reach this activity's views, connection and
     * service field directly.
     */
    public void initBroadCast() {
        broadCast = new BroadCastMainActivity();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BroadCastMainActivity.ACTION_UPDATE_FROM_NOTIFICATION);
        intentFilter.addAction(BroadCastMainActivity.ACTION_FOR_SERVICE);
        intentFilter.addAction(BroadCastMainActivity.ACTION_FORE_SERVICE_FROM_YOUTUBE);
        intentFilter.addAction(BroadCastMainActivity.ACTION_FORE_SERVICE_FROM_SONG);
        registerReceiver(broadCast, intentFilter);
    }

    @Override
    public void onAttachView() {
        // The presenter is created once with whatever loader App holds at that moment, then
        // re-attached to this view on each call.
        if (presenter == null) {
            presenter = new MainPresenter(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
     * hence the catch. The connection is always bound here (initView binds it and a rebind binds
     * it again), so it is unbound whether or not serviceMedia has arrived. The volume observer and
     * the ticker thread end with the screen.
     */
    @Override
    public void onDetachView() {
        if (presenter != null) {
            presenter.onDetach();
        }
        if (broadCast != null) {
            try {
                unregisterReceiver(broadCast);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        unbindService(connection);
        App.getContext().getContentResolver().unregisterContentObserver(settingsContentObserver);
        isRunning = false;
    }

    @Override
    public void onClickItemVideoView(VideoModelMusic.Items item, int position) {
        // Next and previous in the service move on from the clicked row.
        YoutubeServiceMusic.indexYoutube = position;
        // Loading goes through loadVideo, which is skipped entirely while the ad flag is set.
        loadVideo(item);
    }

    private void loadVideo(VideoModelMusic.Items item) {
        // While YoutubeServiceMusic.isAdOpened is true, clicked videos are dropped; otherwise the
        // presenter checks the draw-overlays permission for the item.
        if (!YoutubeServiceMusic.isAdOpened) {
            presenter.checkDrawOverlaysPermission(this, item);
        }
    }

    @Override
    public void onClickItemSong(SongMusic song, int position, String type, int typeYoutube, ArrayList<SongMusic> songs) {
        // The type argument is not forwarded; only song, position, typeYoutube and the list reach
        // the presenter.
        presenter.handlingClickItemSong(song, position, typeYoutube, songs);
    }

    /**
     * Setting the peek height to the action bar height reveals the collapsed mini player, which
     * stays at peek 0 until a song plays. The list is handed to the service before
     * playAudioClickItem so playback uses the new songs. A song picked before serviceMedia arrives
     * is ignored.
     */
    @Override
    public void disPlayRelativeBelow(SongMusic song, ArrayList<SongMusic> songs) {
        if (serviceMedia == null) {
            return;
        }
        bottomSheetBehavior.setPeekHeight(actionBarHeight);
        serviceMedia.setArrayListSong(songs);
        serviceMedia.playAudioClickItem();
        updateUISong(MusicPlayer.getInstance().getSong());
    }

    @Override
    public void onClickItemMore(SongMusic songMusic) {

    }

    @Override
    public void onVideoChange(VideoModelMusic.Items item) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    private void setUpAnimation() {
        // One full turn every 15 s at constant speed, repeating forever. It starts at once and is
        // then paused or resumed by setIconPlayPause.
        animator = ObjectAnimator.ofFloat(circleImageView, "rotation", 0, 360);
        animator.setDuration(15000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void updateUISong(SongMusic songMusic) {
        // A null song leaves the player untouched. Any exception during the redraw is printed and
        // swallowed, so the steps after the failing one are skipped.
        if (songMusic == null) return;
        try {
            setIconPlayPause();
            // The same image is loaded twice, at 80 px for the bar thumbnail and 300 px for the
            // disc, and each falls back to the error drawable if loading fails.
            Glide.with(this)
                    .load(songMusic.getImageSong())
                    .error(R.drawable.ic_error_song)
                    .override(80, 80)
                    .into(imgSongPlay);
            Glide.with(this)
                    .load(songMusic.getImageSong())
                    .error(R.drawable.ic_error_song)
                    .override(300, 300)
                    .into(circleImageView);
            txtName.setText(songMusic.getNameSong());
            txtArtist.setText(songMusic.getArtistSong());
            // The duration is set as the seek bar's max before the position is set, because
            // SeekBar clamps progress to its current max. With the old max still in place, a new
            // position would be cut short.
            setTimeDuration();
            setTimeCurrentFirstPosition();
            setTimeCurrentEndPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Posts a tick to the handler every 300 ms to refresh the playback time
    public void updateTimeSong() {
        // Each call starts a new thread that loops while isRunning is true, until onDetachView. It
        // sends one tick about every 300 ms, roughly three refreshes per second. The thread
        // touches no views itself.
        new Thread(new Runnable() {
            public void run() {
                while (isRunning) {
                    Message msg = new Message();
                    handler.sendMessage(msg);
                    try {
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    private void setTimeCurrentFirstPosition() {
        try {
            // Progress is in milliseconds because setTimeDuration sets the max to the duration in
            // milliseconds. With no MediaPlayer, the call throws and is caught below.
            int currentPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(currentPosition);
            txtBegin.setText(HelpUtils.milliSecondsToTimer((long) currentPosition));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeCurrentEndPosition() {
        try {
            int currentEndPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // At position 0 the remaining-time label keeps its old text. For example, a duration
            // of 200000 and a position of 50000 formats 150000 ms with a leading minus sign.
            if (currentEndPosition != 0) {
                txtEnd.setText("-" + HelpUtils.milliSecondsToTimer((long) (totalDuration - currentEndPosition)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeDuration() {
        try {
            // Throws and is caught when there is no MediaPlayer, which leaves the previous max in
            // place.
            int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(totalDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIconPlayPause() {
        // PLAY resumes the disc and passes false to both play-pause views; -1 and every other
        // status pause the disc and pass true.
        if (YoutubeServiceMusic.statusPlayMusic == -1) {
            if (animator != null)
                animator.pause();
            imgPlaySong.change(true);
            imgPlaySongMain.change(true);
        } else if (YoutubeServiceMusic.statusPlayMusic == YoutubeServiceMusic.PLAY) {
            if (animator != null) {
                // ValueAnimator pause and resume exist only from KitKat on, hence the version
                // checks.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    animator.resume();
                }
            }
            imgPlaySong.change(false);
            imgPlaySongMain.change(false);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (animator != null)
                    animator.pause();
            }
            imgPlaySong.change(true);
            imgPlaySongMain.change(true);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // One listener serves both seek bars, told apart by id.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                // This also fires when the ticker sets progress, not just while dragging, so the
                // labels follow both. A progress of 0 leaves the labels unchanged.
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                    if (progress != 0) {
                        txtBegin.setText(HelpUtils.milliSecondsToTimer((long) (progress)));
                        txtEnd.setText("-" + HelpUtils.milliSecondsToTimer((long) (totalDuration - progress)));
                    }
                }
                break;
            case R.id.sb_vol:
                // Flags 0 change the music volume without showing the system volume UI. A change
                // the observer pushes into sbVol lands here too and writes the same volume back.
                am.setStreamVolume(AudioManager.STREAM_MUSIC,
                        progress, 0);
                sbVol.setProgress(progress);
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeking happens only when the thumb is released, so a drag produces a single seekTo to
        // the final progress.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    int currentPosition = seekBar.getProgress();
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(currentPosition);
                }
                break;
        }
    }

    /**
     * A non-static inner receiver, so it can use the activity's sheet, connection and service
     * field.
     */
    public class BroadCastMainActivity extends BroadcastReceiver {

        public static final String ACTION_UPDATE_FROM_NOTIFICATION = "ACTION_UPDATE_FROM_NOTIFICATION";
        public static final String ACTION_FOR_SERVICE = "com.musiconline.onyoutube.daily.fore_service";
        public static final String ACTION_FORE_SERVICE_FROM_YOUTUBE = "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_YOUTUBE";
        public static final String ACTION_FORE_SERVICE_FROM_SONG = "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_SONG";

        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case ACTION_UPDATE_FROM_NOTIFICATION:
                    updateUISong(MusicPlayer.getInstance().getSong());
                    break;
                case ACTION_FOR_SERVICE:
                    // The sheet is reset and the service rebound only when isRunningService equals
                    // 2; any other value ignores this action.
                    if (YoutubeServiceMusic.isRunningService == 2) {
                        // Peek 0 hides the player bar until the next picked song sets the peek
                        // back to actionBarHeight.
                        bottomSheetBehavior.setPeekHeight(0);
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        // serviceMedia is cleared between unbind and rebind so that clicks are
                        // ignored until the new binder arrives.
                        unbindService(connection);
                        serviceMedia = null;
                        initFirstService();
                    }
                    break;
                case ACTION_FORE_SERVICE_FROM_YOUTUBE:
                    // Same reset as ACTION_FOR_SERVICE, but with no condition on the service
                    // state.
                    bottomSheetBehavior.setPeekHeight(0);
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    unbindService(connection);
                    serviceMedia = null;
                    initFirstService();
                    break;
                case ACTION_FORE_SERVICE_FROM_SONG:
                    // Rebinds without touching the sheet, so the player bar stays as it is.
                    unbindService(connection);
                    serviceMedia = null;
                    initFirstService();
                    break;
            }
        }
    }

    /**
     * Registered in initAudioVol on a main-thread handler and unregistered in onDetachView.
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
                // Fires on any Settings.System change, not only volume; reading the current music
                // volume again each time keeps sbVol correct either way.
                sbVol.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onReadyPlayYoutube() {
        // Once a video is ready, the song notification is removed, but only if the service is
        // already bound.
        if (serviceMedia != null)
            serviceMedia.removeNotificationSong();
    }

    private void initBottomSheet() {
        TypedValue tv = new TypedValue();
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            // Converts the theme's action bar size from a complex dimension into pixels for the
            // current display.
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        // Keeps the collapsed state as a stop when the sheet is dragged down from expanded.
        bottomSheetBehavior.setSkipCollapsed(false);
        setUpAnimation();
        // The back arrow starts hidden and is faded in only after the sheet expands.
        imgBack.setVisibility(View.INVISIBLE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The sheet is as tall as the screen minus the status bar, e.g. 1920 - 63 = 1857 px, so
        // when expanded it fills everything below the status bar.
        params.height = height - StatusBarUtils.getStatusBarOffsetPx(this);
        // Peek 0 keeps the sheet off screen until disPlayRelativeBelow sets a peek height when a
        // song plays.
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        // The button is only hidden after an expand, so the slide-in runs only on
                        // returning from expanded and not on repeated collapses.
                        if (imgPlaySongMain.getVisibility() != View.VISIBLE) {
                            Animation animationIn = AnimationUtils.loadAnimation(MainActivityMusic.this, R.anim.transition_in_left);
                            animationIn.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // Visibility is set only when each slide-in ends; the back
                                    // arrow is hidden when the thumbnail is back in place.
                                    imgSongPlay.setVisibility(View.VISIBLE);
                                    imgBack.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });
                            Animation animationInRight = AnimationUtils.loadAnimation(MainActivityMusic.this, R.anim.transition_in_right);
                            animationInRight.setAnimationListener(new Animation.AnimationListener() {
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
                            imgSongPlay.startAnimation(animationIn);
                            imgPlaySongMain.startAnimation(animationInRight);
                        }

                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // The slide-out runs only if the thumbnail is showing, which avoids
                        // replaying it when the sheet was already expanded.
                        if (imgSongPlay.getVisibility() == View.VISIBLE) {
                            final Animation animationOut = AnimationUtils.loadAnimation(MainActivityMusic.this, R.anim.transition_out_left);
                            animationOut.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    imgSongPlay.setVisibility(View.INVISIBLE);
                                    // Chained in the thumbnail's end callback, so the back arrow
                                    // fades in only after the thumbnail has slid out.
                                    Animation animationAlpha = AnimationUtils.loadAnimation(MainActivityMusic.this, R.anim.alpha_visible);
                                    imgBack.startAnimation(animationAlpha);
                                    animationAlpha.setAnimationListener(new Animation.AnimationListener() {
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
                            final Animation animationOutRight = AnimationUtils.loadAnimation(MainActivityMusic.this, R.anim.transition_out_right);
                            animationOutRight.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The play-pause button is hidden when its slide-out ends,
                                    // which is what the collapsed branch checks before sliding it
                                    // back in.
                                    imgPlaySongMain.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                            imgSongPlay.startAnimation(animationOut);
                            imgPlaySongMain.startAnimation(animationOutRight);
                        }

                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
    }
}
