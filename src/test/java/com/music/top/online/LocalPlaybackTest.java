/*
 * Plays local songs picked in the library and checks the result through MusicPlayer's MediaPlayer,
 * the mini player, the bottom sheet and its controls. Each test starts the service before
 * openLibrary, except the one that keeps the service unbindable. Shared helpers read TextViews,
 * fetch the current MediaPlayer and wait out the service's double-tap guard. Those helpers are
 * imported by NotificationTest. Song rows start at position 1, behind the shuffle-all header at 0.
 */
package com.music.top.online;

import static com.music.top.online.LibraryTest.clickRow;
import static com.music.top.online.LibraryTest.list;
import static com.music.top.online.LibraryTest.openLibrary;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.library.song.SongFragment;
import com.music.top.online.utils.HelpUtils;
import com.music.top.online.utils.MusicPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

/** Job 12: local songs play through the service and MusicPlayer, with the mini player, the sheet and its controls. */
public class LocalPlaybackTest extends AppTest {

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The player is null when nothing plays, for example before the service connects or after the
     * notification's close.
     */
    static MediaPlayer player() {
        return MusicPlayer.getInstance().getMediaPlayer();
    }

    /**
     * The repeat/shuffle mode is stored under KEY_SHUFFLE in the default preferences, read with 0
     * when absent and compared against the service's mode constants.
     */
    private int savedMode() {
        return PreferenceManager.getDefaultSharedPreferences(app).getInt("KEY_SHUFFLE", 0);
    }

    /** Waits out the service's ~500 ms guard against double taps on next/previous. */
    static void settle(YoutubeServiceMusic service) throws Exception {
        // The guard is the service's private int field "time", read by reflection; renaming that
        // field breaks this helper.
        Field time = YoutubeServiceMusic.class.getDeclaredField("time");
        time.setAccessible(true);
        waitUntil(() -> time.getInt(service) == 0);
    }

    @Test
    public void songClickPlaysInMiniPlayerAndSheetWithTimes() throws Exception {
        YoutubeServiceMusic service = startService();
        LibraryActivityMusic activity = openLibrary(this);

        // Position 2 is "Autumn Rain", the second song, which is SONGS[1].
        clickRow(list(activity, SongFragment.class), 2);

        assertEquals("Autumn Rain", text(activity, R.id.txt_name_play));
        assertEquals("Ann Lee", text(activity, R.id.txt_artist_play));
        assertTrue(player().isPlaying());
        assertEquals(DataSource.toDataSource(path(SONGS[1])), shadowOf(player()).getDataSource());
        // The clock moves 45 500 ms into the 200 000 ms song. The elapsed time shows "0:45", and
        // the remaining 154 500 ms show as "-2:34", truncated to whole seconds.
        idleFor(45500);
        waitUntil(() -> text(activity, R.id.txt_time_begin).equals("0:45"));
        assertEquals("-2:34", text(activity, R.id.txt_time_end));
        SeekBar seek = activity.findViewById(R.id.seek_bar);
        assertEquals(200000, seek.getMax());
        assertEquals(45, seek.getProgress() / 1000);
        // 3 665 000 ms is 3 665 s, so 1 h 1 min 5 s. Past an hour, the minutes are zero-padded.
        assertEquals("1:01:05", HelpUtils.milliSecondsToTimer(3665000));
        BottomSheetBehavior<?> sheet = BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet));
        // The sheet gets a peek height only once something plays; with nothing playing it stays 0.
        assertTrue(sheet.getPeekHeight() > 0);
        // Tapping the mini player expands the sheet. The one-second idle lets the expansion settle
        // before the state is read.
        activity.findViewById(R.id.relative_layout).performClick();
        idleFor(1000);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.getState());

        // The device turns to landscape with only a song playing (no video bubble).
        Configuration landscape = new Configuration(app.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // The configuration change is handed straight to the service, and the song must keep
        // playing through it.
        service.onConfigurationChanged(landscape);
        assertTrue(player().isPlaying());
    }

    @Test
    public void songTappedBeforeTheServiceConnectsIsIgnored() throws Exception {
        // The service's binder has not come back yet.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, YoutubeServiceMusic.class));
        LibraryActivityMusic activity = openLibrary(this);

        clickRow(list(activity, SongFragment.class), 1);
        assertNull(player());
        assertEquals(0, BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getPeekHeight());
    }

    @Test
    public void shuffleAllPlaysOneOfTheSongsInShuffleMode() throws Exception {
        startService();
        LibraryActivityMusic activity = openLibrary(this);

        // Position 0 is the shuffle-all header. The song it picks is random, so the test compares
        // against whatever MusicPlayer holds.
        clickRow(list(activity, SongFragment.class), 0);

        assertTrue(player().isPlaying());
        assertEquals(MusicPlayer.getInstance().getSong().getNameSong(), text(activity, R.id.txt_name_play));
        assertEquals(YoutubeServiceMusic.SHUFFLE, YoutubeServiceMusic.stateShuffle);
    }

    @Test
    public void playPauseNextAndPreviousDriveThePlayer() throws Exception {
        YoutubeServiceMusic service = startService();
        LibraryActivityMusic activity = openLibrary(this);
        // Position 1 is "Blue Morning".
        clickRow(list(activity, SongFragment.class), 1);

        // The sheet's img_play_song and the mini player's img_play_song_main both toggle the same
        // player.
        activity.findViewById(R.id.img_play_song).performClick();
        assertFalse(player().isPlaying());
        assertEquals(YoutubeServiceMusic.PAUSE, YoutubeServiceMusic.statusPlayMusic);
        activity.findViewById(R.id.img_play_song_main).performClick();
        assertTrue(player().isPlaying());

        activity.findViewById(R.id.img_next_song).performClick();
        assertEquals("Autumn Rain", text(activity, R.id.txt_name_play));
        // A second tap inside the service's guard is a double tap: it does not skip again.
        activity.findViewById(R.id.img_next_song).performClick();
        assertEquals("Autumn Rain", text(activity, R.id.txt_name_play));
        settle(service);
        // Back from "Blue Morning", the first song, wraps to "City Nights", the last.
        activity.findViewById(R.id.img_back_song).performClick();
        assertEquals("Blue Morning", text(activity, R.id.txt_name_play));
        // Each skip re-arms the guard, so settle runs before every further skip.
        settle(service);
        activity.findViewById(R.id.img_back_song).performClick();
        assertEquals("City Nights", text(activity, R.id.txt_name_play));
        assertTrue(player().isPlaying());
    }

    @Test
    public void repeatShuffleCycleIsSavedAndRulesTheEndOfASong() throws Exception {
        YoutubeServiceMusic service = startService();
        LibraryActivityMusic activity = openLibrary(this);
        ImageView mode = activity.findViewById(R.id.img_shuffle);
        // The mode cycles repeat-all, shuffle, repeat-one and back to repeat-all. Each tap changes
        // the icon and the saved value.
        assertEquals(R.drawable.ic_repeat_music, shadowOf(mode.getDrawable()).getCreatedFromResId());

        mode.performClick();
        assertEquals(R.drawable.ic_shuffle_music, shadowOf(mode.getDrawable()).getCreatedFromResId());
        assertEquals(YoutubeServiceMusic.SHUFFLE, savedMode());
        mode.performClick();
        assertEquals(R.drawable.repeat_one_music, shadowOf(mode.getDrawable()).getCreatedFromResId());
        assertEquals(YoutubeServiceMusic.ONE_REPEAT, savedMode());

        // Under repeat-one, "City Nights" ends within 150 s and starts again on a new MediaPlayer,
        // with the same title.
        clickRow(list(activity, SongFragment.class), 3);
        MediaPlayer first = player();
        idleFor(150000);
        assertEquals("City Nights", text(activity, R.id.txt_name_play));
        assertNotSame(first, player());
        assertTrue(player().isPlaying());

        mode.performClick();
        assertEquals(R.drawable.ic_repeat_music, shadowOf(mode.getDrawable()).getCreatedFromResId());
        assertEquals(YoutubeServiceMusic.ALL_REPEAT, savedMode());
        // The guard is cleared before the song ends on its own.
        settle(service);
        idleFor(150000);
        // Under repeat-all, the end of "City Nights", the last song, wraps to "Blue Morning".
        assertEquals("Blue Morning", text(activity, R.id.txt_name_play));

        // The saved mode is the one a later screen (or a new process) starts with.
        mode.performClick();
        // Resetting the static mode forces the later screen to take its icon from the saved
        // preference rather than the static field.
        YoutubeServiceMusic.stateShuffle = 0;
        LibraryActivityMusic later = Robolectric.buildActivity(LibraryActivityMusic.class).setup().get();
        ImageView laterMode = later.findViewById(R.id.img_shuffle);
        assertEquals(R.drawable.ic_shuffle_music, shadowOf(laterMode.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void seekBarVolumeBarAndShare() throws Exception {
        startService();
        LibraryActivityMusic activity = openLibrary(this);
        clickRow(list(activity, SongFragment.class), 2);

        SeekBar seek = activity.findViewById(R.id.seek_bar);
        // Progress is in milliseconds. Stopping the drag seeks to 90 500 ms, which shows "1:30"
        // elapsed and 109 500 ms, "-1:49", remaining.
        seek.setProgress(90500);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        idle();
        assertEquals(90, player().getCurrentPosition() / 1000);
        waitUntil(() -> text(activity, R.id.txt_time_begin).equals("1:30"));
        assertEquals("-1:49", text(activity, R.id.txt_time_end));

        SeekBar volume = activity.findViewById(R.id.sb_vol);
        AudioManager audio = app.getSystemService(AudioManager.class);
        // The volume bar spans the music stream's full range, and moving it sets the stream volume
        // directly.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), volume.getMax());
        volume.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        activity.findViewById(R.id.img_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.music.top.online.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Music/Autumn Rain.mp3"));
    }
}
