/*
 * Builds the addon manager list by handing each section to i_2.p in a fixed order, so the order of
 * the calls below is the order of the sections. Some sections depend on the compact flag,
 * showPlaceholder and the view model's sharesPrimaryAddons result. The addon rows come from
 * AddonManagerUiState.items in listState and go to listScope.q, together with key and type
 * functions built over the same list.
 */
package app.ui4

import androidx.compose.runtime.MutableState
import com.teltavan.tv.core.server.AddonWebConfigMode
import app.profileselect.i_2
import kotlinx.coroutines.CoroutineScope
import o1.s_2
import app.ui2.IndexKeySelector
import v2.o2_2
import z1.x_2

internal class CatalogListBuilder(
    private val model: AddonCatalogViewModel,
    private val compact: Boolean,
    private val showPlaceholder: Boolean,
    private val showHeader: Boolean,
    private val detailState: x_2,
    private val castState: x_2,
    private val ratingsState: o2_2,
    private val loadingState: MutableState<AddonManagerUiState>,
    private val reviewState: x_2,
    private val listState: MutableState<AddonManagerUiState>,
    private val title: String,
    private val configMode: AddonWebConfigMode,
    private val onRetry: () -> Unit,
    private val onSettings: () -> Unit,
    private val onRefresh: () -> Unit,
    private val selection: MutableState<*>,
    private val subtitle: String,
    private val headerState: x_2,
    private val scope: CoroutineScope,
    private val pendingState: MutableState<*>,
) : (i_2) -> Unit {
    override fun invoke(listScope: i_2) {
        val settingsLambdas = SettingsLambdas(showHeader, 2)
        i_2.p(listScope, null, s_2(704160371, settingsLambdas, true), 3)
        val repository = model
        // sharesPrimaryAddons is queried again at each later check rather than cached, so every
        // check sees the model's answer at that moment.
        if (repository.sharesPrimaryAddons()) {
            i_2.p(listScope, null, AddonComposables.composableLambda13, 3)
        }
        val sharesPrimary = repository.sharesPrimaryAddons()
        val managerState = listState
        if (!sharesPrimary) {
            // The detail, cast, ratings and review states and both UI states are passed only when
            // primary addons are not shared.
            val contentLambda = ContentLambda(detailState, castState, repository, ratingsState, loadingState, reviewState, managerState, 0)
            i_2.p(listScope, null, s_2(-1718833851, contentLambda, true), 3)
        }
        val composeLambda = ComposeLambda(title, repository, configMode, 1)
        i_2.p(listScope, null, s_2(1806320426, composeLambda, true), 3)
        val sharesPrimary1 = repository.sharesPrimaryAddons()
        val compactNow = compact
        // The retry item needs all three conditions. For example, compact = true drops it and also
        // the settings item below, which leaves refresh as the only one of the three.
        if (!sharesPrimary1 && !compactNow && showPlaceholder) {
            val itemContent = ItemContentLambda(1, onRetry)
            i_2.p(listScope, null, s_2(1119720390, itemContent, true), 3)
        }
        if (!compactNow) {
            val itemContent = ItemContentLambda(2, onSettings)
            i_2.p(listScope, null, s_2(-336692665, itemContent, true), 3)
        }
        val itemContent3 = ItemContentLambda(3, onRefresh)
        i_2.p(listScope, null, s_2(349907371, itemContent3, true), 3)
        val dialogContent = SettingsDialogContent(repository, selection, subtitle, headerState)
        i_2.p(listScope, null, s_2(-1106505684, dialogContent, true), 3)
        val screenRenderer = SettingsScreenRenderer(managerState, 0)
        i_2.p(listScope, null, s_2(1732048557, screenRenderer, true), 3)
        // The empty placeholder appears only when the list is empty and not loading; an empty list
        // that is still loading goes to the else branch and is passed with size 0.
        if ((managerState.value as AddonManagerUiState).items.isEmpty() && !(managerState.value as AddonManagerUiState).isLoading) {
            i_2.p(listScope, null, AddonComposables.composableLambda14, 3)
        } else {
            val items = (managerState.value as AddonManagerUiState).items
            val keySelector = IndexKeySelector(5)
            // Size is read here from the same list object that the key, type and row functions
            // wrap, so all of them index one list.
            val size = items.size
            val keyFn = MultiCaseFunction1(keySelector, items, 2)
            val typeFn = ListIndexAccessor(items, 1)
            val rowContent = AddonRowContent(items, repository, scope, compactNow, headerState, managerState, pendingState)
            listScope.q(size, keyFn, typeFn, s_2(2039820996, rowContent, true))
        }
    }
}
