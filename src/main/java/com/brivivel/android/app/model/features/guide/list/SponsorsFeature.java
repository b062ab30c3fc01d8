/*
 * Feature listing sponsors. sponsors() is null when the JSON lacks the field, the same as for
 * speakers.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.*;
import com.brivivel.android.app.model.features.items.*;

import java.util.*;

public class SponsorsFeature extends Feature {

	private List<Sponsor> sponsors;

	public List<Sponsor> sponsors() {
		return sponsors;
	}
}
