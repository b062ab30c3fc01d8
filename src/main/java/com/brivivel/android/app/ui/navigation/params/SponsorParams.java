/*
 * Immutable Serializable wrapper for the Sponsor shown on a sponsor details screen. It is built
 * only through create, so the field is set once.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.*;

import java.io.*;

public class SponsorParams implements Serializable {

	private final Sponsor sponsor;

	private SponsorParams(Sponsor sponsor) {
		this.sponsor = sponsor;
	}

	public static SponsorParams create(Sponsor sponsor) {
		return new SponsorParams(sponsor);
	}

	public Sponsor sponsor() {
		return sponsor;
	}
}
