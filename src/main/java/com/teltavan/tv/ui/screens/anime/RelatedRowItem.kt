package com.teltavan.tv.ui.screens.anime

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavController
import com.teltavan.tv.data.anime.AnimeCard

/**
 * One card of the title page's related row, in compiled form: ItemContent's card, which looks the
 * title up and opens its page.
 */
internal class RelatedRowItem(
    private val items: List<AnimeCard>,
    private val vm: AnimeViewModel,
    private val navController: NavController,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) = app.state.bridge(composer) {
        ItemContent(items, vm, navController).run { scope.invoke(index) }
    }
}
