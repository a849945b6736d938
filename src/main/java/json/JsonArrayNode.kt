package json

import org.json.JSONArray
import org.json.JSONObject

/** A JSON array of objects or plain values; values is a snapshot of its elements. */
class JsonArrayNode private constructor(internal val json: JSONArray) {
    constructor() : this(JSONArray())

    constructor(raw: String) : this(JSONArray(raw))

    constructor(items: List<Any?>) : this(JSONArray(items))

    val values: List<Any?> get() = (0 until json.length()).map { json.opt(it) }

    fun put(o: JsonObjectNode) {
        json.put(o.json)
    }

    fun getObject(i: Int): JsonObjectNode = JsonObjectNode(json.getJSONObject(i))

    override fun toString(): String = json.toString()
}
