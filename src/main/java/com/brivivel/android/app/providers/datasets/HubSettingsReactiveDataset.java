package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Inject;

import rx.Observable;

public class HubSettingsReactiveDataset {

    @Inject RpcApi rpcApi;

    @Inject
    public HubSettingsReactiveDataset() {
    }

    public Observable<RpcApi.HubSettings> update() {
        return rpcApi.hubSettings();
    }
}
