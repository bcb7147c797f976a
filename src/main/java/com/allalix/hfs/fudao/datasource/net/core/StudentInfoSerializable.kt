/*
 * Deserializes StudentInfo, registered through GsonHolder in NetConfig.init. A private plain Gson
 * parses JSON objects, so this deserializer is not re-entered. Any non-object JSON, such as an
 * array or primitive, yields a default StudentInfo instead of an error.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.allalix.hfs.fudao.datasource.channel.api.entities.StudentInfo

import java.lang.reflect.Type

class StudentInfoSerializable: JsonDeserializer<StudentInfo> {


    val gson = Gson()

    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): StudentInfo {

        val info: StudentInfo = if (json.isJsonObject) gson.fromJson<StudentInfo>(json, StudentInfo::class.java) else StudentInfo()

        return info

    }

}
