package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import rx.Observable;

public interface SocialAdapterContainer {

    void disableSwipeToRefresh(boolean disable);

    void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem item);

    Observable<QuickPollTimeLineItem> updatePoll(String id);
}
