/*
 * Anything with a string id; bookmarks and notes key their stored values by it.
 */
package com.brivivel.android.app.data;

public interface Identifiable {
	String getId();
}
