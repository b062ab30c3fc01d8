/*
 * Small RxJava helpers; nop swallows both items and errors.
 */
package com.brivivel.android.app.utils.rx;

import rx.*;
import rx.functions.*;
import rx.observers.*;

public final class RxUtils {

	public static final Func1<Boolean, Boolean> not = value -> !value;

	public static <T> Observer<T> nop() {
		return Subscribers.create(Actions.empty(), Actions.empty());
	}

	/**
	 * On each scroll it subscribes to a fresh visible-items query, one query after another in
	 * order. distinct drops any item already emitted, so each item passes only once.
	 */
	public static <T> Observable<T> visibleScrollableItems(Observable<Void> scrolls, Func0<Observable<T>> visibleItems) {
		return scrolls.concatMap(scroll -> visibleItems.call()).distinct();
	}
}
