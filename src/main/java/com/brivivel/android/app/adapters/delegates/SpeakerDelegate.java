package com.brivivel.android.app.adapters.delegates;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.bookmarks.BookmarkController;
import com.brivivel.android.app.model.features.items.Speaker;
import com.brivivel.android.app.utils.Utils;

import rx.functions.Action0;

public final class SpeakerDelegate {

    private SpeakerDelegate() {
    }

    public static void bindSpeakerView(SpeakerViewHolder holder, Speaker speaker, Context context,
                                       BookmarkController bookmarkController, Action0 onChanged) {
        holder.name.setText(speaker.name);
        Utils.setValueOrHide(speaker.title, holder.subtitle);
        holder.bookmark.setSelected(bookmarkController.isBookmarked(speaker));
        holder.bookmark.setOnClickListener(v -> {
            bookmarkController.toggle(speaker);
            onChanged.call();
        });
    }

    public static class SpeakerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.speaker_name) TextView name;
        @BindView(R.id.speaker_subtitle) TextView subtitle;
        @BindView(R.id.speaker_bookmark) View bookmark;

        public SpeakerViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
