/*
 * Presenter for the main music screen: it routes song taps into the static playback state of
 * YoutubeServiceMusic, starts that service to show a video when overlay drawing is allowed, and
 * handles storage permissions. handlingClickItemSong writes the song index and PLAY status, then
 * asks the view to show the song. A countdown thread shares timeClick, isRun and thread with the
 * UI thread, so taps that arrive while the countdown runs change nothing. Every storage permission
 * request uses MainActivityMusic.REQUEST_CODE_PERMISSION, so the activity sees first requests and
 * retries in one result handler.
 */
package com.music.top.online.ui.main_music;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.music.top.online.R;
import com.music.top.online.data_music.LoadDataOnLineMusic;
import com.music.top.online.model_music.SongMusic;
import com.music.top.online.network_music.response_music.VideoModelMusic;
import com.music.top.online.service_music.YoutubeServiceMusic;
import com.music.top.online.ui.BasePresenter;
import com.music.top.online.utils.HelpUtils;

import java.util.ArrayList;

public class MainPresenter extends BasePresenter<MainView> {
    /**
     * Countdown in 10 ms steps, shared with the background thread (hence volatile). Any nonzero
     * value means a tap was handled recently and new taps only restart the count.
     */
    private volatile int timeClick = 0;
    /**
     * Loop flag of the countdown thread; the thread clears it itself when timeClick reaches zero.
     */
    private volatile boolean isRun = true;
    private Thread thread;
    /**
     * Request code sent with the overlay-settings intent, so the activity's result callback can
     * tell that screen's return apart.
     */
    public static int REQUEST_CODE_DRAW_OVERLAY_PERMISSIONS = 321;

    public MainPresenter(LoadDataOnLineMusic loadDataOnLineMusic) {
        super(loadDataOnLineMusic);
    }

    /**
     * On Android M and later without overlay permission, a dialog offers the system overlay
     * settings. Both a refusal and a failed settings launch schedule HelpUtils.checkPermission one
     * second later. With the permission, or below M, the service is started with the video item.
     */
    public void checkDrawOverlaysPermission(FragmentActivity fragmentActivity, VideoModelMusic.Items items) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(fragmentActivity)) {
                new AlertDialog.Builder(new ContextThemeWrapper(fragmentActivity, R.style.myDialog))
                        .setTitle(R.string.notification)
                        .setMessage(R.string.permision_draw)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // If launching the settings screen throws, the catch falls back to
                                // the same delayed permission check that the No button uses.
                                try {
                                    Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + fragmentActivity.getPackageName()));
                                    fragmentActivity.startActivityForResult(myIntent, REQUEST_CODE_DRAW_OVERLAY_PERMISSIONS);
                                }catch (Exception e){
                                 // A Handler created here binds to the looper of the thread
                                 // running the click, the UI thread, so the check runs there after
                                 // 1000 ms.
                                 new Handler().postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         HelpUtils.checkPermission(fragmentActivity);
                                     }
                                 } ,1000);
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        HelpUtils.checkPermission(fragmentActivity);
                                    }
                                } ,1000);
                            }
                        })
                        .create().show();

            } else {
                YoutubeServiceMusic.checkShowVideo = true;
                Intent intent = new Intent();
                intent.setClass(fragmentActivity, YoutubeServiceMusic.class);
                intent.putExtra("KEY_VIDEO_SERVICE", items);
                intent.setAction("com.musiconline.onyoutube.daily.action_play_video");
                fragmentActivity.startService(intent);
            }
        } else {
            // Same start sequence as the branch above for devices below M, where
            // Settings.canDrawOverlays does not exist. Any change to one copy must be made in the
            // other.
            YoutubeServiceMusic.checkShowVideo = true;
            Intent intent = new Intent();
            intent.setClass(fragmentActivity, YoutubeServiceMusic.class);
            intent.putExtra("KEY_VIDEO_SERVICE", items);
            intent.setAction("com.musiconline.onyoutube.daily.action_play_video");
            fragmentActivity.startService(intent);
        }
    }


    /**
     * Only a tap arriving while timeClick is 0 updates the service state and the view. Every tap,
     * accepted or not, then goes through timerClick, which starts or restarts the countdown.
     */
    public void handlingClickItemSong(SongMusic songMusic, int index, int typeFragment, ArrayList<SongMusic> songMusicList) {
        if (timeClick == 0) {
            if (typeFragment == 1) {
                YoutubeServiceMusic.indexSong = index;
            } else {
                // Types other than 1 shift the index down by one, e.g. index 5 at type -1 stores 4.
                YoutubeServiceMusic.indexSong = index - 1;
            }
            YoutubeServiceMusic.statusPlayMusic = YoutubeServiceMusic.PLAY;
            getView().disPlayRelativeBelow(songMusic, songMusicList);
        }
        timerClick();
    }


    // Debounces clicks: ignores further clicks for about 500 ms after one is handled
    private void timerClick() {
        // Trace: a first tap sets 50. The thread decrements once per 10 ms sleep and reaches 0
        // after 50 sleeps, then exits, and the next tap is accepted.
        if (timeClick == 0) {
            timeClick = 50;
            isRun = true;
            // Each countdown gets a new thread, and that thread ends as soon as it reads timeClick
            // as 0.
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isRun) {
                        if (timeClick == 0) {
                            isRun = false;
                            return;
                        }
                        timeClick--;
                        try {
                            Thread.sleep(10);
                        } catch (InterruptedException e) {
                            // An interrupt only prints the stack trace; the loop keeps counting
                            // down.
                            e.printStackTrace();
                        }
                    }
                }
            });
            thread.start();
        } else {
            // A tap during the countdown resets it to a full 50 steps, so a steady run of taps
            // keeps later ones ignored.
            if (thread != null) {
                timeClick = 50;
            }
        }
    }


    /**
     * Returns true when both storage permissions are held; otherwise asks for them with
     * REQUEST_CODE_PERMISSION and returns false.
     */
    public boolean initPermission(Activity activity) {
        if (!hasStoragePermissions(activity)) {
            requestPermissions(activity, arrayPermissions(), MainActivityMusic.REQUEST_CODE_PERMISSION);
            return false;
        }
        return true;
    }


    /**
     * Both permissions are requested together, matching the check below, which needs both granted.
     */
    private String[] arrayPermissions() {
        return new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
    }


    private boolean hasStoragePermissions(Context context) {
        // Below M permissions are granted at install, so the trailing SDK test makes the result
        // true there whatever the two checks return.
        return (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }


    private void requestPermissions(final Activity activity, final String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * Shows a one-button dialog whose OK re-requests both storage permissions.
     */
    public void showDialogNoRequestPermissions(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(activity.getResources().getString(R.string.no_request_permissions))
                .setPositiveButton(activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Uses the same request code, so the result reaches the same handler as the
                        // first request.
                        requestPermissions(activity, arrayPermissions(), MainActivityMusic.REQUEST_CODE_PERMISSION);
                        dialog.dismiss();
                    }
                }).create().show();
    }

}
