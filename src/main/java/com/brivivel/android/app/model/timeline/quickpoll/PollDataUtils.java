package com.brivivel.android.app.model.timeline.quickpoll;

import rx.functions.Func1;

public final class PollDataUtils {

    public static final Func1<QuickPollTimeLineItem, Boolean> nonHidden = item -> !item.hidden;

    private PollDataUtils() {
    }
}
