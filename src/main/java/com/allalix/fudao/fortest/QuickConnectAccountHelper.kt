/*
 * Caches quick-connect teacher info in memory and persists it as Gson JSON in YxSP under one key.
 * While the cache is empty, reads and additions first load it from storage, falling back to two
 * built-in teachers and writing the result back. Additions save the whole map whenever a new id is
 * stored.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.allalix.fudao.fortest

import com.github.salomonbrys.kodein.KodeinAwareBase
import com.github.salomonbrys.kodein.TypeReference
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.allalix.hfs.fudao.datasource.channel.api_v1.entities.QuickConnectTeacherInfo
import com.allalix.hfs.fudao.datasource.di.kodein
import com.allalix.yxsp.YxSP

object QuickConnectAccountHelper {
    private val teacherInfoKey = "teacherInfoMapStr"
    private val yxSP: YxSP = kodein.instance()
    private val gson = Gson()

    /**
     * In-memory cache; empty until the first read or add, then replaced wholesale by
     * loadTeacherInfoMap.
     */
    private var teacherInfoMap = HashMap<String, QuickConnectTeacherInfo>()

    private fun getSavedTeacherInfoStr() = yxSP.getString(teacherInfoKey, "")

    private fun saveTeacherInfoStr(teacherInfoMapStr: String) {
        yxSP.putString2(teacherInfoKey, teacherInfoMapStr)
    }

    /**
     * Returns the live cached map, not a copy.
     */
    fun getTeacherInfoMap(): HashMap<String, QuickConnectTeacherInfo> {
        if (!isTeacherInfoMapEmpty()) {
            loadTeacherInfoMap()
        }
        return teacherInfoMap
    }

    fun addTeacherInfo(newTeacherInfo: QuickConnectTeacherInfo) {
        if (!isTeacherInfoMapEmpty()) {
            loadTeacherInfoMap()
        }
        // Defaults are keyed by username while additions are keyed by id, so this check matches
        // only teachers added earlier by id.
        if (!teacherInfoMap.containsKey(newTeacherInfo.id)) {
            teacherInfoMap[newTeacherInfo.id] = newTeacherInfo
            // 保存更新
            saveTeacherInfoStr(gson.toJson(teacherInfoMap))
        }
    }

    private fun loadTeacherInfoMap() {
        val teacherInfoMapStr = getSavedTeacherInfoStr()
        var loadedTeacherInfoMap: HashMap<String, QuickConnectTeacherInfo>? = null
        try {
            val type = object : TypeToken<HashMap<String, QuickConnectTeacherInfo>>() {}.type
            loadedTeacherInfoMap = gson.fromJson(teacherInfoMapStr, type)
        } catch (e: JsonSyntaxException) {
            // 解析失败时使用默认数据
        }
        // A null parse result or a JsonSyntaxException leaves the two defaults in place; saving
        // them means the next load parses them instead.
        teacherInfoMap = loadedTeacherInfoMap ?: createDefaultTeacherInfoMap()
        saveTeacherInfoStr(gson.toJson(teacherInfoMap))
    }

    private fun isTeacherInfoMapEmpty(): Boolean {
        // True when the map has entries, so callers load only while it is empty.
        return !teacherInfoMap.isEmpty()
    }

    fun createDefaultTeacherInfoMap(): HashMap<String, QuickConnectTeacherInfo> {
        val defaultTeacherInfoMap = HashMap<String, QuickConnectTeacherInfo>()
        // 默认放入几个老师
        defaultTeacherInfoMap["online01"] = QuickConnectTeacherInfo(
            id = "5a31f66a000003b95b328809",
            username = "online01",
            name = "正老师"
        )

        defaultTeacherInfoMap["tester02"] = QuickConnectTeacherInfo(
            id = "5a2fb4420000037818aa766f",
            username = "tester02",
            name = "测试老师"
        )
        return defaultTeacherInfoMap
    }
}
