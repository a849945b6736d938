@file:Suppress("UNCHECKED_CAST")

package app.library

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.dp
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.state.bridge
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import kotlinx.coroutines.CoroutineScope

// Names the library screen (LibraryComponents) calls library functions and its state by, served where it calls them.

/** `scope.d = restart` after endRestartGroup: the restart lambda (its getter is not read). */
internal var ScopeUpdateScope.d: Function2<*, *, *>?
    get() = null
    set(value) { if (value != null) updateScope(value as (Composer, Int) -> Unit) }

/** viewModel(class, owner, factory, extras): the owner's view model of that class, made by the factory if new. */
internal fun wb.m_2.Q(
    modelClass: Class<out ViewModel>, owner: ViewModelStoreOwner, factory: ViewModelProvider.Factory?,
    extras: CreationExtras, composer: Composer,
): ViewModel = if (factory != null) {
    ViewModelProvider(owner.viewModelStore, factory, extras)[modelClass]
} else {
    ViewModelProvider(owner)[modelClass]
}

/** Hilt's factory for a back-stack entry (what hiltViewModel uses there); another owner's default factory makes it. */
internal fun ud.b_2.R(owner: ViewModelStoreOwner, composer: Composer): ViewModelProvider.Factory? {
    val context = bridge(composer) { LocalContext.current }
    return if (owner is androidx.navigation.NavBackStackEntry) androidx.hilt.navigation.HiltViewModelFactory(context, owner) else null
}

/** A library type's label from its key: "web_series" or "web-series" reads "Web Series"; a blank key is the unknown type. */
internal fun v0.g_2.s(context: Context, type: String): String =
    type.trim().replace('_', ' ').replace('-', ' ').split(' ')
        .filter { it.isNotBlank() }
        .joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
        .ifBlank { context.getString(com.teltavan.tv.R.string.type_unknown) }

/** An empty Box with the modifier (a focus holder). */
internal fun c0.p_2.a(modifier: Modifier, composer: Composer, changed: Int) = bridge(composer) { Box(modifier) }

/** material3 CircularProgressIndicator(modifier, color); mask bits 0 and 1 leave both at their defaults, the colour textPrimary (primary is the background). */
internal fun ud.a_2.G(modifier: Modifier?, color: Long, composer: Composer, changed: Int, default: Int) = bridge(composer) {
    CircularProgressIndicator(
        modifier = modifier ?: Modifier,
        color = if (default and 2 != 0) ThemeWrapper.ColorsLocal.current.textPrimary else Color(color.toULong()),
    )
}

/** A node's key hash set and its deactivation check run (Updater.set, then reconcile), as one outline. */
internal fun u0.m_2.t(keyHash: Int, composer: Composer, setKeyHash: Any?.(Int) -> Unit, composer2: Composer, apply: Any?.() -> Unit) {
    e1.j_2.E(composer, keyHash, setKeyHash)
    e1.j_2.A(composer2, apply)
}

/** A string resource read inside its own replace group, as one outline. */
internal fun u0.m_2.h(composer: Composer, key: Int, resId: Int, composer2: Composer, unused: Boolean): String {
    composer.startReplaceGroup(key)
    val text = keyscroll.StringResources.stringResource(resId, composer2)
    composer.endReplaceGroup()
    return text
}

/** LaunchedEffect as the screen passes its effects (typed as suspend lambdas): by keys, one, two or three keys. */
internal fun e1.h0_2.g(keys: Array<out Any?>, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
    e1.h0_2.g(keys, block as Function2<*, *, *>, composer)
internal fun e1.h0_2.d(composer: Composer, key1: Any?, block: suspend CoroutineScope.() -> Unit) =
    e1.h0_2.d(composer, key1, block as Function2<*, *, *>)
internal fun e1.h0_2.f(key1: Any?, key2: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
    e1.h0_2.f(key1, key2, block as Function2<*, *, *>, composer)
internal fun e1.h0_2.e(key1: Any?, key2: Any?, key3: Any?, block: suspend CoroutineScope.() -> Unit, composer: Composer) =
    e1.h0_2.e(key1, key2, key3, block as Function2<*, *, *>, composer)

/** The app's colours, packed, under the fields the screen reads (vb.f_2): l content, m secondary text, b error surface, q selected, c container (the theme's
 * surface: its card is the accent, white in the default theme). */
internal val ThemeColors.l: Long get() = textPrimary.value.toLong()
internal val ThemeColors.m: Long get() = textSecondary.value.toLong()
internal val ThemeColors.b: Long get() = error.value.toLong()
internal val ThemeColors.q: Long get() = primary.value.toLong()
internal val ThemeColors.c: Long get() = surface.value.toLong()

/** The other version's state names over this one's: the filtered entries, the active filters, the search and card width. */
internal val LibraryUiState.entries get() = visibleItems
internal val LibraryUiState.filters get() = LibraryFilterKeys(selectedTypeTab?.key, selectedListKey)
internal val LibraryUiState.searchQuery get() = cloudSearchQuery
internal val LibraryUiState.cardWidth: Float get() = posterCardWidthDp.toFloat()
/** A new sort is a request to show the grid from its top. */
internal val LibraryUiState.scrollToTopRequest get() = sortSelectionVersion

/** The type tab and list the entries are filtered by. */
internal data class LibraryFilterKeys(val typeKey: String?, val listKey: String?)

/** LibraryScreen under the name the nav host's library kind calls it by (NavComposableBlock: libraryScreen). */
fun libraryScreen(
    viewModel: LibraryViewModel?, isScreenActive: Boolean, onNavigateToDetail: Function3<Any?, Any?, Any?, Unit>,
    onPlayCloudFile: Function1<Any?, Unit>, composer: Composer, changed: Int,
) = LibraryScreen(viewModel, isScreenActive, onNavigateToDetail as (String, String, String?) -> Unit, onPlayCloudFile, composer, changed)

/** The folder's path the picker shows under its title: this version's folders carry their name. */
internal val app.cloud.progress.CloudFolder.path: String get() = name

/** The file the picker marks: the one being resolved (this version's state keeps its key). */
internal val LibraryUiState.selectedCloudFileId: String? get() = resolvingCloudFileKey

/** An outlined spacer then a string (syncingLibraryIndicator: a0.f_2.n(modifier, 14f, composer, resId, composer)). */
@Suppress("UNUSED_PARAMETER")
internal fun a0.f_2.n(modifier: Modifier, height: Float, composer: Composer, resId: Int, composer2: Composer): String = bridge(composer) {
    Spacer(modifier.height(height.dp))
    androidx.compose.ui.res.stringResource(resId)
}
