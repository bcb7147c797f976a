/*
 * Gson adapter for Double that reads JSON null as 0.0 and writes a null value as JSON null, so a
 * null read and then written back comes out as 0.0.
 */
package com.allalix.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

internal object DoubleAdapter : TypeAdapter<Double>() {
    override fun read(reader: JsonReader) = readDouble(reader)

    override fun write(writer: JsonWriter, value: Double?) = writeDouble(writer, value)

    @Throws(IOException::class)
    fun readDouble(reader: JsonReader): Double {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0.0
        }
        // Non-null tokens go to nextDouble, and its parse errors reach the caller.
        return reader.nextDouble()
    }

    @Throws(IOException::class)
    fun writeDouble(writer: JsonWriter, value: Double?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }
}
