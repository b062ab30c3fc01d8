/*
 * Starts the application by planting a debug Timber tree and building the Dagger component once,
 * in onCreate. Any Context reaches that component through the static component(context), which
 * casts the application context to App, so it works only after onCreate has run. AppModule hands
 * out the App as Context and the default SharedPreferences. It also supplies one Gson that maps
 * JSON onto Feature subclasses and LocalDateTime values. That Gson backs the single Retrofit
 * instance shared by RpcApi and UserApi.
 */
package com.brivivel.android.app;

import android.app.*;
import android.content.*;
import android.preference.*;

import com.brivivel.android.app.dagger.components.*;
import com.brivivel.android.app.model.features.*;
import com.brivivel.android.app.providers.retroapi.*;
import com.google.gson.*;

import javax.inject.*;

import dagger.*;
import dagger.Module;
import org.threeten.bp.*;
import retrofit2.*;
import retrofit2.adapter.rxjava.*;
import retrofit2.converter.gson.*;
import rx.schedulers.*;
import timber.log.*;

public class App extends Application {

	private AppStageComponent component;

	@Override
	public void onCreate() {
		super.onCreate();
		Timber.plant(new Timber.DebugTree());
		component = DaggerAppStageComponent.builder().appModule(new AppModule(this)).build();
	}

	public static AppStageComponent component(Context context) {
		// The cast needs App to be the application class, or a ClassCastException is thrown.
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
			// Feature gets its own deserializer so each config feature becomes its typed subclass.
			// LocalDateTime values are parsed from their ISO string form.
			return new GsonBuilder()
					.registerTypeAdapter(Feature.class, Feature.DESERIALIZER)
					.registerTypeAdapter(LocalDateTime.class, (JsonDeserializer<LocalDateTime>)
							(json, type, context) -> LocalDateTime.parse(json.getAsString()))
					.create();
		}

		@Provides @Singleton Retrofit retrofit(Gson gson) {
			// Observables from these services subscribe on the io scheduler, so callers only add
			// observeOn for the main thread.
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
