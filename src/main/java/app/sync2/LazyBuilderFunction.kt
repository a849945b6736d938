/*
 * Builds per-call work from one set of constructor values chosen by kind: kind 0 writes url,
 * sort_order, enabled and an optional name into a JSON object, while every other kind casts url to
 * a list and adds one lazy row per element, giving the list to the key and content-type helpers
 * and the other fields to each row's composable content.
 */
package app.sync2

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.browse.putBoolean
import app.browse.putNumber
import app.browse.putString
import app.home.ContinueWatchingUiModel
import app.manga.MangaDetailsContentLambda
import app.rows.BudgetLimitKey
import app.ui5.GridItemKeys
import app.ui5.ItemKeySelector
import app.player.ListItemTypeMapper
import kotlinx.serialization.json.JsonObjectBuilder

// Kind 0 fills the JSON object of one source entry; the other kinds add item rows to a lazy list.
class LazyBuilderFunction(
    private val kind: Int,
    private val sortOrder: Int,
    private val url: Any?,
    private val key: Any?,
    private val enabledFlags: Any?,
    private val nameMap: Any?,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts its untyped fields only when invoked, so a field of the wrong type for the
     * kind fails here with a ClassCastException; every branch returns Unit.
     */
    override fun invoke(p1: Any?): Any =
        when (kind) {
            0 -> {
                val url = url as String
                val enabledFlags = enabledFlags as Map<String, Boolean>
                val key = key as String
                val nameMap = nameMap as Map<String, String>
                val builder = p1 as JsonObjectBuilder
                builder.putString("url", url)
                builder.putNumber("sort_order", sortOrder)
                // A key missing from enabledFlags counts as enabled, so with an empty map the
                // entry gets "enabled": true.
                val value = enabledFlags[key] ?: true
                builder.putBoolean("enabled", value)
                // The name is looked up by key first, then by url; a null or blank result leaves
                // the name field out.
                val nameByUrl = nameMap[key] ?: nameMap[url]
                if (!nameByUrl.isNullOrBlank()) {
                    builder.putString("name", nameByUrl)
                }
                Unit
            }
            1 -> {
                val url = url as List<Any>
                val p1 = p1 as LazyListScope
                val keySelector = ItemKeySelector(12)
                // count is the list size, so an empty list adds no rows.
                p1.items(
                    count = url.size,
                    key = ListItemTypeMapper(keySelector, url, 6),
                    contentType = GridItemKeys(url, 9),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        MangaDetailsContentLambda(url, sortOrder, key, enabledFlags, nameMap, 0),
                    ),
                )
                Unit
            }
            2 -> {
                val url = url as List<Any>
                val p1 = p1 as LazyListScope
                val keySelector = ItemKeySelector(26)
                p1.items(
                    count = url.size,
                    key = BudgetLimitKey(keySelector, url, 2),
                    contentType = ContinueWatchingUiModel(url, 9),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        MangaDetailsContentLambda(url, sortOrder, key, enabledFlags, nameMap, 1),
                    ),
                )
                Unit
            }
            else -> {
                val url = url as List<Any>
                val p1 = p1 as LazyListScope
                val keySelector = ItemKeySelector(29)
                // Unlike kinds 1 and 2, this branch passes key before sortOrder to the content
                // lambda and gives it no trailing number.
                p1.items(
                    count = url.size,
                    key = BudgetLimitKey(keySelector, url, 6),
                    contentType = ContinueWatchingUiModel(url, 12),
                    itemContent = composableLambdaInstance(
                        2039820996,
                        true,
                        MangaDetailsContentLambda(url, key, sortOrder, enabledFlags, nameMap),
                    ),
                )
                Unit
            }
        }
}
