/*
 * Produces lowercase or uppercase hexadecimal MD5 digests of strings or byte arrays. The string
 * overloads encode the text as UTF-8 and pass it to the byte-array overload, which hashes it with
 * MessageDigest and writes each digest byte as two hex digits with no separator.
 */
package com.allalix.log;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * 功能描述：转换为MD5摘要字符串
     *
     * @param text 原字符串
     * @return 16进制字符串
     */
    public static String md5(String text) {
        return md5(text, false);
    }

    /**
     * If UTF-8 encoding fails, the exception is only logged and null is returned. A null text
     * throws NullPointerException from getBytes.
     */
    public static String md5(String text, boolean isUpperCase) {
        String result = null;
        try {
            result = MD5Utils.md5(text.getBytes("utf-8"), isUpperCase);
        } catch (UnsupportedEncodingException e) {
            Log.d("toMd5", e.getMessage());
        }
        return result;
    }

    /**
     * 功能描述：转换为MD5摘要字符串
     *
     * @param data 原字节数组
     * @return 16进制字符串
     */
    public static String md5(byte[] data, boolean isUpperCase) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(data);
            return toHex(md.digest(), "", isUpperCase);
        } catch (NoSuchAlgorithmException e) {
            // The checked exception is rethrown unchecked, so callers need not handle it.
            throw new IllegalStateException(e);
        }
    }

    private static String toHex(byte[] bytes, String separator, boolean isUpperCase) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF maps the signed byte to 0-255, so -1 gives "ff" rather than
            // "ffffffff". Values below 16 give one digit, which the next check pads, so 0x0A
            // becomes "0a".
            String hex = Integer.toHexString(b & 0xFF);
            if (isUpperCase) {
                hex = hex.toUpperCase();
            }
            if (hex.length() == 1) {
                sb.append("0");
            }
            sb.append(hex).append(separator);
        }
        return sb.toString();
    }
}
