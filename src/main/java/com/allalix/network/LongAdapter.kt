/*
 * Gson adapter for primitive long. It reads JSON null as 0L and writes a null value as JSON null.
 */
package com.allalix.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object LongAdapter : TypeAdapter<Long>() {
    override fun write(out: JsonWriter, value: Long?) {
        out.writeLong(value)
    }

    override fun read(reader: JsonReader): Long {
        return reader.readLong()
    }
}

// JSON null is read as 0L.
private fun JsonReader.readLong(): Long {
    return if (peek() == JsonToken.NULL) {
        nextNull()
        0L
    } else {
        // nextLong also parses a quoted number, so "9000000000" gives 9000000000L. A fraction
        // throws NumberFormatException.
        nextLong()
    }
}

private fun JsonWriter.writeLong(value: Long?) {
    if (value == null) {
        nullValue()
    } else {
        value(value)
    }
}
