package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.music.top.online.activity.AppCenterActivity;
import com.music.top.online.activity.StartAppActivity;
import com.music.top.online.utils.AppPrefOS13;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** Job 1: the launcher plays its animation, copies the remote ad settings, then opens the app center. */
public class LaunchTest extends AppTest {

    @Test
    public void launchCopiesRemoteDefaultsAndOpensAppCenter() {
        StartAppActivity start = Robolectric.buildActivity(StartAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));

        assertEquals(150000, AppPrefOS13.getPref(start).getLong("ADS_TIME_SHOW", 0));
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(AppCenterActivity.class.getName(), next.getComponent().getClassName());
    }
}
