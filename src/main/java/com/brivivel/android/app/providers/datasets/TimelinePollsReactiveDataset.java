/*
 * Keeps one shared, in-memory list of quick polls that subscribers observe. updateItem puts a
 * changed poll in place of the one with the same id, or appends it, and then publishes a new list.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.model.timeline.quickpoll.*;

import java.util.*;

import javax.inject.*;

import rx.*;
import rx.Observable;
import rx.subjects.*;

@Singleton
public class TimelinePollsReactiveDataset {

	private final BehaviorSubject<List<QuickPollTimeLineItem>> polls = BehaviorSubject.create(new ArrayList<>());

	@Inject
	public TimelinePollsReactiveDataset() {
	}

	public Observable<List<QuickPollTimeLineItem>> polls() {
		return polls;
	}

	public void updateItem(QuickPollTimeLineItem item) {
		// Works on a copy so that a list already emitted to subscribers is never changed. After
		// replaceAll, contains finds the item whenever an id matched, so the item is appended only
		// when its id is new.
		List<QuickPollTimeLineItem> list = new ArrayList<>(polls.getValue());
		list.replaceAll(poll -> poll.id.equals(item.id) ? item : poll);
		if (!list.contains(item)) {
			list.add(item);
		}
		polls.onNext(list);
	}
}
