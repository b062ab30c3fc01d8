/*
 * A ViewAnimator that shows one child according to a state.
 */
package com.brivivel.android.app.widget;

import android.content.*;
import android.util.*;
import android.widget.*;

public class ProgressLayout extends ViewAnimator {

	public enum State { CONTENT, PROGRESS }

	public ProgressLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * The child index is the enum ordinal: CONTENT shows child 0 and PROGRESS shows child 1, so
	 * the XML child order must match.
	 */
	public void switchState(State state) {
		setDisplayedChild(state.ordinal());
	}
}
