/*
 * Gson adapter for Float that reads a JSON null as 0.0f and writes a null Float as JSON null.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

object FloatAdapter : TypeAdapter<Float>() {
    override fun read(reader: JsonReader): Float {
        return readFloat(reader)
    }

    override fun write(writer: JsonWriter, value: Float?) {
        writeFloat(writer, value)
    }
    @Throws(IOException::class)
    fun readFloat(reader: JsonReader): Float {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            0.0f
        } else {
            // Parsed as a double and then narrowed, so 0.1 becomes the nearest float and a value
            // past the Float range, such as 1e40, becomes Infinity.
            reader.nextDouble().toFloat()
        }
    }

    @Throws(IOException::class)
    fun writeFloat(writer: JsonWriter, f: Float?) {
        if (f == null) {
            writer.nullValue()
            return
        }

        writer.value(f)

    }
}
