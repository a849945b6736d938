package json

import org.json.JSONObject

/**
 * A JSON object as the cache writers use it: values are put value-first, and optInt takes its
 * default first.
 */
class JsonObjectNode internal constructor(internal val json: JSONObject) {
    constructor() : this(JSONObject())

    constructor(raw: String) : this(JSONObject(raw))

    fun putValue(value: Any?, key: String) {
        json.put(key, if (value is JsonArrayNode) value.json else value ?: JSONObject.NULL)
    }

    fun getString(key: String, default: String): String = json.optString(key, default)

    fun optString(key: String, default: String): String = json.optString(key, default)

    fun optInt(default: Int, key: String): Int = json.optInt(key, default)

    fun optLong(key: String, default: Long): Long = json.optLong(key, default)

    fun optBoolean(key: String, default: Boolean): Boolean = json.optBoolean(key, default)

    fun optObject(key: String): JsonObjectNode? = json.optJSONObject(key)?.let(::JsonObjectNode)

    override fun toString(): String = json.toString()
}
