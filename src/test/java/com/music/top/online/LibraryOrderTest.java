/*
 * Checks the order in which the library lists songs, albums and artists, using provider rows given
 * out of order. The first library screen keeps titles that start with a letter ahead of the
 * others, in provider order. A screen opened later sorts songs and albums by name ignoring case.
 * Artists keep the same order on both screens.
 */
package com.music.top.online;

import static com.music.top.online.LibraryTest.artists;
import static com.music.top.online.LibraryTest.list;
import static com.music.top.online.LibraryTest.openLibrary;
import static com.music.top.online.LibraryTest.text;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.library.album.AlbumFragment;
import com.music.top.online.ui.library.song.SongFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

/** LoadDataOnLineMusic's order of songs, albums and artists, on the first and a later library screen (job 10). */
public class LibraryOrderTest extends AppTest {

    /**
     * Waits until the list holds the header rows plus one row per name, then compares each row's
     * text. For example, songs with first = 1 and four names wait for 5 children and read
     * positions 1 to 4.
     */
    private static void assertRows(RecyclerView list, int first, int id, String... names) throws Exception {
        waitUntil(() -> list.getChildCount() == first + names.length);
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(list, first + i, id));
        }
    }

    @Test
    public void lettersComeFirstAndALaterScreenSortsSongsAndAlbumsIgnoringCase() throws Exception {
        // Rows in the provider's own sort order, with a title that starts with a digit and an empty one.
        songs = new Object[][]{{1, "99 Luftballons", "Zed", 10, "Zulu", 20, 1000},
                {2, "Zebra Walk", "Zed", 10, "Zulu", 20, 1000}, {3, "apple tree", "abe", 11, "alpha", 21, 1000},
                {4, "", "Zed", 10, "Zulu", 20, 1000}};
        // Album rows in provider order, "Zulu" ahead of "alpha", so the later case-insensitive
        // sort must swap them.
        albums = new Object[][]{{10, "Zulu", "Zed", null, 2}, {11, "alpha", "abe", null, 1}};
        artists = new Object[][]{{20, "Zed", 2, 1}, {21, "abe", 1, 1}};
        startService();
        LibraryActivityMusic first = openLibrary(this);
        // The song list's position 0 is its shuffle-all header, hence first = 1. Letter titles
        // keep provider order, and "99 Luftballons" and the empty title follow them.
        assertRows(list(first, SongFragment.class), 1, R.id.txt_name, "Zebra Walk", "apple tree", "99 Luftballons", "");
        assertRows(list(first, AlbumFragment.class), 0, R.id.txt_name_album, "Zulu", "alpha");
        assertRows(artists(first), 0, R.id.txt_name_artist, "Zed", "abe");

        // The later screen is built directly, reusing the loader that openLibrary installed in
        // App.
        LibraryActivityMusic later = Robolectric.buildActivity(LibraryActivityMusic.class).setup().get();
        // Ignoring case, "apple tree" sorts ahead of "Zebra Walk", and the empty title lands ahead
        // of "99 Luftballons".
        assertRows(list(later, SongFragment.class), 1, R.id.txt_name, "apple tree", "Zebra Walk", "", "99 Luftballons");
        assertRows(list(later, AlbumFragment.class), 0, R.id.txt_name_album, "alpha", "Zulu");
        // Artists come out as "Zed" then "abe" on both screens, so they are not re-sorted ignoring
        // case.
        assertRows(artists(later), 0, R.id.txt_name_artist, "Zed", "abe");
    }
}
