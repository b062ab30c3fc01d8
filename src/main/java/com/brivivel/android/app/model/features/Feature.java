/*
 * Base of config features, holding an id, type and name. DESERIALIZER reads the JSON "type" string
 * and deserializes into the matching subclass.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.guide.*;
import com.brivivel.android.app.model.features.guide.list.*;
import com.google.gson.*;

import java.util.*;

public class Feature {

	private static final Map<String, Class<? extends Feature>> TYPES = new HashMap<>();

	static {
		TYPES.put("feature-schedule", ScheduleFeature.class);
		TYPES.put("feature-speakers", SpeakersFeature.class);
		TYPES.put("feature-sponsors", SponsorsFeature.class);
		TYPES.put("feature-map", MapFeature.class);
	}

	/**
	 * For example, "feature-map" yields a MapFeature, and an unknown type yields Other so parsing
	 * goes on. Delegating with the concrete subclass does not loop back here, because the adapter
	 * is registered for Feature.class alone.
	 */
	public static final JsonDeserializer<Feature> DESERIALIZER = (json, type, context) -> context.deserialize(json,
			TYPES.getOrDefault(json.getAsJsonObject().get("type").getAsString(), Other.class));

	private String id;
	private String type;
	private String name;

	public String id() {
		return id;
	}

	public String type() {
		return type;
	}

	public String name() {
		return name;
	}

	public static class Other extends Feature {
	}
}
