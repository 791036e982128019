/*
 * Tests the full video screen on top of VideoAppTest's route: a search for "demo artist" lists
 * sUnNyRoAd01, sUnNyDaYs02 and oCeAnWaVe06, row 0 is clicked, the bubble's page reports ready, and
 * a tap on the bubble opens the screen. The controller and screen fields always hold the most
 * recently opened screen, and click and title act on it. Player events reach the screen through
 * bridge state codes: "1" playing, "2" paused, "0" ended. The last script sent to the bubble's
 * player shows what each control did.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.play_music.PlayVideoActivityMusic;
import com.music.top.online.widget.bubble.BubbleLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 9: a tap on the bubble opens the full video screen, whose controls drive the service's player; the video
 * end rule; a closed screen lets go of the player.
 */
public class PlayVideoTest extends VideoAppTest {
    /**
     * Replaced by every openScreen call; a test that needs an earlier screen keeps its own
     * reference.
     */
    private ActivityController<PlayVideoActivityMusic> controller;
    private PlayVideoActivityMusic screen;

    /** Plays the first "demo artist" result in the bubble, taps the bubble and opens the screen it asks for. */
    private Intent tapBubbleOfFirstResult() throws Exception {
        // The bubble only appears when the overlay is allowed.
        allowOverlay(true);
        searchDemoArtist();
        clickResult(0);
        // The player must report ready before the screen's controls send it scripts.
        pageReady();
        return openScreen();
    }

    /** Taps the bubble and opens the screen it asks for. */
    private Intent openScreen() {
        BubbleLayout bubble = bubble();
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap rather than a drag.
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 10, 0));
        bubble.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 10, 0));
        // The bubble starts the screen through the app, so its intent is read from the app's
        // shadow and passed to buildActivity, which gives the screen the video extra.
        Intent intent = shadowOf(app).getNextStartedActivity();
        controller = Robolectric.buildActivity(PlayVideoActivityMusic.class, intent).setup();
        screen = controller.get();
        idle();
        return intent;
    }

    private void click(int id) {
        screen.findViewById(id).performClick();
        // Runs the work posted by the click before anything is asserted.
        idle();
    }

    private String title() {
        return ((TextView) screen.findViewById(R.id.txt_name_youtube)).getText().toString();
    }

    @Test
    public void bubbleTapOpensVideoScreenThatControlsThePlayer() throws Exception {
        Intent intent = tapBubbleOfFirstResult();
        assertEquals(PlayVideoActivityMusic.class.getName(), intent.getComponent().getClassName());
        VideoModelMusic.Items video = (VideoModelMusic.Items) intent.getSerializableExtra("KEY_ID_VIDEO");
        assertEquals("sUnNyRoAd01", video.getId().getVideoId());
        assertEquals("Sunny Road - Demo Artist", title());

        // Once the player reports playing, the play button pauses.
        bridge(player()).sendStateChange("1");
        idle();
        click(R.id.img_play_song);
        assertEquals("pauseVideo()", lastScript(player()));
        // Once the player reports paused, the same button plays.
        bridge(player()).sendStateChange("2");
        idle();
        click(R.id.img_play_song);
        assertEquals("playVideo()", lastScript(player()));

        // Next moves from row 0 to row 1 and loads it, which starts playback at 0.0.
        click(R.id.img_next_song);
        assertEquals("loadVideo('sUnNyDaYs02', 0.0)", lastScript(player()));
        assertEquals("Sunny Days Remix - Demo Artist", title());
        // A later tap on the bubble opens the video now playing.
        video = (VideoModelMusic.Items) openScreen().getSerializableExtra("KEY_ID_VIDEO");
        assertEquals("sUnNyDaYs02", video.getId().getVideoId());
        // From row 1, back goes to row 0, and a second back wraps round to the last row,
        // oCeAnWaVe06.
        click(R.id.img_back_song);
        click(R.id.img_back_song);
        assertEquals("loadVideo('oCeAnWaVe06', 0.0)", lastScript(player()));
        assertEquals("Ocean Waves - Demo Artist", title());
    }

    @Test
    public void repeatShuffleCyclesOneThreeTwoAndIsSaved() throws Exception {
        tapBubbleOfFirstResult();
        ImageView mode = screen.findViewById(R.id.img_shuffle);
        assertEquals(R.drawable.ic_repeat_music, shadowOf(mode.getDrawable()).getCreatedFromResId());
        // Each pair is the mode stored under KEY_REPEAT_SHUFFLE after one more tap, and its icon:
        // from repeat, taps give 3 shuffle, then 2 repeat one, then 1 repeat again.
        int[][] cycle = {{3, R.drawable.ic_shuffle_music}, {2, R.drawable.repeat_one_music}, {1, R.drawable.ic_repeat_music}};
        for (int[] step : cycle) {
            click(R.id.img_shuffle);
            assertEquals(step[0], SharePreYoutubeMusic.getInstance(app).sharedPreferences.getInt("KEY_REPEAT_SHUFFLE", 0));
            assertEquals(step[1], shadowOf(mode.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void videoEndMovesOnWrappingOrReplaysOnRepeatOne() throws Exception {
        tapBubbleOfFirstResult();
        // Back from row 0 wraps to row 2; the end state then moves on and wraps forward to row 0.
        click(R.id.img_back_song);
        bridge(player()).sendStateChange("0");
        idle();
        assertEquals("loadVideo('sUnNyRoAd01', 0.0)", lastScript(player()));
        assertEquals("Sunny Road - Demo Artist", title());

        // Two taps from repeat pass through shuffle to repeat one.
        click(R.id.img_shuffle);
        click(R.id.img_shuffle);
        // A duration of 185.4 becomes a seek bar maximum of 185, and a current time of 12.7 shows
        // as "0:12".
        bridge(player()).sendVideoDuration("185.4");
        bridge(player()).sendVideoCurrentTime("12.7");
        idle();
        SeekBar seekBar = screen.findViewById(R.id.seek_bar);
        assertEquals(185, seekBar.getMax());
        assertEquals("0:12", ((TextView) screen.findViewById(R.id.txt_time_begin)).getText().toString());
        seekBar.setProgress(180);
        // setProgress alone sends nothing; releasing the thumb sends seekTo with the bar's value.
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
        assertEquals("seekTo(180.0)", lastScript(player()));
        // On repeat one, the end of the video reloads the same video from the start.
        bridge(player()).sendStateChange("0");
        idle();
        assertEquals("loadVideo('sUnNyRoAd01', 0.0)", lastScript(player()));
    }

    @Test
    public void favouriteShareAndPlayingListActOnTheVideo() throws Exception {
        tapBubbleOfFirstResult();
        click(R.id.img_favorite);
        // The store held no favourites before this test, so the saved video is at index 0.
        assertEquals("sUnNyRoAd01", SharePreYoutubeMusic.getInstance(app).getArrayFavourites().get(0).getId().getVideoId());

        click(R.id.img_share);
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("http://youtube.com/watch?v=sUnNyRoAd01", share.getStringExtra(Intent.EXTRA_TEXT));

        // The playing-list dialog's list has no laid-out rows until it is measured and laid out,
        // so it is sized by hand before row 2 is clicked.
        click(R.id.img_playing);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RecyclerView rows = dialog.findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals("loadVideo('oCeAnWaVe06', 0.0)", lastScript(player()));
        assertEquals("Ocean Waves - Demo Artist", title());
    }

    @Test
    public void closedScreenNoLongerFollowsThePlayer() throws Exception {
        tapBubbleOfFirstResult();
        // Keeps the first screen so its orientation can be checked after a second screen opens.
        PlayVideoActivityMusic closed = screen;
        click(R.id.img_back);
        controller.pause().stop().destroy();

        // Only the new screen turns landscape; the closed screen stays UNSPECIFIED, so it no
        // longer reacts to the player.
        openScreen();
        click(R.id.img_full_screen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, closed.getRequestedOrientation());
    }

    @Test
    public void fullScreenButtonTogglesPlayerAndOrientation() throws Exception {
        tapBubbleOfFirstResult();
        // Each tap toggles the player's full-screen state and the requested orientation together.
        click(R.id.img_full_screen);
        assertTrue(player().isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        click(R.id.img_full_screen);
        assertFalse(player().isFullScreen());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
    }
}
