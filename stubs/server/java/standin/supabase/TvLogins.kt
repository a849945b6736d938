// The backend's TV sign-in for PostgrestServer: start_tv_login gives the TV a code, the short code a
// person types or the QR code's page carries, and when it expires; approve(userCode, email) plays the
// phone, signed in to that account, approving it on the page; poll_tv_login answers the TV "pending",
// "expired" or "approved" with a new session of the approving account, once.
package standin.supabase

import java.util.UUID
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put

class TvLogins(private val lifetimeSeconds: Long = 300, private val pollIntervalSeconds: Int = 2) {
    /** The backend whose sessions an approval hands out; set once it is made. */
    lateinit var backend: PostgrestServer

    private class Pending(val nonce: String, val userCode: String, val expiresAt: Long, var approvedBy: String? = null)

    private val pending = mutableMapOf<String, Pending>()

    /** The RPCs by name, for PostgrestServer's functions. */
    val functions: Map<String, (JsonObject) -> JsonElement> = mapOf(
        "start_tv_login" to { args -> synchronized(this) { start(args) } },
        "poll_tv_login" to { args -> synchronized(this) { poll(args) } },
    )

    /** The codes shown now (as a phone reads them off the QR code's page), oldest first. */
    val userCodes: List<String> get() = synchronized(this) { pending.values.map { it.userCode } }

    /** The phone approving [userCode] for [email]; false for a code that is unknown or expired. */
    fun approve(userCode: String, email: String): Boolean = synchronized(this) {
        val login = pending.values.firstOrNull { it.userCode.equals(userCode, ignoreCase = true) } ?: return false
        if (System.currentTimeMillis() > login.expiresAt) return false
        login.approvedBy = email
        true
    }

    private fun start(args: JsonObject): JsonElement {
        val nonce = args["p_device_nonce"]?.jsonPrimitive?.content?.takeIf { it.isNotBlank() }
            ?: throw IllegalArgumentException("A device nonce is required")
        val code = UUID.randomUUID().toString()
        val userCode = (1..8).map { "ABCDEFGHJKLMNPQRSTUVWXYZ23456789".random() }.joinToString("")
        val login = Pending(nonce, userCode, System.currentTimeMillis() + lifetimeSeconds * 1000)
        pending[code] = login
        return buildJsonObject {
            put("code", code)
            put("user_code", userCode)
            put("web_url", "${backend.baseUrl}/tv-login?code=$userCode")
            put("expires_at", login.expiresAt)
            put("poll_interval_seconds", pollIntervalSeconds)
        }
    }

    private fun poll(args: JsonObject): JsonElement {
        val code = args["p_code"]?.jsonPrimitive?.content
        val login = pending[code]
        // Another device's nonce learns nothing about the code.
        if (login == null || login.nonce != args["p_device_nonce"]?.jsonPrimitive?.content) {
            throw IllegalArgumentException("Unknown TV sign-in code")
        }
        val approvedBy = login.approvedBy
        return when {
            approvedBy != null -> {
                pending.remove(code)
                val session = backend.session(approvedBy)
                buildJsonObject {
                    put("status", "approved")
                    put("access_token", session.getValue("access_token"))
                    put("refresh_token", session.getValue("refresh_token"))
                }
            }
            System.currentTimeMillis() > login.expiresAt -> {
                pending.remove(code)
                buildJsonObject { put("status", "expired") }
            }
            else -> buildJsonObject { put("status", "pending") }
        }
    }
}
