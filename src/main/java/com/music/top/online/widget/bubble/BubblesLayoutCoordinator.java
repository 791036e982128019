package com.music.top.online.widget.bubble;

import android.graphics.Rect;
import android.view.View;
import android.view.WindowManager;

import com.music.top.online.service_music.YoutubeServiceMusic;

/**
 * Shows the trash while a bubble is dragged and removes the bubble when it is released over the
 * trash. Built by the service only when a trash layout is set.
 */
public final class BubblesLayoutCoordinator {
    private final YoutubeServiceMusic service;
    private BubbleTrashLayout trashView;

    private BubblesLayoutCoordinator(YoutubeServiceMusic service) {
        this.service = service;
    }

    public void notifyBubblePositionChanged(BubbleLayout bubble, int x, int y) {
        trashView.setVisibility(View.VISIBLE);
    }

    public void notifyBubbleRelease(BubbleLayout bubble) {
        trashView.setVisibility(View.GONE);
        if (screenRect(bubble).intersect(screenRect(trashView.getChildAt(0)))) {
            service.removeBubble(bubble);
        }
    }

    /**
     * The area a view covers on screen. Bubble and trash sit in different windows, so screen
     * coordinates are the common frame.
     */
    private static Rect screenRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }

    public static class Builder {
        private final BubblesLayoutCoordinator layoutCoordinator;

        public Builder(YoutubeServiceMusic service) {
            layoutCoordinator = new BubblesLayoutCoordinator(service);
        }

        /**
         * The trash shows and hides through its own visibility, so the coordinator needs no
         * window manager; the service's call is accepted and nothing is kept.
         */
        public Builder setWindowManager(WindowManager windowManager) {
            return this;
        }

        public Builder setTrashView(BubbleTrashLayout trashView) {
            layoutCoordinator.trashView = trashView;
            return this;
        }

        public BubblesLayoutCoordinator build() {
            return layoutCoordinator;
        }
    }
}
