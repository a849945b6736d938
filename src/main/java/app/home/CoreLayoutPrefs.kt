/*
 * Groups the home layout, the hero catalog keys and the display toggles into one immutable value,
 * so data class equality can compare a whole set of changes at once.
 */
package app.home

import com.teltavan.tv.domain.model.HomeLayout

internal data class CoreLayoutPrefs(
    val layout: HomeLayout,
    val heroCatalogKeys: List<String>,
    val heroSectionEnabled: Boolean,
    val posterLabelsEnabled: Boolean,
    val catalogAddonNameEnabled: Boolean,
    val catalogTypeSuffixEnabled: Boolean,
    val classicFocusGradientEnabled: Boolean,
    val hideUnreleasedContent: Boolean,
    val showFullReleaseDate: Boolean,
)
