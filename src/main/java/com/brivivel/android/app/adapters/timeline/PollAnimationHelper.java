/*
 * Builds the transition used when a poll's view changes: a new AutoTransition on every call.
 */
package com.brivivel.android.app.adapters.timeline;

import android.support.transition.*;
import android.support.v7.widget.*;

public final class PollAnimationHelper {

	public static TransitionSet createTransition(LinearLayoutManager layoutManager) {
		return new AutoTransition();
	}
}
