/*
 * Checks the online home screen using helpers from OnlineAppTest: openOnline builds the main
 * screen, text reads a TextView in a list row, waitUntil polls until a condition holds, and
 * idleFor lets that much scheduled time pass. The first test checks five catalogue rows. The
 * second saves a favourite on the TODAY tab and then checks a freshly opened home screen for it.
 * The third opens a playlist from a feature row, then points the API at a closed port so that a
 * second request fails.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.music.top.online.ui.detail_youtube.DetailFragmentMusicMusic;
import com.music.top.online.ui.main_music.MainActivityMusic;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;

/** Jobs 4 and 5: the online home rows with their images and favourites, and a curated playlist opened from it. */
public class OnlineHomeTest extends OnlineAppTest {

    @Test
    public void homeShowsCatalogueRowsWithImagesAndNoFavouritesRow() throws Exception {
        MainActivityMusic activity = openOnline();

        // The three arrays are read in parallel by index i, so row i must have sizes[i] items and
        // first title firstTitles[i]; the loop runs to rows.length, so a shorter array throws an
        // index error.
        int[] rows = {R.id.recycler_feature, R.id.recycler_chart, R.id.recycler_mood, R.id.recycler_genres,
                R.id.recycler_activities};
        int[] sizes = {8, 10, 12, 11, 9};
        String[] firstTitles = {"Best Cover Songs", "iTunes", "Happy", "Pop", "Morning"};
        for (int i = 0; i < rows.length; i++) {
            RecyclerView row = activity.findViewById(rows[i]);
            assertEquals(sizes[i], row.getAdapter().getItemCount());
            assertEquals(firstTitles[i], text(row, 0, R.id.txt_title));
            // Images load asynchronously, so the drawable is polled for rather than asserted at
            // once.
            ImageView image = row.getChildAt(0).findViewById(R.id.img_top);
            waitUntil(() -> image.getDrawable() != null);
        }
        // A fresh test has saved no favourites, so the favourites header stays GONE.
        assertEquals(View.GONE, activity.findViewById(R.id.relative_title_favourites).getVisibility());
    }

    @Test
    public void favouriteSavedFromTodayTabShowsInTheNextHomeFavouritesRow() throws Exception {
        RecyclerView today = openTab(openOnline(), 1);
        // Tab 1 is TODAY; the heart on its first row saves that video, and the toast confirms the
        // save.
        today.getChildAt(0).findViewById(R.id.img_favorite).performClick();
        assertEquals("Added to Favourites", ShadowToast.getTextOfLatestToast());

        // The favourites row is checked on a second, newly built home screen, which reads the
        // saved list when it opens.
        MainActivityMusic again = openOnline();

        assertEquals(View.VISIBLE, again.findViewById(R.id.relative_title_favourites).getVisibility());
        RecyclerView favourites = again.findViewById(R.id.recycler_favourites);
        assertEquals(1, favourites.getAdapter().getItemCount());
        assertEquals("Sunny Road - Demo Artist", text(favourites, 0, R.id.txt_title));
    }

    @Test
    public void homeItemOpensItsPlaylistAndAFailedRequestShowsTheError() throws Exception {
        MainActivityMusic activity = openOnline();
        RecyclerView feature = activity.findViewById(R.id.recycler_feature);

        // Child 1 is the second feature item, whose playlist is titled "Songs That Make You
        // Dance".
        feature.getChildAt(1).performClick();
        // Lets the fragment transaction run, so the detail fragment can be found by its tag.
        idleFor(400);

        DetailFragmentMusicMusic detail = (DetailFragmentMusicMusic) activity.getSupportFragmentManager()
                .findFragmentByTag(DetailFragmentMusicMusic.TAG_DETAIL_FRAGMENT);
        RecyclerView songs = detail.getView().findViewById(R.id.recyclerViewSong);
        waitUntil(() -> songs.getChildCount() == 2);
        assertEquals("Sunny Road - Demo Artist", text(songs, 0, R.id.txt_name));
        assertEquals("Songs That Make You Dance", ((Toolbar) detail.getView().findViewById(R.id.toolbar_artist)).getTitle());
        // The row's thumbnail is the server's image, not the adapter's error drawable.
        ImageView thumbnail = songs.getChildAt(0).findViewById(R.id.img_song);
        waitUntil(() -> thumbnail.getDrawable() instanceof GlideBitmapDrawable);

        // With nothing listening at the API's address, the failed request reaches showError.
        int port;
        // Binding port 0 lets the system pick a free loopback port; the try block closes the
        // socket, so nothing listens there when the request is sent.
        try (ServerSocket socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        // Set before the next click, so the playlist request it starts goes to the closed port.
        System.setProperty("youtube.api.url", "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port + "/youtube/v3/");
        // Going back removes the detail page, so the feature row can be clicked again.
        activity.onBackPressed();
        idleFor(400);
        feature.getChildAt(0).performClick();
        idleFor(400);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused loopback connection raises ConnectException, and that text reaches the toast.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("ConnectException"));
    }
}
