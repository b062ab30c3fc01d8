/*
 * Handles the outcome of a sign-in attempt. On success it refreshes the hub settings, then shows
 * the access-code field if one is required or finishes the activity. Any failure restores the
 * content and reports login_failed.
 */
package com.brivivel.android.app.fragments.base;

import com.brivivel.android.app.*;
import com.brivivel.android.app.providers.*;
import com.brivivel.android.app.providers.datasets.*;
import com.brivivel.android.app.providers.retroapi.*;
import com.brivivel.android.app.utils.*;

import javax.inject.*;

import rx.*;
import rx.android.schedulers.*;

public abstract class BaseLoginFragment extends BaseAppFragment implements AppStageInjectable {

	@Inject protected UserApi userApi;
	@Inject protected UserProfileProvider userProfileProvider;
	@Inject HubSettingsReactiveDataset hubSettingsDataset;

	protected abstract void showProgress();

	protected abstract void showContent();

	protected abstract void showAccessCodeField(boolean show);

	protected void handleLoginResult(Single<Boolean> result) {
		// A false result is turned into an error, so a refused sign-in and a failed settings fetch
		// share one error path. The subscription lives until onDestroy.
		unsubscribeOnDestroy(result.toObservable()
				.flatMap(loggedIn -> loggedIn
						? hubSettingsDataset.update()
						: Observable.error(new IllegalStateException("not signed in")))
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(settings -> {
					if (settings.accessCodeRequired) {
						showAccessCodeField(true);
					} else {
						getActivity().finish();
					}
				}, e -> {
					showContent();
					Utils.userError(getActivity(), e, getString(R.string.login_failed), "login failed");
				}));
	}
}
