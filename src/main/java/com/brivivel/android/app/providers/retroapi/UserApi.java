/*
 * Retrofit endpoints for the current user, returned as RxJava Observables: a GET of the profile
 * and a POST to log out.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.profile.*;

import retrofit2.http.*;
import rx.*;

public interface UserApi {

	@GET("me")
	Observable<Profile> myProfile();

	@POST("logout")
	Observable<Void> logout();
}
