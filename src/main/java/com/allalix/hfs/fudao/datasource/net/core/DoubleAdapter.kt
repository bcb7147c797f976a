/*
 * Gson adapter for Double that reads a JSON null as 0.0 and writes a null Double as JSON null.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

object DoubleAdapter : TypeAdapter<Double>() {
    override fun read(reader: JsonReader): Double {
        return readDouble(reader)
    }

    override fun write(writer: JsonWriter, value: Double?) {
        writeDouble(writer, value)
    }
    @Throws(IOException::class)
    fun readDouble(reader: JsonReader): Double {
        return if (reader.peek() == JsonToken.NULL) {
            // Consuming the null keeps the reader aligned for the following token.
            reader.nextNull()
            0.0
        } else {
            // nextDouble also parses a numeric string such as "2.5"; any other token type throws.
            reader.nextDouble()
        }
    }

    @Throws(IOException::class)
    fun writeDouble(writer: JsonWriter, d: Double?) {
        if (d == null) {
            writer.nullValue()
            return
        }

        writer.value(d)

    }
}
