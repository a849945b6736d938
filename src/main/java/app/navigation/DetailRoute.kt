/*
 * Builds the detail screen route from an item id and type plus seven optional settings. A second,
 * JVM-static overload takes an extra Int and passes the other nine arguments through unchanged.
 * Text values go through encodeParam, and numbers and flags are written in their toString form.
 */
package app.navigation

import java.net.URLEncoder

/**
 * Navigation destination for the detail screen.
 */
object DetailRoute {
    /**
     * The query always carries all seven keys in a fixed order, and a null addonBaseUrl or
     * heroBackdropUrl becomes an empty value; buildDetailUrl("tt1", "movie") yields
     * "detail/tt1/movie?addonBaseUrl=&returnFocusSeason=&returnFocusEpisode=&returnToHomeOnBack=false&heroBackdropUrl=&playOnLoad=false&manualSelection=false".
     */
    fun buildDetailUrl(
        itemId: String,
        itemType: String,
        addonBaseUrl: String? = null,
        returnFocusSeason: Int? = null,
        returnFocusEpisode: Int? = null,
        returnToHomeOnBack: Boolean = false,
        heroBackdropUrl: String? = null,
        playOnLoad: Boolean = false,
        manualSelection: Boolean = false,
    ): String = buildString {
        append("detail/")
        append(encodeParam(itemId))
        append("/")
        append(encodeParam(itemType))
        append("?addonBaseUrl=")
        append(encodeParam(addonBaseUrl.orEmpty()))
        append("&returnFocusSeason=")
        // A null season or episode appends "" through the Any overload of append, so the key stays
        // present with no value, while 3 gives "returnFocusSeason=3".
        append(returnFocusSeason ?: "")
        append("&returnFocusEpisode=")
        append(returnFocusEpisode ?: "")
        append("&returnToHomeOnBack=")
        append(returnToHomeOnBack)
        append("&heroBackdropUrl=")
        append(encodeParam(heroBackdropUrl.orEmpty()))
        append("&playOnLoad=")
        append(playOnLoad)
        append("&manualSelection=")
        append(manualSelection)
    }

    /**
     * The call in compiled form (MultiModeAction, CatalogRowLambda): [defaults] is the `$default`
     * mask; the callers pass the defaults' own values in the places it marks.
     */
    @JvmStatic
    fun buildDetailUrl(
        itemId: String, itemType: String, addonBaseUrl: String?, returnFocusSeason: Int?, returnFocusEpisode: Int?,
        returnToHomeOnBack: Boolean, heroBackdropUrl: String?, playOnLoad: Boolean, manualSelection: Boolean, defaults: Int,
    ): String = buildDetailUrl(itemId, itemType, addonBaseUrl, returnFocusSeason, returnFocusEpisode, returnToHomeOnBack, heroBackdropUrl, playOnLoad, manualSelection)

    /**
     * Encodes a value with URLEncoder, writing spaces as `%20` instead of `+`.
     */
    fun encodeParam(value: String): String =
        URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailRoute) return false
        return true
    }

    override fun hashCode(): Int = -1186355533

    override fun toString(): String = "Detail"
}
