/*
 * Holds the two environment names, "test" and "pre", as shared constants.
 */
package com.allalix.base;

public interface BaseWeb {
    String testEnv = "test";
    String preEnv = "pre";
}
