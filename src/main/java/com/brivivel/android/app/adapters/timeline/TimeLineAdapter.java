/*
 * Lists quick polls, one row each. Tapping a row asks the container for that poll's latest state.
 * On the main thread, the result replaces the entry in the list and the container is told to
 * redraw that holder. A failed fetch is not handled here. The holder and the item as bound are
 * pushed to updatesRequests for whoever subscribes via getUpdatesRequests().
 */
package com.brivivel.android.app.adapters.timeline;

import android.support.v7.widget.*;
import android.util.*;
import android.view.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.model.timeline.quickpoll.*;

import java.util.*;

import rx.*;
import rx.Observable;
import rx.android.schedulers.*;
import rx.subjects.*;

public class TimeLineAdapter extends RecyclerView.Adapter<PollItemViewHolder> {

	private final SocialAdapterContainer container;
	private final PublishSubject<Pair<PollItemViewHolder, QuickPollTimeLineItem>> updatesRequests = PublishSubject.create();
	/**
	 * Starts as an immutable empty list. swap must hand over a mutable list, because a successful
	 * tap writes into it with set.
	 */
	private List<QuickPollTimeLineItem> items = Collections.emptyList();

	public TimeLineAdapter(SocialAdapterContainer container) {
		this.container = container;
	}

	public void swap(List<QuickPollTimeLineItem> items) {
		// The list is kept by reference, not copied, and every row is rebound.
		this.items = items;
		notifyDataSetChanged();
	}

	public QuickPollTimeLineItem getItem(int position) {
		return items.get(position);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	public Observable<Pair<PollItemViewHolder, QuickPollTimeLineItem>> getUpdatesRequests() {
		return updatesRequests;
	}

	@Override
	public PollItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new PollItemViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.adapter_item_poll, parent, false));
	}

	@Override
	public void onBindViewHolder(PollItemViewHolder holder, int position) {
		QuickPollTimeLineItem item = items.get(position);
		holder.animateTo(item);
		// A new subscription starts on every tap, and it is not tied to any lifecycle here.
		holder.itemView.setOnClickListener(v -> container.updatePoll(item.id)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(updated -> {
					// The position is read when the result arrives, not when bound, because rows
					// can move while the request is running.
					items.set(holder.getAdapterPosition(), updated);
					container.notifyPollUpdated(holder, updated);
				}, e -> updatesRequests.onNext(Pair.create(holder, item))));
	}
}
