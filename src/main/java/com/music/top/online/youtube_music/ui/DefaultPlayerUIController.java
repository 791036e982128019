package com.music.top.online.youtube_music.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.music.top.online.Constant;
import com.music.top.online.R;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.youtube_music.player.PlayerConstants;
import com.music.top.online.youtube_music.player.WebViewYouTubePlayer;
import com.music.top.online.youtube_music.player.YouTubePlayerView;
import com.music.top.online.youtube_music.player.listeners.AbstractYouTubePlayerListener;

/**
 * The controls over a YouTubePlayerView (layout player_controls): play/pause, current time, seek
 * bar, duration, YouTube, custom action 1 and full-screen buttons. They follow what the player
 * page reports; the seek bar's max is the video's length and its progress the position, in whole
 * seconds.
 */
public class DefaultPlayerUIController extends AbstractYouTubePlayerListener implements View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * True while the user drags a seek bar that seeks the player (these controls' or the play
     * screen's). Position ticks are then dropped, so neither bar jumps under the finger.
     */
    public static boolean seekBarTouchStarted;

    public interface OnListenerCurrentTime {
        void onCurrentSecond(float second);
    }

    public interface OnListenerTouchViewYoutube {
        void onTouch(View v, MotionEvent event);
    }

    private final YouTubePlayerView youTubePlayerView;
    private final WebViewYouTubePlayer youTubePlayer;
    private final Button btnPlayPause;
    private final TextView txtCurrentTime;
    private final SeekBar seekBar;
    private final TextView txtDuration;
    private final Button btnYoutube;
    private final Button btnCustomAction1;
    private final Button btnFullScreen;
    private OnListenerCurrentTime onListenerCurrentTime;

    public DefaultPlayerUIController(YouTubePlayerView youTubePlayerView, WebViewYouTubePlayer youTubePlayer, View controls) {
        this.youTubePlayerView = youTubePlayerView;
        this.youTubePlayer = youTubePlayer;
        btnPlayPause = controls.findViewById(R.id.player_play_pause);
        txtCurrentTime = controls.findViewById(R.id.player_current_time);
        seekBar = controls.findViewById(R.id.player_seek_bar);
        txtDuration = controls.findViewById(R.id.player_duration);
        btnYoutube = controls.findViewById(R.id.player_youtube);
        btnCustomAction1 = controls.findViewById(R.id.player_custom_action_1);
        btnFullScreen = controls.findViewById(R.id.player_full_screen);
        btnPlayPause.setOnClickListener(this);
        btnYoutube.setOnClickListener(this);
        btnFullScreen.setOnClickListener(this);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public void showFullscreenButton(boolean show) {
        btnFullScreen.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCurrentTime(boolean show) {
        txtCurrentTime.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showDuration(boolean show) {
        txtDuration.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showYouTubeButton(boolean show) {
        btnYoutube.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showSeekBar(boolean show) {
        seekBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showCustomAction1(boolean show) {
        btnCustomAction1.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setOnListenerCurrentTime(OnListenerCurrentTime onListenerCurrentTime) {
        this.onListenerCurrentTime = onListenerCurrentTime;
    }

    @Override
    public void onStateChange(@NonNull PlayerConstants.PlayerState state) {
        // The button offers what a tap does: pause while playing, play otherwise.
        btnPlayPause.setText(state == PlayerConstants.PlayerState.PLAYING ? "PAUSE" : "PLAY");
    }

    @Override
    public void onVideoDuration(float duration) {
        seekBar.setMax((int) duration);
        txtDuration.setText(HelpUtils.milliSecondsToTimer((long) duration * 1000));
    }

    @Override
    public void onCurrentSecond(float second) {
        if (seekBarTouchStarted) {
            return;
        }
        seekBar.setProgress((int) second);
        txtCurrentTime.setText(HelpUtils.milliSecondsToTimer((long) second * 1000));
        if (onListenerCurrentTime != null) {
            onListenerCurrentTime.onCurrentSecond(second);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == btnPlayPause) {
            if (youTubePlayer.isPlaying()) {
                youTubePlayer.pause();
            } else {
                youTubePlayer.play();
            }
        } else if (v == btnYoutube) {
            // Opens the video in the YouTube app or the browser. The player may sit in the
            // service's bubble, whose context needs a new task to start an activity.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Constant.LINK_YOUTUBE + youTubePlayer.getVideoId()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            v.getContext().startActivity(intent);
        } else if (v == btnFullScreen) {
            youTubePlayerView.toggleFullScreen();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            txtCurrentTime.setText(HelpUtils.milliSecondsToTimer(progress * 1000L));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seekBarTouchStarted = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        youTubePlayer.seekTo(seekBar.getProgress());
        seekBarTouchStarted = false;
    }
}
