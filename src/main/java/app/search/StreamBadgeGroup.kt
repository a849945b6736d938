package app.search

import kotlinx.serialization.Serializable

/** One imported badge set, named by the URL it came from; the default one labels the streams. */
@Serializable
data class StreamBadgeGroup(
    val name: String = "",
    val filters: List<StreamBadgeFilter> = emptyList(),
    val matchers: List<StreamBadgeMatcher> = emptyList(),
    val isDefault: Boolean = false,
)

/** Rewrites a matched part of a stream title into a badge's text. */
@Serializable
data class StreamBadgeMatcher(
    val badge: String = "",
    val pattern: String = "",
    val replacement: String = "",
    val isEnabled: Boolean = true,
)
