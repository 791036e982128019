/*
 * Drives AppCenterActivity under Robolectric. Its entry rows and settings button each start their
 * own screen, the footer keeps a single banner across a resume, and storage permission is asked
 * for at start-up. When storage is granted beforehand, no request is made and App's online music
 * loader exists at once; otherwise the loader stays null until a granted answer arrives.
 * answerPermissionRequest plays the system's permission screen by returning a result to the
 * activity's pending request.
 */
package com.music.top.online;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.music.top.online.activity.AppCenterActivity;
import com.music.top.online.activity.PlayLinkActivity;
import com.music.top.online.activity.SettingCenterActivity;
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.main_music.MainActivityMusic;
import com.music.top.online.utils.SharedPreferDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Job 2: the app center's entries, settings button and storage permission. */
public class AppCenterTest extends AppTest {
    /**
     * The order the activity asks for them in, as checked against the request; each answer gives
     * one result per entry, in this order.
     */
    private static final String[] STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Test
    public void entriesOpenTheirScreensWhenNoAdComes() {
        // Granted before the screen is built, so start-up makes no permission request and sets up
        // the music loader straight away.
        grantStorage();
        ActivityController<AppCenterActivity> controller = Robolectric.buildActivity(AppCenterActivity.class).setup();
        AppCenterActivity center = controller.get();
        idle();
        // One banner in the footer, however often the screen comes back.
        FrameLayout footer = center.findViewById(R.id.banner_footer);
        assertEquals(1, footer.getChildCount());
        controller.pause().resume();
        assertEquals(1, footer.getChildCount());
        // The stand-ins' failed loads report to the listener, but with no click nothing opens.
        assertNull(shadowOf(center).getNextStartedActivity());
        assertNull(shadowOf(center).getLastRequestedPermission());
        assertNotNull(App.getAppInstance().getLoadDataOnLineMusic());

        assertOpens(center, R.id.ll_online_youtube, MainActivityMusic.class);
        assertOpens(center, R.id.ll_play_link, PlayLinkActivity.class);
        // With an ad shown a moment ago both show gates are closed; the screen still opens.
        new SharedPreferDB(app).putLong("last_time_show_ads_is", System.currentTimeMillis());
        assertOpens(center, R.id.ll_storage_music, LibraryActivityMusic.class);
        assertOpens(center, R.id.bt_setting, SettingCenterActivity.class);
    }

    private static void assertOpens(Activity center, int entry, Class<?> screen) {
        // getNextStartedActivity removes the intent it returns, so each check sees only the start
        // caused by its own click.
        center.findViewById(entry).performClick();
        assertEquals(screen.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storagePermissionIsAskedForAndItsAnswerHandled() {
        // Storage is not granted here, so setup itself makes the request read below.
        AppCenterActivity center = Robolectric.buildActivity(AppCenterActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(center).getLastRequestedPermission();
        assertEquals(AppCenterActivity.REQUEST_CODE_PERMISSION, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        assertNull(App.getAppInstance().getLoadDataOnLineMusic());

        // Refused: the explanation dialog, whose OK asks again.
        answerPermissionRequest(center, PackageManager.PERMISSION_DENIED);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(center.getString(R.string.no_request_permissions),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertNull(App.getAppInstance().getLoadDataOnLineMusic());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The new request made by that OK is the one the granted answer below takes.
        idle();

        // Granted: the device's music is set up on App.
        grantStorage();
        answerPermissionRequest(center, PackageManager.PERMISSION_GRANTED);
        assertNotNull(LoadDataOnLineMusic.getInstance());
        // App holds the same shared loader instance, not a second one.
        assertEquals(LoadDataOnLineMusic.getInstance(), App.getAppInstance().getLoadDataOnLineMusic());
    }

    /** The system's permission screen answers the activity's pending request. */
    private static void answerPermissionRequest(Activity activity, int result) {
        // The permission request shows up as an activity started for a result; taking it here
        // removes it, so a later call finds the next request.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // Two results, one for each of STORAGE's two permissions, both carrying the same answer.
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", STORAGE)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{result, result});
        // Returning RESULT_OK with these extras is how the activity learns the user's answer and
        // reaches its permission result handling.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, answer);
    }
}
