/*
 * Picks one of two provider credential procedures by kind and calls it through the holder's
 * postgrest client with the given parameters.
 */
package app.sync2

import kotlinx.serialization.json.JsonObject

internal class ProviderRpcLambda(
    private val kind: Int,
    private val service: CombinedSourcesHolder,
    private val params: JsonObject
) {
    /**
     * Kind 0 pulls credentials, and every other value seeds them.
     */
    suspend operator fun invoke(): Any? = when (kind) {
        0 -> service.postgrest.rpc("sync_pull_provider_credentials", params)
        else -> service.postgrest.rpc("sync_seed_provider_credentials", params)
    }
}
