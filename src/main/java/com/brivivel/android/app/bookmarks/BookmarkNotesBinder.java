/*
 * Turns a button into a menu with two entries, bookmark toggle and notes, and keeps the button's
 * selected state in step with the item's bookmark. Notes live in SharedPreferences under "note:"
 * plus the item id.
 */
package com.brivivel.android.app.bookmarks;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.data.*;

import javax.inject.*;

import rx.*;

public class BookmarkNotesBinder {

	private static final String NOTE = "note:";

	@Inject BookmarkController bookmarkController;
	@Inject SharedPreferences preferences;

	@Inject
	public BookmarkNotesBinder() {
	}

	public Subscription bindBookmarkAndNotesButton(Identifiable item, View button, Activity activity) {
		// Labels are built on each click, so the first entry reads "remove bookmark" or "bookmark"
		// according to the current state.
		button.setOnClickListener(v -> new AlertDialog.Builder(activity)
				.setItems(new CharSequence[]{
						activity.getString(bookmarkController.isBookmarked(item) ? R.string.remove_bookmark : R.string.bookmark),
						activity.getString(R.string.notes)}, (dialog, which) -> {
					// which is the entry index: 0 toggles the bookmark and 1 opens the note
					// editor.
					if (which == 0) {
						bookmarkController.toggle(item);
					} else {
						editNote(item, activity);
					}
				})
				.show());
		// startWith emits the item's own id first, so the button state is set right away. filter
		// drops changes to other items. The caller owns the returned Subscription and must
		// unsubscribe it.
		return bookmarkController.changes()
				.startWith(item.getId())
				.filter(item.getId()::equals)
				.subscribe(id -> button.setSelected(bookmarkController.isBookmarked(item)));
	}

	private void editNote(Identifiable item, Activity activity) {
		EditText note = new EditText(activity);
		// Prefills with the saved note, or an empty string if there is none. The note is written
		// only when OK is pressed.
		note.setText(preferences.getString(NOTE + item.getId(), ""));
		new AlertDialog.Builder(activity)
				.setTitle(R.string.notes)
				.setView(note)
				.setPositiveButton(android.R.string.ok, (dialog, which) ->
						preferences.edit().putString(NOTE + item.getId(), note.getText().toString()).apply())
				.show();
	}
}
