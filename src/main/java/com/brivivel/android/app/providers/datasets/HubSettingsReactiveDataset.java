/*
 * Fetches hub settings on demand: each update call returns the injected RpcApi hub-settings
 * request and caches nothing.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.retroapi.*;

import javax.inject.*;

import rx.*;

public class HubSettingsReactiveDataset {

	@Inject RpcApi rpcApi;

	@Inject
	public HubSettingsReactiveDataset() {
	}

	public Observable<RpcApi.HubSettings> update() {
		return rpcApi.hubSettings();
	}
}
