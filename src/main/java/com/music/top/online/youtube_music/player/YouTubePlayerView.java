package com.music.top.online.youtube_music.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.music.top.online.R;
import com.music.top.online.utils.MethodUtils;
import com.music.top.online.youtube_music.player.listeners.YouTubePlayerFullScreenListener;
import com.music.top.online.youtube_music.player.listeners.YouTubePlayerInitListener;
import com.music.top.online.youtube_music.ui.DefaultPlayerUIController;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Scanner;
import java.util.Set;

/**
 * Plays YouTube videos in a WebView that runs the IFrame player page from the app's assets
 * (youtube_player.html), with the DefaultPlayerUIController's controls over it. Everything the
 * player's listeners, the controls and isPlaying know comes from what the page reports.
 */
public class YouTubePlayerView extends FrameLayout implements LifecycleObserver {

    private final WebView webView;
    private final WebViewYouTubePlayer youTubePlayer;
    private final View controls;
    private final DefaultPlayerUIController playerUIController;
    private final Set<YouTubePlayerFullScreenListener> fullScreenListeners = new LinkedHashSet<>();
    private DefaultPlayerUIController.OnListenerTouchViewYoutube onListenerTouchViewYoutube;
    private BroadcastReceiver networkReceiver;
    private boolean fullScreen;
    private boolean showView = true;
    private boolean visibleFull;
    private int exitWidth;
    private int exitHeight;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        webView = new WebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        youTubePlayer = new WebViewYouTubePlayer(webView);
        controls = LayoutInflater.from(context).inflate(R.layout.player_controls, this, false);
        addView(controls);
        playerUIController = new DefaultPlayerUIController(this, youTubePlayer, controls);
        youTubePlayer.addListener(playerUIController);
    }

    /**
     * A wrap_content height follows the width at 16:9, the shape of the video, so callers size
     * the player by its width alone.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            int height = MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Loads the player page. initListener gets the player when the page reports the IFrame API
     * loaded. With handleNetworkEvents set and no connection, the page is loaded only once a
     * connection comes up, since it needs YouTube's script.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        youTubePlayer.initListener = initListener;
        if (!handleNetworkEvents || MethodUtils.checkConnection(getContext())) {
            loadPage();
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (MethodUtils.checkConnection(context)) {
                    getContext().unregisterReceiver(this);
                    networkReceiver = null;
                    loadPage();
                }
            }
        };
        getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private void loadPage() {
        try (Scanner scanner = new Scanner(getContext().getAssets().open("youtube_player.html"), "UTF-8")) {
            // The page runs under YouTube's origin, which the embedded player expects.
            webView.loadDataWithBaseURL("https://www.youtube.com", scanner.useDelimiter("\\A").next(),
                    "text/html", "utf-8", null);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stops the page for good: the WebView is destroyed and a pending wait for a connection
     * dropped.
     */
    public void release() {
        if (networkReceiver != null) {
            getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        removeView(webView);
        webView.destroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        youTubePlayer.pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        release();
    }

    public DefaultPlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The player fills its parent; its own size comes back on exitFullScreen.
     */
    private void enterFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        exitWidth = params.width;
        exitHeight = params.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = exitWidth;
        params.height = exitHeight;
        setLayoutParams(params);
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : fullScreenListeners) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    public void toggleFullScreen() {
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen();
        }
    }

    /**
     * Does what the controls' full-screen button does.
     */
    public void onClickFullScreen() {
        toggleFullScreen();
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    /**
     * Every touch on the player is also handed to the listener; the player still gets it.
     */
    public void setOnListenerTouchViewYoutube(DefaultPlayerUIController.OnListenerTouchViewYoutube onListenerTouchViewYoutube) {
        this.onListenerTouchViewYoutube = onListenerTouchViewYoutube;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (onListenerTouchViewYoutube != null) {
            onListenerTouchViewYoutube.onTouch(this, event);
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Shows or hides the controls: list rows show them, the floating bubble doesn't.
     */
    public void setShowView(boolean showView) {
        this.showView = showView;
        updateControlsVisibility();
    }

    /**
     * True while the floating popup is expanded, false for the small bubble. The
     * expanded popup shows the controls even where setShowView hid them; the small bubble shows
     * the video alone.
     */
    public void setVisibleFull(boolean visibleFull) {
        this.visibleFull = visibleFull;
        updateControlsVisibility();
    }

    private void updateControlsVisibility() {
        controls.setVisibility(showView || visibleFull ? VISIBLE : GONE);
    }

    /**
     * The controls' seek bar: its max is the video's length and its progress the position, both
     * in whole seconds.
     */
    public SeekBar getSeekBar() {
        return controls.findViewById(R.id.player_seek_bar);
    }

    public boolean isPlaying() {
        return youTubePlayer.isPlaying();
    }

    /**
     * The listener gets the position ticks the controls apply.
     */
    public void setOnListenerCurrentTime(DefaultPlayerUIController.OnListenerCurrentTime onListenerCurrentTime) {
        playerUIController.setOnListenerCurrentTime(onListenerCurrentTime);
    }
}
