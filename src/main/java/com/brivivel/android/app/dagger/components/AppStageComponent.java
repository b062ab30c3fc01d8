package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.App;
import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;

import javax.inject.Singleton;

import dagger.Component;

@Singleton
@Component(modules = App.AppModule.class)
public interface AppStageComponent {
    void inject(ProfileVerificationFragment fragment);

    void inject(SessionFragment fragment);

    void inject(SessionPollsFragment fragment);

    void inject(SponsorDetailsFragment fragment);

    void inject(SpeakerDetailsFragment fragment);
}
