/*
 * Gson adapter for String that reads JSON null as "" so Kotlin non-null String fields never
 * receive null. Writing a null still emits JSON null, so a read then write changes null into "".
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object StringAdapter: TypeAdapter<String>(){
    override fun write(writer: JsonWriter, value: String?) {
        writer.run {
            if (value == null) {
                nullValue()
                return
            }
            value(value)
        }
    }

    override fun read(reader: JsonReader): String {
        reader.run {
            if (peek() == JsonToken.NULL){
                nextNull()
                return ""
            }else{
                // nextString also returns numbers as text, for example 12 gives "12". Booleans,
                // objects and arrays throw IllegalStateException.
                return nextString()
            }
        }
    }

}
