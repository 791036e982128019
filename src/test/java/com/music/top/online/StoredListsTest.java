/*
 * Tests the favourites and recent-search rules of SharePreYoutubeMusic. afterRestart clears the
 * singleton's static instance, so the next getInstance builds a new store from preferences alone;
 * what survives has been persisted. Favourites keep the 51 newest in order of saving, and saving a
 * video again removes it. Recent searches keep 11 entries, newest first, with no repeats; a clear
 * also survives a restart.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.music.top.online.data_music.SharePreYoutubeMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The rules of the favourites and recent searches that SharePreYoutubeMusic keeps and stores (jobs 4, 6, 7, 9). */
public class StoredListsTest extends AppTest {

    /** The store as a new process of the app finds it: only what was written to preferences. */
    private SharePreYoutubeMusic afterRestart() throws Exception {
        resetStatic(SharePreYoutubeMusic.class, "instance");
        return SharePreYoutubeMusic.getInstance(app);
    }

    @Test
    public void favouritesKeepTheNewestFiftyOneAndComeBackAfterARestart() throws Exception {
        SharePreYoutubeMusic store = SharePreYoutubeMusic.getInstance(app);
        // A store with nothing saved returns null, not an empty list.
        assertNull(store.getArrayFavourites());
        // 52 saves against a cap of 51 drop only the oldest, so the list runs from Song 2 at index
        // 0 to Song 52 at index 50.
        for (int i = 1; i <= 52; i++) {
            store.saveFavourites(new Gson().fromJson("{'snippet':{'title':'Song " + i + "'}}", VideoModelMusic.Items.class));
        }

        ArrayList<VideoModelMusic.Items> favourites = afterRestart().getArrayFavourites();
        assertEquals(51, favourites.size());
        assertEquals("Song 2", favourites.get(0).getSnippet().getTitle());
        assertEquals("Song 52", favourites.get(50).getSnippet().getTitle());
    }

    @Test
    public void favouriteSavedAgainIsRemovedAlsoAfterARestart() throws Exception {
        SharePreYoutubeMusic store = SharePreYoutubeMusic.getInstance(app);
        VideoModelMusic.Items first = new Gson().fromJson("{'id':{'videoId':'v1'}}", VideoModelMusic.Items.class);
        store.saveFavourites(first);
        store.saveFavourites(new Gson().fromJson("{'id':{'videoId':'v2'}}", VideoModelMusic.Items.class));
        // The second save of v1 removes it, leaving only v2.
        store.saveFavourites(first);

        ArrayList<VideoModelMusic.Items> favourites = afterRestart().getArrayFavourites();
        assertEquals(1, favourites.size());
        assertEquals("v2", favourites.get(0).getId().getVideoId());
    }

    @Test
    public void recentSearchesKeepElevenNewestFirstWithoutRepeatsAndStayCleared() throws Exception {
        SharePreYoutubeMusic store = SharePreYoutubeMusic.getInstance(app);
        // As with favourites, no saved searches means null.
        assertNull(store.getArrayRecent());
        store.saveRecently("a");
        store.saveRecently("b");
        store.saveRecently("a");
        // The repeated "a" adds no second entry, so this list stays at a, b in the order first
        // saved.
        assertEquals(Arrays.asList("a", "b"), store.getArrayStringAddRecent());
        for (int i = 1; i <= 10; i++) {
            store.saveRecently("c" + i);
        }

        store = afterRestart();
        // After a, b and c1 to c10 there are 12 distinct words; the 11 kept run newest first from
        // c10, end with "a", and leave out "b".
        assertEquals(Arrays.asList("c10", "c9", "c8", "c7", "c6", "c5", "c4", "c3", "c2", "c1", "a"),
                store.getArrayRecent());
        store.clearRecent();
        // After a clear, the reloaded list is empty rather than null.
        assertTrue(afterRestart().getArrayRecent().isEmpty());
    }
}
