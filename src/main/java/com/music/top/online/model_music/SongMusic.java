package com.music.top.online.model_music;

/**
 * A song on the device, as read from MediaStore.
 */
public class SongMusic {
    private String imageSong;
    private String nameSong;
    private String artistSong;
    private String dataSong;

    /**
     * Only the album art path, title, artist and file path are kept, since nothing reads the ids,
     * the album name, the flag or the duration.
     */
    public SongMusic(int idSong, int idAlbum, String imageSong, String nameSong, String artistSong,
                     String dataSong, int idArtist, String nameAlbum, boolean flag, int duration) {
        this.imageSong = imageSong;
        this.nameSong = nameSong;
        this.artistSong = artistSong;
        this.dataSong = dataSong;
    }

    /**
     * The album art path, or null when the album has none.
     */
    public String getImageSong() {
        return imageSong;
    }

    public String getNameSong() {
        return nameSong;
    }

    public String getArtistSong() {
        return artistSong;
    }

    /**
     * The song's file path.
     */
    public String getDataSong() {
        return dataSong;
    }
}
