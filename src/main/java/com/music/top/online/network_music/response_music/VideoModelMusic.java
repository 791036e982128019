package com.music.top.online.network_music.response_music;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Gson model of a YouTube Data API v3 list response (playlistItems or search), holding only the
 * fields the app reads. Items and everything under it are Serializable, so an item can travel in
 * an intent or bundle.
 */
public class VideoModelMusic {
    private ArrayList<Items> items;

    public ArrayList<Items> getItems() {
        return items;
    }

    /**
     * A search result carries the video id in id; a playlist item carries it in
     * snippet.resourceId (its own id is a string and is left out by the fields filter).
     */
    public static class Items implements Serializable {
        private Id id;
        private Snippet snippet;

        public Id getId() {
            return id;
        }

        public Snippet getSnippet() {
            return snippet;
        }
    }

    public static class Id implements Serializable {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Snippet implements Serializable {
        private String title;
        private Thumbnails thumbnails;
        private ResourceId resourceId;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        /**
         * Null for search results.
         */
        public ResourceId getResourceId() {
            return resourceId;
        }
    }

    public static class ResourceId implements Serializable {
        private String videoId;

        public String getVideoId() {
            return videoId;
        }
    }

    public static class Thumbnails implements Serializable {
        private Thumbnail medium;

        public Thumbnail getMedium() {
            return medium;
        }
    }

    public static class Thumbnail implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
