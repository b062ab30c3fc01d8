/*
 * A map feature, carrying a list of pin strings besides the base id, type and name.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.*;

import java.util.*;

public class MapFeature extends Feature {
	public List<String> pins;
}
