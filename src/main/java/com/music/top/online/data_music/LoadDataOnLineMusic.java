/*
 * Reads songs, albums and artists from Android's MediaStore and turns each row into a SongMusic,
 * AlbumMusic or ArtistMusic. A static instance created by init owns a map from album id to album
 * art path. init starts a background thread that fills the map, and getPhotoAlbum refills it on
 * any miss, so init must run before any song query that looks up artwork. The full song, album and
 * artist lists are cached in instance fields after the first non-empty load. The per-album and
 * per-artist queries scan every music row each time and keep only the matching rows.
 */
package com.music.top.online.data_music;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.music.top.online.model_music.AlbumMusic;
import com.music.top.online.model_music.ArtistMusic;
import com.music.top.online.model_music.SongMusic;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class LoadDataOnLineMusic {
    /**
     * Counts as cached only when non-empty, so a device with no music is queried again on every
     * call to arrSong.
     */
    private ArrayList<SongMusic> arrayListSongs;
    private ArrayList<AlbumMusic> arrayListAlbums;
    private ArrayList<ArtistMusic> arrayListArtists;

    private static LoadDataOnLineMusic sInstance;
    /**
     * Album id to album_art path, written only by fill and read only by getPhotoAlbum, both while
     * holding the lock on sInstance; a value is null when MediaStore gives no art for that album.
     */
    private final Map<Long, String> mCache;
    private final Context mContext;


    /**
     * Null until init has run.
     */
    public static LoadDataOnLineMusic getInstance() {
        return sInstance;
    }


    /**
     * The context is kept for fill, which queries through sInstance's own context rather than one
     * passed in.
     */
    public LoadDataOnLineMusic(Context context) {
        mContext = context;
        mCache = new HashMap<Long, String>();
    }

    /**
     * The instance is published before the thread starts, so a song query may run before the cache
     * is filled; getPhotoAlbum then fills it itself on a miss, and both paths take the same lock.
     */
    public static void init(Context context) {
        sInstance = new LoadDataOnLineMusic(context);
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                fill();
            }
        }, "ReadDataMusic.init");
        thread.start();
    }


    /**
     * Queries every music row in TITLE_KEY order and keeps those whose ARTIST_ID equals artistId,
     * so the result stays in title order; with artistId 7, only rows whose artist id reads 7
     * become SongMusic objects.
     */
    ArrayList<SongMusic> getSongsForArtist(Context context, long artistId) {
        // is_music != 0 keeps only rows that MediaStore flags as music.
        String selection = "is_music != 0";
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DURATION,
                }, selection, null, sortOrder);
        ArrayList<SongMusic> mFileList = new ArrayList<>();
        int titleColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.TITLE);
        int artistColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST);
        int albumColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM);
        int songFileColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.DATA);
        int albumIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM_ID);
        int artistIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST_ID);
        int durationColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.DURATION);
        int songIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media._ID);

        // moveToFirst returns false when there are no rows, so no rows give an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                String nameAlbum = cursor.getString(albumColumn);
                String pathSong = cursor.getString(songFileColumn);
                String nameSong = cursor.getString(titleColumn);
                String nameArtist = cursor.getString(artistColumn);
                int idAlbum = cursor.getInt(albumIdColumn);
                int idArtist = cursor.getInt(artistIdColumn);
                int idSong = cursor.getInt(songIdColumn);
                int duration = cursor.getInt(durationColumn);
                // The int id read from the cursor is widened to long for this comparison.
                if (idArtist == artistId) {
                    String artworkUri = getPhotoAlbum(idAlbum);
                    // Artwork comes from the shared album-art cache and may be null when the album
                    // has no art.
                    mFileList.add(new SongMusic(idSong, idAlbum, artworkUri, nameSong, nameArtist, pathSong, idArtist, nameAlbum, false, duration));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return mFileList;
    }

    /**
     * Same full scan as getSongsForArtist, filtered on ALBUM_ID instead: idAlbum 12 keeps only
     * rows whose album id is 12, in TITLE_KEY order.
     */
    public ArrayList<SongMusic> getSongsForAlbum(Context context, int idAlbum) {
        String selection = "is_music != 0";
        String sortOrder = MediaStore.Audio.Media.TITLE_KEY;
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.ALBUM_ID,
                        MediaStore.Audio.Media.TITLE,
                        MediaStore.Audio.Media.ARTIST,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.ARTIST_ID,
                        MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.DURATION,
                }, selection, null, sortOrder);
        ArrayList<SongMusic> mFileList = new ArrayList<>();
        int titleColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.TITLE);
        int artistColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST);
        int albumColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM);
        int songFileColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.DATA);
        int albumIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM_ID);
        int artistIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST_ID);
        int durationColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.DURATION);
        int songIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media._ID);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                String nameAlbum = cursor.getString(albumColumn);
                String pathSong = cursor.getString(songFileColumn);
                String nameSong = cursor.getString(titleColumn);
                String nameArtist = cursor.getString(artistColumn);
                int songAlbumId = cursor.getInt(albumIdColumn);
                int idArtist = cursor.getInt(artistIdColumn);
                int idSong = cursor.getInt(songIdColumn);
                int duration = cursor.getInt(durationColumn);

                if (songAlbumId == idAlbum) {
                    String artworkUri = getPhotoAlbum(songAlbumId);
                    mFileList.add(new SongMusic(idSong, songAlbumId, artworkUri, nameSong, nameArtist, pathSong, idArtist, nameAlbum, false, duration));
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        return mFileList;
    }

    /**
     * Rebuilds the album-art map from every row of the albums table, reading through sInstance, so
     * init must have run. The map is cleared and refilled inside one synchronized block, so
     * getPhotoAlbum never sees it half built; a null cursor leaves the old contents untouched.
     */
    public static void fill() {
        Cursor cursor = sInstance.mContext.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI,
                null,
                null, null, null);
        try {
            if (cursor != null) {
                synchronized (sInstance) {
                    sInstance.mCache.clear();
                    while (cursor.moveToNext()) {
                        // The column indexes are looked up again for every row; _ID in the albums
                        // table is the album id used as the map key.
                        final int albumIdColumn = cursor.getColumnIndex
                                (MediaStore.Audio.Media._ID);
                        final int albumArtColumn = cursor.getColumnIndex("album_art");

                        long id = cursor.getLong(albumIdColumn);
                        String uri = cursor.getString(albumArtColumn);
                        sInstance.mCache.put(id, uri);
                    }
                }
            }
        } finally {
            // Runs in finally so the cursor is closed even when reading a row throws.
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Returns every music track. When the cache holds songs, it is sorted in place with handleSort
     * and the same list is returned; otherwise MediaStore is queried with titles ascending and the
     * cache is rebuilt.
     */
    ArrayList<SongMusic> arrSong(Context context) {
        if (arrayListSongs != null && arrayListSongs.size() != 0) {
            Comparator<SongMusic> comparatorAZ = new Comparator<SongMusic>() {
                @Override
                public int compare(SongMusic lhs, SongMusic rhs) {
                    return handleSort(lhs.getNameSong(), rhs.getNameSong());
                }
            };
            Collections.sort(arrayListSongs, comparatorAZ);
            return arrayListSongs;
        }
        // Holds songs whose title does not start with a letter until every letter-first song has
        // been added.
        ArrayList<SongMusic>songMusics= new ArrayList<>();
        String songFile;
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Audio.Media.IS_MUSIC + " != 0", null, MediaStore.Audio.AudioColumns.TITLE + " ASC");
        // The cache is replaced before the result is checked, so a null or empty query leaves an
        // empty cache and the next call queries again.
        arrayListSongs = new ArrayList<>();
        if (cursor == null || cursor.getCount() == 0) {
            if (cursor != null) {
                cursor.close();
            }
            return arrayListSongs;
        }
        int titleColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.TITLE);
        int artistColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST);
        int albumColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM);
        int songFileColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.DATA);
        int albumIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM_ID);
        int artistIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST_ID);
        int durationColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.DURATION);
        int songIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media._ID);
        while (cursor.moveToNext()) {
            String nameAlbum = cursor.getString(albumColumn);
            songFile = cursor.getString(songFileColumn);
            String nameSong = cursor.getString(titleColumn);
            String nameArtist = cursor.getString(artistColumn);
            int idAlbum = cursor.getInt(albumIdColumn);
            int idArtist = cursor.getInt(artistIdColumn);
            int idSong = cursor.getInt(songIdColumn);
            int duration = cursor.getInt(durationColumn);
            // One cache lookup per song; an album missing from the cache triggers a full fill and
            // one retry, and an album still missing gives null artwork.
            String artworkUri = getPhotoAlbum(idAlbum);
            // Titles starting with a letter come first, the others are appended afterwards
            char value='\0';
            // A null or empty title leaves value as '\0', which is not a letter, so that song goes
            // to the second group.
            if(nameSong!=null&&!nameSong.equals("")){
                value=nameSong.charAt(0);
            }
            if (Character.isLetter(value)) {
                arrayListSongs.add(new SongMusic(idSong, idAlbum, artworkUri, nameSong, nameArtist, songFile, idArtist, nameAlbum, false, duration));
            } else {
                songMusics.add(new SongMusic(idSong, idAlbum, artworkUri, nameSong, nameArtist, songFile, idArtist, nameAlbum, false, duration));
            }
        }
        cursor.close();
        // If the cursor yields an empty title, "1999", "Apple", "beta" in that order, the letter
        // group is Apple, beta and the other group is the empty title, 1999, so the result is
        // Apple, beta, the empty title, 1999.
        arrayListSongs.addAll(songMusics);
        return arrayListSongs;
    }

    /**
     * Looks up album art under the lock on sInstance. On a miss it calls fill, which takes the
     * same lock again on the same thread, as Java monitors allow, and then retries once. A stored
     * null value also counts as a miss, so it triggers fill too. The int album ids that callers
     * pass widen to long, matching the Long keys that fill stores.
     */
    private static String getPhotoAlbum(long idAlbum) {
        synchronized (sInstance) {
            String uri = sInstance.mCache.get(idAlbum);
            if (uri == null) {
                fill();
                uri = sInstance.mCache.get(idAlbum);
            }
            return uri;
        }
    }

    /**
     * Names that start with a letter sort before all others. Within each group the order ignores
     * case. For example, "abc" vs "1abc" gives -1, and "Beta" vs "alpha" gives a positive result.
     * An empty name counts as one that does not start with a letter, as in arrSong.
     */
    private static int handleSort(String str1, String str2) {
        char char1 = str1.isEmpty() ? '\0' : str1.charAt(0);
        char char2 = str2.isEmpty() ? '\0' : str2.charAt(0);
        if (Character.isLetter(char1) && Character.isLetter(char2)) {
            return str1.compareToIgnoreCase(str2);
        }
        if (Character.isLetter(char1)) {
            return -1;
        }
        if (Character.isLetter(char2)) {
            return 1;
        }
        return str1.compareToIgnoreCase(str2);
    }

    /**
     * Returns all albums. A cached list is re-sorted in place by name ignoring case, while a fresh
     * load keeps the ALBUM ascending order the query returns.
     */
    ArrayList<AlbumMusic> arrAlbums(Context context) {
        if (arrayListAlbums != null && arrayListAlbums.size() != 0) {
            Comparator<AlbumMusic> comparatorNameAlbum = new Comparator<AlbumMusic>() {
                @Override
                public int compare(AlbumMusic o1, AlbumMusic o2) {
                    return o1.getNameAlbum().compareToIgnoreCase(o2.getNameAlbum());
                }
            };
            Collections.sort(arrayListAlbums, comparatorNameAlbum);
            return arrayListAlbums;
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Albums.ALBUM + " ASC");
        arrayListAlbums = new ArrayList<>();
        // A null cursor leaves an empty cache, so the next call queries again.
        if (cursor == null) {
            return arrayListAlbums;
        }
        int albumIdColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media._ID);
        int albumNameColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ALBUM);
        int artistColumn = cursor.getColumnIndex
                (MediaStore.Audio.Media.ARTIST);
        // The same column that fill reads as album_art; its value is passed to AlbumMusic as the
        // album's path.
        int albumArtColumn = cursor.getColumnIndex
                (MediaStore.Audio.Albums.ALBUM_ART);
        int numberOfSongsColumn = cursor.getColumnIndex
                (MediaStore.Audio.Albums.NUMBER_OF_SONGS);

        while (cursor.moveToNext()) {
            int idAlbum = cursor.getInt(albumIdColumn);
            String pathAlbum = cursor.getString(albumArtColumn);
            String nameAlbum = cursor.getString(albumNameColumn);
            String nameArtist = cursor.getString(artistColumn);
            int numberOfSongs = cursor.getInt(numberOfSongsColumn);
            arrayListAlbums.add(new AlbumMusic(idAlbum, nameAlbum, nameArtist, pathAlbum, numberOfSongs));
        }
        cursor.close();
        return arrayListAlbums;
    }

    /**
     * Returns all artists, cached after the first non-empty load and returned in the first query's
     * ARTIST ascending order without re-sorting; artwork is passed as null for every artist.
     */
    public ArrayList<ArtistMusic> arrArtist(Context context) {
        if (arrayListArtists != null && arrayListArtists.size() != 0) {
            return arrayListArtists;
        }
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Artists.EXTERNAL_CONTENT_URI, null, null, null, MediaStore.Audio.Artists.ARTIST + " ASC");
        arrayListArtists = new ArrayList<>();
        // The null check sits in the loop condition, so a null cursor gives an empty list and the
        // next call queries again.
        while (cursor != null && cursor.moveToNext()) {
            // Column indexes are looked up again for each row.
            int idArtist = cursor.getInt
                    (cursor.getColumnIndex("_id"));
            String nameArtist = cursor.getString
                    (cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.ARTIST));
            int numberOfTracks = cursor.getInt
                    (cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_TRACKS));
            int numberOfAlbums = cursor.getInt
                    (cursor.getColumnIndex(MediaStore.Audio.Artists.NUMBER_OF_ALBUMS));
            arrayListArtists.add(new ArtistMusic
                    (idArtist, nameArtist, null, numberOfAlbums, numberOfTracks));
        }
        if (cursor != null) {
            cursor.close();
        }
        return arrayListArtists;
    }
}
