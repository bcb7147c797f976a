/*
 * Shared constants for the download cache: size limit and folders under external storage.
 */
package com.allalix.fudao.cache;

public interface Config {

    /**
     * 55 * 1000 * 1000 = 55,000,000 bytes.
     */
    int CACHE_SIZE = 55 * 1000 * 1000;
    String RESOURCE_DIR = "/dravotec/resource";
    String TEMP_DIR = "/dravotec/temp";
}
