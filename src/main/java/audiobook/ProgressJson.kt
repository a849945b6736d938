package audiobook

import app.audiobook.AudiobookProgress
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken

// The progress file is a JSON array of AudiobookProgress.

internal fun Gson.encode(entries: List<AudiobookProgress>): String = toJson(entries)

/** Null for text that is not a progress list. */
internal fun Gson.decodeOrNull(text: String): List<AudiobookProgress>? = try {
    fromJson<List<AudiobookProgress>>(text, object : TypeToken<List<AudiobookProgress>>() {}.type)
} catch (e: JsonParseException) {
    null
}
