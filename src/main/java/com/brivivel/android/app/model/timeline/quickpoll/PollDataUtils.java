/*
 * Rx predicate that keeps only poll items whose hidden flag is false.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import rx.functions.*;

public final class PollDataUtils {

	public static final Func1<QuickPollTimeLineItem, Boolean> nonHidden = item -> !item.hidden;
}
