/*
 * Runs a tabbed music screen with a search fragment and a bottom-sheet player that controls the
 * bound YoutubeServiceMusic and shows what MusicPlayer is playing. initView starts and binds the
 * service and sets up the volume slider. initData gets permission through the presenter, and
 * loadData then wires the pager, the search fragment, the 300 ms position polling and the saved
 * shuffle mode. Clicks, presenter callbacks and service broadcasts call into serviceMedia and then
 * call updateUISong, which re-reads the current song from MusicPlayer. The static fields of
 * YoutubeServiceMusic are read and written here as shared playback state, and onDetachView
 * releases the receiver, binding, observer and polling thread.
 */
package com.music.top.online.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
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
import com.music.top.online.ui.library.OnClickItemSongRecyclerView;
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

/**
 * One instance is the callback target for the presenter view, both adapters, the service's video
 * change, all clickable views and both seek bars, so each handler below tells its sources apart by
 * view id where needed.
 */
public class PlayLinkActivity extends BaseActivity implements MainView, DetailAdapterMusic.OnListenerVideoView,
        View.OnClickListener, YoutubeServiceMusic.OnChangeVideo, OnClickItemSongRecyclerView, SeekBar.OnSeekBarChangeListener, YoutubeAdapterMusic.OnListenerYoutubeMusicPlay {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.relative_search)
    RelativeLayout relativeSearch;
    @BindView(R.id.img_song_play)
    ImageView imgSongPlay;
    @BindView(R.id.img_play_song)
    PlayPauseView imgPlaySong;
    @BindView(R.id.img_next_song)
    ImageView imgNextSong;
    @BindView(R.id.txt_name_play)
    TextView txtName;
    @BindView(R.id.relative_layout)
    RelativeLayout relativeLayout;
    @BindView(R.id.img_back_song)
    ImageView imgBackSong;
    @BindView(R.id.img_play_song_main)
    PlayPauseView imgPlaySongMain;
    @BindView(R.id.circle_image_view)
    CircleImageView circleImageView;
    @BindView(R.id.txt_artist_play)
    TextView txtArtist;
    @BindView(R.id.txt_time_begin)
    TextView txtBegin;
    @BindView(R.id.txt_time_end)
    TextView txtEnd;
    @BindView(R.id.im_background)
    ImageView imBackground;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.bottom_sheet)
    RelativeLayout bottomSheet;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffle;
    @BindView(R.id.sb_vol)
    SeekBar sbVol;
    @BindView(R.id.img_share)
    ImageView imgShare;

    @BindView(R.id.img_back)
    ImageView imgBack;


    /**
     * Assigned in initView; initBottomSheet and the click and broadcast handlers dereference it,
     * so initView must run before initListener.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Null until onServiceConnected delivers the binder and again after each rebind, so every use
     * here checks for null first.
     */
    private YoutubeServiceMusic serviceMedia;
    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only for a binder handed out by YoutubeServiceMusic in this process;
            // MyBinderMedia then yields the service object itself.
            YoutubeServiceMusic.MyBinderMedia myBinderMedia = (YoutubeServiceMusic.MyBinderMedia) service;
            serviceMedia = myBinderMedia.getServiceMedia();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
    /**
     * Permission results that carry any other request code are passed to super and otherwise
     * ignored.
     */
    public static final int REQUEST_CODE_PERMISSION = 123;
    private MainPresenter presenter;
    /**
     * Loop condition for the polling thread started by updateTimeSong; onDetachView ends it.
     */
    private volatile boolean isRunning = true;
    private BroadCastMainActivity broadCast;
    private SettingsContentObserver settingsContentObserver;
    private AudioManager am;
    /**
     * Pixel height of the theme's action bar, used as the sheet's peek height once a song starts;
     * it stays 0 if the attribute does not resolve.
     */
    private int actionBarHeight;
    /**
     * Endless rotation of the large cover, paused and resumed by setIconPlayPause to match the
     * play state.
     */
    private ObjectAnimator animator;
    public static final String TYPE_ALBUM = "TYPE_ALBUM";
    public static final String TYPE_ARTISTS = "TYPE_ARTISTS";
    public static final String TYPE_ALL_SONG = "TYPE_ALL_SONG";

    /**
     * startService comes before bindService so the service keeps running after this screen
     * unbinds; the binder arrives later through connection, not during this call.
     */
    public void initFirstService() {
        Intent intent = new Intent();
        intent.setClass(this, YoutubeServiceMusic.class);
        startService(intent);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initView() {
        initFirstService();

        // BottomSheetBehavior.from throws IllegalArgumentException unless bottomSheet is a
        // CoordinatorLayout child carrying a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        initAudioVol();

        MethodUtils.setBackGroundRandomGradient(imBackground,getApplicationContext());
    }

    /**
     * Re-reads the music stream volume whenever anything under the system settings URI changes, so
     * unrelated settings changes also trigger a refresh.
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
                // setProgress here also fires onProgressChanged, which writes the same volume
                // index back to the stream.
                sbVol.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void initAudioVol() {
        // The no-argument Handler binds to the calling thread's looper, so onChange runs on the UI
        // thread when this is reached from initView.
        settingsContentObserver = new SettingsContentObserver(new Handler());

        App.getContext().getContentResolver().registerContentObserver(
                Settings.System.CONTENT_URI, true,
                settingsContentObserver);
        am = (AudioManager) App.getContext().getSystemService(Context.AUDIO_SERVICE);
        // The slider's range equals the stream's index range, so progress maps one to one onto the
        // volume; with a max of 15, progress 7 is volume index 7.
        sbVol.setMax(am
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        sbVol.setProgress(am.getStreamVolume(AudioManager.STREAM_MUSIC));
        // initListener sets the same listener again; both calls pass this activity, so the second
        // changes nothing.
        sbVol.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();
            finish();
        } catch (Exception e) {

        }
    }

    /**
     * True only when no fragment transaction sits on the back stack.
     */
    public boolean checkFragmentLibrary() {
        return getSupportFragmentManager().getBackStackEntryCount() == 0;
    }

    @Override
    public void initData() {
        // When this returns false nothing loads here; loadData then runs only from
        // onRequestPermissionsResult once every permission is granted.
        boolean result = presenter.initPermission(this);
        if (result) {
            loadData();
        }
    }

    public void loadData() {
        // Keeps the tab indicator in step with swipes between pages.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // custom text view for each tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            // Inflated with no parent because TabLayout attaches the custom view itself.
            @SuppressLint("InflateParams") TextView tabI = (TextView) LayoutInflater.from(this).inflate(R.layout.textview_tablayout, null);
            // getTabAt cannot return null here because i stays below getTabCount.
            tabLayout.getTabAt(i).setCustomView(tabI);
        }

        // Each call creates a new fragment instance; the same call runs again on every search tap.
        addFragmentStartAnimation(SearchFragmentMusic.newInstance(),"TAG_SEARCH_FRAGMENT");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Pages 1 to 4 set the static flag; page 0 leaves it as it was, and nothing in
                // this class clears it.
                if (position == 1 || position == 2 || position == 3 || position == 4) {
                    YoutubeServiceMusic.checkJumpService = true;
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Polling starts only after permission is granted and runs until onDetachView sets
        // isRunning to false.
        updateTimeSong();

        // Restores the saved mode so the static field and the icon match before the first shuffle
        // tap.
        initShuffleRepeat();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE_PERMISSION) {
            // An empty grantResults array (an interrupted request) grants nothing.
            boolean isPermissionGranted = grantResults.length > 0;
            // A single denial spoils the result: [GRANTED, DENIED] ends false and shows the dialog
            // instead of loading.
            for (int res : grantResults) {
                if (res != PackageManager.PERMISSION_GRANTED) {
                    isPermissionGranted = false;
                }
            }
            if (isPermissionGranted) {
                loadData();
            } else {
                presenter.showDialogNoRequestPermissions(this);
            }
        }
    }

    @Override
    public void initListener() {
        // Registered here and unregistered in onDetachView.
        initBroadCast();
        initBottomSheet();
        imgPlaySong.setOnClickListener(this);
        imgPlaySongMain.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        relativeLayout.setOnClickListener(this);
        // Both seek bars share this listener; onProgressChanged and onStopTrackingTouch switch on
        // the bar's id.
        seekBar.setOnSeekBarChangeListener(this);
        sbVol.setOnSeekBarChangeListener(this);
        imgShuffle.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        relativeSearch.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_layout:
                // Only a collapsed sheet expands on tap; tapping an expanded sheet does nothing.
                if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
                    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                }
                break;
            case R.id.img_play_song_main:
            case R.id.img_play_song:
                // The UI is refreshed right after the service call, so the icons read the play
                // status the service has just set. Taps before the binder arrives are ignored.
                if (serviceMedia != null) {
                    serviceMedia.handlerPlayAndPause("");
                    updateUISong(MusicPlayer.getInstance().getSong());
                }
                break;
            case R.id.img_back_song:

                if (serviceMedia != null) {
                    // Same pattern as play and pause: the service changes the track, then the UI
                    // re-reads the song MusicPlayer now holds.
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
            case R.id.img_shuffle:
                handlingClickShuffleRepeat();
                break;
            case R.id.img_share:
                // Shares the current song's data path and name as held by MusicPlayer.
                SongMusic songMusic = MusicPlayer.getInstance().getSong();
                HelpUtils.shareAudio(this, songMusic.getDataSong(), songMusic.getNameSong());
                break;
            case R.id.relative_search:
                addFragmentStartAnimation(SearchFragmentMusic.newInstance(), "TAG_SEARCH_FRAGMENT");
                break;
            case R.id.img_back:
                try {
                    // onBackPressed here also calls finish after the default back handling.
                    onBackPressed();
                } catch (Exception ignored) {
                }
                break;
            default:
                break;
        }
    }

    // cycles repeat all (1) -> shuffle (3) -> repeat one (2)
    private void handlingClickShuffleRepeat() {

        // ONE_REPEAT and any value not listed, such as an odd stored number, fall to the last
        // branch and become ALL_REPEAT.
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


        // apply writes asynchronously; initShuffleRepeat reads the same KEY_SHUFFLE value on the
        // next load.
        SharePreYoutubeMusic.getInstance(this)
                .sharedPreferences
                .edit()
                .putInt("KEY_SHUFFLE", YoutubeServiceMusic.stateShuffle)
                .apply();

    }

    private void initShuffleRepeat() {
        // ALL_REPEAT is the default on first run; any stored value other than ALL_REPEAT or
        // SHUFFLE shows the repeat-one icon.
        YoutubeServiceMusic.stateShuffle = SharePreYoutubeMusic.getInstance(this)
                .sharedPreferences
                .getInt("KEY_SHUFFLE", YoutubeServiceMusic.ALL_REPEAT);
        if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.ALL_REPEAT) {
            imgShuffle.setImageResource(R.drawable.ic_repeat_music);
        } else if (YoutubeServiceMusic.stateShuffle == YoutubeServiceMusic.SHUFFLE) {
            imgShuffle.setImageResource(R.drawable.ic_shuffle_music);
        } else {
            imgShuffle.setImageResource(R.drawable.repeat_one_music);

        }
    }

    /**
     * BroadCastMainActivity is an inner class, so onReceive reaches this activity's sheet,
     * connection and serviceMedia directly.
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
        // The presenter is created once and reused across attach cycles; onAttach reconnects it to
        // this view each time.
        if (presenter == null) {
            presenter = new MainPresenter(App.getAppInstance().getLoadDataOnLineMusic());
        }
        presenter.onAttach(this);
    }

    /**
     * The connection is always bound here (initView binds it and a rebind binds it again), so it
     * is unbound whether or not its binder has arrived. unregisterReceiver throws
     * IllegalArgumentException for a receiver that is not registered, hence the try. The volume
     * observer and the polling thread end with the screen.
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
    public void onClickItemVideoView(VideoModelMusic.Items items, int position) {
        // Next and previous in the service move on from the clicked row.
        YoutubeServiceMusic.indexYoutube = position;
        // Nothing plays when the service's isAdOpened flag is set; otherwise the presenter checks
        // the overlay permission for this item.
        loadVideo(items);
    }

    private void loadVideo(VideoModelMusic.Items items) {
        if (!YoutubeServiceMusic.isAdOpened) {
            presenter.checkDrawOverlaysPermission(this, items);

        }
    }


    @Override
    public void onClickItemSong(SongMusic songMusic, int currentPosition, String type, int codeType, ArrayList<SongMusic> arrayListSong) {
        // The type string is not passed on; the presenter gets only the song, its position, the
        // code and the list.
        presenter.handlingClickItemSong(songMusic, currentPosition, codeType, arrayListSong);
    }


    @Override
    public void onClickItemMore(SongMusic songMusic) {

    }

    @Override
    public void disPlayRelativeBelow(SongMusic currentSong, ArrayList<SongMusic> arrayListSong) {
        // A song picked before the binder arrives is ignored.
        if (serviceMedia == null) {
            return;
        }
        // The sheet starts with a peek height of 0, so this reveals the mini-player bar when the
        // first song is picked.
        bottomSheetBehavior.setPeekHeight(actionBarHeight);
        // The list is handed over before playAudioClickItem, so the service plays from the list
        // just picked.
        serviceMedia.setArrayListSong(arrayListSong);
        serviceMedia.playAudioClickItem();
        updateUISong(MusicPlayer.getInstance().getSong());

    }

    /**
     * Created during construction on the main thread, so handleMessage runs on the UI thread and
     * may touch views; the polling thread only posts empty messages to it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // While no media player exists the labels and seek bar keep their last values.
            if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                setTimeCurrentFirstPosition();
                setTimeCurrentEndPosition();
            }
            super.handleMessage(msg);
        }
    };


    public class BroadCastMainActivity extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each branch maps one of the four actions registered in initBroadCast.
            switch (intent.getAction()) {
                case "ACTION_UPDATE_FROM_NOTIFICATION":

                    updateUISong(MusicPlayer.getInstance().getSong());

                    break;
                case "com.musiconline.onyoutube.daily.fore_service":
                    // This action is acted on only when isRunningService equals 2; any other value
                    // leaves the sheet and binding alone.
                    if (YoutubeServiceMusic.isRunningService == 2) {
                        // Peek height 0 hides the mini-player bar; an expanded sheet is also
                        // collapsed so it does not stay open over the screen.
                        bottomSheetBehavior.setPeekHeight(0);
                        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        }
                        // Unbinding, nulling serviceMedia and binding again keeps one binding open
                        // at a time; taps are ignored until onServiceConnected delivers the new
                        // binder.
                        unbindService(connection);
                        serviceMedia = null;
                        initFirstService();
                    }
                    break;
                case "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_YOUTUBE":
                    bottomSheetBehavior.setPeekHeight(0);
                    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                    }
                    unbindService(connection);
                    serviceMedia = null;
                    initFirstService();
                    break;
                case "com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_SONG":
                    // Rebinds without touching the sheet, unlike the other two service actions.
                    unbindService(connection);
                    serviceMedia = null;
                    initFirstService();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_play_link;
    }


    @Override
    public void onReadyPlayYoutube() {
        // Ignored if the binder has not arrived yet.
        if (serviceMedia != null) {
            serviceMedia.removeNotificationSong();
        }
    }



    /**
     * A null song leaves the whole UI unchanged. The seek bar's max is set before the position, so
     * progress falls inside the new range: setMax(240000) then setProgress(60000) puts the thumb
     * at a quarter.
     */
    public void updateUISong(SongMusic songMusic) {
        if (songMusic == null) {
            return;
        }
        // Glide.with throws IllegalArgumentException for a destroyed activity; the catch keeps a
        // late refresh from crashing the screen.
        try {

            setIconPlayPause();

            // The same image loads at 80 and 300 pixels for the mini bar and the large cover, with
            // ic_error_song on failure.
            Glide.with(this).load(songMusic.getImageSong()).error(R.drawable.ic_error_song).override(80, 80).into(imgSongPlay);
            Glide.with(this).load(songMusic.getImageSong()).error(R.drawable.ic_error_song).override(300, 300).into(circleImageView);

            txtName.setText(songMusic.getNameSong());
            txtArtist.setText(songMusic.getArtistSong());

            setTimeDuration();
            setTimeCurrentFirstPosition();
            setTimeCurrentEndPosition();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call starts one more thread; it wakes every 300 ms and stops within one sleep after
     * isRunning turns false.
     */
    public void updateTimeSong() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isRunning) {
                    Message message = new Message();
                    handler.sendMessage(message);
                    try {
                        // An interrupt is only logged and the loop goes on, so isRunning alone
                        // ends it.
                        Thread.sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * Seek bar progress is in milliseconds because setTimeDuration sets its max to the duration; a
     * position of 65000 sets progress 65000.
     */
    private void setTimeCurrentFirstPosition() {
        try {
            // With no media player this throws NullPointerException, which the catch below logs.
            int currentPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            seekBar.setProgress(currentPosition);
            String currentDuration = HelpUtils.milliSecondsToTimer(currentPosition);
            txtBegin.setText(currentDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void setTimeCurrentEndPosition() {

        try {
            int currentPosition = MusicPlayer.getInstance().getMediaPlayer().getCurrentPosition();
            int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            // At position 0 the remaining-time label keeps its previous text. Duration 200000 and
            // position 50000 give an endTime of 150000, shown with a leading minus.
            if (currentPosition != 0) {
                int endTime = totalDuration - currentPosition;
                String remainingTime;
                remainingTime = HelpUtils.milliSecondsToTimer(endTime);
                txtEnd.setText("-" + remainingTime);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setTimeDuration() {
        try {
            // The duration is in milliseconds, matching the units setTimeCurrentFirstPosition puts
            // into the bar.
            int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
            seekBar.setMax(totalDuration);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Only the PLAY status resumes the cover rotation and sets the buttons to the playing look; -1
     * and any other value pause the rotation and pass true to both buttons. ObjectAnimator pause
     * and resume exist from API 19, hence the KITKAT checks.
     */
    public void setIconPlayPause() {
        if (YoutubeServiceMusic.statusPlayMusic == -1) {
            if (animator != null) {
                animator.pause();
            }
            imgPlaySong.change(true);
            imgPlaySongMain.change(true);
        } else if (YoutubeServiceMusic.statusPlayMusic == YoutubeServiceMusic.PLAY) {
            if (animator != null && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)) {
                animator.resume();
            }
            imgPlaySong.change(false);
            imgPlaySongMain.change(false);
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (animator != null) {
                    animator.pause();
                }
            }
            imgPlaySong.change(true);
            imgPlaySongMain.change(true);
        }
    }

    @Override
    public void onVideoChange(VideoModelMusic.Items item) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Fires for user drags and for the programmatic setProgress every 300 ms from polling. For
        // the main bar, duration 180000 and progress 30000 show 30000 as elapsed and minus 150000
        // as remaining; progress 0 leaves both labels alone.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    int totalDuration = MusicPlayer.getInstance().getMediaPlayer().getDuration();
                    if (progress == 0) {
                        //pass
                    } else {
                        String currentDuration;
                        currentDuration = HelpUtils.milliSecondsToTimer(progress);
                        int endTime = totalDuration - progress;
                        String remainingTime = HelpUtils.milliSecondsToTimer(endTime);
                        txtBegin.setText(currentDuration);
                        txtEnd.setText("-" + remainingTime);
                    }
                }
                break;
            case R.id.sb_vol:

                // Flags 0 change the music volume without showing the system volume panel; the
                // observer's setProgress also lands here and rewrites the same value.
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

        // The player seeks only when the thumb is released, not on every step of a drag; the
        // volume slider is applied live in onProgressChanged instead.
        switch (seekBar.getId()) {
            case R.id.seek_bar:
                if (MusicPlayer.getInstance().getMediaPlayer() != null) {
                    MusicPlayer.getInstance().getMediaPlayer().seekTo(seekBar.getProgress());
                }
                break;
        }

    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    /**
     * One full turn takes 15000 ms at constant speed and repeats without end; it starts once here
     * and setIconPlayPause pauses or resumes it later.
     */
    private void setUpAnimation() {
        animator = ObjectAnimator.ofFloat(circleImageView, "rotation", 0f, 360f);
        animator.setDuration(15000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.start();
    }

    private void initBottomSheet() {
        TypedValue tv = new TypedValue();
        // When the attribute does not resolve, actionBarHeight stays 0 and the peek bar stays
        // hidden even after a song starts.
        if (getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, getResources().getDisplayMetrics());
        }
        bottomSheetBehavior.setSkipCollapsed(false);
        setUpAnimation();

        // The back arrow stays hidden until the sheet is expanded.
        imgBack.setVisibility(View.INVISIBLE);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;

        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) bottomSheet.getLayoutParams();
        // The sheet fills the screen below the status bar; a 1920 px screen with a 72 px offset
        // gives a 1848 px sheet.
        params.height = height - StatusBarUtils.getStatusBarOffsetPx(this);
        // Hidden until disPlayRelativeBelow sets the action-bar peek height.
        bottomSheetBehavior.setPeekHeight(0);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {


            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The visibility checks stop the animations from replaying when the same state is
                // reported twice.
                switch (newState) {
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        if (imgPlaySongMain.getVisibility() != View.VISIBLE) {
                            Animation anim = AnimationUtils.loadAnimation(PlayLinkActivity.this, R.anim.transition_in_left);
                            anim.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {


                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The mini cover returns only after the slide-in ends, and the
                                    // back arrow hides with it.
                                    imgSongPlay.setVisibility(View.VISIBLE);
                                    imgBack.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {


                                }
                            });
                            Animation anim2 = AnimationUtils.loadAnimation(PlayLinkActivity.this, R.anim.transition_in_right);
                            anim2.setAnimationListener(new Animation.AnimationListener() {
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
                            imgSongPlay.startAnimation(anim);
                            imgPlaySongMain.startAnimation(anim2);
                        }

                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        if (imgSongPlay.getVisibility() == View.VISIBLE) {
                            Animation animationImageBottomSheet = AnimationUtils.loadAnimation(PlayLinkActivity.this, R.anim.transition_out_left);
                            animationImageBottomSheet.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {


                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    imgSongPlay.setVisibility(View.INVISIBLE);
                                    // The back arrow fades in only after the mini cover has
                                    // finished sliding out, so the two never overlap.
                                    Animation animationBack = AnimationUtils.loadAnimation(PlayLinkActivity.this, R.anim.alpha_visible);
                                    imgBack.startAnimation(animationBack);
                                    animationBack.setAnimationListener(new Animation.AnimationListener() {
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
                            Animation animationNameBottomSheet = AnimationUtils.loadAnimation(PlayLinkActivity.this, R.anim.transition_out_right);
                            animationNameBottomSheet.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {


                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    // The main play button hides once it has slid out, so a later
                                    // collapse sees it invisible and slides it back in.
                                    imgPlaySongMain.setVisibility(View.INVISIBLE);
                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {


                                }
                            });


                            imgSongPlay.startAnimation(animationImageBottomSheet);
                            imgPlaySongMain.startAnimation(animationNameBottomSheet);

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
