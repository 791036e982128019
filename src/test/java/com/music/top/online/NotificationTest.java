/*
 * Plays a library song and drives it from the expanded notification instead of the screen. shown()
 * inflates the last foreground notification's big RemoteViews into real views. tap() clicks one of
 * those views, then hands the resulting start command to the service. The test then checks the
 * player, the notification manager and the library screen after each button. The same inflated
 * view is kept across taps, so its buttons keep sending after the notification changes.
 */
package com.music.top.online;

import static com.music.top.online.LibraryTest.clickRow;
import static com.music.top.online.LibraryTest.list;
import static com.music.top.online.LibraryTest.openLibrary;
import static com.music.top.online.LocalPlaybackTest.player;
import static com.music.top.online.LocalPlaybackTest.settle;
import static com.music.top.online.LocalPlaybackTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.library.song.SongFragment;

import org.junit.Test;

/** Job 13: a playing song's notification, whose previous, play/pause, next and close buttons reach the service and the screen. */
public class NotificationTest extends AppTest {

    /** The expanded notification as the system shows it. */
    private View shown(YoutubeServiceMusic service) {
        // Only the service's most recent foreground notification is inflated, so the view reflects
        // the song playing when shown() is called.
        Notification notification = shadowOf(service).getLastForegroundNotification();
        return notification.bigContentView.apply(app, new FrameLayout(app));
    }

    /** The user taps a button of the notification; the system hands its intent to the service. */
    private void tap(YoutubeServiceMusic service, View shown, int button) {
        shown.findViewById(button).performClick();
        deliverStartCommands(service);
    }

    @Test
    public void notificationButtonsDriveTheServiceAndTheScreen() throws Exception {
        YoutubeServiceMusic service = startService();
        LibraryActivityMusic activity = openLibrary(this);
        // Row 1 is "Blue Morning", which the notification must name.
        clickRow(list(activity, SongFragment.class), 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        View shown = shown(service);
        assertEquals("Blue Morning", ((TextView) shown.findViewById(R.id.txt_name_no)).getText().toString());
        tap(service, shown, R.id.btn_image_next);
        assertEquals("Autumn Rain", text(activity, R.id.txt_name_play));
        assertTrue(player().isPlaying());

        tap(service, shown, R.id.btn_image_play);
        // Pausing takes the service out of the foreground, but the notification stays posted: one
        // remains active.
        assertFalse(player().isPlaying());
        assertTrue(shadowOf(service).isForegroundStopped());
        assertEquals(1, manager.getActiveNotifications().length);
        tap(service, shown, R.id.btn_image_play);
        assertTrue(player().isPlaying());

        // The earlier next tap armed the double-tap guard, so it is waited out before previous.
        settle(service);
        tap(service, shown, R.id.btn_image_prev);
        assertEquals("Blue Morning", text(activity, R.id.txt_name_play));

        // Close releases the player, removes every notification and collapses the screen's sheet
        // to no peek height.
        tap(service, shown, R.id.img_close);
        assertNull(player());
        assertEquals(0, manager.getActiveNotifications().length);
        assertEquals(0, BottomSheetBehavior.from(activity.findViewById(R.id.bottom_sheet)).getPeekHeight());
        // After close, a play tap from the stale notification view starts nothing.
        tap(service, shown, R.id.btn_image_play);
        assertNull(player());
    }
}
