/*
 * Wipes all app state kept in the default shared preferences for the given activity. apply changes
 * memory at once and writes to disk in the background.
 */
package com.brivivel.android.app.utils.helpers;

import android.preference.*;

import com.brivivel.android.app.activities.*;

public class LogoutHelper {

	private final BaseActivity activity;

	private LogoutHelper(BaseActivity activity) {
		this.activity = activity;
	}

	public static LogoutHelper create(BaseActivity activity) {
		return new LogoutHelper(activity);
	}

	public void clearAppState() {
		PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().apply();
	}
}
