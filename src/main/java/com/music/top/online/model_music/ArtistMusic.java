/*
 * Carries one device artist's id, name, image and album and song counts. Parcelable writes and
 * reads them in one fixed order, so an artist can be put into a Bundle and rebuilt on the other
 * side.
 */
package com.music.top.online.model_music;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An artist on the device. Parcelable so it can travel in the detail fragment's arguments.
 */
public class ArtistMusic implements Parcelable {
    private long idArtist;
    private String nameArtist;
    private String linkImage;
    private int numberAlbum;
    private int numberSong;

    public ArtistMusic(long idArtist, String nameArtist, String linkImage, int numberAlbum, int numberSong) {
        this.idArtist = idArtist;
        this.nameArtist = nameArtist;
        this.linkImage = linkImage;
        this.numberAlbum = numberAlbum;
        this.numberSong = numberSong;
    }

    /**
     * Reads the fields in the same order and types that writeToParcel writes them (long, string,
     * string, int, int), so changing one method without the other shifts every later field.
     */
    private ArtistMusic(Parcel in) {
        idArtist = in.readLong();
        nameArtist = in.readString();
        linkImage = in.readString();
        numberAlbum = in.readInt();
        numberSong = in.readInt();
    }

    /**
     * Android looks up this CREATOR field by name when unparcelling, and newArray lets typed
     * arrays of artists be rebuilt.
     */
    public static final Creator<ArtistMusic> CREATOR = new Creator<ArtistMusic>() {
        @Override
        public ArtistMusic createFromParcel(Parcel in) {
            return new ArtistMusic(in);
        }

        @Override
        public ArtistMusic[] newArray(int size) {
            return new ArtistMusic[size];
        }
    };

    public long getIdArtist() {
        return idArtist;
    }

    public String getNameArtist() {
        return nameArtist;
    }

    /**
     * The artist image; null when none was given, which shows the error drawable.
     */
    public String getLinkImage() {
        return linkImage;
    }

    public int getNumberAlbum() {
        return numberAlbum;
    }

    public int getNumberSong() {
        return numberSong;
    }

    @Override
    public int describeContents() {
        // 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(idArtist);
        dest.writeString(nameArtist);
        dest.writeString(linkImage);
        dest.writeInt(numberAlbum);
        dest.writeInt(numberSong);
    }
}
