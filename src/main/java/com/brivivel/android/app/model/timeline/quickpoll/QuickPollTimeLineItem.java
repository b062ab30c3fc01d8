/*
 * Timeline entry wrapping one quick poll. Its id is used to fetch the poll's latest state. Each
 * option's vote count becomes a percentage of the total when the row is shown.
 */
package com.brivivel.android.app.model.timeline.quickpoll;

import java.util.*;

public class QuickPollTimeLineItem {

	public String id;
	public long timestamp;
	public boolean hidden;
	public QuickPoll entry;

	public long getTimeStamp() {
		return timestamp;
	}

	public static class QuickPoll {
		public String id;
		public String question;
		public List<Option> options;
	}

	public static class Option {
		public String text;
		public int votes;
	}
}
