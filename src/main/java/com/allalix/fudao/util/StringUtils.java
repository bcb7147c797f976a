package com.allalix.fudao.util;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * String helpers of the tutoring download cache (written from its callers).
 */
public class StringUtils {

    /** A disk-cache key for the given url or path: its MD5 in hex, which the cache's key rule allows. */
    public static String toCacheKey(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            return String.valueOf(value.hashCode());
        }
    }
}
