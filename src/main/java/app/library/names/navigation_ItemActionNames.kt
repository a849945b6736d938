package app.navigation

// DetailRoute.buildDetailUrl with its `$default` mask, as ItemActionHandler (the library's and the rows' title
// callback) calls it: mask bit n leaves parameter n at its default (504: all but id, type and add-on; 440 also
// gives the hero backdrop).

internal fun DetailRoute.buildDetailUrl(
    itemId: String, itemType: String, addonBaseUrl: String?, returnFocusSeason: Int?, returnFocusEpisode: Int?,
    returnToHomeOnBack: Boolean, heroBackdropUrl: String?, playOnLoad: Boolean, manualSelection: Boolean, mask: Int,
): String = buildDetailUrl(
    itemId, itemType,
    if (mask and 4 != 0) null else addonBaseUrl,
    if (mask and 8 != 0) null else returnFocusSeason,
    if (mask and 16 != 0) null else returnFocusEpisode,
    if (mask and 32 != 0) false else returnToHomeOnBack,
    if (mask and 64 != 0) null else heroBackdropUrl,
    if (mask and 128 != 0) false else playOnLoad,
    if (mask and 256 != 0) false else manualSelection,
)
