/*
 * Stateless static helpers that screens use to style and format text, to bind session data into
 * views, and to report errors to the user. Each method works only on its arguments. Null lists are
 * turned into empty ones throughout, so missing pins or tracks mean that nothing matches and
 * nothing is drawn, rather than a crash.
 */
package com.brivivel.android.app.utils;

import android.content.*;
import android.text.*;
import android.text.format.*;
import android.text.style.*;
import android.view.*;
import android.widget.*;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.*;
import com.brivivel.android.app.model.features.guide.*;
import com.brivivel.android.app.model.features.items.*;

import java.util.*;
import java.util.stream.*;

import org.apmem.tools.layouts.*;
import org.threeten.bp.*;
import org.threeten.bp.format.*;

import rx.functions.*;
import timber.log.*;

public final class Utils {

	public static boolean isEmpty(CharSequence text) {
		return TextUtils.isEmpty(text);
	}

	/**
	 * Styles every non-overlapping occurrence of part in the text the view currently shows, then
	 * sets the text back so the spans appear. For example, "ab" in "abab" gets spans at 0-2 and at
	 * 2-4. A null or empty part returns early, which also keeps indexOf from matching at the same
	 * index forever.
	 */
	public static void textSpan(TextView view, String part, CharacterStyle span) {
		if (isEmpty(part)) {
			return;
		}
		SpannableString text = new SpannableString(view.getText());
		String plain = text.toString();
		for (int i = plain.indexOf(part); i >= 0; i = plain.indexOf(part, i + part.length())) {
			// a span object marks one range: later occurrences get a copy
			text.setSpan(text.getSpanStart(span) < 0 ? span : CharacterStyle.wrap(span), i, i + part.length(), 0);
		}
		view.setText(text);
	}

	public static String formatLocalTime(Context context, LocalDateTime time) {
		// Follows the device's 12 or 24 hour setting in the context locale, so 13:05 shows as
		// "13:05" or as "1:05 PM".
		String pattern = DateFormat.is24HourFormat(context) ? "H:mm" : "h:mm a";
		return time.format(DateTimeFormatter.ofPattern(pattern, getLocale(context)));
	}

	public static Locale getLocale(Context context) {
		return context.getResources().getConfiguration().locale;
	}

	/**
	 * Returns every map feature whose pin list contains id. A map with no pins counts as empty and
	 * never matches.
	 */
	public static List<MapFeature> findAttachedMaps(String id, AppStageConfig config) {
		return config.data.getFeaturesByClass(MapFeature.class).stream()
				.filter(map -> emptyIfNull(map.pins).contains(id)).collect(Collectors.toList());
	}

	/**
	 * Sets the text even when it is empty, then uses GONE so that an empty view also gives up its
	 * layout space.
	 */
	public static void setValueOrHide(String value, TextView view) {
		view.setText(value);
		view.setVisibility(isEmpty(value) ? View.GONE : View.VISIBLE);
	}

	/**
	 * Clears the old chips first so that rebinding never duplicates them. A null track list leaves
	 * the layout empty, and the padding is in raw pixels.
	 */
	public static void bindSessionTracks(Session session, FlowLayout layout) {
		layout.removeAllViews();
		for (String track : emptyIfNull(session.tracks)) {
			TextView chip = new TextView(layout.getContext());
			chip.setText(track);
			chip.setPadding(16, 8, 16, 8);
			chip.setBackgroundResource(R.color.appearance_light_blue);
			layout.addView(chip);
		}
	}

	/**
	 * A null list becomes the shared immutable empty list, so callers can iterate over the result
	 * but must not add to it.
	 */
	public static <T> List<T> emptyIfNull(List<T> list) {
		return list == null ? Collections.<T>emptyList() : list;
	}

	/**
	 * Extracts the key again on every comparison. A null key for the first argument throws a
	 * NullPointerException.
	 */
	public static <T, K extends Comparable<K>> Comparator<T> compareBy(Func1<T, K> key) {
		return (first, second) -> key.call(first).compareTo(key.call(second));
	}

	/**
	 * Shows message as a long toast and logs the error separately with logFormat and args, so the
	 * user text and the log text can differ.
	 */
	public static void userError(Context context, Throwable error, String message, String logFormat, Object... args) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
		Timber.e(error, logFormat, args);
	}
}
