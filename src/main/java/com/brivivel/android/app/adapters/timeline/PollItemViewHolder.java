package com.brivivel.android.app.adapters.timeline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

public class PollItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.poll_question) TextView question;
    @BindView(R.id.poll_options) LinearLayout options;

    public PollItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    /** Shows the poll's question and each option with its share of the votes. */
    public void animateTo(QuickPollTimeLineItem item) {
        question.setText(item.entry.question);
        int total = 0;
        for (QuickPollTimeLineItem.Option option : item.entry.options) {
            total += option.votes;
        }
        options.removeAllViews();
        for (QuickPollTimeLineItem.Option option : item.entry.options) {
            TextView row = new TextView(itemView.getContext());
            row.setText(option.text + "  " + (total == 0 ? 0 : option.votes * 100 / total) + "%");
            options.addView(row);
        }
    }
}
