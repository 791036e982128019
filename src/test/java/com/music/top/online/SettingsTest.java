/*
 * Tests the settings screen: clicking each row starts an intent, which the activity's shadow
 * records and the test then inspects. A second test turns on activity checking and registers only
 * a browser for the web store page, so the rate row must end up on that https link. The close
 * button finishes the screen.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.music.top.online.activity.SettingCenterActivity;
import com.music.top.online.utils.Untils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Job 3: the settings rows each start their intent; close finishes the screen. */
public class SettingsTest extends AppTest {

    @Test
    public void rowsStartTheirIntentsAndCloseFinishes() {
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();

        settings.findViewById(R.id.ll_email_feedback).performClick();
        Intent mail = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // Compared against Untils.FEEDBACK_EMAIL, so changing that constant needs no change here.
        assertEquals("mailto:" + Untils.FEEDBACK_EMAIL, mail.getDataString());
        // The subject is the app name followed by its version.
        assertEquals("Top Music Online 2.7", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        settings.findViewById(R.id.ll_policy).performClick();
        assertView(Untils.POLICY_URL, shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.ll_rate).performClick();
        assertView("market://details?id=com.music.top.online", shadowOf(settings).getNextStartedActivity());

        settings.findViewById(R.id.close).performClick();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void rateOpensTheBrowserWithoutAStoreApp() {
        // Only a browser is installed: market: links find no activity.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.music.top.online"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        // The browser is registered only for this exact web intent.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        SettingCenterActivity settings = Robolectric.buildActivity(SettingCenterActivity.class).setup().get();

        settings.findViewById(R.id.ll_rate).performClick();
        assertView(web.getDataString(), shadowOf(settings).getNextStartedActivity());
    }

    /**
     * Checks that the intent is a VIEW with the given data URI.
     */
    private static void assertView(String uri, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(uri, intent.getDataString());
    }
}
