/*
 * Checks AdManager's time gates for loading and showing interstitials against timestamps written
 * straight into SharedPreferDB. It also checks the app-open ad request made when a screen comes
 * back to the foreground. Each gate test stores a "last time" key with setTime and reads the gate
 * one second short of its interval and one second past it. The foreground test takes
 * SettingCenterActivity through stop and restart, then reads the stored load time to see whether a
 * new request was made.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.music.top.online.activity.SettingCenterActivity;
import com.music.top.online.ads.AdManager;
import com.music.top.online.utils.AppPrefOS13;
import com.music.top.online.utils.SharedPreferDB;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Job 15: AdManager's load/show gates and the app-open ad check on return to the foreground. */
public class AdGateTest extends AppTest {

    /**
     * Stores now minus msAgo under key, so a gate that measures elapsed time sees exactly msAgo;
     * for example, 59000 against a 60000 interval is one second short.
     */
    private void setTime(String key, long msAgo) {
        new SharedPreferDB(app).putLong(key, System.currentTimeMillis() - msAgo);
    }

    @Test
    public void adMobShowGateUsesRemoteIntervalAndIronSourceSpacing() {
        AppPrefOS13.getPref(app).putLong("ADS_TIME_SHOW", 60000);
        setTime("last_time_show_ads_admob", 59000);
        assertFalse(AdManager.isTimeToShowInterAdMob(app));
        setTime("last_time_show_ads_admob", 61000);
        assertTrue(AdManager.isTimeToShowInterAdMob(app));
        // The AdMob gate also waits on the last IronSource show: 49 s ago keeps it closed although
        // the AdMob interval has passed, and 51 s opens it.
        setTime("last_time_show_ads_is", 49000);
        assertFalse(AdManager.isTimeToShowInterAdMob(app));
        setTime("last_time_show_ads_is", 51000);
        assertTrue(AdManager.isTimeToShowInterAdMob(app));
    }

    @Test
    public void ironSourceShowGateWaitsFiftySecondsAfterEitherNetwork() {
        // This test's preferences are fresh and hold no show times yet, so the gate starts open.
        assertTrue(AdManager.isTimeToShowInterIS(app));
        setTime("last_time_show_ads_is", 49000);
        assertFalse(AdManager.isTimeToShowInterIS(app));
        setTime("last_time_show_ads_is", 51000);
        setTime("last_time_show_ads_admob", 49000);
        assertFalse(AdManager.isTimeToShowInterIS(app));
        setTime("last_time_show_ads_admob", 51000);
        assertTrue(AdManager.isTimeToShowInterIS(app));
    }

    @Test
    public void adMobLoadGateUsesRemoteInterval() {
        AppPrefOS13.getPref(app).putLong("ADS_TIME_LOAD", 30000);
        AdManager.setAdsTimeLoad(app);
        // Right after setAdsTimeLoad the gate reads closed, before this test has stored any load
        // time itself.
        assertFalse(AdManager.isTimeToLoadInterAdMob(app));
        setTime("last_time_load_ads_admob", 29000);
        assertFalse(AdManager.isTimeToLoadInterAdMob(app));
        setTime("last_time_load_ads_admob", 31000);
        assertTrue(AdManager.isTimeToLoadInterAdMob(app));
    }

    @Test
    public void foregroundWithoutAppOpenAdRequestsOneOncePerLoadInterval() {
        SharedPreferDB db = new SharedPreferDB(app);
        ActivityController<SettingCenterActivity> screen = Robolectric.buildActivity(SettingCenterActivity.class).setup();
        idle();
        long firstLoad = db.getLong("last_time_load_ads_admob", 0);
        assertTrue(firstLoad > 0);

        // Back within the 150 s load interval: no new request.
        backgroundAndReturn(screen);
        assertEquals(firstLoad, db.getLong("last_time_load_ads_admob", 0));

        // Back after it: the failed request of the stand-in leaves the check free to ask again.
        setTime("last_time_load_ads_admob", 151000);
        // Taken before the return, so a load stamped on the way back is at least this value.
        long before = System.currentTimeMillis();
        backgroundAndReturn(screen);
        assertTrue(db.getLong("last_time_load_ads_admob", 0) >= before);
    }

    private static void backgroundAndReturn(ActivityController<?> screen) {
        screen.pause().stop();
        idleFor(1000);
        screen.restart().resume();
        idle();
    }
}
