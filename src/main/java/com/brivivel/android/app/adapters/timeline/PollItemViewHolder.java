/*
 * Holds one poll row and renders its question and per-option vote shares.
 */
package com.brivivel.android.app.adapters.timeline;

import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.model.timeline.quickpoll.*;

import java.util.stream.*;

public class PollItemViewHolder extends RecyclerView.ViewHolder {

	public PollItemViewHolder(View view) {
		super(view);
	}

	public void animateTo(QuickPollTimeLineItem item) {
		// Percentages use integer division. Three options with one vote each show 33% each, which
		// sums to 99. A total of zero shows 0% rather than dividing by zero.
		int total = item.entry.options.stream().mapToInt(option -> option.votes).sum();
		((TextView) itemView.findViewById(R.id.poll_question)).setText(item.entry.question);
		((TextView) itemView.findViewById(R.id.poll_options)).setText(item.entry.options.stream()
				.map(option -> option.text + "  " + (total == 0 ? 0 : option.votes * 100 / total) + "%")
				.collect(Collectors.joining("\n")));
	}
}
