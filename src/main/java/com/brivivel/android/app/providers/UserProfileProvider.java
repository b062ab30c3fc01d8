package com.brivivel.android.app.providers;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.profile.Profile;
import com.google.gson.Gson;

import javax.inject.Inject;

/** The signed-in user's profile as kept on the device. */
public class UserProfileProvider {

    @Inject SharedPreferences preferences;
    @Inject Gson gson;

    @Inject
    public UserProfileProvider() {
    }

    public Profile profile() {
        return gson.fromJson(preferences.getString("profile", null), Profile.class);
    }
}
