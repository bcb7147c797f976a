/*
 * Per-request cache policy carried as JSON in the CustomCacheControl header. fromString parses it
 * and toString emits the same JSON, so a preset's toString() can serve as the header value. A JSON
 * syntax error falls back to default().
 */
package com.allalix.hfs.fudao.datasource.net.interceptors

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken

import java.io.Serializable

data class CustomCacheControl(
    val forceCacheWhenOffline: Boolean,
    val forceNetwork: Boolean,
    val maxAge: Int
) : Serializable {
  companion object {
    private val gson = Gson()
    const val HEADER_KEY = "CustomCacheControl"

    fun fromString(str: String): CustomCacheControl {
      val type = object : TypeToken<CustomCacheControl>() {}.type
      val cacheControl: CustomCacheControl? = try {
        gson.fromJson<CustomCacheControl>(str, type)
      } catch (e: JsonSyntaxException) {
        null
      }
      return cacheControl ?: default()
    }

    private val DEFAULT = CustomCacheControl(
        forceCacheWhenOffline = true,
        forceNetwork = false,
        maxAge = 60 // 1min
    )

    /**
     * Bypasses the cache through FORCE_NETWORK, while maxAge still sets how long the fresh
     * response is cached.
     */
    private val FORCE_REFRESH = CustomCacheControl(
        forceCacheWhenOffline = false,
        forceNetwork = true,
        maxAge = 60
    )

    /**
     * maxAge is 604800 seconds, which is one week.
     */
    private val PREFER_CACHE = CustomCacheControl(
        forceCacheWhenOffline = true,
        forceNetwork = false,
        maxAge = 60 * 60 * 24 * 7
    )

    fun default() = DEFAULT
    fun forceRefresh() = FORCE_REFRESH
    fun preferCache() = PREFER_CACHE
  }

  /**
   * Uses the shared Gson instance, and the result round-trips through fromString.
   */
  override fun toString(): String {
    val type = object : TypeToken<CustomCacheControl>() {}.type
    return gson.toJson(this, type) ?: ""
  }
}
