package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A bar that informs the user with a line of text. */
public class InformLayout extends TextView {

    public InformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
