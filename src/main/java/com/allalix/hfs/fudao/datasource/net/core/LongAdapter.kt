/*
 * Gson adapter for Long that reads a JSON null as 0L and writes a null Long as JSON null.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

object LongAdapter : TypeAdapter<Long>() {
    override fun read(reader: JsonReader): Long {
        return readLong(reader)
    }

    override fun write(writer: JsonWriter, value: Long?) {
        writeLong(writer, value)
    }
    @Throws(IOException::class)
    fun readLong(reader: JsonReader): Long {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            // A JSON null and a literal 0 both yield 0L, so callers cannot tell them apart.
            0L
        } else {
            // nextLong accepts whole numbers and numeric strings within the Long range; a
            // fractional value such as 2.5 throws NumberFormatException.
            reader.nextLong()
        }
    }

    @Throws(IOException::class)
    fun writeLong(writer: JsonWriter, l: Long?) {
        if (l == null) {
            writer.nullValue()
            return
        }

        writer.value(l)

    }
}
