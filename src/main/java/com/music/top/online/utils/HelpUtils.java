package com.music.top.online.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.music.top.online.Constant;
import com.music.top.online.R;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.ui.home_music.adapter_music.BaseAdapterMusic;

import java.io.File;
import java.util.Locale;

public class HelpUtils {

    /**
     * Formats a time in ms as m:ss, or h:mm:ss from one hour on. For example, 185000 gives
     * "3:05" and 3725000 gives "1:02:05". Callers add the "-" of a remaining time themselves.
     */
    public static String milliSecondsToTimer(long milliseconds) {
        long totalSeconds = milliseconds / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%d:%02d", minutes, seconds);
    }

    /**
     * Shares the audio file at filePath through the app's FileProvider (authority
     * package + ".provider"), with read access granted to the receiving app. The chooser shows
     * the song title.
     */
    public static void shareAudio(Context context, String filePath, String title) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    /**
     * Shares the video's watch link as text. Playlist items carry their id in resourceId, search
     * results in id, the same rule the service uses to load a video.
     */
    public static void shareLinkYoutube(Context context, VideoModelMusic.Items items) {
        String videoId = items.getSnippet().getResourceId() != null
                ? items.getSnippet().getResourceId().getVideoId() : items.getId().getVideoId();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, Constant.LINK_YOUTUBE + videoId);
        Intent chooser = Intent.createChooser(intent, items.getSnippet().getTitle());
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    public static boolean isNetworkAvailable(Context context) {
        return MethodUtils.checkConnection(context);
    }

    /**
     * Runs after the overlay permission dialog was refused. Returns whether the app may now draw
     * overlays (always true below API 23); when it still may not, a toast repeats why the floating
     * video needs it, since the video is not started.
     */
    public static boolean checkPermission(FragmentActivity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(activity)) {
            return true;
        }
        Toast.makeText(activity.getApplicationContext(), R.string.permision_draw, Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * Resource id of the drawable with that name, or 0 when there is none: the home rows' lookup.
     */
    public static int getImageId(String name, Context context) {
        return BaseAdapterMusic.getImageId(name, context);
    }
}
