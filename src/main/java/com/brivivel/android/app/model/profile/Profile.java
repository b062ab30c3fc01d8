/*
 * User profile as stored in JSON: social entries keyed by string, and the email verification
 * state.
 */
package com.brivivel.android.app.model.profile;

import java.util.*;

public class Profile {

	public enum EmailVerified { VERIFIED, NOT_VERIFIED }

	public Map<String, String> social;
	public EmailVerified verified;
}
