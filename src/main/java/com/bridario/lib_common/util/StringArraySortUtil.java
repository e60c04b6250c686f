package com.bridario.lib_common.util;

import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the plain text of the request signature.
 */
public class StringArraySortUtil {

    /**
     * The entries sorted by key, each "key=value" (a null value as empty), joined with "&".
     */
    public static String getStitchingString(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.toString();
    }
}
