package app.sync2

import bellebex.BellebexProviders
import com.teltavan.tv.domain.model.BellebexSettings
import com.teltavan.tv.domain.model.MDBListSettings

class ProviderKeysBuilder(
    val profileId: Int,
) {
    operator fun invoke(
        bellebexSettings: BellebexSettings,
        mdblistSettings: MDBListSettings,
        animeSkipClientId: String?,
    ): ProviderCredentialSnapshot {
        // There is one row per bellebex provider, so provider id "x" becomes "bellebex:x", followed by
        // the mdblist and animeskip rows. A null client id still produces its row.
        val rows =
            buildList {
                for (provider in BellebexProviders.all) {
                    add(
                        ApiKeyEntry(
                            providerId = "bellebex:${provider.providerId}",
                            keyName = "api_key",
                            keyValue = bellebexSettings.apiKeyFor(provider.providerId),
                        ),
                    )
                }
                add(ApiKeyEntry("mdblist", "api_key", mdblistSettings.apiKey))
                add(ApiKeyEntry("animeskip", "client_id", animeSkipClientId))
            }
        return ProviderCredentialSnapshot(profileId, rows)
    }
}
