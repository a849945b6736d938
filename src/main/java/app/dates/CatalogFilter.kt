package app.dates

import com.teltavan.tv.domain.model.CatalogRow
import com.teltavan.tv.domain.model.MetaPreview
import java.time.Clock
import java.time.LocalDate

/**
 * Release-window policy for preview catalogs: a title never appears before
 * its release.
 */
object CatalogFilter {
    /**
     * Drop every unreleased entry from a preview row. Returns the same
     * instance when nothing was removed.
     */
    fun removeUnreleased(row: CatalogRow, today: LocalDate): CatalogRow {
        // Date comparisons use the device-zone clock. [today] only feeds the year fallback.
        val clock = Clock.systemDefaultZone()
        val kept = row.items.filter { !isUnreleasedAt(it, today, clock) }
        // When every item is kept, the original row is returned without copying.
        if (kept.size == row.items.size) return row
        return row.copy(items = kept)
    }

    /**
     * True when the entry's own date data says it has not released yet.
     * Titles with no parseable date at all are kept: the filter only acts
     * on positive evidence the title is in the future.
     */
    fun isUnreleased(preview: MetaPreview, today: LocalDate): Boolean =
        isUnreleasedAt(preview, today, Clock.systemDefaultZone())

    /**
     * [released] decides whenever it parses. Otherwise [releaseInfo] is tried as a date, then for
     * a year.
     */
    fun isUnreleasedAt(preview: MetaPreview, today: LocalDate, clock: Clock): Boolean {
        (preview.released?.trim()?.takeIf { it.isNotEmpty() }
            ?.let { DateParser.isPastAt(it, clock) })?.let { return !it }

        // With no releaseInfo the entry is kept.
        val info = preview.releaseInfo?.trim() ?: return false
        (DateParser.isPastAt(info, clock))?.let { return !it }

        // Fall back to the first year in `releaseInfo`: only a year strictly
        // after today's says the title is upcoming.
        val year = YEAR_PATTERN.find(info)?.value?.toIntOrNull() ?: return false
        // A year equal to today's counts as released, so "2025" seen during 2025 keeps the entry.
        return year > today.year
    }

    // First 19xx/20xx year standing on its own, never part of a longer
    // numeric run.
    val YEAR_PATTERN = Regex("""\b(19|20)\d{2}\b""")
}
