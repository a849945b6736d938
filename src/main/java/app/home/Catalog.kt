package app.home

/**
 * Catalog carousel entry; card layout sizes it from computed card metrics.
 */
data class Catalog(
    val focusKey: String,
    override val itemId: String,
    override val itemType: String,
    val addonBaseUrl: String,
    val trailerTitle: String,
    val trailerReleaseInfo: String?,
    val trailerApiType: String,
) : CarouselItemData()
