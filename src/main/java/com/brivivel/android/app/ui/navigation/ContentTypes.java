/*
 * Maps each kind of screen to a fragment constructor. create builds that fragment and stores its
 * parameters in the arguments bundle under ParametrizedFragment.PARAMS.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.*;
import android.support.v4.app.*;

import com.brivivel.android.app.fragments.guide.*;
import com.brivivel.android.app.fragments.profile.*;
import com.brivivel.android.app.fragments.schedule.*;

import java.io.*;

import rx.functions.*;

public enum ContentTypes {
	EMAIL_VERIFICATION(ProfileVerificationFragment::new),
	SESSION(SessionFragment::new),
	SPONSOR(SponsorDetailsFragment::new),
	SPEAKER(SpeakerDetailsFragment::new);

	private final Func0<Fragment> factory;

	ContentTypes(Func0<Fragment> factory) {
		this.factory = factory;
	}

	/**
	 * Makes a new fragment on every call. The params, null included, go into a new Bundle, and
	 * setArguments replaces any arguments the factory already set.
	 */
	public Fragment create(Serializable params) {
		Fragment fragment = factory.call();
		Bundle arguments = new Bundle();
		arguments.putSerializable(ParametrizedFragment.PARAMS, params);
		fragment.setArguments(arguments);
		return fragment;
	}
}
