// The backend's member access for PostgrestServer: get_member_access answers the account's level,
// none (null) as for an account without membership; only a test that sets [level] grants one.
package standin.supabase

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class MemberLevels {
    /** The level the backend names ("supporter", "supporter_plus"); null, no membership. */
    @Volatile var level: String? = null

    /** The RPC by name, for PostgrestServer's functions. */
    val functions: Map<String, (JsonObject) -> JsonElement> = mapOf(
        "get_member_access" to { _ -> buildJsonObject { put("access_level", level) } },
    )
}
