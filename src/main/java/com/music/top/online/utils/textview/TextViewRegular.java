/*
 * Adds no behaviour to AppCompatTextView: each constructor passes its arguments unchanged to the
 * matching superclass constructor.
 */
package com.music.top.online.utils.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text view the layouts use for plain text.
 */
public class TextViewRegular extends AppCompatTextView {

    public TextViewRegular(Context context) {
        super(context);
    }

    /**
     * Layout inflation calls this form, handing over the XML attributes.
     */
    public TextViewRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
