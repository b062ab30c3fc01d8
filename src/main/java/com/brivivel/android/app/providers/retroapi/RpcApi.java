package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;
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

    class PollsResponse {
        public List<QuickPollTimeLineItem> items;

        public List<QuickPollTimeLineItem> getItems() {
            return items;
        }
    }
}
