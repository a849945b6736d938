/*
 * Holds one cached mapping from a source CatalogRow, under four display settings, to the
 * HeroCarouselRow built from it, with value equality written out by hand.
 */
package app.home

import com.teltavan.tv.domain.model.CatalogRow

class ModernCatalogRowBuildCacheEntry(
    val source: CatalogRow,
    val useLandscapePosters: Boolean,
    val showCatalogTypeSuffix: Boolean,
    val showImdbRatings: Boolean,
    val localeTag: String,
    val mappedRow: HeroCarouselRow
) {
    /**
     * All six fields take part, mappedRow included, so entries with identical inputs but
     * differently built rows are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ModernCatalogRowBuildCacheEntry) return false

        if (source != other.source) return false
        if (useLandscapePosters != other.useLandscapePosters) return false
        if (showCatalogTypeSuffix != other.showCatalogTypeSuffix) return false
        if (showImdbRatings != other.showImdbRatings) return false
        if (localeTag != other.localeTag) return false
        if (mappedRow != other.mappedRow) return false

        return true
    }

    /**
     * Combines the same six fields in the same order as equals, using the factor 31, so equal
     * entries hash equally; a field added to one must be added to the other.
     */
    override fun hashCode(): Int {
        var result = source.hashCode()
        result = 31 * result + useLandscapePosters.hashCode()
        result = 31 * result + showCatalogTypeSuffix.hashCode()
        result = 31 * result + showImdbRatings.hashCode()
        result = 31 * result + localeTag.hashCode()
        result = 31 * result + mappedRow.hashCode()
        return result
    }

    override fun toString(): String {
        return "ModernCatalogRowBuildCacheEntry(" +
                "source=$source, " +
                "useLandscapePosters=$useLandscapePosters, " +
                "showCatalogTypeSuffix=$showCatalogTypeSuffix, " +
                "showImdbRatings=$showImdbRatings, " +
                "localeTag=$localeTag, " +
                "mappedRow=$mappedRow" +
                ")"
    }
}
