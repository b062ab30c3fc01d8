/*
 * A plain TextView subclass that can be inflated from XML and adds no behaviour of its own.
 */
package com.brivivel.android.app.widget;

import android.content.*;
import android.util.*;
import android.widget.*;

public class InformLayout extends TextView {

	public InformLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
