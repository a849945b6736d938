/*
 * Builds two route strings from a companion object: the TMDB entity browse route and the catalog
 * see-all route. Each percent-encodes its text parts with its own helper and appends numbers and
 * booleans in their toString form, so ids and flags need no encoding.
 */
package app.navigation

import java.net.URLEncoder

internal sealed class TmdbEntityBrowseRoute {

    companion object {
        /** Builds the route for browsing a TMDB entity. */
        fun buildTmdbEntityBrowseUrl(
            tmdbId: Int,
            entityKind: String,
            entityName: String,
            sourceType: String,
        ): String {
            val encodedKind       = encodeEntityParam(entityKind)
            val encodedName       = encodeEntityParam(entityName)
            val encodedSourceType = encodeEntityParam(sourceType)
            return buildString {
                // The kind comes before the numeric id and the name, so
                // buildTmdbEntityBrowseUrl(12, "company", "A&B", "tv") gives
                // "tmdb_entity_browse/company/12/A%26B?sourceType=tv".
                append("tmdb_entity_browse/")
                append(encodedKind)
                append("/")
                append(tmdbId)
                append("/")
                append(encodedName)
                append("?sourceType=")
                append(encodedSourceType)
            }
        }

        /** Builds the catalog see-all route. */
        fun buildCatalogSeeAllUrl(
            catalogId: String,
            addonId: String,
            type: String,
            fromSearch: Boolean,
        ): String {
            val encodedId      = encodeCatalogParam(catalogId)
            val encodedAddonId = encodeCatalogParam(addonId)
            val encodedType    = encodeCatalogParam(type)
            return buildString {
                // buildCatalogSeeAllUrl("top", "addon one", "movie", true) gives
                // "catalog_see_all/top/addon%20one/movie?fromSearch=true".
                append("catalog_see_all/")
                append(encodedId)
                append("/")
                append(encodedAddonId)
                append("/")
                append(encodedType)
                append("?fromSearch=")
                append(fromSearch)
            }
        }

        /**
         * Both helpers apply the same encoding: form encoding, with its "+" for spaces turned into
         * "%20".
         */
        fun encodeEntityParam(value: String): String =
            URLEncoder.encode(value, "UTF-8").replace("+", "%20")

        fun encodeCatalogParam(value: String): String =
            URLEncoder.encode(value, "UTF-8").replace("+", "%20")
    }
}
