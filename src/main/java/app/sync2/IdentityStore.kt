/*
 * Returns one client instance id per install. It comes from memory first, then from private shared
 * preferences if the stored value is well-formed, and otherwise is freshly generated and saved.
 */
package app.sync2

import android.content.Context
import android.content.SharedPreferences
import kotlin.random.Random

class IdentityStore(context: Context) {
    private val prefs = context.getSharedPreferences("teltavan_sync_client_identity", Context.MODE_PRIVATE)
    private var cachedId: String? = null

    /**
     * Synchronized so concurrent first calls cannot each generate and store a different id.
     */
    @Synchronized
    fun getInstanceId(): String {
        cachedId?.let { return it }

        // A stored id is reused only if it still has a valid length and charset
        val existing = prefs.getString("client_instance_id", null)
            ?.trim()
            ?.takeIf { it.length in 16..96 && it.all { char -> char.isLetterOrDigit() || char == '-' || char == '_' } }

        if (existing != null) {
            cachedId = existing
            return existing
        }

        // A 12-character prefix plus 32 random characters gives a 44-character id, which passes
        // the 16..96 check above on later reads.
        val nextId = "teltavan-tv-${buildString {
            repeat(32) {
                append("abcdefghijklmnopqrstuvwxyz0123456789"[Random.nextInt(36)])
            }
        }}"

        // apply writes asynchronously, so cachedId serves this process until the write lands.
        prefs.edit().putString("client_instance_id", nextId).apply()
        cachedId = nextId
        return nextId
    }
}
