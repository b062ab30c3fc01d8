/*
 * Speaker item whose type and featureId fill the analytics event when no speakers feature lists
 * it.
 */
package com.brivivel.android.app.model.features.items;

import java.util.*;

public class Speaker extends SocialItem {
	public String type;
	public String title;
	public List<String> scheduleSessions;
}
