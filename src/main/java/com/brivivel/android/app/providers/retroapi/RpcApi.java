/*
 * Declares Retrofit GET endpoints that return RxJava Observables for the config, the hub settings
 * and one session's polls. The nested classes are the response bodies those endpoints map into.
 */
package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.config.*;
import com.brivivel.android.app.model.timeline.quickpoll.*;

import java.util.*;

import retrofit2.http.*;
import rx.*;
import rx.Observable;

public interface RpcApi {

	@GET("config")
	Observable<AppStageConfig> config();

	@GET("hub-settings")
	Observable<HubSettings> hubSettings();

	@GET("sessions/{id}/polls")
	Observable<PollsResponse> pollsForSession(@Path("id") String sessionId);

	class HubSettings {
		public boolean accessCodeRequired;
	}

	/**
	 * getItems returns the items field as it is, with no null check, so a body without items
	 * yields null.
	 */
	class PollsResponse {
		public List<QuickPollTimeLineItem> items;

		public List<QuickPollTimeLineItem> getItems() {
			return items;
		}
	}
}
