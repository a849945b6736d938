// The backend's profile PIN functions for PostgrestServer: set_profile_pin, verify_profile_pin and
// clear_profile_pin over the PINs it keeps per profile id. A set PIN is changed or cleared only with
// the current one; after five wrong tries a profile refuses tries for 30 seconds.
package standin.supabase

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class ProfilePins {
    private val pins = mutableMapOf<Int, String>()
    private val wrongTries = mutableMapOf<Int, Int>()
    private val lockedUntil = mutableMapOf<Int, Long>()

    /** The RPCs by name, for PostgrestServer's functions. */
    val functions: Map<String, (JsonObject) -> JsonElement> = mapOf(
        "set_profile_pin" to { args -> synchronized(this) { set(args) } },
        "verify_profile_pin" to { args -> synchronized(this) { verify(args) } },
        "clear_profile_pin" to { args -> synchronized(this) { checkCurrent(args); pins.remove(id(args)); JsonNull } },
    )

    private fun id(args: JsonObject) = args.getValue("p_profile_id").jsonPrimitive.int

    private fun checkCurrent(args: JsonObject) {
        val current = pins[id(args)] ?: return
        val given = args["p_current_pin"]?.jsonPrimitive?.content
            ?: throw IllegalArgumentException("Current PIN is required")
        require(given == current) { "Current PIN is incorrect" }
    }

    private fun set(args: JsonObject): JsonElement {
        val pin = args.getValue("p_pin").jsonPrimitive.content
        require(pin.length == 4 && pin.all(Char::isDigit)) { "PIN must be four digits" }
        checkCurrent(args)
        pins[id(args)] = pin
        return JsonNull
    }

    private fun verify(args: JsonObject): JsonElement {
        val id = id(args)
        val now = System.currentTimeMillis()
        val wait = ((lockedUntil[id] ?: 0L) - now + 999) / 1000
        val unlocked = wait <= 0 && pins[id] == args.getValue("p_pin").jsonPrimitive.content
        var retryAfter = wait.coerceAtLeast(0)
        if (wait <= 0) {
            if (unlocked) {
                wrongTries.remove(id)
            } else if ((wrongTries.merge(id, 1) { a, b -> a + b } ?: 0) >= 5) {
                wrongTries.remove(id)
                lockedUntil[id] = now + 30_000
                retryAfter = 30
            }
        }
        return JsonArray(listOf(buildJsonObject { put("unlocked", unlocked); put("retry_after_seconds", retryAfter) }))
    }
}
