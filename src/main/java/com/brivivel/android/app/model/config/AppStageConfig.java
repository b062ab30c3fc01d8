/*
 * Root of the config JSON. Features arrive already deserialized to their subclasses, so lookup by
 * class works.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.*;

import java.util.*;
import java.util.stream.*;

public class AppStageConfig {

	public Data data;

	public static class Data {

		public List<Feature> features;

		public <F extends Feature> List<F> getFeaturesByClass(Class<F> featureClass) {
			// Returns a new list of matching features, cast to the asked class, in config order.
			return features.stream().filter(featureClass::isInstance).map(featureClass::cast).collect(Collectors.toList());
		}

		public Feature getFeatureById(String id) {
			// Returns the first feature with that id, or null if there is none.
			return features.stream().filter(feature -> feature.id().equals(id)).findFirst().orElse(null);
		}
	}
}
