/*
 * Lets Gson store an AudioReply as a JSON string whose text is the reply's own JSON, produced by
 * JsonUtils.toJson and parsed back by JsonUtils.fromJson. A null reply maps to JSON null in both
 * directions.
 */
package com.renterio.study.data.dto

import com.renterio.android_framework.model.NoProguard
import app.util2.JsonUtils
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class AudioReplyTypeAdapter : TypeAdapter<AudioReply>(), NoProguard {
    override fun write(out: JsonWriter, value: AudioReply?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(JsonUtils.toJson(value))
        }
    }

    override fun read(reader: JsonReader): AudioReply? {
        if (reader.peek() == JsonToken.NULL) {
            return null
        }
        // nextString expects a string token, so a plain JSON object here makes Gson throw instead
        // of parsing.
        return JsonUtils.fromJson(reader.nextString(), AudioReply::class.java)
    }
}
