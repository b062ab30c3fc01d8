/*
 * Queues analytics events with a single Keen client, whose project id and write key come from
 * string resources. Each report method flattens its fields into name and value pairs, which
 * queue() turns into a map.
 */
package com.brivivel.android.app.keen;

import android.content.*;

import com.brivivel.android.app.*;
import com.brivivel.android.app.model.timeline.quickpoll.*;

import io.keen.client.java.*;

import java.util.*;

import javax.inject.*;

@Singleton
public class KeenHelper {

	final KeenClient client = new JavaKeenClientBuilder().build();

	@Inject
	public KeenHelper(Context context) {
		// The third argument, the read key, is left null; only writing events is set up here.
		client.setDefaultProject(new KeenProject(context.getString(R.string.keen_project_id),
				context.getString(R.string.keen_write_key), null));
	}

	public void reportObjectDetails(String featureId, String type, String id, String parentId, String source) {
		queue("object_details", "feature_id", featureId, "type", type, "id", id, "parent_id", parentId, "source", source);
	}

	public void reportViewQuickPoll(QuickPollTimeLineItem.QuickPoll entry, String context, String contextId) {
		queue("view_quick_poll", "poll_id", entry.id, "context", context, "context_id", contextId);
	}

	private void queue(String collection, String... namesAndValues) {
		Map<String, Object> event = new HashMap<>();
		// Arguments alternate name, value, name, value. An odd count throws
		// ArrayIndexOutOfBoundsException. Null values are stored as null entries.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			event.put(namesAndValues[i], namesAndValues[i + 1]);
		}
		// queueEvent stores the event in the client's queue rather than uploading it at once.
		client.queueEvent(collection, event);
	}
}
