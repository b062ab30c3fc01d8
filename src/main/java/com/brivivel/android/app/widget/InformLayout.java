package com.brivivel.android.app.widget;

import android.content.*;
import android.util.*;
import android.widget.*;

/** A bar that informs the user with a line of text. */
public class InformLayout extends TextView {

    public InformLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
