/*
 * Gson adapter for primitive int. It reads JSON null as 0 and writes a null value as JSON null.
 */
package com.allalix.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object IntAdapter : TypeAdapter<Int>() {
    override fun write(out: JsonWriter, value: Int?) {
        out.writeInt(value)
    }

    override fun read(reader: JsonReader): Int {
        return reader.readInt()
    }
}

// JSON null is read as 0.
private fun JsonReader.readInt(): Int {
    return if (peek() == JsonToken.NULL) {
        nextNull()
        0
    } else {
        // nextInt also parses a quoted number, so "12" gives 12. A fraction such as 1.5 throws
        // NumberFormatException.
        nextInt()
    }
}

private fun JsonWriter.writeInt(value: Int?) {
    if (value == null) {
        nullValue()
    } else {
        value(value)
    }
}
