package app.sync2

import bellebex.BellebexProviderInfo

/** One key of a provider-credentials snapshot: the provider ("bellebex:torbox", "mdblist", "animeskip"), its field and its value. */
data class NormalizingAudioRenderer(val provider: String, val field: String, val value: String?)

// ProviderKeysBuilder builds the rows under this name.
fun ApiKeyEntry(providerId: String, keyName: String, keyValue: String?) = NormalizingAudioRenderer(providerId, keyName, keyValue)

// The id ProviderKeysBuilder reads a service by (the built BellebexProviderInfo names it id).
val BellebexProviderInfo.providerId: String get() = id
