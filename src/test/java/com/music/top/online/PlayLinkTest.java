/*
 * Runs the play-link route. With storage granted, the overlay allowed and the service started,
 * PlayLinkActivity opens the search fragment. A pasted short link submitted with the search key
 * lists exactly that one video. Clicking the row starts the service with a play action that
 * carries the video. Tearing the activity down then lets it go.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.activity.PlayLinkActivity;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.search_music.SearchFragmentMusic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Job 14: the play-link screen opens on the search screen; a pasted link lists its video, which goes to the
 * floating player; the closed screen lets go.
 */
public class PlayLinkTest extends AppTest {

    @Test
    public void pastedLinkListsItsVideoAndPlaysItFloating() throws Exception {
        // The floating player needs the overlay permission and a running service before the row is
        // clicked.
        grantStorage();
        allowOverlay(true);
        startService();
        ActivityController<PlayLinkActivity> controller = Robolectric.buildActivity(PlayLinkActivity.class).setup();
        PlayLinkActivity activity = controller.get();
        // Lets the search fragment attach before it is looked up by its tag.
        idle();
        View search = activity.getSupportFragmentManager()
                .findFragmentByTag(SearchFragmentMusic.TAG_SEARCH_FRAGMENT).getView();

        TextView box = search.findViewById(R.id.auto_search);
        box.setText("https://youtu.be/sUnNyRoAd01");
        // Stands for the keyboard's search key, which submits the pasted link.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView results = search.findViewById(R.id.recycler_view);
        waitUntil(() -> results.getChildCount() == 1);
        TextView title = results.getChildAt(0).findViewById(R.id.txt_name);
        assertEquals("Sunny Road - Demo Artist", title.getText().toString());

        results.getChildAt(0).performClick();
        Intent play;
        // Started-service intents without an action are skipped until the next one that has one.
        do {
            play = shadowOf(app).getNextStartedService();
        } while (play.getAction() == null);
        assertEquals("com.musiconline.onyoutube.daily.action_play_video", play.getAction());
        // The video travels as a Serializable extra under KEY_VIDEO_SERVICE.
        VideoModelMusic.Items video = (VideoModelMusic.Items) play.getSerializableExtra("KEY_VIDEO_SERVICE");
        assertEquals("sUnNyRoAd01", video.getId().getVideoId());

        // Runs the full lifecycle down to destroy before checking that the activity is let go.
        controller.pause().stop().destroy();
        assertLetGo(activity);
    }
}
