/*
 * Callbacks the timeline adapter needs from its host: refresh toggling, poll redraw, and fetching
 * a poll's latest state by id.
 */
package com.brivivel.android.app.adapters.timeline;

import com.brivivel.android.app.model.timeline.quickpoll.*;

import rx.*;

public interface SocialAdapterContainer {

	void disableSwipeToRefresh(boolean disable);

	void notifyPollUpdated(PollItemViewHolder holder, QuickPollTimeLineItem item);

	Observable<QuickPollTimeLineItem> updatePoll(String id);
}
