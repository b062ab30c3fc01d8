/*
 * Binds a speaker row: name, a subtitle that is hidden when empty, and a bookmark button whose
 * selected state mirrors BookmarkController.
 */
package com.brivivel.android.app.adapters.delegates;

import android.content.*;
import android.support.v7.widget.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.bookmarks.*;
import com.brivivel.android.app.model.features.items.*;
import com.brivivel.android.app.utils.*;

import rx.functions.*;

public final class SpeakerDelegate {

	private SpeakerDelegate() {
	}

	public static void bindSpeakerView(SpeakerViewHolder holder, Speaker speaker, Context context,
									   BookmarkController bookmarkController, Action0 onChanged) {
		((TextView) holder.itemView.findViewById(R.id.speaker_name)).setText(speaker.name);
		Utils.setValueOrHide(speaker.title, holder.itemView.findViewById(R.id.speaker_subtitle));
		View bookmark = holder.itemView.findViewById(R.id.speaker_bookmark);
		bookmark.setSelected(bookmarkController.isBookmarked(speaker));
		// A click flips the stored bookmark and then calls onChanged. The button's selected state
		// is not changed here, so the owner must rebind the row to show the new state.
		bookmark.setOnClickListener(v -> {
			bookmarkController.toggle(speaker);
			onChanged.call();
		});
	}

	public static class SpeakerViewHolder extends RecyclerView.ViewHolder {

		public SpeakerViewHolder(View view) {
			super(view);
		}
	}
}
