/*
 * Renders one company section of a detail screen. invoke picks a title string and a company list
 * from meta according to variant, then works out the row limits from displayMode and the count
 * states. It passes these to CompanyRow along with two callbacks. The callbacks, a
 * CompanyPickHandler and a ScreenCallback, are kept across calls in two composer slots that are
 * read one after the other, and each is rebuilt only when one of the inputs it captures changes.
 * All four branches run the same steps; they differ only in the string resource, the list read
 * from meta and the integer passed to each callback constructor.
 */
package app.ui.detail2


import keyscroll.StringResources
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaCompany
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function3
import e1.R
import e1.U
import e1.X
import e1.f
import e1.h
import e1.o0

/**
 * Holds every input the section needs, so an instance can be passed as a three-argument function
 * that takes a scope, a composer and an int of change bits. Only variant chooses the branch; every
 * other field is either read to size the row or passed unchanged to the two callbacks.
 */
class CompanySectionItem(
    val meta: Meta,
    val expanded: e1.l1_2<*>,
    val lifecycleOwner: androidx.lifecycle.x_2,
    val displayMode: e1.l1_2<CompanyDisplayMode>,
    val filterState: e1.l1_2<*>,
    val listState: e1.l1_2<*>,
    val scrollState: e1.l1_2<*>,
    val selectionState: e1.l1_2<*>,
    val loadState: e1.l1_2<*>,
    val countState: e1.l1_2<Int>,
    val onItemClick: (String, Int?, String, String) -> Unit,
    val expandedState: e1.l1_2<*>,
    val itemCountState: e1.t1_2,
    val onShowAll: Function0<*>,
    val maxItemsState: e1.t1_2,
    val variant: Int,
) : Function3<e0.c_2, e1.p_2, Int, Unit> {

  /**
   * The unchecked casts below turn the untyped values read from the composer into the callback
   * types CompanyRow takes. Each cast throws ClassCastException if the slot holds something that
   * is not a function of the right arity. The scope argument is never read.
   */
  @Suppress("UNCHECKED_CAST")
  override fun invoke(scope: e0.c_2, composer: e1.p_2, changed: Int) {
    // Variant 0 and the else branch both show networks, and variants 1 and 2 both show production
    // companies. Within each pair only the numbers passed to CompanyPickHandler and ScreenCallback
    // differ. Any value outside 0 to 2, including a negative one, falls to the network branch that
    // passes 0.
    when (variant) {
        0 -> {
            val composerImpl = composer as e1.n0_2
            // The second argument is true unless the masked bits equal exactly 16: changed = 16
            // gives false, while 17 or 0 gives true. When U returns false the branch goes straight
            // to X and neither reads state nor calls CompanyRow.
            if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                val title = wb.m_2.M(R.string.detail_section_network, composer)
                val items = meta.networks
                val itemCount = itemCountState.h()
                // The limit applies only in COMPANY_OR_NETWORK mode with a positive count from
                // itemCountState. With itemCount 3 and countState 5, maxItems is 5; with itemCount
                // 0, or in any other mode, it is null.
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                // Unlike maxItems, this ignores itemCountState. In COMPANY_OR_NETWORK mode it is
                // whatever maxItemsState.h() returns, even when the count is zero; in any other
                // mode it is 0.
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                // Reuse the remembered click handler unless one of its inputs changed.
                val pickChanged = composerImpl.f(expanded) or composerImpl.h(lifecycleOwner) or composerImpl.f(displayMode) or
                    // Plain `or` evaluates every changed()/changedInstance() call even after one returns true.
                    // Switching to || would skip the later checks.
                    composerImpl.f(filterState) or composerImpl.f(listState) or composerImpl.f(scrollState) or
                    composerImpl.f(selectionState) or composerImpl.f(loadState) or composerImpl.f(countState) or
                    composerImpl.f(onItemClick) or composerImpl.f(meta)
                // Each rememberedValue() read pairs in order with an updateRememberedValue write. The click handler slot is read
                // before the show-all slot on every pass, so keep that order.
                var companyClick = composerImpl.R()
                // Because of the identity check against this sentinel, a slot that holds it gets a
                // new handler even when no key reports a change.
                val empty: e1.f_2 = e1.o_2.a
                if (pickChanged || companyClick === empty) {
                    // The handler captures onItemClick, meta and lifecycleOwner along with the
                    // shared states, and those same values make up the key list above. A value
                    // added to the constructor but not to pickChanged would leave an outdated
                    // handler in use.
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 1)
                    composerImpl.o0(companyClick)
                }
                // This key list differs from the pick list. It adds expandedState, itemCountState
                // and onShowAll and leaves out lifecycleOwner, meta and onItemClick, which matches
                // the arguments ScreenCallback receives below.
                val showAllChanged = composerImpl.f(expandedState) or composerImpl.f(displayMode) or composerImpl.f(filterState) or
                    composerImpl.f(listState) or composerImpl.f(scrollState) or composerImpl.f(selectionState) or
                    composerImpl.f(loadState) or composerImpl.f(countState) or composerImpl.f(itemCountState) or
                    composerImpl.f(expanded) or composerImpl.f(onShowAll)
                // This is the second slot read of the pass, and it pairs with the o0 write just
                // below it.
                var onShowAllFacts = composerImpl.R()
                if (showAllChanged || onShowAllFacts === empty) {
                    // The callback is stored with o0 right after it is built, so the next pass
                    // reads this same instance back from the slot. CompanyRow then keeps getting
                    // an identical callback while the keys stay unchanged.
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 1)
                    composerImpl.o0(onShowAllFacts)
                }
                // changed is always passed as 0 here, whatever bits this invoke received.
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
                // No R or o0 call happens on this path, so the stored handlers are left untouched
                // for the next pass that takes the branch above.
                composerImpl.X()
            }
        }
        // Production companies, with handler variant 3 and callback variant 5; this is the only
        // branch whose two numbers differ from each other.
        1 -> {
            val composerImpl = composer as e1.n0_2
            if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                // Same string resource as variant 2: the production branches share it, as the
                // network branches share detail_section_network.
                val title = wb.m_2.M(R.string.detail_section_production, composer)
                val items = meta.productionCompanies
                val itemCount = itemCountState.h()
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                val pickChanged = composerImpl.f(expanded) or composerImpl.h(lifecycleOwner) or composerImpl.f(displayMode) or
                    composerImpl.f(filterState) or composerImpl.f(listState) or composerImpl.f(scrollState) or
                    composerImpl.f(selectionState) or composerImpl.f(loadState) or composerImpl.f(countState) or
                    composerImpl.f(onItemClick) or composerImpl.f(meta)
                var companyClick = composerImpl.R()
                val empty: e1.f_2 = e1.o_2.a
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 3)
                    composerImpl.o0(companyClick)
                }
                val showAllChanged = composerImpl.f(expandedState) or composerImpl.f(displayMode) or composerImpl.f(filterState) or
                    composerImpl.f(listState) or composerImpl.f(scrollState) or composerImpl.f(selectionState) or
                    composerImpl.f(loadState) or composerImpl.f(countState) or composerImpl.f(itemCountState) or
                    composerImpl.f(expanded) or composerImpl.f(onShowAll)
                var onShowAllFacts = composerImpl.R()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 5)
                    composerImpl.o0(onShowAllFacts)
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
                composerImpl.X()
            }
        }
        // Same title and list as variant 1, but it passes 2 to both CompanyPickHandler and
        // ScreenCallback.
        2 -> {
            val composerImpl = composer as e1.n0_2
            if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                val title = wb.m_2.M(R.string.detail_section_production, composer)
                val items = meta.productionCompanies
                val itemCount = itemCountState.h()
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                val pickChanged = composerImpl.f(expanded) or composerImpl.h(lifecycleOwner) or composerImpl.f(displayMode) or
                    composerImpl.f(filterState) or composerImpl.f(listState) or composerImpl.f(scrollState) or
                    composerImpl.f(selectionState) or composerImpl.f(loadState) or composerImpl.f(countState) or
                    composerImpl.f(onItemClick) or composerImpl.f(meta)
                var companyClick = composerImpl.R()
                val empty: e1.f_2 = e1.o_2.a
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 2)
                    composerImpl.o0(companyClick)
                }
                val showAllChanged = composerImpl.f(expandedState) or composerImpl.f(displayMode) or composerImpl.f(filterState) or
                    composerImpl.f(listState) or composerImpl.f(scrollState) or composerImpl.f(selectionState) or
                    composerImpl.f(loadState) or composerImpl.f(countState) or composerImpl.f(itemCountState) or
                    composerImpl.f(expanded) or composerImpl.f(onShowAll)
                var onShowAllFacts = composerImpl.R()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 2)
                    composerImpl.o0(onShowAllFacts)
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
                composerImpl.X()
            }
        }
        else -> {
            // Default branch: it mirrors variant 0 but passes 0 to both callback constructors.
            val composerImpl = composer as e1.n0_2
            if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                val title = wb.m_2.M(R.string.detail_section_network, composer)
                val items = meta.networks
                val itemCount = itemCountState.h()
                val maxItems = if (itemCount > 0 && displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) countState.value else null
                val reAnchorIndex = if (displayMode.value == CompanyDisplayMode.COMPANY_OR_NETWORK) maxItemsState.h() else 0
                val pickChanged = composerImpl.f(expanded) or composerImpl.h(lifecycleOwner) or composerImpl.f(displayMode) or
                    composerImpl.f(filterState) or composerImpl.f(listState) or composerImpl.f(scrollState) or
                    composerImpl.f(selectionState) or composerImpl.f(loadState) or composerImpl.f(countState) or
                    composerImpl.f(onItemClick) or composerImpl.f(meta)
                var companyClick = composerImpl.R()
                val empty: e1.f_2 = e1.o_2.a
                if (pickChanged || companyClick === empty) {
                    companyClick = CompanyPickHandler(onItemClick, meta, lifecycleOwner, expanded, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, 0)
                    composerImpl.o0(companyClick)
                }
                val showAllChanged = composerImpl.f(expandedState) or composerImpl.f(displayMode) or composerImpl.f(filterState) or
                    composerImpl.f(listState) or composerImpl.f(scrollState) or composerImpl.f(selectionState) or
                    composerImpl.f(loadState) or composerImpl.f(countState) or composerImpl.f(itemCountState) or
                    composerImpl.f(expanded) or composerImpl.f(onShowAll)
                var onShowAllFacts = composerImpl.R()
                if (showAllChanged || onShowAllFacts === empty) {
                    onShowAllFacts = ScreenCallback(onShowAll, expandedState, displayMode, filterState, listState, scrollState, selectionState, loadState, countState, itemCountState, expanded, 0)
                    composerImpl.o0(onShowAllFacts)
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
                composerImpl.X()
            }
        }
    }
  }
}
