/*
 * Turns loosely formatted media metadata into comparable values: epoch millis, sort ranks where
 * lower is better, and normalized locale tags.
 */
package app.media.parse

import java.time.Duration
import java.time.Instant
import java.util.Locale
import kotlin.text.Regex

@JvmField
val defaultDuration: Duration = Duration.ofHours(3)

@JvmField
val emptyRegex = Regex("")

// Long.MIN_VALUE when the value is missing, blank or not an ISO-8601 instant.
fun parseEpochMillis(value: String?): Long = value
    ?.takeUnless(String::isBlank)
    ?.let { runCatching { Instant.parse(it).toEpochMilli() }.getOrNull() }
    ?: Long.MIN_VALUE

fun matchRank(expected: String?, actual: String?): Int {
    val normalizedActual = actual?.trim()?.lowercase(Locale.ROOT)
    // Only actual is trimmed and lowercased, so " EN " against "en" ranks 0, a blank actual ranks
    // 1, and anything else ranks 2.
    return when (normalizedActual) {
        expected -> 0
        "" -> 1
        else -> 2
    }
}

/**
 * Null and unknown types rank last, after trailers and teasers.
 */
fun typeRank(type: String?): Int = when (type?.trim()?.lowercase(Locale.ROOT)) {
    "trailer" -> 0
    "teaser" -> 1
    else -> 2
}

fun normalizeLocaleTag(value: String?): String = value
    ?.trim()
    ?.replace('_', '-')
    ?.takeIf(String::isNotBlank)
    ?.let { raw ->
        if ('-' in raw) {
            // With limit 2, everything after the first dash becomes the region, so "zh_hant_tw"
            // becomes "zh-HANT-TW".
            val parts = raw.split("-", limit = 2)
            val language = parts[0].lowercase(Locale.ROOT)
            val region = parts.getOrNull(1)
                ?.uppercase(Locale.ROOT)
                ?.takeIf(String::isNotBlank)

            // "en-" yields "en"; null or blank input yields "".
            region?.let { "$language-$it" } ?: language
        } else {
            raw.lowercase(Locale.ROOT)
        }
    }
    .orEmpty()
