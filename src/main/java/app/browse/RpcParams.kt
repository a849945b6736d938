package app.browse

import app.rpc.RpcParamsBuilder
import kotlinx.serialization.json.JsonPrimitive

fun RpcParamsBuilder.putNumber(key: String, value: Number?) = put(key, JsonPrimitive(value))

fun RpcParamsBuilder.putString(key: String, value: String?) = put(key, value)
