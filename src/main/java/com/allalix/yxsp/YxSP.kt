/*
 * Wraps one SharedPreferences. Reads pass the key and default straight through. Every write opens
 * a fresh editor through edit, makes one change and finishes with apply, which writes to disk in
 * the background, or with commit, which writes before returning and reports whether it succeeded.
 */
package com.allalix.yxsp

import android.content.SharedPreferences

/**
 * SharedPreferences wrapper: putX applies in the background, putX2 commits at once.
 */
class YxSP(private val sp: SharedPreferences) {
    fun getString(key: String, def: String): String = sp.getString(key, def) ?: def
    fun getInt(key: String, def: Int): Int = sp.getInt(key, def)
    fun getLong(key: String, def: Long): Long = sp.getLong(key, def)
    fun getFloat(key: String, def: Float): Float = sp.getFloat(key, def)
    fun getBoolean(key: String, def: Boolean): Boolean = sp.getBoolean(key, def)
    fun contains(key: String): Boolean = sp.contains(key)

    /**
     * putAny stores by runtime type: null removes the key, and an unmatched type is saved as its
     * toString text, so put("k", 3.5) keeps the String "3.5" (a Double is not a Float), which only
     * getString reads back.
     */
    fun put(key: String, value: Any?) = edit { putAny(key, value) }.apply()
    fun putString(key: String, value: String?) = edit { putString(key, value) }.apply()
    fun putInt(key: String, value: Int) = edit { putInt(key, value) }.apply()
    fun putLong(key: String, value: Long) = edit { putLong(key, value) }.apply()
    fun putFloat(key: String, value: Float) = edit { putFloat(key, value) }.apply()
    fun putBoolean(key: String, value: Boolean) = edit { putBoolean(key, value) }.apply()

    fun putString2(key: String, value: String?): Boolean = edit { putString(key, value) }.commit()
    fun putInt2(key: String, value: Int): Boolean = edit { putInt(key, value) }.commit()
    fun putLong2(key: String, value: Long): Boolean = edit { putLong(key, value) }.commit()
    fun putFloat2(key: String, value: Float): Boolean = edit { putFloat(key, value) }.commit()
    fun putBoolean2(key: String, value: Boolean): Boolean = edit { putBoolean(key, value) }.commit()
    /**
     * Removal has only a committed form here; put(key, null) removes in the background.
     */
    fun remove2(key: String): Boolean = edit { remove(key) }.commit()
    fun clear() = edit { clear() }.apply()
    fun clear2(): Boolean = edit { clear() }.commit()

    /**
     * Kotlin's apply runs block on the new Editor and returns that editor, which the caller then
     * finishes with the Editor's own apply or commit.
     */
    private fun edit(block: SharedPreferences.Editor.() -> Unit) = sp.edit().apply(block)

    private fun SharedPreferences.Editor.putAny(key: String, value: Any?) {
        when (value) {
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Boolean -> putBoolean(key, value)
            null -> remove(key)
            else -> putString(key, value.toString())
        }
    }
}
