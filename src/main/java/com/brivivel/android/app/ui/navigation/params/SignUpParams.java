/*
 * Immutable Serializable wrapper for the e-mail address given to the verification screen; the
 * tests also pass null here.
 */
package com.brivivel.android.app.ui.navigation.params;

import java.io.*;

public class SignUpParams implements Serializable {

	private final String email;

	private SignUpParams(String email) {
		this.email = email;
	}

	public static SignUpParams create(String email) {
		return new SignUpParams(email);
	}

	public String email() {
		return email;
	}
}
