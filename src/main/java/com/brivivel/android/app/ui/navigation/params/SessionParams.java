/*
 * Immutable Serializable holder for the arguments of a session screen: a Session object, which may
 * be null, and its id. Instances are built only through create.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.features.items.*;

import java.io.*;

public class SessionParams implements Serializable {

	/**
	 * Serialized along with the params, so a non-Serializable Session would fail when the bundle
	 * is written.
	 */
	private final Session session;
	private final String sessionId;

	private SessionParams(Session session, String sessionId) {
		this.session = session;
		this.sessionId = sessionId;
	}

	public static SessionParams create(Session session, String sessionId) {
		return new SessionParams(session, sessionId);
	}

	public Session session() {
		return session;
	}

	public String sessionId() {
		return sessionId;
	}
}
