/*
 * Gson adapter for String. It reads JSON null as an empty string and writes a null value as JSON
 * null.
 */
package com.allalix.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

object StringAdapter : TypeAdapter<String>() {
    override fun write(out: JsonWriter, value: String?) {
        out.writeString(value)
    }

    override fun read(reader: JsonReader): String {
        return reader.readString()
    }
}

// JSON null is read as an empty string.
private fun JsonReader.readString(): String {
    return if (peek() == JsonToken.NULL) {
        nextNull()
        ""
    } else {
        // nextString also accepts numbers and returns their text, so 42 reads as "42". A boolean
        // throws IllegalStateException.
        nextString()
    }
}

private fun JsonWriter.writeString(value: String?) {
    if (value == null) {
        nullValue()
    } else {
        value(value)
    }
}
