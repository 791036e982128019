/*
 * Tests the library screen's tabs and its refused-permission path, and opens an album's or an
 * artist's songs. It also provides helpers that other test classes import: openLibrary, list,
 * clickRow, text and artists. openLibrary must run first, because it grants storage and installs
 * the shared loader before the activity is built. The other helpers find lists either among the
 * pager's child fragments or in a detail fragment opened on top.
 */
package com.music.top.online;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.ui.detail_song.DetailAlbumArtistListFragment;
import com.music.top.online.ui.library.LibraryActivityMusic;
import com.music.top.online.ui.library.LibraryMusicFragment;
import com.music.top.online.ui.library.album.AlbumFragment;
import com.music.top.online.ui.library.artist.ArtistsFragment;
import com.music.top.online.ui.library.song.SongFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 10 and 11: the library's Songs, Albums and Artists tabs, the refused-permission dialog, an album's or
 * artist's songs; the closed screen lets go.
 */
public class LibraryTest extends AppTest {
    /**
     * Opens the library as the app center leaves things (storage granted, its MediaStore loader set
     * up in AppCenterActivity.loadData) and waits for the song rows.
     */
    static LibraryActivityMusic openLibrary(AppTest test) throws Exception {
        // Storage is granted before the activity is built; otherwise the activity asks for
        // permission and leaves its pager without an adapter.
        test.grantStorage();
        LoadDataOnLineMusic.init(test.app);
        // The loader is created and stored in App before the activity exists, so the screen finds
        // it when it sets up.
        App.getAppInstance().setLoadDataOnLineMusic(LoadDataOnLineMusic.getInstance());
        LibraryActivityMusic activity = Robolectric.buildActivity(LibraryActivityMusic.class).setup().get();
        RecyclerView rows = list(activity, SongFragment.class);
        // The song list holds one shuffle-all header plus one row per song, so three songs mean
        // four children.
        waitUntil(() -> rows.getChildCount() == songs.length + 1);
        return activity;
    }

    /** The list of the library page (or opened fragment) of that class. */
    static RecyclerView list(LibraryActivityMusic activity, Class<? extends Fragment> type) {
        // The search checks top-level fragments first, so a detail fragment opened over the
        // library is matched directly through its recyclerViewSong. Library pages sit in
        // LibraryMusicFragment's child manager, and there the page's root view is the RecyclerView
        // itself.
        for (Fragment top : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(top)) {
                return top.getView().findViewById(R.id.recyclerViewSong);
            }
            if (top instanceof LibraryMusicFragment) {
                for (Fragment page : top.getChildFragmentManager().getFragments()) {
                    if (type.isInstance(page)) {
                        return (RecyclerView) page.getView();
                    }
                }
            }
        }
        // The search fails the test when no fragment of that type is attached.
        throw new AssertionError(type.getSimpleName() + " not shown");
    }

    static void clickRow(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen. idle() lets the posted click work run.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static TabLayout libraryTabs(LibraryActivityMusic activity) {
        // This assumes the first top-level fragment is the library fragment that owns the tab bar.
        return activity.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.tab_layout);
    }

    /** Clicks the Artists tab and waits for its rows. */
    static RecyclerView artists(LibraryActivityMusic activity) throws Exception {
        // Tab 2 is Artists. The one-second idle lets the pager switch pages before the list is
        // looked up.
        libraryTabs(activity).getTabAt(2).view.performClick();
        idleFor(1000);
        RecyclerView artists = list(activity, ArtistsFragment.class);
        // The wait expects exactly two artists, which matches the data sets these tests use.
        waitUntil(() -> artists.getChildCount() == 2);
        return artists;
    }

    @Test
    public void libraryTabsListSongsAlbumsAndArtists() throws Exception {
        startService();
        LibraryActivityMusic activity = openLibrary(this);

        TabLayout tabs = libraryTabs(activity);
        assertEquals("Songs", tabs.getTabAt(0).getText());
        assertEquals("Albums", tabs.getTabAt(1).getText());
        assertEquals("Artists", tabs.getTabAt(2).getText());
        RecyclerView songs = list(activity, SongFragment.class);
        // The header occupies child 0, so song rows start at adapter position 1.
        assertEquals(R.id.shuffle_all, songs.getChildAt(0).getId());
        assertEquals("Blue Morning", text(songs, 1, R.id.txt_name));
        assertEquals("Ann Lee", text(songs, 1, R.id.txt_artist));
        assertEquals("City Nights", text(songs, 3, R.id.txt_name));
        RecyclerView albums = list(activity, AlbumFragment.class);
        waitUntil(() -> albums.getChildCount() == 2);
        assertEquals("Dawn", text(albums, 0, R.id.txt_name_album));
        assertEquals("Bo Ray", text(albums, 1, R.id.txt_artist_album));
        RecyclerView artists = artists(activity);
        assertEquals("Ann Lee", text(artists, 0, R.id.txt_name_artist));
        // Ann Lee has one album and two songs, which the row shows as "1 album | 2 songs".
        assertEquals("1 album | 2 songs", text(artists, 0, R.id.txt_number_album_songs));
    }

    @Test
    public void refusedStoragePermissionExplainsAndAsksAgain() throws Exception {
        LoadDataOnLineMusic.init(app);
        App.getAppInstance().setLoadDataOnLineMusic(LoadDataOnLineMusic.getInstance());
        startService();
        ActivityController<LibraryActivityMusic> controller = Robolectric.buildActivity(LibraryActivityMusic.class).setup();
        LibraryActivityMusic activity = controller.get();
        // Without granted storage, setup itself asks for permission, and that request is captured
        // here.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(LibraryActivityMusic.REQUEST_CODE_PERMISSION, asked.requestCode);
        // While permission is missing, the pager gets no adapter, so no tab fragments exist yet.
        assertNull(((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter());

        // Both requested permissions are refused, which brings up the explaining dialog.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.no_request_permissions), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        // The dialog's positive button makes a fresh request object with the same request code.
        assertNotSame(asked, again);
        assertEquals(LibraryActivityMusic.REQUEST_CODE_PERMISSION, again.requestCode);

        // Storage is granted in the shadow before the granted result is delivered, so the loader
        // can read the MediaStore.
        grantStorage();
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        idle();
        RecyclerView songs = list(activity, SongFragment.class);
        // Four children are the header plus three songs.
        waitUntil(() -> songs.getChildCount() == 4);

        controller.pause().stop().destroy();
        assertLetGo(activity);
    }

    @Test
    public void albumAndArtistOpenOnlyTheirSongs() throws Exception {
        startService();
        LibraryActivityMusic activity = openLibrary(this);
        RecyclerView albums = list(activity, AlbumFragment.class);
        waitUntil(() -> albums.getChildCount() == 2);

        // Album row 0 is "Dawn". Its detail list has a header plus two songs, three children in
        // all.
        clickRow(albums, 0);
        RecyclerView dawn = list(activity, DetailAlbumArtistListFragment.class);
        waitUntil(() -> dawn.getChildCount() == 3);
        assertEquals("Dawn", activity.getSupportActionBar().getTitle());
        assertEquals("Blue Morning", text(dawn, 1, R.id.txt_name));
        assertEquals("Autumn Rain", text(dawn, 2, R.id.txt_name));

        // Back pops the detail fragment so the Artists tab can be reached again.
        activity.onBackPressed();
        idle();
        clickRow(artists(activity), 1);
        RecyclerView boRay = list(activity, DetailAlbumArtistListFragment.class);
        // Artist row 1 is "Bo Ray", whose detail list holds a header and one song.
        waitUntil(() -> boRay.getChildCount() == 2);
        assertEquals("Bo Ray", activity.getSupportActionBar().getTitle());
        assertEquals("City Nights", text(boRay, 1, R.id.txt_name));
    }
}
