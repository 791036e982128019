/*
 * Runs two kinds of playback from one service: a floating video popup drawn over other apps
 * through BubblesManager and an embedded video player, and a song queue played through the
 * MusicPlayer singleton with a custom remote-views notification. Notification buttons send intents
 * that onStartCommand routes to play/pause, next, previous or stop, while bound clients reach the
 * same methods through MyBinderMedia. Queue positions, modes and play state live in public static
 * fields, so other classes share them and they outlast any one service instance. The song methods
 * expect arrayListSong to be filled, and most expect customNotificationSong to have built views,
 * smallViews and builder first; the video methods expect the popup to have been built by
 * setLayoutYoutube.
 */
package com.music.top.online.service_music;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.music.top.online.App;
import com.music.top.online.R;
import com.music.top.online.activity.AppCenterActivity;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.play_music.PlayVideoActivityMusic;
import com.music.top.online.utils.MusicPlayer;
import com.music.top.online.utils.StatusBarUtils;
import com.music.top.online.widget.bubble.BubbleBaseLayout;
import com.music.top.online.widget.bubble.BubbleLayout;
import com.music.top.online.widget.bubble.BubbleTrashLayout;
import com.music.top.online.widget.bubble.BubblesLayoutCoordinator;
import com.music.top.online.widget.bubble.BubblesManager;
import com.music.top.online.widget.bubble.OnInitializedCallback;
import com.music.top.online.youtube_music.player.PlayerConstants;
import com.music.top.online.youtube_music.player.YouTubePlayer;
import com.music.top.online.youtube_music.player.YouTubePlayerView;
import com.music.top.online.youtube_music.player.listeners.AbstractYouTubePlayerListener;
import com.music.top.online.youtube_music.player.listeners.YouTubePlayerInitListener;
import com.music.top.online.youtube_music.ui.DefaultPlayerUIController;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Implements OnCompletionMedia so MusicPlayer can call completionMusicSong when a track ends.
 * onCreate registers this service as that listener and onDestroy clears it.
 */
public class YoutubeServiceMusic extends Service implements MusicPlayer.OnCompletionMedia {

    /**
     * These are the two values of statusPlayMusic. updateNotification keeps the service in the
     * foreground only while the value is PLAY.
     */
    public static final int PLAY = 0;
    public static final int PAUSE = 1;

    /**
     * The video notification is posted with startForeground under this fixed id, while song
     * notifications use hashCode(), so the two are posted under different ids.
     */
    private static final int ID_NO_YOUTUBE = 30;
    private static final int ID_NO_SONG = 40;
    /**
     * Static and starting at PLAY. handlerPlayAndPause toggles it, and next/prev set it back to
     * PLAY because they always start a new track.
     */
    public static int statusPlayMusic = PLAY;

    /**
     * SHUFFLE and the repeat modes share one int range (0–4), so a single value such as
     * statusShuffleRepeat or the stored KEY_SHUFFLE can hold any of them.
     */
    public static final int SHUFFLE = 3;
    public static final int NOT_SHUFFLE = 4;
    public static final int NOT_REPEAT = 0;
    public static final int ALL_REPEAT = 1;
    public static final int ONE_REPEAT = 2;

    /**
     * The notify modes are chosen in updateNotification from statusPlayMusic. NONE is only the
     * initial value of mNotifyMode.
     */
    private static final int NOTIFY_MODE_FOREGROUND = 1;
    private static final int NOTIFY_MODE_BACKGROUND = 2;
    private static final int NOTIFY_MODE_NONE = 0;
    /**
     * Position of the current video in arrayList. It is static, so callers outside this service
     * can read or set it, and handlingNext/handlingPrev wrap it within the list size.
     */
    public static int indexYoutube;
    /**
     * The video channel and the song channel are both created under this one id.
     */
    private static final String CHANNEL_ID = "my_channel_id";
    /**
     * The video queue walked by handlingNext and handlingPrev. It is static and is not filled
     * anywhere in this service.
     */
    public static ArrayList<VideoModelMusic.Items> arrayList;
    /**
     * handlingClose clears this flag when the popup is dismissed.
     */
    public static boolean checkShowVideo;
    private YouTubePlayerView youtubePlayerView;
    private BubblesManager bubblesManager;
    private RelativeLayout linearPopup;
    private RelativeLayout relativeAbove;
    private VideoModelMusic.Items video;
    private ImageView imgClose;
    private WindowManager wm;
    /**
     * -1 until the song notification has been built once. playAudioClickItem then sets it to 1, so
     * later song starts only refresh the notification's content.
     */
    private int jumpCustomNotification = -1;
    private NotificationCompat.Builder builder;
    private Notification mNotification;
    /**
     * Holds the mode that updateNotification applied most recently.
     */
    private int mNotifyMode = NOTIFY_MODE_NONE;
    private NotificationManagerCompat mNotificationManager;
    /**
     * Content intent that opens AppCenterActivity. putPending rebuilds it and attaches it to
     * builder.
     */
    private PendingIntent pendingIntent;
    /**
     * Song queue indexed by indexSong. setArrayListSong replaces it, and handlingStopServiceSong
     * sets it to null.
     */
    private ArrayList<SongMusic> arrayListSong;
    /**
     * playAudioClickItem sets this to 1 and both stop paths set it to 2. Play, next and prev
     * intents from the notification are acted on only while it is 1.
     */
    public static int isRunningService;
    /**
     * views is the expanded layout and smallViews the collapsed one. Every song UI change writes
     * both and then re-posts mNotification through updateNotification.
     */
    private RemoteViews views;
    private RemoteViews smallViews;
    /**
     * Root of the video popup. Together with a non-null bubblesManager it marks the popup as live.
     */
    private BubbleLayout layout;
    private TextView txtTitle;
    /**
     * Bubbles added through addBubble. recycleBubble removes them, and onUnbind empties the list.
     */
    private List<BubbleLayout> bubbles = new ArrayList<>();
    private WindowManager windowManager;
    private BubbleTrashLayout bubblesTrash;
    private BubblesLayoutCoordinator layoutCoordinator;
    /**
     * When this equals SHUFFLE, handlerNextSong picks a random song before advancing.
     */
    public static int stateShuffle;
    public static int indexSong;
    /**
     * Repeat or shuffle mode for the video queue, read by updateControlsState and handlingNext.
     */
    public static int statusShuffleRepeat = NOT_REPEAT;
    /**
     * handlingNext and handlingPrev call this after loading the new video.
     */
    private OnChangeVideo onChangeVideo;
    private YouTubePlayer youTubePlayer;
    public static boolean checkJumpService;
    /**
     * Debounce counter for next/prev taps. timerClick sets it to 50 and a background thread counts
     * it down every 10 ms, so it is volatile to let the main thread see the decrements.
     */
    private volatile int time = 0;
    /**
     * Last countdown thread started. timerClick only checks it for null.
     */
    private Thread thread;
    public static boolean isAdOpened;

    /**
     * While true, touches on the player view are forwarded to the bubble layout so the bubble can
     * react to them.
     */
    public static boolean isTouchVideo = true;

    public BubblesManager getBubblesManager() {
        return bubblesManager;
    }

    public ArrayList<SongMusic> getArrayListSong() {
        return arrayListSong;
    }

    public void setArrayListSong(ArrayList<SongMusic> arrayListSong) {
        this.arrayListSong = arrayListSong;
    }

    @Override
    public void onCreate() {
        // Registering the completion listener here lets songs advance even when no client is
        // bound.
        super.onCreate();
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        arrayListSong = new ArrayList<>();
        mNotificationManager = NotificationManagerCompat.from(this);
        MusicPlayer.getInstance().setOnCompletionMedia(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // After a START_STICKY restart the system calls back with a null intent; returning
        // START_NOT_STICKY then keeps it from being restarted again.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // Reads the video from the extra, watches for screen off, and then builds or reuses the
        // popup.
        if ("com.musiconline.onyoutube.daily.action_play_video".equals(intent.getAction())) {
            video = (VideoModelMusic.Items) intent.getSerializableExtra("KEY_VIDEO_SERVICE");
            startReceiverScreenOff(true);
            setLayoutYoutube();
        } else if ("com.musiconline.onyoutube.daily.play_notification".equals(intent.getAction())) {
            // Ignored unless a song queue is active, because the notification's remote views may
            // not exist yet.
            if (isRunningService == 1) {
                handlerPlayAndPause("ACTION_UPDATE_FROM_NOTIFICATION");
            }
        } else if ("com.musiconline.onyoutube.daily.stopforeground".equals(intent.getAction())) {
            // Sent by the notification's close button and by its deleteIntent when the
            // notification is swiped away.
            handlingStopServiceSong();
            return START_NOT_STICKY;
        } else if ("com.musiconline.onyoutube.daily.next_notification".equals(intent.getAction())) {
            if (isRunningService == 1) {
                handlerNextSong("com.musiconline.onyoutube.daily.next_notification");
            }
        } else if ("com.musiconline.onyoutube.daily.prev_notification".equals(intent.getAction())) {
            if (isRunningService == 1) {
                handlerPrevSong("com.musiconline.onyoutube.daily.prev_notification");
            }
        } else if ("com.musiconline.onyoutube.daily.action_play_song".equals(intent.getAction())) {

        }
        // Any other action, including the empty play_song branch, keeps the service sticky.
        return START_STICKY;
    }


    private void setLayoutYoutube() {
        // Stopping any song and its notification first means a song and a video never play at the
        // same time.
        removeNotificationSong();
        // A live bubble and player are reused by loading the new video into them, and the video's
        // notification puts the service back in the foreground. Otherwise the bubble is built once
        // BubblesManager reports that it is initialised.
        if (bubblesManager != null && layout != null) {
            playVideoYoutube(video, true);
            customNotification();
        } else {
            // The callback runs later, once the manager is ready. Until then layout, txtTitle and
            // youtubePlayerView stay null.
            bubblesManager = new BubblesManager.Builder(this).setInitializationCallback(new OnInitializedCallback() {
                @Override
                public void onInitialized() {
                    // The popup starts at the right edge and half the screen height. For example,
                    // if R.dimen._192dp resolves to 576 px on a 1080×1920 screen, x = 504 and y =
                    // 960.
                    int y = getResources().getDisplayMetrics().heightPixels;
                    int x = (int) (getResources().getDisplayMetrics().widthPixels - getResources().getDimension(R.dimen._192dp));
                    layout = (BubbleLayout) LayoutInflater.from(YoutubeServiceMusic.this).inflate(R.layout.layout_bubbles_music, null, false);
                    linearPopup = layout.findViewById(R.id.linear_popup);

                    imgClose = layout.findViewById(R.id.img_close);
                    txtTitle = layout.findViewById(R.id.txt_title);
                    relativeAbove = layout.findViewById(R.id.relative_above);
                    youtubePlayerView = layout.findViewById(R.id.youtube_view);
                    // Forwards touches from the player view to the bubble while isTouchVideo
                    // allows it.
                    youtubePlayerView.setOnListenerTouchViewYoutube(new DefaultPlayerUIController.OnListenerTouchViewYoutube() {
                        @Override
                        public void onTouch(View v, MotionEvent event) {
                            if (isTouchVideo) {
                                layout.onTouchEvent(event);
                            }
                        }
                    });
                    youtubePlayerView.setShowView(false);
                    // Starts player initialisation. youTubePlayer is only assigned once the player
                    // reports success, and playVideoYoutube relies on that.
                    loadVideo(video);
                    layout.setOnBubbleClickListener(new BubbleLayout.OnBubbleClickListener() {
                        @Override
                        public void onBubbleClick(BubbleLayout bubble) {
                            intentPlayVideo();
                        }
                    });
                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            handlingClose();
                        }
                    });
                    layout.setShouldStickToWall(false);
                    // Adds the bubble through the manager, not through this service's addBubble,
                    // so it does not appear in the bubbles list.
                    bubblesManager.addBubble(layout, x, (y / 2));
                }
            }).build();
            // Triggers the onInitialized callback above.
            bubblesManager.initialize();
        }
    }


    /**
     * Needs txtTitle and an initialised youTubePlayer. An item whose snippet carries a resourceId
     * is played by that videoId; otherwise the item's own id is used. Playback always starts at 0
     * seconds.
     */
    public void playVideoYoutube(VideoModelMusic.Items items, boolean isPlay) {
        txtTitle.setText(items.getSnippet().getTitle());
        // Only the call from setLayoutYoutube passes true; next/prev pass false and leave the
        // selection state unchanged.
        if (isPlay) {
            txtTitle.setSelected(true);
        }
        if (items.getSnippet().getResourceId() != null) {
            youTubePlayer.loadVideo(items.getSnippet().getResourceId().getVideoId(), 0);
        } else {
            youTubePlayer.loadVideo(items.getId().getVideoId(), 0);
        }
    }

    /**
     * true registers the screen on/off receiver and false unregisters it. Unregistering a receiver
     * that is not registered throws IllegalArgumentException, so the try lets both stop paths call
     * this safely, even twice.
     */
    private void startReceiverScreenOff(boolean register) {
        if (register) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            registerReceiver(screenOnScreenOffReceiver, filter);
        } else {
            if (screenOnScreenOffReceiver != null) {
                try {
                    unregisterReceiver(screenOnScreenOffReceiver);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public BroadcastReceiver screenOnScreenOffReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Pauses the video when the screen turns off. A screen-on broadcast passes the filter
            // but does nothing.
            if (intent != null && intent.getAction() != null &&
                    intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
                youTubePlayer.pause();
            }
        }
    };

    /**
     * Tears down the popup in order: remove the bubble, release the player, recycle the manager,
     * then drop the foreground and stop the service. Nulling bubblesManager is enough for
     * setLayoutYoutube to build a fresh popup next time, because it needs both bubblesManager and
     * layout.
     */
    public void handlingClose() {
        checkShowVideo = false;
        bubblesManager.removeBubble(layout);
        if (youtubePlayerView != null) {
            youtubePlayerView.release();
        }
        if (bubblesManager != null) {
            bubblesManager.recycle();
        }
        isRunningService = 2;
        bubblesManager = null;
        startReceiverScreenOff(false);
        stopForeground(true);
        stopSelf();
    }

    public void handlingStopServiceSong() {
        // Setting the list to null makes later song calls throw; their try blocks catch this.
        arrayListSong = null;
        isRunningService = 2;
        Intent mIntent = new Intent();
        // Tells listeners that song playback is ending before the player stops.
        mIntent.setAction("com.musiconline.onyoutube.daily.fore_service");
        sendBroadcast(mIntent);
        MusicPlayer.getInstance().stop();
        cancelNotification();
        stopSelf();
    }

    /**
     * Stops song playback and removes its notification but keeps the service running for the video
     * that follows.
     */
    public void removeNotificationSong() {
        Intent mIntent = new Intent();
        mIntent.setAction("com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_YOUTUBE");
        sendBroadcast(mIntent);
        MusicPlayer.getInstance().stop();
        cancelNotification();
    }

    private void cancelNotification() {
        // stopForeground(true) removes the notification while it is foreground. The explicit
        // cancel covers the paused case, where updateNotification posted it with notify after
        // stopForeground(false).
        stopForeground(true);
        mNotificationManager.cancel(hashCode());
    }

    public void intentPlayVideo() {
        // The popup is moved to its top position without rebuilding window params before the full
        // player activity opens.
        checkJumpService = true;
        showPositionPopup(false);
        Bundle bundle = new Bundle();
        bundle.putSerializable("KEY_ID_VIDEO", video);
        Intent intent = new Intent(this, PlayVideoActivityMusic.class);
        intent.putExtras(bundle);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
        // FLAG_UPDATE_CURRENT puts the current video into a PendingIntent made for an earlier one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send();
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the popup to a wide strip near the top of the screen. Its width is the screen width
     * minus 2·x; for example, if x is 72 on a 1080 px wide screen, the width is 936. y is two
     * horizontal margins plus R.dimen._50dp.
     */
    public void showPositionPopup(boolean rebuildWindowParams) {
        youtubePlayerView.setVisibleFull(true);
        relativeAbove.setVisibility(View.GONE);
        // Changes to these params take effect at the next layout pass of linearPopup;
        // updatePosition then moves the window.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearPopup.getLayoutParams();
        int x = (int) getResources().getDimension(R.dimen._24dp);
        int y = (int) getResources().getDimension(R.dimen.activity_horizontal_margin) + (int) getResources().getDimension(R.dimen._50dp) + (int) getResources().getDimension(R.dimen.activity_horizontal_margin);
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = getWindowManager().getDefaultDisplay();
        display.getMetrics(metrics);
        params.width = metrics.widthPixels - (x * 2);
        // Only when rebuildWindowParams is set are the window params rebuilt as non-fullscreen
        // wrap-content. Otherwise only the position moves.
        if (rebuildWindowParams) {
            updateIsFullScreen(layout, x, y, params.width, 0, false, false);
        }
        layout.updatePosition(x, y);
    }

    /**
     * Shows the player over the whole window. It hides relativeAbove and makes the player fill the
     * popup.
     */
    public void showPopupFullScreenLandScape(int widthWindow, int heightWindow, boolean isLandScape) {
        youtubePlayerView.setVisibleFull(true);
        relativeAbove.setVisibility(View.GONE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearPopup.getLayoutParams();
        int heightNavigation = StatusBarUtils.getNavigationBarHeight(this);
        // Adds the navigation bar height to the given height. With isLandScape set, the popup width
        // becomes that sum, e.g. 1080 + 126 = 1206.
        int heightScreen = heightWindow + heightNavigation;
        if (isLandScape) {
            params.width = heightScreen;
        } else {
            params.width = widthWindow;
        }
        // With no navigation bar height the window params are left as they are, and only the popup
        // width and position change.
        if (heightNavigation > 0) {
            updateIsFullScreen(layout, 0, 0, widthWindow, heightScreen, true, isLandScape);
        }
        layout.updatePosition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only a live video bubble goes full screen; a song alone has no popup.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && bubblesManager != null && layout != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(metrics);
            // heightPixels goes in as widthWindow and widthPixels as heightWindow. With isLandScape
            // set, the swap in the window params gives a window widthPixels plus the navigation bar
            // wide and heightPixels tall.
            showPopupFullScreenLandScape(metrics.heightPixels, metrics.widthPixels, true);
        }

    }

    public void beginPositionPopup(int screenWidth, int screenHeight) {
        // Returns to the small bubble. It is 192dp wide, with its left edge at screenWidth minus
        // 192dp and its top at half of screenHeight.
        int x = (int) getResources().getDimension(R.dimen._192dp);
        youtubePlayerView.setVisibleFull(false);
        // Showing relativeAbove again reverses what showPositionPopup and
        // showPopupFullScreenLandScape hide.
        relativeAbove.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) linearPopup.getLayoutParams();
        layout.updatePosition((screenWidth - x), (screenHeight / 2));
        params.width = x;
    }

    /**
     * Initialises the player view asynchronously. When it is ready, onReady loads the video's id,
     * and every state change goes to updateControlsState. customNotification runs at once, so the
     * service enters the foreground before the video is loaded.
     */
    public void loadVideo(final VideoModelMusic.Items video) {
        txtTitle.setText(video.getSnippet().getTitle());
        txtTitle.setSelected(true);
        youtubePlayerView.initialize(new YouTubePlayerInitListener() {
            @Override
            public void onInitSuccess(@NonNull final YouTubePlayer initializedYouTubePlayer) {
                youTubePlayer = initializedYouTubePlayer;
                youTubePlayer.addListener(new AbstractYouTubePlayerListener() {
                    @Override
                    public void onReady() {
                        // Chooses the id the same way playVideoYoutube does, with the snippet's
                        // resourceId first.
                        if (video.getSnippet().getResourceId() != null) {
                            youTubePlayer.loadVideo(video.getSnippet().getResourceId().getVideoId(), 0);
                        } else {
                            youTubePlayer.loadVideo(video.getId().getVideoId(), 0);
                        }
                    }

                    @Override
                    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
                        super.onStateChange(state);
                        updateControlsState(state);
                    }
                });
            }
        }, true);
        customNotification();
    }

    public YouTubePlayerView getYoutubePlayerView() {
        return youtubePlayerView;
    }

    /**
     * Only ENDED does anything; it moves to the next video according to statusShuffleRepeat.
     */
    private void updateControlsState(PlayerConstants.PlayerState state) {
        if (state == PlayerConstants.PlayerState.ENDED) {
            // Stepping back one makes the +1 in handlingNext land on the same video again. From
            // index 0 the -1 still resolves to 0, since handlingNext turns -1 + 1 into 0, or resets
            // to 0 for a single item.
            if (statusShuffleRepeat == ONE_REPEAT) {
                //repeat one
                indexYoutube--;
            }
            handlingNext();
        }
    }

    /**
     * Advances with wraparound: for size 3, index 2 goes to 0 and index 0 goes to 1. A null or
     * empty arrayList throws inside the try, is only printed, and leaves the current video
     * playing.
     */
    public void handlingNext() {
        try {
            // The random index is still advanced by one below, so the item played is random + 1
            // with wrap. For example, size 5 with random 4 gives 0.
            if (statusShuffleRepeat == SHUFFLE) {
                randomYoutube(arrayList.size());
            }
            // This check comes before the size-1 case, so with one item both branches give 0.
            if (indexYoutube == arrayList.size() - 1) {
                indexYoutube = 0;
            } else {
                if (arrayList.size() == 1) {
                    indexYoutube = 0;
                } else {
                    indexYoutube = indexYoutube + 1;
                }

            }
            video = arrayList.get(indexYoutube);
            playVideoYoutube(video, false);
            onChangeVideo.onVideoChange(video);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back with wraparound: index 0 goes to size-1. Shuffle and repeat modes are ignored. An
     * empty list makes the index -1, and the resulting get throws and is caught.
     */
    public void handlingPrev() {
        try {
            if (indexYoutube == 0) {
                indexYoutube = arrayList.size() - 1;
            } else {
                indexYoutube = indexYoutube - 1;
            }
            video = arrayList.get(indexYoutube);
            playVideoYoutube(video, false);
            onChangeVideo.onVideoChange(video);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Picks a random song index in [0, size). size 0 leaves indexSong unchanged and size 1 gives
     * 0.
     */
    public void randomSong(int size) {
        Random random = new Random();
        if (size == 0) {
            return;
        } else if (size == 1) {
            indexSong = 0;
        } else {
            indexSong = random.nextInt(size);
        }
    }

    /**
     * Same rule as randomSong(int), applied to indexYoutube.
     */
    public void randomYoutube(int size) {
        Random random = new Random();
        if (size == 0) {
            return;
        } else if (size == 1) {
            indexYoutube = 0;
        } else {
            indexYoutube = random.nextInt(size);
        }
    }

    /**
     * Implemented by a client that shows the current video. It receives each video picked by next
     * or prev.
     */
    public interface OnChangeVideo {
        void onVideoChange(VideoModelMusic.Items items);
    }

    public void setOnChangeVideo(OnChangeVideo onChangeVideo) {
        this.onChangeVideo = onChangeVideo;
    }

    /**
     * Starts the song at indexSong, builds the notification the first time, then refreshes its
     * text, art and content intent. When a video popup is live, FORE_SERVICE_FROM_SONG is
     * broadcast and the service is asked to stop before the song starts, and the code below still
     * runs in this call.
     */
    public void playAudioClickItem() {
        try {
            if (bubblesManager != null && layout != null) {
                Intent mIntent = new Intent();
                mIntent.setAction("com.musiconline.onyoutube.daily.FORE_SERVICE_FROM_SONG");
                sendBroadcast(mIntent);
                stopForeground(true);
                stopSelf();
            }
            isRunningService = 1;
            playSong();
            if (jumpCustomNotification == -1) {
                customNotificationSong();
                jumpCustomNotification = 1;
            }
            // This call posts the notification through updateNotification, which puts the service
            // in the foreground while statusPlayMusic is PLAY.
            changeDisPlayNo();
            putPending();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Toggles MusicPlayer between paused and resumed and sets the play/pause icon in both remote
     * views. It needs the views from customNotificationSong; without them the call throws and is
     * caught. An empty action skips the ACTION_UPDATE_FROM_NOTIFICATION broadcast, and any other
     * value sends it.
     */
    public void handlerPlayAndPause(String action) {
        try {
            if (statusPlayMusic == PLAY) {
                MusicPlayer.getInstance().pause();
                statusPlayMusic = PAUSE;
                views.setImageViewResource(R.id.btn_image_play, R.drawable.ic_play_36dp_music);
                smallViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_play_36dp_music);
            } else {
                statusPlayMusic = PLAY;
                MusicPlayer.getInstance().resume();
                views.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_36dp_music);
                smallViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_36dp_music);
            }
            // The new statusPlayMusic decides whether the notification is posted in the foreground
            // or the background.
            updateNotification(mNotification);
            if (!action.equals("")) {
                handlerSendBroadcast();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Steps back with wraparound: index 0 goes to size-1. A tap while time is above 0 is dropped,
     * but timerClick still resets the count to 50, so rapid taps keep extending the window.
     */
    public void handlerPrevSong(String action) {
        try {
            if (time == 0) {
                if (indexSong == 0) {
                    indexSong = arrayListSong.size() - 1;
                } else {
                    indexSong = indexSong - 1;
                }
                playSong();
                statusPlayMusic = PLAY;
                putPending();
                changeDisPlayNo();
                if (!action.equals("")) {
                    handlerSendBroadcast();
                }
            }
            timerClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void handlerNextSong(String action) {
        try {
            // Same debounce as handlerPrevSong. completionMusicSong clears it first, so a track
            // that ends always advances.
            if (time == 0) {
                // Shuffles only when stateShuffle is SHUFFLE. The random index is then
                // advanced by one, like a normal next.
                if (stateShuffle == SHUFFLE) {
                    randomSong(arrayListSong.size());
                }
                // Wraps at the end: for size 4, index 3 goes to 0 and index 1 goes to 2.
                if (indexSong == (arrayListSong.size() - 1)) {
                    indexSong = 0;
                } else {
                    indexSong = indexSong + 1;
                }
                playSong();
                statusPlayMusic = PLAY;
                putPending();
                changeDisPlayNo();
                if (!action.equals("")) {
                    handlerSendBroadcast();
                }
            }
            timerClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sent through the application context with an empty bundle; receivers learn only that the
     * notification changed playback.
     */
    public void handlerSendBroadcast() {
        Intent mIntent = new Intent();
        Bundle mBundle = new Bundle();
        mIntent.setAction("ACTION_UPDATE_FROM_NOTIFICATION");
        mIntent.putExtras(mBundle);
        App.getContext().sendBroadcast(mIntent);
    }

    /**
     * Loads the song at indexSong. When MusicPlayer reports state -1 it is set up directly; any
     * other state is stopped first, so only one track is loaded. An out-of-range index throws to
     * the caller.
     */
    public void playSong() {
        SongMusic music = arrayListSong.get(indexSong);
        if (MusicPlayer.getInstance().getState() == -1) {
            MusicPlayer.getInstance().setUP(music);
        } else {
            MusicPlayer.getInstance().stop();
            MusicPlayer.getInstance().setUP(music);
        }
    }

    /**
     * Adjusts indexSong before handlerNextSong adds one. For ONE_REPEAT, index 2 goes to 1 and
     * back to 2, and index 0 goes to -1, which the +1 turns back into 0. For SHUFFLE the random
     * pick is then advanced by one.
     */
    public void handlingShuffleAndLoop() {
        int shuffleRepeatMode = SharePreYoutubeMusic.getInstance(this).getSharedPreferences().getInt("KEY_SHUFFLE", NOT_SHUFFLE);
        if (shuffleRepeatMode == ONE_REPEAT) {
            indexSong--;
        } else if (shuffleRepeatMode == SHUFFLE) {
            randomSong();
        }
    }


    /**
     * Same rule as randomSong(int), using the size of arrayListSong.
     */
    public void randomSong() {
        Random random = new Random();
        if (arrayListSong.size() == 0) {
            return;
        } else if (arrayListSong.size() == 1) {
            indexSong = 0;
        } else {
            indexSong = random.nextInt(arrayListSong.size());
        }
    }


    @Override
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder, and every binder returns this same service instance.
        return new MyBinderMedia();
    }


    @Override
    public void completionMusicSong() {
        // The index must be adjusted before the advance.
        handlingShuffleAndLoop();
        // A track ending within the tap debounce still moves on.
        time = 0;
        handlerNextSong("com.musiconline.onyoutube.daily.next_notification");
    }

    public class MyBinderMedia extends Binder {
        /**
         * Lets a bound client call the service's public methods directly.
         */
        public YoutubeServiceMusic getServiceMedia() {
            return YoutubeServiceMusic.this;
        }
    }

    /**
     * Every stop path ends here, handlingClose or not: the screen receiver is dropped and the
     * player no longer reports to this service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver may already be unregistered by handlingClose; startReceiverScreenOff
        // catches that.
        startReceiverScreenOff(false);
        MusicPlayer.getInstance().setOnCompletionMedia(null);
        if (youtubePlayerView != null) {
            youtubePlayerView.release();
        }
        if (bubblesManager != null) {
            bubblesManager.recycle();
        }
    }

    /**
     * seekBar, getYouTubePlayer and isPlaying all need a popup that has been built; before that,
     * youtubePlayerView and youTubePlayer are null.
     */
    public SeekBar seekBar() {
        return youtubePlayerView.getSeekBar();
    }

    public YouTubePlayer getYouTubePlayer() {
        return youTubePlayer;
    }

    public boolean isPlaying() {
        return youtubePlayerView.isPlaying();
    }


    /**
     * Puts the service in the foreground under ID_NO_YOUTUBE with the video title. On Android O
     * and later, the channel is created again on each call first.
     */
    public void customNotification() {
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, createChannel(App.getContext()));
        } else {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        }
        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContentTitle(video.getSnippet().getTitle());
        startForeground(ID_NO_YOUTUBE, builder.build());
    }

    /**
     * Names the channel after the current video title, or uses a fixed text when the title is
     * null. IMPORTANCE_LOW shows the notification without sound.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private synchronized String createChannel(Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name;
        if (video.getSnippet().getTitle() == null) {
            name = "service is running ";
        } else {
            name = video.getSnippet().getTitle();
        }
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(0xff0000ff);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        return CHANNEL_ID;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private synchronized String createChannelSongMusic(Context context) {
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String name = "service is running ";
        int importance = NotificationManager.IMPORTANCE_LOW;
        NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
        mChannel.enableLights(true);
        mChannel.setLightColor(0xff0000ff);
        if (mNotificationManager != null) {
            mNotificationManager.createNotificationChannel(mChannel);
        }
        return CHANNEL_ID;
    }

    /**
     * Builds the song notification: expanded and collapsed layouts that share prev, play/pause,
     * next and close service intents. All four use request code 0 but differ in action, so each is
     * a distinct PendingIntent.
     */
    public void customNotificationSong() {
        views = new RemoteViews(App.getContext().getPackageName(), R.layout.custom_notification_large);
        smallViews = new RemoteViews(App.getContext().getPackageName(), R.layout.custom_notification_small);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(this, createChannelSongMusic(this));
        } else {
            builder = new NotificationCompat.Builder(this, CHANNEL_ID);
        }
        // putPending writes into builder, so it has to come after builder is created.
        putPending();
        Intent prevIntent = new Intent();
        prevIntent.setClass(App.getContext(), YoutubeServiceMusic.class);
        prevIntent.setAction("com.musiconline.onyoutube.daily.prev_notification");
        PendingIntent prev = PendingIntent.getService(App.getContext(), 0, prevIntent, 0);

        Intent play = new Intent();
        play.setClass(App.getContext(), YoutubeServiceMusic.class);
        play.setAction("com.musiconline.onyoutube.daily.play_notification");
        PendingIntent playAndPause = PendingIntent.getService(App.getContext(), 0, play, 0);

        Intent nextIntent = new Intent();
        nextIntent.setClass(App.getContext(), YoutubeServiceMusic.class);
        nextIntent.setAction("com.musiconline.onyoutube.daily.next_notification");
        PendingIntent next = PendingIntent.getService(App.getContext(), 0, nextIntent, 0);

        Intent closeIntent = new Intent();
        closeIntent.setClass(App.getContext(), YoutubeServiceMusic.class);
        closeIntent.setAction("com.musiconline.onyoutube.daily.stopforeground");
        PendingIntent close = PendingIntent.getService(App.getContext(), 0, closeIntent, 0);

        views.setOnClickPendingIntent(R.id.btn_image_prev, prev);
        views.setOnClickPendingIntent(R.id.btn_image_play, playAndPause);
        views.setOnClickPendingIntent(R.id.btn_image_next, next);
        views.setOnClickPendingIntent(R.id.img_close, close);

        smallViews.setOnClickPendingIntent(R.id.btn_image_prev, prev);
        smallViews.setOnClickPendingIntent(R.id.btn_image_play, playAndPause);
        smallViews.setOnClickPendingIntent(R.id.btn_image_next, next);
        smallViews.setOnClickPendingIntent(R.id.img_close, close);

        builder.setSmallIcon(R.mipmap.ic_launcher_round);
        builder.setContent(smallViews);
        builder.setCustomBigContentView(views);
        builder.setContentIntent(pendingIntent);
        mNotification = builder.build();
        // Swiping the notification away sends the same stop intent as the close button.
        mNotification.deleteIntent = close;
        // Fills in the song details and posts the notification for the first time.
        changeDisPlayNo();
    }

    /**
     * Writes the name, artist and a pause icon for the song at indexSong into both views and posts
     * at once. Cover art loads asynchronously and triggers a second post. The item is read outside
     * the try, so a bad index or a null list throws to the caller.
     */
    public void changeDisPlayNo() {
        SongMusic item = arrayListSong.get(indexSong);
        try {
            views.setTextViewText(R.id.txt_name_no, item.getNameSong());
            smallViews.setTextViewText(R.id.txt_name_no, item.getNameSong());
            views.setTextViewText(R.id.txt_artist_no, item.getArtistSong());
            smallViews.setTextViewText(R.id.txt_artist_no, item.getArtistSong());
            // A pause icon is right here because every caller has just started a track.
            views.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_36dp_music);
            smallViews.setImageViewResource(R.id.btn_image_play, R.drawable.ic_pause_36dp_music);
            Glide.with(App.getContext()).load(item.getImageSong())
                    .asBitmap()
                    .error(R.drawable.bg_youtube_music)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            views.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song);
                            smallViews.setImageViewResource(R.id.img_avatar_notification, R.drawable.ic_error_song);
                            updateNotification(mNotification);
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                            views.setImageViewBitmap(R.id.img_avatar_notification, bitmap);
                            smallViews.setImageViewBitmap(R.id.img_avatar_notification, bitmap);
                            updateNotification(mNotification);
                        }
                    });
            updateNotification(mNotification);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * FLAG_UPDATE_CURRENT swaps the KEY_FROM_SERVICE extra into any existing PendingIntent with
     * request code 0. CLEAR_TOP with SINGLE_TOP brings back a running AppCenterActivity instead of
     * stacking a new one. Needs builder to exist.
     */
    public void putPending() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_FROM_SERVICE", 1);
        intent.putExtras(bundle);
        intent.setClass(App.getContext(), AppCenterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        pendingIntent = PendingIntent.getActivity(App.getContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
    }

    /**
     * Starts a debounce of 50 ticks of 10 ms, about half a second. If a countdown is already
     * running, it only resets time to 50, and the running thread keeps counting from there.
     */
    public void timerClick() {
        if (time == 0) {
            time = 50;
            // countdownRunning is reset before each new countdown thread starts.
            countdownRunning = true;
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // The thread ends when time reaches 0, so no thread stays alive once the
                    // window has passed.
                    while (countdownRunning) {
                        if (time == 0) {
                            countdownRunning = false;
                            break;
                        }
                        time--;
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
        } else {
            if (thread != null) {
                time = 50;
            }
        }
    }

    /**
     * Volatile because the countdown thread clears it while timerClick sets it on another thread.
     */
    private volatile boolean countdownRunning = true;

    /**
     * Posts the song notification under hashCode(), which stays the same for this service
     * instance. While playing, startForeground both posts it and keeps the service foreground.
     * While paused, stopForeground(false) leaves it showing but dismissable, and notify refreshes
     * its content.
     */
    private void updateNotification(Notification notification) {
        int notifyMode;
        if (statusPlayMusic == PAUSE) {
            notifyMode = NOTIFY_MODE_BACKGROUND;
        } else {
            notifyMode = NOTIFY_MODE_FOREGROUND;
        }
        int id = hashCode();
        if (notifyMode == NOTIFY_MODE_FOREGROUND) {
            startForeground(id, notification);
        } else if (notifyMode == NOTIFY_MODE_BACKGROUND) {
            stopForeground(false);
            mNotificationManager.notify(id, notification);
        }
        mNotifyMode = notifyMode;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Each removal is posted to the main thread.
        for (BubbleLayout layout : bubbles) {
            recycleBubble(layout);
        }
        // Clearing here empties the list right away, before the posted removals run.
        bubbles.clear();
        return super.onUnbind(intent);
    }

    /**
     * Removes the bubble's window and list entry on the main looper, where window changes are
     * made. The loop stops right after removing, so the list is not iterated after being changed.
     */
    private void recycleBubble(final BubbleLayout bubble) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getWindowManager().removeView(bubble);
                // remove bubble from list
                for (BubbleLayout layout : bubbles) {
                    if (layout == bubble) {
                        bubble.notifyBubbleRemoved();
                        bubbles.remove(layout);
                        break;
                    }
                }

            }
        });
    }

    /**
     * Gets the WindowManager lazily on first use and caches it.
     */
    private WindowManager getWindowManager() {
        if (windowManager == null) {
            windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Places the bubble at x, y with wrap-content params and attaches the coordinator. The
     * coordinator is null unless addTrash ran earlier. The window is added later on the main
     * thread.
     */
    public void addBubble(@NonNull BubbleLayout bubble, int x, int y) {
        WindowManager.LayoutParams params = buildLayoutParamsForBubble(x, y);
        bubble.setWindowManager(getWindowManager());
        bubble.setViewParams(params);
        bubble.setLayoutCoordinator(layoutCoordinator);

        bubbles.add(bubble);
        addViewToWindow(bubble);
    }

    /**
     * With FullLand set, the window takes fullscreen params and immersive flags that hide the
     * status and navigation bars. Otherwise it goes back to wrap-content, non-focusable params and
     * keeps only the sticky immersive and low-profile flags. Either way the window update is
     * posted.
     */
    public void updateIsFullScreen(BubbleLayout bubble, int x, int y, int SCREEN_W, int SCREEN_H, boolean FullLand, boolean isLandScape) {
        if (FullLand) {
            bubble.setViewParams(buildLayoutParamsForBubbleFullScreenLand(x, y, SCREEN_W, SCREEN_H, isLandScape));
            bubble.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
            updateParams(bubble);
        } else {
            bubble.setViewParams(exitFullLayoutParamsForBubble(x, y));
            bubble.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LOW_PROFILE);
            updateParams(bubble);
        }
    }

    public WindowManager.LayoutParams buildLayoutParamsForBubbleFullScreenLand(int x, int y, int width, int height, boolean isLandScape) {
        int layout_flag;
        // From Android O, overlay windows need TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_PHONE, as the other bubble windows do, which takes touches.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layout_flag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layout_flag = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params;
        // Landscape swaps width and height.
        if (isLandScape) {
            params = new WindowManager.LayoutParams(height, width,
                    layout_flag,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
        } else {
            params = new WindowManager.LayoutParams(width, height,
                    layout_flag,
                    WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                    PixelFormat.TRANSPARENT);
        }
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = x;
        params.y = y;
        return params;
    }

    /**
     * A layout of 0 adds no trash. Otherwise the trash view is inflated hidden, its window is
     * added, and the layout coordinator is built around it, so call this before addBubble if
     * bubbles need a coordinator.
     */
    public void addTrash(@LayoutRes int layout) {
        if (layout != 0) {
            bubblesTrash = new BubbleTrashLayout(this);
            // Uses the field directly rather than getWindowManager, so it holds whatever that
            // field has at this point.
            bubblesTrash.setWindowManager(windowManager);
            bubblesTrash.setViewParams(buildLayoutParamsForTrash());
            bubblesTrash.setVisibility(View.GONE);
            LayoutInflater.from(this).inflate(layout, bubblesTrash, true);
            addViewToWindow(bubblesTrash);

            initializeLayoutCoordinator();
        }
    }

    private void initializeLayoutCoordinator() {
        layoutCoordinator = new BubblesLayoutCoordinator.Builder(this)
                .setWindowManager(getWindowManager())
                .setTrashView(bubblesTrash)
                .build();
    }

    /**
     * Window additions are posted to the main looper, so callers on any thread can use this. The
     * view appears after the main thread's current work.
     */
    private void addViewToWindow(final BubbleBaseLayout view) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getWindowManager().addView(view, view.getViewParams());
            }
        });

    }

    /**
     * Applies the view's current params on the main looper, as addViewToWindow does.
     */
    private void updateParams(final BubbleBaseLayout view) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                getWindowManager().updateViewLayout(view, view.getViewParams());
            }
        });

    }

    /**
     * Gives the same params as buildLayoutParamsForBubble, so leaving full screen restores the
     * small bubble's window type and flags.
     */
    public WindowManager.LayoutParams exitFullLayoutParamsForBubble(int x, int y) {
        int layout_flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layout_flag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layout_flag = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layout_flag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = x;
        params.y = y;

        return params;
    }

    public WindowManager.LayoutParams buildLayoutParamsForBubble(int x, int y) {
        int layout_flag;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layout_flag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layout_flag = WindowManager.LayoutParams.TYPE_PHONE;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                layout_flag,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.START | Gravity.TOP;
        params.x = x;
        params.y = y;

        return params;
    }

    /**
     * Covers the whole screen from 0, 0 with TYPE_SYSTEM_OVERLAY on every API level; no gravity is
     * set.
     */
    private WindowManager.LayoutParams buildLayoutParamsForTrash() {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        params.x = 0;
        params.y = 0;
        return params;
    }

    /**
     * Removal goes through the same posted main-thread path as onUnbind.
     */
    public void removeBubble(BubbleLayout removeBubbleLayout) {
        recycleBubble(removeBubbleLayout);
    }
}
