/*
 * Schedule feature whose sessions are grouped into days, filled by Gson from config.
 */
package com.brivivel.android.app.model.features.guide;

import com.brivivel.android.app.model.features.*;
import com.brivivel.android.app.model.features.items.*;

import java.util.*;

public class ScheduleFeature extends Feature {
	public List<Day> days;
}
