/*
 * Creates API service instances from the shared "fd" network manager, with its default base URL or
 * with a given one.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.allalix.network.YxNetworkManager

fun <T> createServiceWithBaseUrl(baseUrl: String, service: Class<T>): T {
    return YxNetworkManager.getInstance("fd").createServiceByUrl(baseUrl, "", service)
}

fun <T> createService(service: Class<T>): T = YxNetworkManager.getInstance("fd").createService(service)
