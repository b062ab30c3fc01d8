package com.brivivel.android.app.providers;

import android.content.SharedPreferences;

import com.brivivel.android.app.model.profile.Profile;
import com.google.gson.Gson;

import javax.inject.Inject;

public class UserProfileProvider {

    public static final String PROFILE = "profile";

    private final SharedPreferences preferences;
    private final Gson gson;

    @Inject
    public UserProfileProvider(SharedPreferences preferences, Gson gson) {
        this.preferences = preferences;
        this.gson = gson;
    }

    public Profile profile() {
        return gson.fromJson(preferences.getString(PROFILE, null), Profile.class);
    }
}
