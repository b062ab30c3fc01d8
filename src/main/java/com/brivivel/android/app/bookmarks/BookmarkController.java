package com.brivivel.android.app.bookmarks;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.data.*;

import javax.inject.*;

import rx.*;
import rx.subscriptions.*;

public class BookmarkController {

    @Inject SharedPreferences preferences;

    @Inject
    public BookmarkController() {
    }

    public boolean isBookmarked(Identifiable item) {
        return preferences.getBoolean("bookmark:" + item.getId(), false);
    }

    public void toggle(Identifiable item) {
        preferences.edit().putBoolean("bookmark:" + item.getId(), !isBookmarked(item)).apply();
    }

    public Subscription bindBookmarkAndNotesButton(Identifiable item, View button, Activity activity) {
        button.setSelected(isBookmarked(item));
        button.setOnClickListener(v -> {
            toggle(item);
            button.setSelected(isBookmarked(item));
        });
        button.setOnLongClickListener(v -> {
            editNote(item, activity);
            return true;
        });
        return Subscriptions.empty();
    }

    private void editNote(Identifiable item, Activity activity) {
        EditText note = new EditText(activity);
        note.setText(preferences.getString("note:" + item.getId(), ""));
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notes)
                .setView(note)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        preferences.edit().putString("note:" + item.getId(), note.getText().toString()).apply())
                .show();
    }
}
