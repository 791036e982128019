package com.music.top.online;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.ui.main_music.MainActivityMusic;
import com.music.top.online.widget.bubble.BubbleLayout;
import com.music.top.online.youtube_music.player.YouTubePlayerView;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * The route of jobs 8 and 9: the online screen's search for "demo artist" (rows sUnNyRoAd01,
 * sUnNyDaYs02, oCeAnWaVe06), a click on a row, and the service's bubble that plays it.
 */
abstract class VideoAppTest extends OnlineAppTest {
    MainActivityMusic main;
    private RecyclerView results;

    /** Opens the online screen, submits the search and waits for its three rows. */
    void searchDemoArtist() throws Exception {
        main = openOnline();
        main.findViewById(R.id.relative_search).performClick();
        idle();
        View page = main.getSupportFragmentManager().findFragmentByTag("TAG_SEARCH_FRAGMENT").getView();
        TextView search = page.findViewById(R.id.auto_search);
        search.setText("demo artist");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        results = page.findViewById(R.id.recycler_view);
        waitUntil(() -> results.getAdapter().getItemCount() == 3);
        results.measure(0, 0);
        results.layout(0, 0, 1080, 1920);
    }

    /** Clicks a result row; the system hands what the click started to the service. */
    void clickResult(int row) {
        results.findViewHolderForAdapterPosition(row).itemView.performClick();
        deliverStartCommands(service);
    }

    List<View> windowViews() {
        WindowManager wm = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    BubbleLayout bubble() {
        for (View view : windowViews()) {
            if (view instanceof BubbleLayout) {
                return (BubbleLayout) view;
            }
        }
        return null;
    }

    YouTubePlayerView player() {
        return bubble().findViewById(R.id.youtube_view);
    }

    /** The loaded page reports the IFrame API, then its player, ready. */
    void pageReady() {
        bridge(player()).sendYouTubeIframeAPIReady();
        idle();
        bridge(player()).sendReady();
        idle();
    }
}
