/*
 * Parses server JSON text with fastjson into one bean or a list of beans. Empty input and parse
 * errors become null or an empty list instead of exceptions.
 */
package com.bridario.lib_common.netRequestUtil;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.bridario.lib_common.util.L;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the server's JSON into beans.
 */
public class DataAnalysisUtil {

    /**
     * Null for empty or unparsable JSON.
     */
    public static <T> T jsonToBean(String json, Class<T> cls) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return JSON.parseObject(json, cls);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A mutable list; empty for empty or unparsable JSON.
     */
    public static <T> List<T> jsonToArrayList(String json, Class<T> cls) {
        // Always a new ArrayList, so even the error path returns a list callers can add from or
        // iterate.
        List<T> list = new ArrayList<>();
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            List<T> parsed = JSON.parseArray(json, cls);
            // parseArray may return null, which is skipped.
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            L.e("DataAnalysisUtil", "not a " + cls.getSimpleName() + " list: " + json);
        }
        return list;
    }
}
