/*
 * Reads the user profile saved as JSON under "profile" in SharedPreferences.
 */
package com.brivivel.android.app.providers;

import android.content.*;

import com.brivivel.android.app.model.profile.*;
import com.google.gson.*;

import javax.inject.*;

public class UserProfileProvider {

	@Inject SharedPreferences preferences;
	@Inject Gson gson;

	@Inject
	public UserProfileProvider() {
	}

	public Profile profile() {
		// With nothing stored, Gson receives null and this returns null.
		return gson.fromJson(preferences.getString("profile", null), Profile.class);
	}
}
