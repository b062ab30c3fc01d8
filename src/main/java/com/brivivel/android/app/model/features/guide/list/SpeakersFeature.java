/*
 * Feature listing speakers. speakers() is null when the JSON lacks the field, so callers wrap it
 * with emptyIfNull.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.*;
import com.brivivel.android.app.model.features.items.*;

import java.util.*;

public class SpeakersFeature extends Feature {

	private List<Speaker> speakers;

	public List<Speaker> speakers() {
		return speakers;
	}
}
