package com.allalix.fudao.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Plain string settings of the tutoring part (written from its callers).
 */
public class PreferencesUtil {

    private final SharedPreferences prefs;

    public PreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("fudao_prefs", Context.MODE_PRIVATE);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
