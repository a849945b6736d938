package app.rpc

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/** The named parameters of one backend RPC, put one at a time (a key put again replaces its value). */
class RpcParamsBuilder {
    private val params = LinkedHashMap<String, JsonElement>()

    fun put(key: String, value: JsonElement) { params[key] = value }

    fun put(key: String, value: String?) = put(key, JsonPrimitive(value))

    fun build(): JsonObject = JsonObject(params)
}
