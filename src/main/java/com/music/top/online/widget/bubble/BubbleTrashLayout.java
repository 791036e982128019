package com.music.top.online.widget.bubble;

import android.content.Context;
import android.view.animation.AnimationUtils;

/**
 * The trash area that bubbles are dropped on to remove them. It fades in and out as it is shown
 * and hidden.
 */
public class BubbleTrashLayout extends BubbleBaseLayout {

    public BubbleTrashLayout(Context context) {
        super(context);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility != getVisibility()) {
            startAnimation(AnimationUtils.loadAnimation(getContext(),
                    visibility == VISIBLE ? android.R.anim.fade_in : android.R.anim.fade_out));
        }
        super.setVisibility(visibility);
    }
}
