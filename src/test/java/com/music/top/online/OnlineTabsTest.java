/*
 * Checks the four playlist tabs. openTab selects tab n on the given screen and returns its list: 1
 * TODAY, 2 FOR YOU, 3 POP, 4 DANCE. The first test drives a row's inline player through bridge
 * messages and reads the last script sent to it, then follows the share button's intent. The last
 * test recreates the screen and checks that the old instance is let go.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.ui.main_music.MainActivityMusic;
import com.music.top.online.youtube_music.player.YouTubePlayerView;

import org.junit.Test;

/** Job 6: the TODAY, FOR YOU, POP and DANCE tabs load their playlists with an inline player; share. */
public class OnlineTabsTest extends OnlineAppTest {

    @Test
    public void todayTabListsItsVideosCuesTheRowPlayerAndSharesTheLink() throws Exception {
        MainActivityMusic activity = openOnline();
        RecyclerView today = openTab(activity, 1);

        // The TODAY playlist has four videos.
        assertEquals(4, today.getAdapter().getItemCount());
        assertEquals("Sunny Road - Demo Artist", text(today, 0, R.id.txt_title));
        YouTubePlayerView player = today.getChildAt(0).findViewById(R.id.youtube_player_view);
        // The IFrame API must report ready before the player does; each idle runs the main-thread
        // work that the message posts.
        bridge(player).sendYouTubeIframeAPIReady();
        idle();
        bridge(player).sendReady();
        idle();
        // The row cues its video rather than loading it, so the video waits at 0.0 seconds without
        // playing.
        assertEquals("cueVideo('sUnNyRoAd01', 0.0)", lastScript(player));

        today.getChildAt(0).findViewById(R.id.img_share).performClick();
        // Share goes through a chooser, so the SEND intent is read from its EXTRA_INTENT.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared link is the watch URL built from the row's video id.
        assertEquals("http://youtube.com/watch?v=sUnNyRoAd01", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void forYouPopAndDanceListTheirPlaylists() throws Exception {
        MainActivityMusic activity = openOnline();

        // Each tab is opened on the same screen, one after another.
        RecyclerView forYou = openTab(activity, 2);
        assertEquals(3, forYou.getAdapter().getItemCount());
        assertEquals("Golden Hour - The Placeholders", text(forYou, 0, R.id.txt_title));
        RecyclerView pop = openTab(activity, 3);
        assertEquals(3, pop.getAdapter().getItemCount());
        assertEquals("City Lights (Official Video) - Nova Sample", text(pop, 0, R.id.txt_title));

        RecyclerView dance = openTab(activity, 4);
        assertEquals(4, dance.getAdapter().getItemCount());
        assertEquals("Golden Hour - The Placeholders", text(dance, 0, R.id.txt_title));
    }

    @Test
    public void screenRecreatedOnRotationListsTheTabAgainAndTheOldOneLetsGo() throws Exception {
        MainActivityMusic first = openOnline();
        // The device turns: the system recreates the screen, and its pages with their saved state.
        controller.recreate();
        idle();

        RecyclerView today = openTab(controller.get(), 1);
        assertEquals(4, today.getAdapter().getItemCount());
        // Checks that the screen from before the rotation is no longer held.
        assertLetGo(first);
    }
}
