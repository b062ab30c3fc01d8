/*
 * One schedule day holding its sessions, filled by Gson from config JSON.
 */
package com.brivivel.android.app.model.features.items;

import java.util.*;

public class Day {
	public List<Session> sessions;
}
