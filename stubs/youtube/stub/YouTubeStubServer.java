/*
 * Stand-in for the YouTube Data API v3 (playlistItems.list and search.list) and the YouTube
 * search-suggestion service, which can't be reached here. It serves both on the loopback address
 * from a JSON data file of made-up videos and playlists, in the response shapes of the real
 * services; every thumbnail URL it hands out answers with one placeholder PNG. The app is pointed at
 * it with -Dyoutube.api.url=apiUrl() and -Dyoutube.suggest.url=suggestUrl().
 */
package youtube.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class YouTubeStubServer {
    /**
     * Relative to the project root, the working directory of Maven and the tests.
     */
    private static final String DEFAULT_DATA = "stubs/youtube/stub/youtube_data.json";
    private static final String THUMBNAIL = "stubs/youtube/stub/thumb.png";
    private static final String API_PATH = "/youtube/v3/";
    private static final String SUGGEST_PATH = "/complete/search";
    private static final String THUMB_PATH = "/thumb/";
    private static final String JSON = "application/json; charset=UTF-8";

    private final HttpServer server;
    /**
     * "videos": video id to title; "playlists": playlist id to its video ids in order.
     */
    private final JsonObject data;
    private final String base;

    private YouTubeStubServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        InetAddress address = server.getAddress().getAddress();
        String host = address instanceof Inet6Address ? "[" + address.getHostAddress() + "]" : address.getHostAddress();
        // The base is plain http on the loopback address, while the real YouTube services answer
        // over https.
        base = "http://" + host + ":" + server.getAddress().getPort();
    }

    /**
     * Starts on the loopback address with the default data file; port 0 takes any free port.
     */
    public static YouTubeStubServer start(int port) throws IOException {
        return start(port, DEFAULT_DATA);
    }

    public static YouTubeStubServer start(int port, String dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = new InputStreamReader(new FileInputStream(dataFile), StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        YouTubeStubServer stub = new YouTubeStubServer(server, data);
        server.createContext(API_PATH, stub::api);
        server.createContext(SUGGEST_PATH, stub::suggest);
        byte[] thumbnail = Files.readAllBytes(Paths.get(THUMBNAIL));
        server.createContext(THUMB_PATH, exchange -> send(exchange, 200, "image/png", thumbnail));
        server.start();
        return stub;
    }

    /**
     * The API base URL, ending in /youtube/v3/.
     */
    public String apiUrl() {
        return base + API_PATH;
    }

    /**
     * The suggestion URL prefix, ending in q=, to which the encoded query is appended.
     */
    public String suggestUrl() {
        return base + SUGGEST_PATH + "?client=youtube&ds=yt&q=";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Args: [port [data file]]. Prints the settings that point the app at this server.
     */
    public static void main(String[] args) throws IOException {
        YouTubeStubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("-Dyoutube.api.url=" + stub.apiUrl() + " '-Dyoutube.suggest.url=" + stub.suggestUrl() + "'");
    }

    /**
     * playlistItems: the playlist's first maxResults videos, 404 for an unknown playlist id.
     * search: the first maxResults distinct videos whose title holds every word of q, or whose id q
     * holds (a pasted link). Both need a key and honour a fields filter.
     */
    private void api(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String method = exchange.getRequestURI().getPath().substring(API_PATH.length());
        if (params.getOrDefault("key", "").isEmpty()) {
            error(exchange, 403, "The request is missing a valid API key.");
            return;
        }
        // maxResults is used as given, with no upper bound, while the real API accepts only 0 to
        // 50. No response here carries nextPageToken or pageInfo, so only the first page ever
        // comes back.
        int max = Integer.parseInt(params.getOrDefault("maxResults", "5"));
        JsonObject videos = data.getAsJsonObject("videos");
        JsonArray items = new JsonArray();
        JsonObject body = new JsonObject();
        if (method.equals("playlistItems")) {
            String playlistId = params.get("playlistId");
            JsonArray ids = playlistId == null ? null : data.getAsJsonObject("playlists").getAsJsonArray(playlistId);
            if (ids == null) {
                error(exchange, 404, "The playlist identified with the request's playlistId parameter cannot be found.");
                return;
            }
            for (int i = 0; i < ids.size() && i < max; i++) {
                String videoId = ids.get(i).getAsString();
                JsonObject snippet = snippet(videos.get(videoId).getAsString(), videoId);
                snippet.addProperty("playlistId", playlistId);
                snippet.addProperty("position", i);
                JsonObject resourceId = new JsonObject();
                resourceId.addProperty("kind", "youtube#video");
                resourceId.addProperty("videoId", videoId);
                snippet.add("resourceId", resourceId);
                JsonObject item = new JsonObject();
                item.addProperty("kind", "youtube#playlistItem");
                item.addProperty("id", Base64.getEncoder().encodeToString((playlistId + videoId).getBytes(StandardCharsets.UTF_8)));
                item.add("snippet", snippet);
                items.add(item);
            }
            body.addProperty("kind", "youtube#playlistItemListResponse");
        } else if (method.equals("search")) {
            // Search here keeps every video whose title contains each word of q, taken in the data
            // file's order, and returns only videos. Real search ranks results by relevance and
            // can also return channels and playlists unless type=video is given.
            String[] words = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
            for (Map.Entry<String, JsonElement> video : videos.entrySet()) {
                if (items.size() == max) {
                    break;
                }
                String title = video.getValue().getAsString();
                boolean match = true;
                for (String word : words) {
                    match &= title.toLowerCase(Locale.ROOT).contains(word);
                }
                if (match || params.getOrDefault("q", "").contains(video.getKey())) {
                    JsonObject id = new JsonObject();
                    id.addProperty("kind", "youtube#video");
                    id.addProperty("videoId", video.getKey());
                    JsonObject item = new JsonObject();
                    item.addProperty("kind", "youtube#searchResult");
                    item.add("id", id);
                    item.add("snippet", snippet(title, video.getKey()));
                    items.add(item);
                }
            }
            body.addProperty("kind", "youtube#searchListResponse");
        } else {
            error(exchange, 404, "Not Found");
            return;
        }
        body.add("items", items);
        String fields = params.get("fields");
        send(exchange, 200, JSON, (fields == null ? body : select(body, fields)).toString());
    }

    /**
     * At most 10 distinct lower-cased titles starting with q, as the service's JSONP answer.
     */
    private void suggest(HttpExchange exchange) throws IOException {
        // Suggestions here are lower-cased video titles from the data file that start with q,
        // while the real service suggests search queries.
        String query = params(exchange).getOrDefault("q", "");
        Set<String> titles = new LinkedHashSet<>();
        for (Map.Entry<String, JsonElement> video : data.getAsJsonObject("videos").entrySet()) {
            String title = video.getValue().getAsString().toLowerCase(Locale.ROOT);
            if (titles.size() < 10 && title.startsWith(query.toLowerCase(Locale.ROOT))) {
                titles.add(title);
            }
        }
        JsonArray suggestions = new JsonArray();
        for (String title : titles) {
            JsonArray entry = new JsonArray();
            entry.add(title);
            entry.add(0);
            suggestions.add(entry);
        }
        JsonArray answer = new JsonArray();
        answer.add(query);
        answer.add(suggestions);
        answer.add(new JsonObject());
        send(exchange, 200, "text/javascript; charset=UTF-8", "window.google.ac.h(" + answer + ")");
    }

    /**
     * The snippet holds only the title and a medium thumbnail; playlistItems adds playlist fields.
     * Real snippets also carry default and high thumbnails, a description, channel details and a
     * publish time.
     */
    private JsonObject snippet(String title, String videoId) {
        JsonObject medium = new JsonObject();
        // Whatever the id, this ".jpg" URL answers with the same PNG, sent as image/png.
        medium.addProperty("url", base + THUMB_PATH + videoId + ".jpg");
        JsonObject thumbnails = new JsonObject();
        thumbnails.add("medium", medium);
        JsonObject snippet = new JsonObject();
        snippet.addProperty("title", title);
        snippet.add("thumbnails", thumbnails);
        return snippet;
    }

    /**
     * Keeps only the parts a fields filter names, such as "items(snippet(title,thumbnails))";
     * arrays are filtered element by element.
     */
    private static JsonElement select(JsonElement element, String fields) {
        if (element.isJsonArray()) {
            JsonArray selected = new JsonArray();
            for (JsonElement each : element.getAsJsonArray()) {
                selected.add(select(each, fields));
            }
            return selected;
        }
        JsonObject selected = new JsonObject();
        int depth = 0;
        int start = 0;
        // Only commas and parentheses are understood here. The real filter syntax also allows
        // slash paths such as items/snippet/title and the * wildcard. This parser looks those up
        // as literal names, so they select nothing.
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') {
                depth++;
            } else if (c == ')') {
                depth--;
            } else if (c == ',' && depth == 0) {
                String part = fields.substring(start, i).trim();
                int open = part.indexOf('(');
                String name = open < 0 ? part : part.substring(0, open);
                JsonElement value = element.getAsJsonObject().get(name);
                if (value != null) {
                    selected.add(name, open < 0 ? value : select(value, part.substring(open + 1, part.length() - 1)));
                }
                start = i + 1;
            }
        }
        return selected;
    }

    private static Map<String, String> params(HttpExchange exchange) throws UnsupportedEncodingException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    /**
     * A YouTube-style error body: {"error":{"code":..,"message":..}}.
     */
    private static void error(HttpExchange exchange, int code, String message) throws IOException {
        // The error body here has only code and message, while real API errors also carry an
        // errors array with reason and domain.
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        JsonObject body = new JsonObject();
        body.add("error", error);
        send(exchange, code, JSON, body.toString());
    }

    private static void send(HttpExchange exchange, int code, String type, String body) throws IOException {
        send(exchange, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
