/*
 * Session variant of the details title animator: it passes the session and the title through and
 * inherits the same header fading unchanged.
 */
package com.brivivel.android.app.widget.behavior.animators;

import android.view.*;

import com.brivivel.android.app.model.features.items.*;

public class SessionDetailsTitleAnimatorImpl extends DefaultDetailsTitleAnimatorImpl {

	public SessionDetailsTitleAnimatorImpl(View view, Session session, String title) {
		super(view, session, title);
	}
}
