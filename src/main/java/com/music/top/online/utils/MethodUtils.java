package com.music.top.online.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.ImageView;

import java.util.Random;

public class MethodUtils {
    /**
     * Dark colours the background gradients are drawn from, so light text stays readable.
     */
    private static final int[] DARK_COLORS = {
            0xFF141E30, 0xFF243B55, 0xFF0F2027, 0xFF2C5364, 0xFF42275A, 0xFF232526, 0xFF3A1C71
    };

    /**
     * True when there is an active network and it is connected (Wi-Fi or mobile data).
     */
    public static boolean checkConnection(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * Shows a diagonal gradient between two different colours picked at random from DARK_COLORS,
     * so each screen opens with a new background.
     */
    public static void setBackGroundRandomGradient(ImageView imageView, Context context) {
        Random random = new Random();
        int start = random.nextInt(DARK_COLORS.length);
        // An offset of 1 to length - 1 keeps end different from start.
        int end = (start + 1 + random.nextInt(DARK_COLORS.length - 1)) % DARK_COLORS.length;
        imageView.setImageDrawable(new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{DARK_COLORS[start], DARK_COLORS[end]}));
    }
}
