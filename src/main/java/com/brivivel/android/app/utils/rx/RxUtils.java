package com.brivivel.android.app.utils.rx;

import rx.Observable;
import rx.Observer;
import rx.functions.Actions;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.observers.Subscribers;

public final class RxUtils {

    public static final Func1<Boolean, Boolean> not = value -> !value;

    private RxUtils() {
    }

    public static <T> Observer<T> nop() {
        return Subscribers.create(Actions.empty(), Actions.empty());
    }

    /** On each scroll the items then visible, each once per subscription. */
    public static <T> Observable<T> visibleScrollableItems(Observable<Void> scrolls, Func0<Observable<T>> visibleItems) {
        return scrolls.concatMap(scroll -> visibleItems.call()).distinct();
    }
}
