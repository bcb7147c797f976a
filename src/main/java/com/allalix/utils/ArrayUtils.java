package com.allalix.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    /** The items' strings joined with separator; "" for null. */
    public static String join(Iterable<?> items, String separator) {
        return items == null ? "" : TextUtils.join(separator, items);
    }

    /** The reverse of join: "" gives an empty list. */
    public static List<String> split(String text, String separator) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<>();
        }
        return new ArrayList<>(Arrays.asList(TextUtils.split(text, separator)));
    }
}
