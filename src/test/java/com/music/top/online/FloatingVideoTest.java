/*
 * Runs a clicked online search result in the floating video bubble under Robolectric. Each test
 * first grants or refuses the overlay permission, then searches and clicks a result row. Through
 * the bubble it checks the title text and the scripts sent to the player's WebView. It also checks
 * what the service does on screen-off, on a second click and on close. The last test checks the
 * dialog shown when permission is missing.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.music.top.online.widget.bubble.BubbleLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 8: a clicked video plays in the floating bubble (overlay permission gate, reuse, screen-off, close). */
public class FloatingVideoTest extends VideoAppTest {

    @Test
    public void clickedResultPlaysInBubbleUntilClosed() throws Exception {
        // The overlay permission is decided before the click, because the click itself checks it;
        // with it refused no bubble appears, as the last test shows.
        allowOverlay(true);
        searchDemoArtist();
        clickResult(1);

        BubbleLayout bubble = bubble();
        assertEquals("Sunny Days Remix - Demo Artist", ((TextView) bubble.findViewById(R.id.txt_title)).getText().toString());
        // The player's first child is the WebView, and the HTML it loaded must carry the bridge
        // script. The load call is checked only after pageReady, so the video is requested once
        // the page reports ready.
        assertTrue(shadowOf((WebView) player().getChildAt(0)).getLastLoadDataWithBaseURL().data.contains("YouTubePlayerBridge"));
        pageReady();
        assertEquals("loadVideo('sUnNyDaYs02', 0.0)", lastScript(player()));

        // The screen-off broadcast is handled on the main looper, so idle() must run before the
        // pause script can be seen.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertEquals("pauseVideo()", lastScript(player()));

        // A single close tap both removes the bubble's view from the window manager and makes the
        // service stop itself.
        bubble.findViewById(R.id.img_close).performClick();
        idle();
        assertFalse(windowViews().contains(bubble));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void secondClickLoadsIntoTheSameBubble() throws Exception {
        allowOverlay(true);
        searchDemoArtist();
        clickResult(1);
        BubbleLayout bubble = bubble();
        pageReady();

        clickResult(2);
        // A second click while the bubble is shown reuses the same BubbleLayout instance and only
        // changes its title and loaded video.
        assertSame(bubble, bubble());
        assertEquals("Ocean Waves - Demo Artist", ((TextView) bubble.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("loadVideo('oCeAnWaVe06', 0.0)", lastScript(player()));
        // The service stays in the foreground, under the new video's title.
        assertFalse(shadowOf(service).isForegroundStopped());
        assertEquals("Ocean Waves - Demo Artist", shadowOf(service).getLastForegroundNotification()
                .extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The end of the video moves on from the clicked row, wrapping to the first.
        bridge(player()).sendStateChange("0");
        idle();
        assertEquals("loadVideo('sUnNyRoAd01', 0.0)", lastScript(player()));
    }

    @Test
    public void withoutOverlayPermissionDialogExplainsAndNoVideoStarts() throws Exception {
        allowOverlay(false);
        searchDemoArtist();
        clickResult(0);

        // Row 0 without permission leaves no bubble at all; only the explaining dialog is shown.
        assertNull(bubble());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button opens the system overlay-permission settings, started from the main
        // activity.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(main).getNextStartedActivity().getAction());
    }
}
