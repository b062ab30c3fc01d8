/*
 * Keeps bookmark flags in SharedPreferences under "bookmark:" plus the item id and announces each
 * toggled id on changes().
 */
package com.brivivel.android.app.bookmarks;

import android.content.*;

import com.brivivel.android.app.data.*;

import javax.inject.*;

import rx.*;
import rx.subjects.*;

@Singleton
public class BookmarkController {

	private static final String BOOKMARK = "bookmark:";

	@Inject SharedPreferences preferences;
	private final PublishSubject<String> changes = PublishSubject.create();

	@Inject
	public BookmarkController() {
	}

	public boolean isBookmarked(Identifiable item) {
		return preferences.getBoolean(BOOKMARK + item.getId(), false);
	}

	public void toggle(Identifiable item) {
		// Reads the current flag and writes its opposite. apply updates the in-memory preferences
		// at once, so the isBookmarked call right after sees the new value.
		preferences.edit().putBoolean(BOOKMARK + item.getId(), !isBookmarked(item)).apply();
		// Emits after the write, so subscribers that re-read the flag get the new state.
		changes.onNext(item.getId());
	}

	public Observable<String> changes() {
		return changes;
	}
}
