package com.music.top.online;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.youtube_music.player.YouTubePlayerBridge;
import com.music.top.online.youtube_music.player.YouTubePlayerView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.time.Duration;

import youtube.stub.YouTubeStubServer;

/**
 * Plays the host's part for the app under Robolectric: the local YouTube stand-in server, the
 * permissions, MediaStore rows and media files, the started/bound service and the player page.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** Songs on the "device": _id, title, artist, album id, album, artist id, duration ms. */
    static final Object[][] SONGS = {
            {1, "Blue Morning", "Ann Lee", 10, "Dawn", 20, 180000},
            {2, "Autumn Rain", "Ann Lee", 10, "Dawn", 20, 200000},
            {3, "City Nights", "Bo Ray", 11, "Neon", 21, 150000},
    };
    /** Albums (_id, album, artist, art, songs) and artists (_id, artist, songs, albums) on the "device". */
    static final Object[][] ALBUMS = {{10, "Dawn", "Ann Lee", null, 2}, {11, "Neon", "Bo Ray", null, 1}};
    static final Object[][] ARTISTS = {{20, "Ann Lee", 2, 1}, {21, "Bo Ray", 1, 1}};
    /** The rows MediaStore serves in this test, in its own order: the ones above unless a test sets others. */
    static Object[][] songs, albums, artists;
    private static YouTubeStubServer server;

    Application app;

    @Before
    public void setUpHost() throws Exception {
        if (server == null) {
            server = YouTubeStubServer.start(0);
        }
        System.setProperty("youtube.api.url", server.apiUrl());
        System.setProperty("youtube.suggest.url", server.suggestUrl());
        app = RuntimeEnvironment.getApplication();
        // Singletons outlive the Application of an earlier test in this JVM.
        resetStatic(Class.forName("com.music.top.online.data_music.SharePreYoutubeMusic"), "instance");
        resetStatic(Class.forName("com.music.top.online.utils.MusicPlayer"), "instance");
        // Glide's engine too: a load still running when an earlier test ended never reports (that test's
        // main-thread messages are dropped), and a later load of the same image would wait on it.
        resetStatic(Glide.class, "glide");
        ReflectionHelpers.setField(RequestManagerRetriever.get(), "applicationManager", null);
        YoutubeServiceMusic.arrayList = null;
        YoutubeServiceMusic.statusPlayMusic = YoutubeServiceMusic.PLAY;
        YoutubeServiceMusic.isRunningService = 0;
        YoutubeServiceMusic.indexSong = 0;
        YoutubeServiceMusic.indexYoutube = 0;
        YoutubeServiceMusic.statusShuffleRepeat = YoutubeServiceMusic.NOT_REPEAT;
        YoutubeServiceMusic.isTouchVideo = true;
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        songs = SONGS;
        albums = ALBUMS;
        artists = ARTISTS;
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        for (Object[] song : SONGS) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path(song)),
                    new ShadowMediaPlayer.MediaInfo((Integer) song[6], 0));
        }
    }

    /**
     * ProcessLifecycleOwner outlives the test's Application: drop this App's observer and put the
     * owner back as a new process has it, or the next App is told ON_START from inside its onCreate.
     */
    @After
    public void endProcess() throws Exception {
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        owner.getLifecycle().removeObserver((App) app);
        ((LifecycleRegistry) owner.getLifecycle()).setCurrentState(Lifecycle.State.CREATED);
        for (String name : new String[]{"mStartedCounter", "mResumedCounter", "mPauseSent", "mStopSent"}) {
            Field field = ProcessLifecycleOwner.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, name.endsWith("Counter") ? (Object) 0 : (Object) true);
        }
        // The process's windows go with it: the timer threads of player screens a test leaves open go
        // on posting to their views, which would otherwise draw in a later test after Robolectric
        // freed their canvases.
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            windows.removeView(windows.getRootView(name), true);
        }
    }

    static void resetStatic(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    static String path(Object[] song) {
        return "/sdcard/Music/" + song[1] + ".mp3";
    }

    void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    void allowOverlay(boolean allowed) {
        ShadowSettings.setCanDrawOverlays(allowed);
    }

    /** Creates the service the way the system would and answers bindService calls with it. */
    YoutubeServiceMusic startService() {
        YoutubeServiceMusic service = Robolectric.buildService(YoutubeServiceMusic.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, YoutubeServiceMusic.class), service.onBind(null));
        return service;
    }

    /** Hands every intent started for the service so far to it, as the system does. */
    void deliverStartCommands(YoutubeServiceMusic service) {
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            service.onStartCommand(intent, 0, 1);
        }
        idle();
    }

    /** The player page's JavaScript bridge, through which a test reports what the page would. */
    static YouTubePlayerBridge bridge(YouTubePlayerView view) {
        WebView webView = (WebView) view.getChildAt(0);
        return (YouTubePlayerBridge) shadowOf(webView).getJavascriptInterface(YouTubePlayerBridge.NAME);
    }

    static String lastScript(YouTubePlayerView view) {
        return shadowOf((WebView) view.getChildAt(0)).getLastEvaluatedJavascript();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A destroyed player screen has let go of its volume observer, and its time ticker has stopped. */
    static void assertLetGo(Activity screen) throws Exception {
        ContentObserver observer = ReflectionHelpers.getField(screen, "settingsContentObserver");
        assertFalse(shadowOf(App.getContext().getContentResolver()).getContentObservers(Settings.System.CONTENT_URI)
                .contains(observer));
        Handler ticks = ReflectionHelpers.getField(screen, "handler");
        // A tick already under way when the screen went lands first.
        Thread.sleep(700);
        idle();
        Thread.sleep(700);
        assertFalse(ticks.hasMessages(0));
    }

    /** Runs the main looper until work from background threads (network, MediaStore) lands. */
    static void waitUntil(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    /** MediaStore's audio tables, as the device's media provider serves them. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String table = uri.getPathSegments().get(2);
            if (table.equals("albums")) {
                return cursor(new String[]{"_id", "album", "artist", "album_art", "numsongs"}, albums);
            }
            if (table.equals("artists")) {
                return cursor(new String[]{"_id", "artist", "number_of_tracks", "number_of_albums"}, artists);
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"_id", "title", "artist", "album_id", "album",
                    "artist_id", "duration", "_data"});
            for (Object[] song : songs) {
                cursor.addRow(new Object[]{song[0], song[1], song[2], song[3], song[4], song[5], song[6], path(song)});
            }
            return cursor;
        }

        private static Cursor cursor(String[] columns, Object[][] rows) {
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
