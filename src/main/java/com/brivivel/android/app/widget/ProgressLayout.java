package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ViewAnimator;

/** Shows its first child (the content) or its second (a spinner). */
public class ProgressLayout extends ViewAnimator {

    public enum State { CONTENT, PROGRESS }

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void switchState(State state) {
        setDisplayedChild(state.ordinal());
    }
}
