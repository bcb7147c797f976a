/*
 * Converts a list of strings to a JSON array string and back, using a Gson TypeToken for
 * List<String> so the generic element type reaches JsonUtils. Encoding yields "" for a null or
 * empty list or when serialization throws; decoding yields null for null or empty text or when
 * parsing throws.
 */
package com.allalix.hfs.room.utils;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.allalix.networkmodule.utils.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>
 * 类功能描述: 数据库帮助类
 */

public class GreenDaoUtils {

    /** StringList To String*/
    public static String encodeStringList(List<String> emotionKeys) {
        Type type;
        String result = "";
        // An empty list encodes to "", not "[]", so decoding that result gives null rather than an
        // empty list.
        if (emotionKeys != null && emotionKeys.size() > 0) {
            type = new TypeToken<List<String>>() {
            }.getType();
            try {
                result = JsonUtils.toJson(emotionKeys, type);
            } catch (Exception e) {
                Log.d("list2String", e.getMessage());
            }
        }
        return result;
    }

    /** String To StringList*/
    public static List<String> decodeStringList(String emotionKeys) {
        Type type;
        List<String> list = null;
        if (!TextUtils.isEmpty(emotionKeys)) {
            type = new TypeToken<List<String>>() {
            }.getType();
            try {
                list = JsonUtils.fromJson(emotionKeys, type);
            } catch (Exception e) {
                Log.d("string2List", e.getMessage());
            }
        }
        return list;
    }
}
