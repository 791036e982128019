package com.music.top.online.widget.bubble;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.music.top.online.service_music.YoutubeServiceMusic;

/**
 * Binds to YoutubeServiceMusic, which owns the bubble windows, and hands bubbles to it. No trash
 * layout is ever set in this app, so the service's trash and layout coordinator stay unused.
 */
public class BubblesManager {
    private final Context context;
    private OnInitializedCallback initializationCallback;
    private YoutubeServiceMusic service;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = ((YoutubeServiceMusic.MyBinderMedia) binder).getServiceMedia();
            initializationCallback.onInitialized();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            service = null;
        }
    };

    private BubblesManager(Context context) {
        this.context = context;
    }

    /**
     * Binds the service. The initialization callback runs once the binding is up.
     */
    public void initialize() {
        context.bindService(new Intent(context, YoutubeServiceMusic.class), connection, Context.BIND_AUTO_CREATE);
    }

    public void recycle() {
        context.unbindService(connection);
    }

    /**
     * The service adds the bubble's window with its top-left corner at x, y.
     */
    public void addBubble(BubbleLayout bubble, int x, int y) {
        service.addBubble(bubble, x, y);
    }

    public void removeBubble(BubbleLayout bubble) {
        service.removeBubble(bubble);
    }

    public static class Builder {
        private final BubblesManager bubblesManager;

        public Builder(Context context) {
            bubblesManager = new BubblesManager(context);
        }

        public Builder setInitializationCallback(OnInitializedCallback callback) {
            bubblesManager.initializationCallback = callback;
            return this;
        }

        public BubblesManager build() {
            return bubblesManager;
        }
    }
}
