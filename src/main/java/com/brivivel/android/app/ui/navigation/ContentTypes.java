package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.fragments.guide.SpeakerDetailsFragment;
import com.brivivel.android.app.fragments.guide.SponsorDetailsFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.schedule.SessionFragment;

import java.io.Serializable;

import rx.functions.Func0;

public enum ContentTypes {
    EMAIL_VERIFICATION(ProfileVerificationFragment::new),
    SESSION(SessionFragment::new),
    SPONSOR(SponsorDetailsFragment::new),
    SPEAKER(SpeakerDetailsFragment::new);

    private final Func0<Fragment> factory;

    ContentTypes(Func0<Fragment> factory) {
        this.factory = factory;
    }

    public Fragment create(Serializable params) {
        Fragment fragment = factory.call();
        Bundle arguments = new Bundle();
        arguments.putSerializable(ParametrizedFragment.PARAMS, params);
        fragment.setArguments(arguments);
        return fragment;
    }
}
