/*
 * Singleton Dagger graph built from AppModule. Each inject overload fills the @Inject fields of
 * one fragment type. BaseAppFragment.onCreate calls it through AppStageInjectable, so singletons
 * such as BookmarkController are shared across screens.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.*;
import com.brivivel.android.app.fragments.guide.*;
import com.brivivel.android.app.fragments.profile.*;
import com.brivivel.android.app.fragments.schedule.*;

import javax.inject.*;

import dagger.*;

@Singleton
@Component(modules = App.AppModule.class)
public interface AppStageComponent {
	void inject(ProfileVerificationFragment fragment);

	void inject(SessionFragment fragment);

	void inject(SessionPollsFragment fragment);

	void inject(SponsorDetailsFragment fragment);

	void inject(SpeakerDetailsFragment fragment);
}
