/*
 * Supplies the content of the browse screen's lazy containers from the BrowseState held in state.
 * Variants 0 to 2 each take one section list (trending, popular, topRated) and hand its size, its
 * key and content-type factories and a SectionItemContent to the row scope's q. Variant 3 does the
 * same for results on a grid scope. The default variant adds one SectionRowItem per non-empty
 * section, in that order. Each of those in turn builds this class again with variant 0, 1 or 2 to
 * fill its own row.
 */
package app.anime.ui

import app.state.l1_2
import kotlin.jvm.functions.Function1
import lists.ItemContentTypeFactory
import lists.ItemKeyFactory
import app.ui8.PosterCardStyle

/**
 * Lazy list and grid content of the browse screen: the section rows (variants 0 to 2), the result grid (3)
 * and the column of non-empty sections (default).
 */
class SectionListContent(
    val state: l1_2<BrowseState>,
    val posterStyle: PosterCardStyle,
    val onSelect: Function1<String, Unit>,
    val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(scope: Any?) {
        when (variant) {
            0 -> {
                // scope is cast by variant: e0.i_2 for the rows and the default column, f0.h_2 for
                // the grid. Passing the other kind throws ClassCastException.
                val listScope = scope as e0.i_2
                val trending = state.value.trending
                // Each section pairs its own numbers. Trending uses ItemKeySelector 2, factory
                // variant 13 and SectionItemContent variant 2; popular uses 1, 14 and 3; topRated
                // uses 3, 15 and 4; results uses 0, 12 and 1.
                val itemKey = ItemKeySelector(2)
                val size = trending.size
                val keyFactory = ItemKeyFactory(itemKey, trending, 13)
                val contentTypeFactory = ItemContentTypeFactory(trending, 13)
                val itemContent = SectionItemContent(trending, posterStyle, onSelect, state, 2)
                listScope.q(size, keyFactory, contentTypeFactory, o1.s_2(802480018, itemContent, true))
            }
            1 -> {
                val listScope = scope as e0.i_2
                val popular = state.value.popular
                val itemKey = ItemKeySelector(1)
                val size = popular.size
                val keyFactory = ItemKeyFactory(itemKey, popular, 14)
                val contentTypeFactory = ItemContentTypeFactory(popular, 14)
                val itemContent = SectionItemContent(popular, posterStyle, onSelect, state, 3)
                listScope.q(size, keyFactory, contentTypeFactory, o1.s_2(802480018, itemContent, true))
            }
            2 -> {
                val listScope = scope as e0.i_2
                val topRated = state.value.topRated
                val itemKey = ItemKeySelector(3)
                val size = topRated.size
                val keyFactory = ItemKeyFactory(itemKey, topRated, 15)
                val contentTypeFactory = ItemContentTypeFactory(topRated, 15)
                val itemContent = SectionItemContent(topRated, posterStyle, onSelect, state, 4)
                listScope.q(size, keyFactory, contentTypeFactory, o1.s_2(802480018, itemContent, true))
            }
            3 -> {
                val gridScope = scope as f0.h_2
                val results = state.value.results
                val itemKey = ItemKeySelector(0)
                val size = results.size
                val keyFactory = ItemKeyFactory(itemKey, results, 12)
                val contentTypeFactory = ItemContentTypeFactory(results, 12)
                val itemContent = SectionItemContent(results, posterStyle, onSelect, state, 1)
                // The grid call takes an extra null argument between the key factory and the
                // content-type factory.
                gridScope.q(size, keyFactory, null, contentTypeFactory, o1.s_2(-1117249557, itemContent, true))
            }
            else -> {
                val listScope = scope as e0.i_2
                val trendingEmpty = state.value.trending.isEmpty()
                // An empty section adds no item, so when all three lists are empty the column gets
                // nothing. state.value is read again for each check.
                if (!trendingEmpty) {
                    val header = SectionRowItem(state, posterStyle, onSelect, 0)
                    e0.i_2.p(listScope, null, o1.s_2(-1230778464, header, true), 3)
                }
                if (!state.value.popular.isEmpty()) {
                    val header = SectionRowItem(state, posterStyle, onSelect, 1)
                    e0.i_2.p(listScope, null, o1.s_2(-1031143415, header, true), 3)
                }
                if (!state.value.topRated.isEmpty()) {
                    val header = SectionRowItem(state, posterStyle, onSelect, 2)
                    e0.i_2.p(listScope, null, o1.s_2(-781042136, header, true), 3)
                }
            }
        }
    }
}
