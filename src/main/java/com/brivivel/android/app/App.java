package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppStageComponent;
import com.brivivel.android.app.model.features.Feature;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.UserApi;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import org.threeten.bp.LocalDateTime;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public class App extends Application {

    private AppStageComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());
        component = DaggerAppStageComponent.builder().appModule(new AppModule(this)).build();
    }

    public static AppStageComponent component(Context context) {
        return ((App) context.getApplicationContext()).component;
    }

    @Module
    public static class AppModule {

        private final App app;

        AppModule(App app) {
            this.app = app;
        }

        @Provides Context context() {
            return app;
        }

        @Provides SharedPreferences preferences() {
            return PreferenceManager.getDefaultSharedPreferences(app);
        }

        @Provides @Singleton Gson gson() {
            return new GsonBuilder()
                    .registerTypeAdapter(Feature.class, Feature.DESERIALIZER)
                    .registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>)
                            (json, type, context) -> LocalDateTime.parse(json.getAsString()))
                    .create();
        }

        @Provides @Singleton Retrofit retrofit(Gson gson) {
            return new Retrofit.Builder()
                    .baseUrl(app.getString(R.string.api_base_url))
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build();
        }

        @Provides @Singleton RpcApi rpcApi(Retrofit retrofit) {
            return retrofit.create(RpcApi.class);
        }

        @Provides @Singleton UserApi userApi(Retrofit retrofit) {
            return retrofit.create(UserApi.class);
        }
    }
}
