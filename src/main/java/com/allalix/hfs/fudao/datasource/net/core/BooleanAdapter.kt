/*
 * Gson adapter that reads a JSON null as false but writes a null Boolean as JSON null, so a null
 * does not survive a read-then-write round trip.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

object BooleanAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader): Boolean {
        return readBoolean(reader)
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        writeBoolean(writer, value)
    }
    @Throws(IOException::class)
    fun readBoolean(reader: JsonReader): Boolean {
        return if (reader.peek() == JsonToken.NULL) {
            // The null token must be consumed here; returning without nextNull would leave the
            // reader on it when the next value is read.
            reader.nextNull()
            false
        } else {
            // Only a real boolean token passes; a quoted "true" or a number makes nextBoolean
            // throw.
            reader.nextBoolean()
        }
    }

    @Throws(IOException::class)
    fun writeBoolean(writer: JsonWriter, b: Boolean?) {
        if (b == null) {
            writer.nullValue()
            return
        }
        writer.value(b)
    }
}
