package com.music.top.online.youtube_music;

import android.content.Context;

import androidx.loader.content.AsyncTaskLoader;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.music.top.online.Constant;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads the search suggestions for one query from the suggestion service. The system property
 * youtube.suggest.url, when set, replaces Constant.SUGGESTIONS_URL (it points at a local stand-in
 * server).
 */
public class SuggestionsLoader extends AsyncTaskLoader<List<String>> {
    private final String query;

    public SuggestionsLoader(Context context, String query) {
        super(context);
        this.query = query;
    }

    /**
     * The service answers JSONP, window.google.ac.h(["query",[["suggestion",0,[..]],..],{..}]):
     * the first element of each entry of the second array is a suggestion, kept in order. Any
     * failure returns null.
     */
    @Override
    public List<String> loadInBackground() {
        String url = System.getProperty("youtube.suggest.url", Constant.SUGGESTIONS_URL);
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(url + URLEncoder.encode(query, "UTF-8")).build()).execute()) {
            String body = response.body().string();
            List<String> suggestions = new ArrayList<>();
            for (JsonElement entry : JsonParser.parseString(body.substring(body.indexOf('(') + 1, body.lastIndexOf(')')))
                    .getAsJsonArray().get(1).getAsJsonArray()) {
                suggestions.add(entry.getAsJsonArray().get(0).getAsString());
            }
            return suggestions;
        } catch (Exception e) {
            return null;
        }
    }
}
