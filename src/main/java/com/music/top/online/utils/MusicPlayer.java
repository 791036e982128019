package com.music.top.online.utils;

import android.media.MediaPlayer;

import com.music.top.online.model_music.SongMusic;

import java.io.IOException;

/**
 * The one player for songs on the device, driven by YoutubeServiceMusic. The screens read the
 * current song and position from here.
 */
public class MusicPlayer {
    private static MusicPlayer instance;
    private MediaPlayer mediaPlayer;
    private SongMusic song;
    private OnCompletionMedia onCompletionMedia;

    public interface OnCompletionMedia {
        void completionMusicSong();
    }

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void setOnCompletionMedia(OnCompletionMedia onCompletionMedia) {
        this.onCompletionMedia = onCompletionMedia;
    }

    /**
     * Prepares and starts the song's file in a new MediaPlayer, which reports its end to
     * OnCompletionMedia. A file that cannot be read throws IllegalStateException and leaves the
     * previous state, so the caller's catch decides what happens next.
     */
    public void setUP(SongMusic songMusic) {
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(songMusic.getDataSong());
            player.prepare();
        } catch (IOException e) {
            player.release();
            throw new IllegalStateException("Cannot play " + songMusic.getDataSong(), e);
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionMedia != null) {
                    onCompletionMedia.completionMusicSong();
                }
            }
        });
        player.start();
        mediaPlayer = player;
        song = songMusic;
    }

    /**
     * -1 while no track is set up (before the first song and after stop), 0 once one is.
     */
    public int getState() {
        return mediaPlayer == null ? -1 : 0;
    }

    /**
     * Stops and releases the track. The player is dropped, so the screens' time ticker, which
     * skips a null player, never reads a released one. The last song stays for getSong.
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void pause() {
        mediaPlayer.pause();
    }

    public void resume() {
        mediaPlayer.start();
    }

    /**
     * The last song set up, or null before the first one.
     */
    public SongMusic getSong() {
        return song;
    }

    /**
     * Null until the first song and after stop.
     */
    public MediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }
}
