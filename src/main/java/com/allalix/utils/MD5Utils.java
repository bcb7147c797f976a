/*
 * Computes MD5 digests of UTF-8 text or raw bytes as hex strings. md5 and md5WithCase encode the
 * text and call md5Hex, which digests the bytes and formats them through toHexString. The result
 * is 32 hex digits, lower case unless upper is requested.
 */
package com.allalix.utils;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {
    public static String md5(String input) {
        // 调用下面的方法，得到小写的密文
        return md5WithCase(input, false);
    }

    /**
     * Returns null only when UTF-8 encoding fails.
     */
    public static String md5WithCase(String input, boolean useUpper) {
        String md5;
        try {
            md5 = md5Hex(input.getBytes("utf-8"), useUpper);
            return md5;
        } catch (UnsupportedEncodingException e) {

            Log.d("toMd5", e.getMessage());
        }

        return null;
    }

    public static String md5Hex(byte[] in, boolean useUpper) {
        MessageDigest md5;
        try {
            md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(in);

            return toHexString(md5.digest(), "", useUpper);

        } catch (NoSuchAlgorithmException e) {
            // MD5 is required on every Java platform, so its absence is raised as an unchecked
            // error.
            throw new IllegalStateException(e);
        }

    }

    private static String toHexString(byte[] b, String separator, boolean useUpper) {
        StringBuilder hexString = new StringBuilder();

        for (int i = 0; i < b.length; i++) {
            // 与0xff做与运算，取字节的无符号值
            String hex = Integer.toHexString(b[i] & 0xFF);
            if (useUpper)
                hex = hex.toUpperCase();
            // 如果生成的字符长度是1的话，前面补0
            if (hex.length() == 1) {
                hexString.append("0");
            }
            hexString.append(hex);

            // The separator follows every byte, the last one included; with the empty separator
            // used here it adds nothing.
            hexString.append(separator);
        }

        return hexString.toString();
    }
}
