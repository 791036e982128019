package com.music.top.online.model_music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An album on the device. Parcelable so it can travel in the detail fragment's arguments.
 */
public class AlbumMusic implements Parcelable {
    private int idAlbum;
    private String nameAlbum;
    private String nameArtistAlbum;
    private String imageAlbum;

    /**
     * The number of songs is not kept, since nothing shows it.
     */
    public AlbumMusic(int idAlbum, String nameAlbum, String nameArtistAlbum, String imageAlbum, int numberSongs) {
        this.idAlbum = idAlbum;
        this.nameAlbum = nameAlbum;
        this.nameArtistAlbum = nameArtistAlbum;
        this.imageAlbum = imageAlbum;
    }

    private AlbumMusic(Parcel in) {
        idAlbum = in.readInt();
        nameAlbum = in.readString();
        nameArtistAlbum = in.readString();
        imageAlbum = in.readString();
    }

    public static final Creator<AlbumMusic> CREATOR = new Creator<AlbumMusic>() {
        @Override
        public AlbumMusic createFromParcel(Parcel in) {
            return new AlbumMusic(in);
        }

        @Override
        public AlbumMusic[] newArray(int size) {
            return new AlbumMusic[size];
        }
    };

    public int getIdAlbum() {
        return idAlbum;
    }

    public String getNameAlbum() {
        return nameAlbum;
    }

    public String getNameArtistAlbum() {
        return nameArtistAlbum;
    }

    /**
     * The album art path, or null when the album has none.
     */
    public String getImageAlbum() {
        return imageAlbum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(idAlbum);
        dest.writeString(nameAlbum);
        dest.writeString(nameArtistAlbum);
        dest.writeString(imageAlbum);
    }
}
