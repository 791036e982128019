package com.music.top.online;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.main_music.MainActivityMusic;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Opens the online screen (MainActivityMusic) as the app center does. */
public abstract class OnlineAppTest extends AppTest {
    YoutubeServiceMusic service;
    ActivityController<MainActivityMusic> controller;

    /** MainActivityMusic with storage granted and the service bindable. */
    MainActivityMusic openOnline() {
        grantStorage();
        service = startService();
        controller = Robolectric.buildActivity(MainActivityMusic.class).setup()
                .windowFocusChanged(true);
        // The window manager reports the focused window visible (Robolectric leaves it hidden);
        // the search box shows its suggestion dropdown only in a visible window.
        ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView().getParent(),
                "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        idleFor(100);
        return controller.get();
    }

    /** Taps a tab and returns that page's list once it holds rows or an error was shown. */
    static RecyclerView openTab(MainActivityMusic activity, int index) throws Exception {
        ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabAt(index).view.performClick();
        idleFor(1000);
        // The page the pager shows, under the tag its adapter gives it.
        RecyclerView list = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + index).getView()
                .findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() > 0 || ShadowToast.getTextOfLatestToast() != null);
        return list;
    }

    static String text(RecyclerView list, int row, int textId) {
        return ((TextView) list.getChildAt(row).findViewById(textId)).getText().toString();
    }
}
