/*
 * Hands out the event's config as an Observable, serving the kept copy once one has loaded.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.model.config.*;
import com.brivivel.android.app.providers.retroapi.*;

import javax.inject.*;

import rx.*;

/** The event's config: fetched from the backend once, then kept. */
@Singleton
public class AppStageConfigProvider {

	@Inject RpcApi rpcApi;
	private AppStageConfig config;

	@Inject
	public AppStageConfigProvider() {
	}

	public Observable<AppStageConfig> config() {
		// The cache is filled only when a fetch emits. Until then every call starts its own
		// request, and the last config to arrive is the one kept.
		return config != null ? Observable.just(config) : rpcApi.config().doOnNext(loaded -> config = loaded);
	}
}
