/*
 * A scheduled session. startTime and endTime are parsed by the LocalDateTime deserializer
 * registered on App's Gson.
 */
package com.brivivel.android.app.model.features.items;

import java.util.*;

import org.threeten.bp.*;

public class Session extends Item {
	public String title;
	public String description;
	public String location;
	public LocalDateTime startTime;
	public LocalDateTime endTime;
	public List<FileItem> files;
	public List<String> tracks;
}
