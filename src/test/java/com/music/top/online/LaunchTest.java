package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.WindowManagerGlobal;

import com.music.top.online.activity.AppCenterActivity;
import com.music.top.online.activity.StartAppActivity;
import com.music.top.online.utils.AppPrefOS13;
import com.music.top.online.utils.SharedPreferDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Job 1: the launcher plays its animation, copies the remote ad settings, then opens the app center. */
public class LaunchTest extends AppTest {

    @Test
    public void launchCopiesRemoteDefaultsAndOpensAppCenter() {
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        // The 1 s animation ends; the gate is open, so the loading dialog waits out its 5 s timer.
        idleFor(1500);
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertNull(shadowOf(start).getNextStartedActivity());

        idleFor(5000);
        assertEquals(150000, AppPrefOS13.getPref(start).getLong("ADS_TIME_SHOW", 0));
        assertEquals("ca-app-pub-3940256099942544/9257395921",
                AppPrefOS13.getPref(start).getString("ADS_OPEN_MUSTAR", ""));
        assertFalse(loading.isShowing());
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AppCenterActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void turningTheDeviceDuringTheLoadingWaitLeavesOnlyTheNewScreensWait() {
        ActivityController<StartAppActivity> controller = Robolectric.buildActivity(StartAppActivity.class).setup();
        idleFor(3500);
        Dialog first = ShadowDialog.getLatestDialog();
        // The system recreates the screen, which plays its animation and waits again; the old
        // screen's windows, its loading dialog among them, close with it.
        controller.recreate();
        WindowManagerGlobal.getInstance().removeView(first.getWindow().getDecorView(), true);
        idleFor(1500);
        Dialog loading = ShadowDialog.getLatestDialog();

        // The first screen's wait has ended by now; the new one's has not.
        idleFor(2000);
        assertTrue(loading.isShowing());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        idleFor(3000);
        assertFalse(loading.isShowing());
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(AppCenterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void closedAdGateOpensAppCenterRightAfterTheAnimation() {
        // AdMob shown a moment ago: its show interval has not passed.
        new SharedPreferDB(app).putLong("last_time_show_ads_admob", System.currentTimeMillis());
        assertOpensAppCenterWithoutDialog();

        // No connection: no ad can come.
        new SharedPreferDB(app).putLong("last_time_show_ads_admob", 0);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertOpensAppCenterWithoutDialog();
    }

    private void assertOpensAppCenterWithoutDialog() {
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        idleFor(1500);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AppCenterActivity.class.getName(), next.getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(start.isFinishing());
    }
}
