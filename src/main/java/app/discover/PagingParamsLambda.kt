/*
 * Builds a LayoutPrefs from card layout values, passed positionally as width, labels flag,
 * addon-name flag, height and corner radius.
 */
package app.discover

internal suspend fun PagingParamsLambda(
    widthDp: Int,
    labelsEnabled: Boolean,
    addonNameEnabled: Boolean,
    heightDp: Int,
    cornerRadiusDp: Int,
): LayoutPrefs =
    LayoutPrefs(
        widthDp,
        labelsEnabled,
        addonNameEnabled,
        heightDp,
        cornerRadiusDp,
    )
