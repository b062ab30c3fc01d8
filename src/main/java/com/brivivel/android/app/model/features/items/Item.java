/*
 * Base of config items: id serves as the Identifiable key for bookmarks and notes, and featureId
 * names its feature.
 */
package com.brivivel.android.app.model.features.items;

import com.brivivel.android.app.data.*;

import java.io.*;

public class Item implements Identifiable, Serializable {

	public String id;
	public String featureId;

	@Override
	public String getId() {
		return id;
	}
}
