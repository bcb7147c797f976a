/*
 * Thin wrappers over one shared Gson instance with default settings, reused by every call.
 */
package com.allalix.networkmodule.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonUtils {
    public static final Gson gson = new Gson();

    /**
     * Null for null or empty input.
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }

    public static String toJson(Object object, Type type) {
        // Passing the type keeps generic element types that the object's runtime class alone
        // loses.
        return gson.toJson(object, type);
    }
}
