package com.allalix.utils;

import android.content.Context;

/** The file and asset helpers of com.allalix.log.utils.ByteUtil, under the names this code calls. */
public class ByteUtil extends com.allalix.log.utils.ByteUtil {

    public static boolean writeToFile(String path, String text) {
        return writeText(path, text);
    }

    public static boolean saveToFile(String path, String text) {
        return writeText(path, text);
    }

    public static String readAssetFile(Context context, String path) {
        return readAssetText(context, path);
    }

    public static String readString(Context context, String path) {
        return readAssetText(context, path);
    }

    public static String readFile(Context context, String path) {
        return readAssetText(context, path);
    }
}
