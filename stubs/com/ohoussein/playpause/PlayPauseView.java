// Stand-in for PlayPauseView (com.ohoussein.playpause): a round button that shows either a play
// triangle or two pause bars, in white on a circle whose colour also tells the two apart.
package com.ohoussein.playpause;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class PlayPauseView extends View {

    private static final int PLAY_BACKGROUND = 0xFF2196F3;
    private static final int PAUSE_BACKGROUND = 0xFFE91E63;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    /**
     * True while the play icon is shown (nothing is playing), as at start.
     */
    private boolean isPlay = true;

    public PlayPauseView(Context context) {
        this(context, null);
    }

    public PlayPauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayPauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the play icon when isPlay is true (playback paused or ended), the pause icon otherwise.
     */
    public void change(boolean isPlay) {
        this.isPlay = isPlay;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        paint.setColor(isPlay ? PLAY_BACKGROUND : PAUSE_BACKGROUND);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.WHITE);
        if (isPlay) {
            path.reset();
            path.moveTo(cx - r * 0.3f, cy - r * 0.4f);
            path.lineTo(cx - r * 0.3f, cy + r * 0.4f);
            path.lineTo(cx + r * 0.45f, cy);
            path.close();
            canvas.drawPath(path, paint);
        } else {
            canvas.drawRect(cx - r * 0.3f, cy - r * 0.4f, cx - r * 0.1f, cy + r * 0.4f, paint);
            canvas.drawRect(cx + r * 0.1f, cy - r * 0.4f, cx + r * 0.3f, cy + r * 0.4f, paint);
        }
    }
}
