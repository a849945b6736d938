/*
 * Holds one profile's credential entries, one per provider, and withCredentials returns a copy
 * whose values are read from matching Supabase credential rows.
 */
package app.sync2

import com.teltavan.tv.data.remote.supabase.SupabaseProviderCredential
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

data class ProviderCredentialSnapshot(
    val profileId: Int,
    val values: List<NormalizingAudioRenderer>,
) {
    init {
        // Duplicate providers throw IllegalArgumentException, on construction and on every copy.
        require(values.map(NormalizingAudioRenderer::provider).distinct().size == values.size)
    }

    fun withCredentials(rows: List<SupabaseProviderCredential>): ProviderCredentialSnapshot {
        val rowByProvider =
            rows.associateBy { row -> row.provider.lowercase() }

        return copy(
            values =
                values.map { value ->
                    val credential = rowByProvider[value.provider] ?: return@map value
                    // A missing field, a non-primitive value or a JSON null throws
                    // IllegalStateException and aborts the whole copy.
                    val element =
                        credential.credentialJson[value.field] as? JsonPrimitive
                            ?: error("Invalid credential payload for ${value.provider}")
                    val secret =
                        element.contentOrNull
                            ?: error("Invalid credential value for ${value.provider}")
                    value.copy(value = secret.trim())
                },
        )
    }
}
