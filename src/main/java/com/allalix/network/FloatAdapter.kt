/*
 * Gson adapter for Float that reads JSON null as 0f and writes a null value as JSON null.
 */
package com.allalix.network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import java.io.IOException

internal object FloatAdapter : TypeAdapter<Float>() {

    override fun read(reader: JsonReader) = readFloat(reader)

    override fun write(writer: JsonWriter, value: Float?) = writeFloat(writer, value)

    @Throws(IOException::class)
    fun readFloat(reader: JsonReader): Float {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0f
        }
        // Read as a double and then narrowed, so 0.1 becomes the nearest float, about 0.100000001.
        return reader.nextDouble().toFloat()
    }

    @Throws(IOException::class)
    fun writeFloat(writer: JsonWriter, value: Float?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        // Passed as a Number, so the writer emits the float's own string form, such as 1.5.
        writer.value(value as Number)
    }
}
