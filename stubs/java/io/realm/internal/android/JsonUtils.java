/*
 * Stand-in for realm-java 0.80.x io.realm.internal.android.JsonUtils (not served by any
 * registry). Reads a JSON date given as "/Date(millis)/" or as plain milliseconds.
 */
package io.realm.internal.android;

import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.realm.exceptions.RealmException;

public class JsonUtils {

    private static final Pattern JSON_DATE = Pattern.compile("/Date\\((\\d+)(?:[+-]\\d*)?\\)/");

    /**
     * Returns null for an empty text; throws RealmException for text that is neither form.
     */
    public static Date stringToDate(String date) {
        if (date == null || date.length() == 0) {
            return null;
        }
        Matcher matcher = JSON_DATE.matcher(date);
        if (matcher.find()) {
            return new Date(Long.parseLong(matcher.group(1)));
        }
        try {
            return new Date(Long.parseLong(date));
        } catch (NumberFormatException e) {
            throw new RealmException(e.getMessage());
        }
    }
}
