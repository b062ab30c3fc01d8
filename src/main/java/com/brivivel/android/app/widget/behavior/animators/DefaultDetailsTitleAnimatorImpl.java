/*
 * Fades the header title of a details screen as its app bar collapses. The title text is set once,
 * at construction.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.support.design.widget.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.*;

public class DefaultDetailsTitleAnimatorImpl implements AppBarLayout.OnOffsetChangedListener {

	private final TextView header;

	public DefaultDetailsTitleAnimatorImpl(View view, Object item, String title) {
		header = view.findViewById(R.id.header_title);
		header.setText(title);
	}

	@Override
	public void onOffsetChanged(AppBarLayout appBar, int verticalOffset) {
		int range = appBar.getTotalScrollRange();
		// verticalOffset runs from 0 down to -range, so alpha falls from 1 to 0; for example,
		// range 200 and offset -50 give 0.75. A zero range keeps the title fully opaque and avoids
		// dividing by zero.
		header.setAlpha(range == 0 ? 1f : 1f + verticalOffset / (float) range);
	}
}
