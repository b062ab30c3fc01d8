/*
 * Immutable Serializable wrapper for the Speaker shown on a speaker details screen. It is built
 * only through create, so the field is set once.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.*;

import java.io.*;

public class SpeakerParams implements Serializable {

	private final Speaker speaker;

	private SpeakerParams(Speaker speaker) {
		this.speaker = speaker;
	}

	public static SpeakerParams create(Speaker speaker) {
		return new SpeakerParams(speaker);
	}

	public Speaker speaker() {
		return speaker;
	}
}
