package com.music.top.online.widget.bubble;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * A floating bubble: its window follows the finger, and a short tap that barely moves counts as a
 * click. Raw (screen) coordinates are used, so touches forwarded from a child view behave the same
 * as touches on the bubble itself.
 */
public class BubbleLayout extends BubbleBaseLayout {
    private OnBubbleClickListener onBubbleClickListener;
    private boolean shouldStickToWall = true;
    private int startX;
    private int startY;
    private float touchX;
    private float touchY;

    public BubbleLayout(Context context) {
        super(context);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnBubbleClickListener(OnBubbleClickListener listener) {
        onBubbleClickListener = listener;
    }

    /**
     * When set, a released bubble jumps to the nearer side edge of the screen.
     */
    public void setShouldStickToWall(boolean shouldStick) {
        shouldStickToWall = shouldStick;
    }

    /**
     * Moves the window's top-left corner to x, y. The window is updated only while the window
     * manager holds the view (it is then the view's parent); before the service's posted addView
     * has run, the position just waits in the params that addView uses.
     */
    public void updatePosition(int x, int y) {
        getViewParams().x = x;
        getViewParams().y = y;
        if (getParent() != null) {
            getWindowManager().updateViewLayout(this, getViewParams());
        }
    }

    /**
     * Called by the service after it took the bubble off the screen. Nothing in the app listens
     * for that; the bubble only stops reporting to the trash coordinator.
     */
    public void notifyBubbleRemoved() {
        setLayoutCoordinator(null);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = getViewParams().x;
                startY = getViewParams().y;
                touchX = event.getRawX();
                touchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int x = startX + (int) (event.getRawX() - touchX);
                int y = startY + (int) (event.getRawY() - touchY);
                updatePosition(x, y);
                if (getLayoutCoordinator() != null) {
                    getLayoutCoordinator().notifyBubblePositionChanged(this, x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getRawX() - touchX) < slop && Math.abs(event.getRawY() - touchY) < slop
                        && event.getEventTime() - event.getDownTime() < ViewConfiguration.getLongPressTimeout()) {
                    onBubbleClickListener.onBubbleClick(this);
                } else if (shouldStickToWall) {
                    int screenWidth = getResources().getDisplayMetrics().widthPixels;
                    int wallX = getViewParams().x + getWidth() / 2 < screenWidth / 2 ? 0 : screenWidth - getWidth();
                    updatePosition(wallX, getViewParams().y);
                }
                if (getLayoutCoordinator() != null) {
                    getLayoutCoordinator().notifyBubbleRelease(this);
                }
                break;
        }
        return true;
    }

    public interface OnBubbleClickListener {
        void onBubbleClick(BubbleLayout bubble);
    }
}
