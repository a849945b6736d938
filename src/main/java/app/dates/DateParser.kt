package app.dates

import java.time.Clock
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime

/**
 * Shared parsing for the date shapes found in metadata: full ISO instants,
 * zone offsets, offset-less date-times, bare dates, and text that contains
 * a `yyyy-MM-dd` date somewhere inside it.
 */
object DateParser {

    /**
     * True when the date is valid and not after *now*. A blank or
     * unparseable date returns null and callers decide their own policy.
     */
    fun isPastAt(dateText: String?, clock: Clock): Boolean? =
        parseInstantIn(dateText, clock.zone)?.let { !it.isAfter(clock.instant()) }

    /**
     * Uses the device's default zone, so offset-less date-times are read as local wall-clock time.
     */
    fun isPast(dateText: String?): Boolean? = isPastAt(dateText, Clock.systemDefaultZone())

    /** Finds the first `yyyy-MM-dd` date inside the text and parses it. */
    fun parseLocalDate(dateText: String?): LocalDate? {
        val datePart = dateText
            ?.let { ISO_DATE_PATTERN.find(it)?.value }
            ?: return null
        // The pattern checks only the digit shape, so a match such as "2024-13-45" fails here and
        // yields null.
        return runCatching { LocalDate.parse(datePart) }.getOrNull()
    }

    /**
     * Parses the text to an instant. Offset-less date-times are read in
     * [zoneId]; bare dates and dates found inside longer text are taken as
     * midnight UTC.
     */
    fun parseInstantIn(dateText: String?, zoneId: ZoneId): Instant? {
        // Null, empty and whitespace-only input all return null before any parser runs.
        val value = dateText?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // Offset and zone forms go first so their own offset is kept instead of being reread in
        // zoneId.
        parseInstantUtc(value)?.let { return it }
        runCatching {
            // For example, "2024-05-01T10:00" is taken as 10:00 in zoneId.
            return LocalDateTime.parse(value).atZone(zoneId).toInstant()
        }
        runCatching {
            // A bare date such as "2024-05-01" becomes 2024-05-01T00:00Z whatever zoneId is.
            return LocalDate.parse(value).atStartOfDay(ZoneOffset.UTC).toInstant()
        }
        // Last resort: text like "Released 2024-05-01 worldwide" gives that date's UTC midnight.
        return parseLocalDate(value)?.atStartOfDay(ZoneOffset.UTC)?.toInstant()
    }

    fun parseInstantInSystemZone(dateText: String?): Instant? =
        parseInstantIn(dateText, ZoneId.systemDefault())

    /**
     * Treat an otherwise date-only response as a local calendar date. In
     * particular, a bare `yyyy-MM-dd` date is never interpreted as midnight
     * UTC and shifted by the device zone.
     */
    fun parseLocalDateInSystemZone(dateText: String?): LocalDate? {
        val zone = ZoneId.systemDefault()
        val value = dateText?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // Bare dates are checked first so they are returned as written and never pass through an
        // instant.
        runCatching { return LocalDate.parse(value) }
        // An instant is converted to the device's calendar date: "2024-05-01T23:00Z" read in UTC+2
        // gives 2024-05-02.
        parseInstantUtc(value)?.let { return it.atZone(zone).toLocalDate() }
        // An offset-less date-time keeps its own date, with no zone shift.
        runCatching { return LocalDateTime.parse(value).toLocalDate() }
        return parseLocalDate(value)
    }

    /** Timestamps with any supported offset shape → UTC instant. */
    fun parseInstantUtc(value: String): Instant? =
        runCatching { Instant.parse(value) }.getOrNull()
            ?: runCatching { OffsetDateTime.parse(value).toInstant() }.getOrNull()
            ?: runCatching { ZonedDateTime.parse(value).toInstant() }.getOrNull()

    /**
     * Returns the trimmed [fallback] when [preferFallback] is set and it is
     * non-blank; otherwise the trimmed [primary], or null when it is blank.
     */
    fun chooseText(primary: String?, fallback: String?, preferFallback: Boolean): String? {
        // Primary is trimmed up front. A blank fallback falls back to it even when preferFallback
        // is set.
        val first = primary?.trim()?.takeIf { it.isNotEmpty() }
        if (preferFallback) {
            fallback?.trim()?.takeIf { it.isNotEmpty() }?.let { return it }
        }
        return first
    }

    // `(?<!\d)` / `(?!\d)` instead of `\b`: a date glued to letters would
    // never satisfy \b, since letters and digits are both word characters.
    val ISO_DATE_PATTERN = Regex("""(?<!\d)\d{4}-\d{2}-\d{2}(?!\d)""")
}
