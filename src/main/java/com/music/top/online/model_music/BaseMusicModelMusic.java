package com.music.top.online.model_music;

/**
 * One entry of a home row: its title, its image (a drawable name or an image URL) and the id of
 * the YouTube playlist it opens.
 */
public class BaseMusicModelMusic {
    private String title;
    private String nameImage;
    private String idList;

    public BaseMusicModelMusic(String title, String nameImage, String idList) {
        this.title = title;
        this.nameImage = nameImage;
        this.idList = idList;
    }

    public String getTitle() {
        return title;
    }

    public String getNameImage() {
        return nameImage;
    }

    public String getIdList() {
        return idList;
    }
}
