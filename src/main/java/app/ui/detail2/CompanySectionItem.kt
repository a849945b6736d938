package app.ui.detail2


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCompany
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4

/**
 * Draws one company row for a detail screen. The variant picks the title string, the company list
 * and the handler variants that get built. Variant 0 and any value other than 1 or 2 use networks.
 * Variants 1 and 2 use production companies.
 */
class CompanySectionItem(
    val meta: Meta,
    val expanded: androidx.compose.runtime.MutableState<*>,
    val lifecycleOwner: androidx.lifecycle.x_2,
    val displayMode: androidx.compose.runtime.MutableState<CompanyDisplayMode>,
    val filterState: androidx.compose.runtime.MutableState<*>,
    val listState: androidx.compose.runtime.MutableState<*>,
    val scrollState: androidx.compose.runtime.MutableState<*>,
    val selectionState: androidx.compose.runtime.MutableState<*>,
    val loadState: androidx.compose.runtime.MutableState<*>,
    val countState: androidx.compose.runtime.MutableState<Int>,
    val onItemClick: Function4<*, *, *, *, *>,
    val expandedState: androidx.compose.runtime.MutableState<*>,
    val itemCountState: androidx.compose.runtime.MutableIntState,
    val onShowAll: Function0<*>,
    val maxItemsState: androidx.compose.runtime.MutableIntState,
    val variant: Int,
) : Function3<e0.c_2, androidx.compose.runtime.Composer, Int, Unit> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: e0.c_2, composer: androidx.compose.runtime.Composer, changed: Int) {
    // All four branches run the same steps. They differ only in title, items and the indices
    // passed to CompanyPickHandler and ScreenCallback: 0 uses 1/1, 1 uses 3/5, 2 uses 2/2, any
    // other uses 0/0. Keep the branches in step when editing one.
    when (variant) {
        0 -> {
            val composerImpl = composer as androidx.compose.runtime.Composer
            // The row is built only when U returns true; otherwise X() runs. The second argument
            // is false only when bit 4 of changed is set and bit 0 is clear. For example,
            // changed=0x10 gives 16, so false, while changed=0x11 gives 17, so true.
            if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val title = StringResources.stringResource(R.string.detail_section_network, composer)
                val items = meta.networks
                val itemCount = itemCountState.h()
                // maxItems is countState's value only when itemCountState is positive and the mode
                // is COMPANY_OR_NETWORK; otherwise it is null. An itemCount of 0 gives null even
                // in that mode.
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                // Outside COMPANY_OR_NETWORK, reAnchorIndex is always 0 and maxItemsState is not
                // read.
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                // Reuse the remembered click handler unless one of its inputs changed.
                val pickChanged = composerImpl.changed(expanded) or composerImpl.changedInstance(lifecycleOwner) or composerImpl.changed(displayMode) or
                    // Plain `or` evaluates every changed()/changedInstance() call even after one returns true.
                    // Switching to || would skip the later checks.
                    composerImpl.changed(filterState) or composerImpl.changed(listState) or composerImpl.changed(scrollState) or
                    composerImpl.changed(selectionState) or composerImpl.changed(loadState) or composerImpl.changed(countState) or
                    composerImpl.changed(onItemClick) or composerImpl.changed(meta)
                // Each rememberedValue() read pairs in order with an updateRememberedValue write. The click handler slot is read
                // before the show-all slot on every pass, so keep that order.
                var companyClick = composerImpl.rememberedValue()
                val empty: e1.f_2 = app.state.ComposerCompanion.Empty
                // A slot holding the app.state.ComposerCompanion.Empty sentinel is handled like a changed input. This means
                // a handler is always built and stored before it is cast and used.
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 1)
                    composerImpl.updateRememberedValue(companyClick)
                }
                // The show-all callback tracks itemCountState and onShowAll but not
                // lifecycleOwner, meta or onItemClick. A change to only those keeps the stored
                // callback.
                val showAllChanged = composerImpl.changed(expandedState) or composerImpl.changed(displayMode) or composerImpl.changed(filterState) or
                    composerImpl.changed(listState) or composerImpl.changed(scrollState) or composerImpl.changed(selectionState) or
                    composerImpl.changed(loadState) or composerImpl.changed(countState) or composerImpl.changed(itemCountState) or
                    composerImpl.changed(expanded) or composerImpl.changed(onShowAll)
                var onShowAllFacts = composerImpl.rememberedValue()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 1)
                    composerImpl.updateRememberedValue(onShowAllFacts)
                }
                // The casts below check only Function1 and Function0, not their type arguments.
                CompanyRow(
                    title = title,
                    items = items,
                    onItemClick = companyClick as Function1<MetaCompany, Unit>,
                    maxItems = maxItems,
                    reAnchorIndex = reAnchorIndex,
                    onShowAll = onShowAllFacts as Function0<Unit>,
                    composer = composer,
                    changed = 0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
        }
        // Production companies, with handler indices 3 and 5.
        1 -> {
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val title = StringResources.stringResource(R.string.detail_section_production, composer)
                val items = meta.productionCompanies
                val itemCount = itemCountState.h()
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                val pickChanged = composerImpl.changed(expanded) or composerImpl.changedInstance(lifecycleOwner) or composerImpl.changed(displayMode) or
                    composerImpl.changed(filterState) or composerImpl.changed(listState) or composerImpl.changed(scrollState) or
                    composerImpl.changed(selectionState) or composerImpl.changed(loadState) or composerImpl.changed(countState) or
                    composerImpl.changed(onItemClick) or composerImpl.changed(meta)
                var companyClick = composerImpl.rememberedValue()
                val empty: e1.f_2 = app.state.ComposerCompanion.Empty
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 3)
                    composerImpl.updateRememberedValue(companyClick)
                }
                val showAllChanged = composerImpl.changed(expandedState) or composerImpl.changed(displayMode) or composerImpl.changed(filterState) or
                    composerImpl.changed(listState) or composerImpl.changed(scrollState) or composerImpl.changed(selectionState) or
                    composerImpl.changed(loadState) or composerImpl.changed(countState) or composerImpl.changed(itemCountState) or
                    composerImpl.changed(expanded) or composerImpl.changed(onShowAll)
                var onShowAllFacts = composerImpl.rememberedValue()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 5)
                    composerImpl.updateRememberedValue(onShowAllFacts)
                }
                CompanyRow(
                    title = title,
                    items = items,
                    onItemClick = companyClick as Function1<MetaCompany, Unit>,
                    maxItems = maxItems,
                    reAnchorIndex = reAnchorIndex,
                    onShowAll = onShowAllFacts as Function0<Unit>,
                    composer = composer,
                    changed = 0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
        }
        // Same list and title as variant 1, but both handler indices are 2.
        2 -> {
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val title = StringResources.stringResource(R.string.detail_section_production, composer)
                val items = meta.productionCompanies
                val itemCount = itemCountState.h()
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                val pickChanged = composerImpl.changed(expanded) or composerImpl.changedInstance(lifecycleOwner) or composerImpl.changed(displayMode) or
                    composerImpl.changed(filterState) or composerImpl.changed(listState) or composerImpl.changed(scrollState) or
                    composerImpl.changed(selectionState) or composerImpl.changed(loadState) or composerImpl.changed(countState) or
                    composerImpl.changed(onItemClick) or composerImpl.changed(meta)
                var companyClick = composerImpl.rememberedValue()
                val empty: e1.f_2 = app.state.ComposerCompanion.Empty
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 2)
                    composerImpl.updateRememberedValue(companyClick)
                }
                val showAllChanged = composerImpl.changed(expandedState) or composerImpl.changed(displayMode) or composerImpl.changed(filterState) or
                    composerImpl.changed(listState) or composerImpl.changed(scrollState) or composerImpl.changed(selectionState) or
                    composerImpl.changed(loadState) or composerImpl.changed(countState) or composerImpl.changed(itemCountState) or
                    composerImpl.changed(expanded) or composerImpl.changed(onShowAll)
                var onShowAllFacts = composerImpl.rememberedValue()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 2)
                    composerImpl.updateRememberedValue(onShowAllFacts)
                }
                CompanyRow(
                    title = title,
                    items = items,
                    onItemClick = companyClick as Function1<MetaCompany, Unit>,
                    maxItems = maxItems,
                    reAnchorIndex = reAnchorIndex,
                    onShowAll = onShowAllFacts as Function0<Unit>,
                    composer = composer,
                    changed = 0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
        }
        else -> {
            // Networks, like variant 0, with both handler indices 0.
            val composerImpl = composer as androidx.compose.runtime.Composer
            if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                val title = StringResources.stringResource(R.string.detail_section_network, composer)
                val items = meta.networks
                val itemCount = itemCountState.h()
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                val pickChanged = composerImpl.changed(expanded) or composerImpl.changedInstance(lifecycleOwner) or composerImpl.changed(displayMode) or
                    composerImpl.changed(filterState) or composerImpl.changed(listState) or composerImpl.changed(scrollState) or
                    composerImpl.changed(selectionState) or composerImpl.changed(loadState) or composerImpl.changed(countState) or
                    composerImpl.changed(onItemClick) or composerImpl.changed(meta)
                var companyClick = composerImpl.rememberedValue()
                val empty: e1.f_2 = app.state.ComposerCompanion.Empty
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 0)
                    composerImpl.updateRememberedValue(companyClick)
                }
                val showAllChanged = composerImpl.changed(expandedState) or composerImpl.changed(displayMode) or composerImpl.changed(filterState) or
                    composerImpl.changed(listState) or composerImpl.changed(scrollState) or composerImpl.changed(selectionState) or
                    composerImpl.changed(loadState) or composerImpl.changed(countState) or composerImpl.changed(itemCountState) or
                    composerImpl.changed(expanded) or composerImpl.changed(onShowAll)
                var onShowAllFacts = composerImpl.rememberedValue()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 0)
                    composerImpl.updateRememberedValue(onShowAllFacts)
                }
                CompanyRow(
                    title = title,
                    items = items,
                    onItemClick = companyClick as Function1<MetaCompany, Unit>,
                    maxItems = maxItems,
                    reAnchorIndex = reAnchorIndex,
                    onShowAll = onShowAllFacts as Function0<Unit>,
                    composer = composer,
                    changed = 0
                )
            } else {
                composerImpl.skipToGroupEnd()
            }
        }
    }
  }
}
