/*
 * Attaches a title animator to an app bar so that it hears every offset change. Each call adds one
 * more listener.
 */
package com.brivivel.android.app.widget.behavior;

import android.support.design.widget.*;

import com.brivivel.android.app.widget.behavior.animators.*;

public final class AnimatableAppBarBehavior {

	public static void updateTitleAnimator(AppBarLayout appBar, DefaultDetailsTitleAnimatorImpl animator) {
		appBar.addOnOffsetChangedListener(animator);
	}
}
