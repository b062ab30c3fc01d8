/*
 * A LinearLayoutManager subclass that only forwards the context, so it keeps the default vertical
 * orientation.
 */
package com.brivivel.android.app.widget.recyclerview;

import android.content.*;
import android.support.v7.widget.*;

public class LinearLayoutManagerExtended extends LinearLayoutManager {

	public LinearLayoutManagerExtended(Context context) {
		super(context);
	}
}
