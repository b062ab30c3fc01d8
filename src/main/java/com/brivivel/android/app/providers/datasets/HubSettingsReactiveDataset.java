package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Inject;

import rx.Observable;

public class HubSettingsReactiveDataset {

    private final RpcApi rpcApi;

    @Inject
    public HubSettingsReactiveDataset(RpcApi rpcApi) {
        this.rpcApi = rpcApi;
    }

    public Observable<RpcApi.HubSettings> update() {
        return rpcApi.hubSettings();
    }
}
