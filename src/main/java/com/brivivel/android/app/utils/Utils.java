package com.brivivel.android.app.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.guide.MapFeature;
import com.brivivel.android.app.model.features.items.Session;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import org.apmem.tools.layouts.FlowLayout;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import rx.functions.Func1;
import timber.log.Timber;

public final class Utils {

    private Utils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static void textSpan(TextView view, String part, CharacterStyle span) {
        if (isEmpty(part)) {
            return;
        }
        SpannableString text = new SpannableString(view.getText());
        String plain = text.toString();
        for (int i = plain.indexOf(part); i >= 0; i = plain.indexOf(part, i + part.length())) {
            // a span object marks one range: later occurrences get a copy
            Object occurrenceSpan = text.getSpanStart(span) < 0 ? span : CharacterStyle.wrap(span);
            text.setSpan(occurrenceSpan, i, i + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(text);
    }

    public static String formatLocalTime(Context context, LocalDateTime time) {
        String pattern = DateFormat.is24HourFormat(context) ? "H:mm" : "h:mm a";
        return time.format(DateTimeFormatter.ofPattern(pattern, getLocale(context)));
    }

    public static Locale getLocale(Context context) {
        return context.getResources().getConfiguration().locale;
    }

    public static List<MapFeature> findAttachedMaps(String id, AppStageConfig config) {
        return config.data.getFeaturesByClass(MapFeature.class).stream()
                .filter(map -> emptyIfNull(map.pins).contains(id)).collect(Collectors.toList());
    }

    public static void setValueOrHide(String value, TextView view) {
        view.setText(value);
        view.setVisibility(isEmpty(value) ? View.GONE : View.VISIBLE);
    }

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

    public static <T> List<T> emptyIfNull(List<T> list) {
        return list == null ? Collections.<T>emptyList() : list;
    }

    public static <T, K extends Comparable<K>> Comparator<T> compareBy(Func1<T, K> key) {
        return (first, second) -> key.call(first).compareTo(key.call(second));
    }

    public static void userError(Context context, Throwable error, String message, String logFormat, Object... args) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        Timber.e(error, logFormat, args);
    }
}
