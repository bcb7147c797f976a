/*
 * Gson adapter for Int that reads a JSON null as 0 and writes a null Int as JSON null.
 */
package com.allalix.hfs.fudao.datasource.net.core

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

object IntAdapter : TypeAdapter<Int>() {
    override fun read(reader: JsonReader): Int {
        return IntAdapter.readInt(reader)
    }

    override fun write(writer: JsonWriter, value: Int?) {
        IntAdapter.writeInt(writer, value)
    }

    @Throws(IOException::class)
    fun readInt(reader: JsonReader): Int {
        return if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            0
        } else {
            // nextInt throws NumberFormatException when the number has a fraction or falls outside
            // the int range, for example 1.5 or 3000000000; a numeric string such as "7" is
            // accepted.
            reader.nextInt()
        }
    }

    @Throws(IOException::class)
    fun writeInt(writer: JsonWriter, integer: Int?) {
        if (integer == null) {
            writer.nullValue()
            return
        }
        writer.value(integer)
    }
}
