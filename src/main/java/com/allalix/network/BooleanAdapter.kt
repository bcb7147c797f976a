/*
 * Gson adapter for Boolean that reads JSON null as false and writes a null value as JSON null, so
 * a null field read and then written back comes out as false.
 */
package com.allalix.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

internal object BooleanAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader) = readBoolean(reader)

    override fun write(writer: JsonWriter, value: Boolean?) = writeBoolean(writer, value)

    @Throws(IOException::class)
    fun readBoolean(reader: JsonReader): Boolean {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return false
        }
        // Any other token goes to nextBoolean, which throws if the token is not a boolean.
        return reader.nextBoolean()
    }

    @Throws(IOException::class)
    fun writeBoolean(writer: JsonWriter, value: Boolean?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }
}
