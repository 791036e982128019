/*
 * Drives the screen for the video now playing in a bound background service, whose YouTube player
 * outlives the screen. initView measures the display, then starts and binds the service. It
 * expects initData to have set video already, and falls back to default artwork if it has not.
 * Once connected, the screen becomes the service's video-change callback and adds state,
 * current-time and full-screen listeners that keep the play button, seek bar, time labels and
 * orientation in step with the player. onResume and onPause hand the video between this screen and
 * the service's popup, and onDetachView removes the listeners and unbinds.
 */
package com.music.top.online.ui.play_music;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.music.top.online.R;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.BaseActivity;
import com.music.top.online.ui.detail_youtube.adapter_music.DetailAdapterMusic;
import com.music.top.online.ui.play_music.dialog_music.CustomDialogBottomMusic;
import com.music.top.online.utils.FullScreenHelper;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.youtube_music.player.PlayerConstants;
import com.music.top.online.youtube_music.player.listeners.AbstractYouTubePlayerListener;
import com.music.top.online.youtube_music.player.listeners.YouTubePlayerFullScreenListener;
import com.music.top.online.youtube_music.ui.DefaultPlayerUIController;
import com.ohoussein.playpause.PlayPauseView;

import jp.wasabeef.blurry.Blurry;

/**
 * Acts as its own seek bar listener, click listener, video-change callback for the service, and
 * item listener for the bottom dialog, which handlingPlaying builds with this activity as its
 * second argument.
 */
public class PlayVideoActivityMusic extends BaseActivity implements SeekBar.OnSeekBarChangeListener,
        View.OnClickListener, YoutubeServiceMusic.OnChangeVideo, DetailAdapterMusic.OnListenerVideoView {

    @BindView(R.id.image_view)
    ImageView imageView;
    @BindView(R.id.img_play_song)
    PlayPauseView imgPlaySong;
    @BindView(R.id.img_back_song)
    ImageView imgBackSong;
    @BindView(R.id.img_next_song)
    ImageView imgNextSong;
    @BindView(R.id.img_shuffle)
    ImageView imgShuffleRepeat;
    @BindView(R.id.seek_bar)
    SeekBar seekBar;
    @BindView(R.id.txt_time_begin)
    TextView txtTimeBegin;
    @BindView(R.id.txt_time_end)
    TextView txtTimeEnd;
    @BindView(R.id.txt_name_youtube)
    TextView txtNameSong;
    @BindView(R.id.img_playing)
    ImageView imgPlaying;
    @BindView(R.id.img_favorite)
    ImageView imgFavorite;
    @BindView(R.id.img_share)
    ImageView imgShare;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_full_screen)
    ImageView imgFullScreen;

    /**
     * Item on screen, replaced by onVideoChange and onClickItemVideoView; the favourite and share
     * buttons use whatever it holds at the moment of the click.
     */
    private VideoModelMusic.Items video;
    private CustomDialogBottomMusic customDialogBottom;
    private YoutubeServiceMusic youtubeServiceMusic;
    /**
     * Display size in pixels, read once in initView and passed to the service when it places the
     * popup or shows the landscape full-screen view.
     */
    private int widthScreen;
    private int heightScreen;
    /**
     * Set by a play/pause tap, which already changed the icon itself; the next PLAYING, PAUSED or
     * ENDED state then skips its icon change and clears the flag.
     */
    private boolean checkAuto = false;

    /**
     * Static, so other code can see whether this screen was opened; initData sets it true and this
     * class does not clear it.
     */
    public static boolean isRunning = false;
    private FullScreenHelper fullScreenHelper = new FullScreenHelper(this);
    /**
     * onServiceConnected sets this true only after the popup and callback calls succeed, and
     * onResume uses it to choose between hiding the popup and resetting checkJumpService.
     */
    private boolean isConnected = false;
    /**
     * The listeners this screen gives the service's player; onDetachView takes them back, since
     * the service outlives the screen.
     */
    private AbstractYouTubePlayerListener playerListener;
    /**
     * Kept, like playerListener, so onDetachView can remove this same instance from the service's
     * player view.
     */
    private YouTubePlayerFullScreenListener fullScreenListener;

    @Override
    public int getLayoutID() {
        return R.layout.activity_play_music;
    }

    @Override
    public void initView() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        widthScreen = displayMetrics.widthPixels;
        heightScreen = displayMetrics.heightPixels;
        // Binding finishes asynchronously, so youtubeServiceMusic stays null until
        // onServiceConnected runs; click and seek handlers that use it rely on that having
        // happened.
        initFirstService();
        // A null video or a null part of the thumbnail chain throws here. The catch shows the
        // default artwork and still reads the saved repeat mode.
        try {
            loadVideo(video);
            initShuffleRepeat();
        } catch (Exception ignored) {
            imageView.setImageResource(R.drawable.gen_1_music);
            initShuffleRepeat();
        }

    }

    /**
     * ENDED and PAUSED call change(true) and PLAYING calls change(false), the same values onClick
     * uses before pause() and play(); any other state leaves both icon and checkAuto untouched.
     * Example: a tap on pause sets checkAuto, changes the icon and pauses, and the PAUSED state
     * that follows only resets checkAuto.
     */
    private void updateControlsState(PlayerConstants.PlayerState state) {
        try {
            if (state == PlayerConstants.PlayerState.ENDED) {
                if (!checkAuto)
                    imgPlaySong.change(true);
                checkAuto = false;
            } else if (state == PlayerConstants.PlayerState.PAUSED) {
                if (!checkAuto)
                    imgPlaySong.change(true);
                checkAuto = false;
            } else if (state == PlayerConstants.PlayerState.PLAYING) {
                if (!checkAuto)
                    imgPlaySong.change(false);
                checkAuto = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onResume() {
        // Cleared while this screen is in front and set again in onPause, so the service can tell
        // whether the video is currently on this screen.
        YoutubeServiceMusic.isTouchVideo = false;
        if (isConnected) {
            if (youtubeServiceMusic != null) {
                // Without a bubbles manager there is no popup to hand the video back to, so the
                // screen closes instead.
                if (youtubeServiceMusic.getBubblesManager() != null)
                    youtubeServiceMusic.showPositionPopup(false);
                else
                    finish();
            } else {
                // Reached before the first connection, or while the service reference is null;
                // both paths reset the service's jump flag and mark the screen connected.
                YoutubeServiceMusic.checkJumpService = false;
                isConnected = true;
            }
        } else {
            YoutubeServiceMusic.checkJumpService = false;
            isConnected = true;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        YoutubeServiceMusic.isTouchVideo = true;
        try {
            // Full screen is left first so the service starts its positioned popup from the normal
            // view; any exception is only logged, so pausing never fails.
            if (youtubeServiceMusic.getYoutubePlayerView().isFullScreen()) {
                youtubeServiceMusic.getYoutubePlayerView().exitFullScreen();
            }
            if (youtubeServiceMusic != null) {
                if (youtubeServiceMusic.getBubblesManager() != null)
                    youtubeServiceMusic.beginPositionPopup(widthScreen, heightScreen);
                else
                    finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starting the service as well as binding it keeps it running after unbindService in
     * onDetachView, which is what lets playback continue in the popup.
     */
    public void initFirstService() {
        Intent intent = new Intent();
        intent.setClass(this, YoutubeServiceMusic.class);
        startService(intent);
        bindService(intent, connection, Context.BIND_AUTO_CREATE);
    }

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            YoutubeServiceMusic.MyBinderMedia binderMedia = (YoutubeServiceMusic.MyBinderMedia) iBinder;
            // Stays false if showPositionPopup or setOnChangeVideo throws, so onResume then takes
            // its reset branch.
            isConnected = false;
            youtubeServiceMusic = binderMedia.getServiceMedia();
            try {
                youtubeServiceMusic.showPositionPopup(false);
                youtubeServiceMusic.setOnChangeVideo(PlayVideoActivityMusic.this);
                isConnected = true;
                // Held in playerListener so the same object can be removed later.
                youtubeServiceMusic.getYouTubePlayer().addListener(playerListener = new AbstractYouTubePlayerListener() {
                    @Override
                    public void onStateChange(PlayerConstants.PlayerState state) {
                        updateControlsState(state);
                    }
                });
                // Feeds the player view's current position into this screen's seek bar and
                // start-time label.
                youtubeServiceMusic.getYoutubePlayerView().setOnListenerCurrentTime(new DefaultPlayerUIController.OnListenerCurrentTime() {
                    @Override
                    public void onCurrentSecond(float second) {
                        setTimeCurrentFirstPosition(second);
                    }
                });
                addFullScreenListenerToPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Nothing is cleared here, so youtubeServiceMusic keeps its old reference after a
        // disconnect.
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    };

    @Override
    public void initListener() {
        seekBar.setOnSeekBarChangeListener(this);
        imgPlaySong.setOnClickListener(this);
        imgShuffleRepeat.setOnClickListener(this);
        imgNextSong.setOnClickListener(this);
        imgBackSong.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgPlaying.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgFavorite.setOnClickListener(this);
        imgFullScreen.setOnClickListener(this);
    }

    /**
     * Entering full screen locks landscape and asks the service for its landscape popup, passing
     * the screen size and the device's natural orientation. Leaving locks portrait, hides custom
     * action 1 and shows the position popup again.
     */
    private void addFullScreenListenerToPlayer() {
        youtubeServiceMusic.getYoutubePlayerView()
                .addFullScreenListener(fullScreenListener = new YouTubePlayerFullScreenListener() {
                    @Override
                    public void onYouTubePlayerEnterFullScreen() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        youtubeServiceMusic.showPopupFullScreenLandScape(widthScreen, heightScreen, isDefaultOrientationLandscape());
                        fullScreenHelper.enterFullScreen();
                    }

                    @Override
                    public void onYouTubePlayerExitFullScreen() {
                        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                        fullScreenHelper.exitFullScreen();
                        removeCustomActionFromPlayer();
                        youtubeServiceMusic.showPositionPopup(true);
                    }
                });
    }

    /**
     * True when the device's natural orientation is landscape: rotation 0 or 180 with a landscape
     * configuration, or rotation 90 or 270 with a portrait configuration. Example: a phone upright
     * at rotation 0 reports portrait, so the result is false.
     */
    public boolean isDefaultOrientationLandscape() {

        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        Configuration config = getResources().getConfiguration();

        int rotation = windowManager.getDefaultDisplay().getRotation();

        return ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
                config.orientation == Configuration.ORIENTATION_LANDSCAPE)
                ||
                ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                        config.orientation == Configuration.ORIENTATION_PORTRAIT);
    }

    /**
     * In full screen, Back toggles full screen off and keeps the screen open.
     */
    @Override
    public void onBackPressed() {
        if (youtubeServiceMusic.getYoutubePlayerView().isFullScreen())
            youtubeServiceMusic.getYoutubePlayerView().toggleFullScreen();
        else
            super.onBackPressed();
    }

    private void removeCustomActionFromPlayer() {
        youtubeServiceMusic.getYoutubePlayerView().getPlayerUIController().showCustomAction1(false);
    }

    /**
     * Missing extras leave bundle null; the resulting exception is caught and the screen is
     * finished.
     */
    @Override
    public void initData() {
        try {
            isRunning = true;
            Bundle bundle = getIntent().getExtras();
            video = (VideoModelMusic.Items) bundle.getSerializable("KEY_ID_VIDEO");
        } catch (Exception e) {
            finish();
            e.printStackTrace();
        }
    }

    // Mode values: 1 = repeat all, 3 = shuffle, anything else = repeat one
    private void initShuffleRepeat() {
        // Stored in the service's static field so the service reads the same mode; ALL_REPEAT
        // applies when nothing has been saved yet.
        YoutubeServiceMusic.statusShuffleRepeat = SharePreYoutubeMusic.getInstance(this).sharedPreferences.getInt("KEY_REPEAT_SHUFFLE", YoutubeServiceMusic.ALL_REPEAT);
        if (YoutubeServiceMusic.statusShuffleRepeat == YoutubeServiceMusic.ALL_REPEAT)
            imgShuffleRepeat.setImageResource(R.drawable.ic_repeat_music);
        else if (YoutubeServiceMusic.statusShuffleRepeat == YoutubeServiceMusic.SHUFFLE) {
            imgShuffleRepeat.setImageResource(R.drawable.ic_shuffle_music);
        } else {
            imgShuffleRepeat.setImageResource(R.drawable.repeat_one_music);
        }
    }

    /**
     * The cast applies before the multiplication, so 215.7 seconds becomes 215 and then 215000 ms
     * for the label, and the seek bar maximum becomes 215, counting whole seconds.
     */
    private void setTimeDuration(float second) {
        try {
            txtTimeEnd.setText(HelpUtils.milliSecondsToTimer((long) (second) * 1000));
            seekBar.setMax((int) second);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The duration is copied from the player view's own seek bar maximum on every update, and
     * progress is whole seconds, so 12.9 is shown as 12.
     */
    private void setTimeCurrentFirstPosition(float second) {
        try {
            int max = youtubeServiceMusic.getYoutubePlayerView().getSeekBar().getMax();
            seekBar.setProgress((int) second);
            txtTimeBegin.setText(HelpUtils.milliSecondsToTimer((long) second * 1000));
            setTimeDuration(max);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Glide fetches the medium thumbnail asynchronously and Blurry draws it blurred with radius 25
     * as the background, while the icon and title update at once. A null snippet or thumbnail
     * throws before anything changes.
     */
    public void loadVideo(VideoModelMusic.Items item) {
        Glide.with(PlayVideoActivityMusic.this).load(item.getSnippet().getThumbnails().getMedium().getUrl()).asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Blurry.with(PlayVideoActivityMusic.this)
                                .radius(25)
                                .from(resource)
                                .into(imageView);
                    }
                });
        imgPlaySong.change(false);
        txtNameSong.setText(item.getSnippet().getTitle());
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // While this static flag is set, the player's controller is told that a drag is in
        // progress; the release handler seeks and then clears it.
        DefaultPlayerUIController.seekBarTouchStarted = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Progress is in seconds because setTimeDuration set the maximum in seconds, so it is
        // passed straight to seekTo.
        youtubeServiceMusic.getYouTubePlayer().seekTo(seekBar.getProgress());
        DefaultPlayerUIController.seekBarTouchStarted = false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_full_screen:
                youtubeServiceMusic.getYoutubePlayerView().onClickFullScreen();
                break;
            case R.id.img_play_song:
                // Marks this toggle as user-made so updateControlsState does not change the icon a
                // second time.
                checkAuto = true;
                if (youtubeServiceMusic.isPlaying()) {
                    imgPlaySong.change(true);
                    youtubeServiceMusic.getYouTubePlayer().pause();
                } else {
                    imgPlaySong.change(false);
                    youtubeServiceMusic.getYouTubePlayer().play();
                }
                break;
            case R.id.img_favorite:
                SharePreYoutubeMusic.getInstance(PlayVideoActivityMusic.this).saveFavourites(video);
                Toast.makeText(PlayVideoActivityMusic.this, "Added to Favourites", Toast.LENGTH_SHORT).show();
                break;
            case R.id.img_next_song:
                if (youtubeServiceMusic != null) {
                    youtubeServiceMusic.handlingNext();
                }
                break;
            case R.id.img_shuffle:
                handlingClickShuffleRepeat();
                break;
            case R.id.img_playing:
                handlingPlaying();
                break;
            case R.id.img_share:
                HelpUtils.shareLinkYoutube(PlayVideoActivityMusic.this, video);
                break;
            case R.id.img_back_song:
                if (youtubeServiceMusic != null) {
                    youtubeServiceMusic.handlingPrev();
                }
                break;
            default:
                break;
        }
    }

    // Cycles repeat all (1) -> shuffle (3) -> repeat one (2) -> repeat all
    private void handlingClickShuffleRepeat() {
        if (YoutubeServiceMusic.statusShuffleRepeat == YoutubeServiceMusic.ALL_REPEAT) {
            YoutubeServiceMusic.statusShuffleRepeat = YoutubeServiceMusic.SHUFFLE;
            imgShuffleRepeat.setImageResource(R.drawable.ic_shuffle_music);
        } else if (YoutubeServiceMusic.statusShuffleRepeat == YoutubeServiceMusic.SHUFFLE) {
            YoutubeServiceMusic.statusShuffleRepeat = YoutubeServiceMusic.ONE_REPEAT;
            imgShuffleRepeat.setImageResource(R.drawable.repeat_one_music);
        } else {
            YoutubeServiceMusic.statusShuffleRepeat = YoutubeServiceMusic.ALL_REPEAT;
            imgShuffleRepeat.setImageResource(R.drawable.ic_repeat_music);
        }
        // Saved under the key initShuffleRepeat reads, so the chosen mode is restored the next
        // time the screen opens.
        SharePreYoutubeMusic.getInstance(PlayVideoActivityMusic.this).sharedPreferences
                .edit().putInt("KEY_REPEAT_SHUFFLE", YoutubeServiceMusic.statusShuffleRepeat)
                .apply();
    }

    private void handlingPlaying() {
        // A new dialog is built on every tap; gravity and animation are set on its window
        // attributes before show() so they apply when it first appears.
        customDialogBottom = new CustomDialogBottomMusic(PlayVideoActivityMusic.this, PlayVideoActivityMusic.this);
        customDialogBottom.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        customDialogBottom.getWindow().getAttributes().windowAnimations = R.style.animation_up;
        customDialogBottom.show();
    }

    /**
     * Called by the service when it switches videos; exceptions from a malformed item are logged
     * rather than closing the screen.
     */
    @Override
    public void onVideoChange(VideoModelMusic.Items item) {
        try {
            video = item;
            loadVideo(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttachView() {

    }

    @Override
    public void onDetachView() {
        // The service outlives this screen, so the listeners are removed before unbinding;
        // otherwise the player would keep calling into a finished activity.
        if (youtubeServiceMusic != null && youtubeServiceMusic.getYouTubePlayer() != null) {
            youtubeServiceMusic.getYouTubePlayer().removeListener(playerListener);
            youtubeServiceMusic.getYoutubePlayerView().removeFullScreenListener(fullScreenListener);
        }
        if (connection != null)
            unbindService(connection);
    }

    @Override
    public void onClickItemVideoView(VideoModelMusic.Items item, int pos) {
        video = item;
        // The picked position is written to the service's static index, and playback restarts from
        // 0 seconds.
        YoutubeServiceMusic.indexYoutube = pos;
        loadVideo(item);
        // Items with a resourceId in their snippet take the video id from there; all others use
        // getId().getVideoId().
        if (video.getSnippet().getResourceId() != null)
            youtubeServiceMusic.getYouTubePlayer().loadVideo(video.getSnippet().getResourceId().getVideoId(), 0f);
        else
            youtubeServiceMusic.getYouTubePlayer().loadVideo(video.getId().getVideoId(), 0f);
    }
}
