package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.profile.Profile;

import retrofit2.http.GET;
import retrofit2.http.POST;
import rx.Observable;

public interface UserApi {

    @GET("me")
    Observable<Profile> myProfile();

    @POST("logout")
    Observable<Void> logout();
}
