/*
 * Bundles about thirty small callbacks into one function object whose integer mode picks the
 * behaviour when it is invoked. Each branch casts the two captured values in left and right, and
 * where needed the argument p1, to the types it expects. It then works only on those values. Some
 * branches update observable state holders or send events to view models. Others register
 * listeners, draw on a canvas, build list entries, or return filtered state or a Boolean test. No
 * state is shared between branches beyond what the captured objects themselves hold.
 */
package kotlinx.coroutines.future

import android.app.Activity
import android.graphics.Rect
import android.util.Log
import android.view.View
import app.lambda.z
import com.teltavan.tv.data.local.SubtitleStyleSettings
import com.teltavan.tv.domain.model.AppFont
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.WatchProgress
import d2.d_2
import app.ui4.HeaderItemLambda
import bellebex.BellebexProvider
import discover.CatalogSelection
import app.discover.DiscoverOption
import app.discover.DiscoverViewModel
import app.discover.QueryChanged
import app.profileselect.i_2
import app.state.k3_2
import app.state.l1_2
import app.state.s1_2
import app.ui3.DisposeCallback
import app.ui3.PlaybackLifecycleObserver
import app.retry.h1_2
import keys.ItemKeyLambda
import kotlinx.coroutines.Deferred
import layout.VisibleFrameListener
import app.library.LibraryOption
import app.manga.MangaDetailsViewModel
import o1.s_2
import player.LanguageOption
import app.player.OnSetSubtitleOutlineEnabled
import app.player.PlaybackSession
import app.player.PlayerLayoutListener
import app.player.PlayerStateHelpers
import player.PlayerSurfaceHost
import player.PlayerViewModel
import app.player.SetSubtitleOutlineColor
import app.player.SubtitleLanguageRailItem
import player.SurfaceDisposeCallback
import r3.k
import rows.ItemContentLambda
import settings.BellebexSettingsViewModel
import app.settings.HomeViewModel
import settings.IntegrationHubFocusedItem
import settings.IntegrationHubItem
import app.settings.SelectFont
import app.settings.SetLanguage
import settings.SetProviderTokenBlock
import app.settings.SettingsViewModel
import app.ixrivo.ActiveCredentials
import ixrivo.AuthError
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoLibraryEntry
import app.ixrivo.IxrivoMedia
import app.ixrivo.WatchHistoryUpdater
import app.trakt.LibraryState
import app.trakt.TraktProgressService
import app.trakt.TraktRepository
import androidx.compose.ui.platform.SoftwareKeyboardController
import v2.o2_2
import z1.g0_2
import z1.x_2
import java.util.concurrent.CompletableFuture
import kotlin.math.roundToInt

/**
 * The mode chosen at construction fixes the behaviour for the instance's lifetime, and left and
 * right must hold the types that branch casts to, or invoke throws ClassCastException.
 */
class SwitchLambda(
    @JvmField val left: Any?,
    @JvmField val right: Any?,
    @JvmField val mode: Int,
) : (Any?) -> Any? {

    /**
     * Each branch returns its last expression, so modes 6 to 9 and 17 return a disposal callback
     * object, modes 14 and 15 a rebuilt state, modes 16 and 19 a Boolean, and most others act only
     * through side effects.
     */
    override fun invoke(p1: Any?): Any? = when (mode) {
        // p1 may be null here, and it is forwarded unchanged along with the future and the
        // deferred.
        0 -> FutureKt.b(left as CompletableFuture<*>, right as Deferred<*>, p1 as Throwable?)

    1 -> run {
        val expected = (left as LibraryOption).value
        val highlighted = right as l1_2<String?>
        val activeState = p1 as g0_2
        val shouldPreview = activeState.b() || activeState.a()
        // While either flag of the state is true, the highlight moves to this option; when both
        // are false, it is cleared only if it still points at this option, so with "b" highlighted
        // and this option "a" unfocused, "b" stays.
        highlighted.value = when {
            shouldPreview -> expected
            highlighted.value == expected -> null
            else -> highlighted.value
        }
    }

    2 -> run {
        val vm = left as MangaDetailsViewModel
        val rangeOpen = right as l1_2<Boolean>
        val pos = p1 as Double
        // The range picker is closed before the chapter lookup, so it closes even when no chapter
        // matches.
        rangeOpen.value = false
        val ui = vm.uiState.value
        // Exact match first, otherwise the first entry at or below the value.
        val target = ui.chapters.indexOfFirst { it.position == pos }
            .takeIf { it >= 0 }
            ?: ui.chapters.indexOfFirst { it.position <= pos }
                .takeIf { it >= 0 }
            ?: 0
        // The chapter index is divided by 25 to pick a batch, so indices 0 to 24 give batch 0 and
        // index 60 gives batch 2; an empty list or no match falls back to index 0 and batch 0.
        vm.selectBatch(target / 25)
    }

    3 -> run {
        val pointerX = left as s1_2
        val pointerY = right as s1_2
        val canvas = p1 as d_2
        val x = pointerX.h()
        val y = pointerY.h()
        // Both coordinates packed into one offset value: x in the high bits, y in the low bits.
        val center = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
        // All three circles share the packed center and are drawn with size arguments 18, 8 and 5
        // in that order, so each later, smaller one is painted over the earlier ones.
        d_2.G0(canvas, z.c(b2.g0_2.e(4281908728L), 0.35f), canvas.j0(18), center, null, 120)
        d_2.G0(canvas, z.c(z.e, 0.85f), canvas.j0(8), center, null, 120)
        d_2.G0(canvas, b2.g0_2.e(4278355143L), canvas.j0(5), center, null, 120)
    }

    4 -> run {
        val visibleItems = left as List<*>
        val root = right as l1_2<*>
        val scope = p1 as i_2
        val header = HeaderItemLambda(root, 24)
        // The header entry is registered before the per-item entries, so it precedes them in the
        // scope.
        i_2.p(scope, null, s_2(1489160052, header, true), 3)
        val count = visibleItems.size
        val itemKey = ItemKeyLambda(visibleItems, 23)
        val itemContent = ItemContentLambda(visibleItems, root, 10)
        // Each visible item gets one entry, keyed through ItemKeyLambda over the same list; an
        // empty list leaves only the header.
        scope.q(count, null, itemKey, s_2(802480018, itemContent, true))
    }

    5 -> run {
        val loadSecondarySubtitles = left as ((Any?) -> Unit)?
        val playerVm = right as PlayerViewModel
        val subtitles = p1 as List<*>
        // Without a callback the subtitle merge is skipped entirely rather than computed and
        // discarded.
        if (loadSecondarySubtitles != null) {
            loadSecondarySubtitles(PlayerStateHelpers.mergeSubtitles(playerVm, subtitles))
        }
    }

    6 -> run {
        val gesture = left as PlayerSurfaceHost
        val playerView = right as PlaybackSession
        // The surface is attached at once, and the returned SurfaceDisposeCallback is built around
        // the same host.
        gesture.attachSurface(playerView)
        SurfaceDisposeCallback(gesture, 0)
    }

    7 -> run {
        val orientationGesture = left as PlaybackSession
        val isPipMode = right as l1_2<Boolean>
        val layoutListener = PlayerLayoutListener(orientationGesture, isPipMode, 0)
        // The same listener instance that is registered is handed to DisposeCallback, so the
        // returned object refers to exactly what was added.
        orientationGesture.addOnLayoutChangeListener(layoutListener)
        DisposeCallback(orientationGesture, layoutListener, 8)
    }

    8 -> run {
        val lifecycleOwner = left as androidx.lifecycle.x_2
        val surfaceHost = right as PlayerSurfaceHost
        val observer = PlaybackLifecycleObserver(surfaceHost, 3)
        // The observer is added to the owner's h() object, and that observer is kept in the
        // returned DisposeCallback.
        lifecycleOwner.h().a(observer)
        DisposeCallback(lifecycleOwner, observer, 9)
    }

    9 -> run {
        val activity = left as Activity
        val pipState = right as l1_2<*>
        DisposeCallback(activity, pipState, 10)
    }

    10 -> run {
        val focusApplied = left as l1_2<Boolean>
        val focusTarget = right as x_2
        // The flag is set before focus is requested, so the request runs at most once per flag,
        // and a thrown failure is swallowed by runCatching and not retried.
        if (!focusApplied.value) {
            focusApplied.value = true
            runCatching { focusTarget.a() }
        }
    }

    11 -> run {
        val lang = left as SubtitleLanguageRailItem
        val onFocus = right as (() -> Unit)
        val activeSubtitleLang = p1 as g0_2
        // Only when b() is true on the state is the focus logged and onFocus called; otherwise
        // nothing happens.
        if (activeSubtitleLang.b()) {
            h1_2.w("language_focused key=", lang.key, " label=", lang.label, "SubtitleFocus")
            onFocus()
        }
    }

    12 -> run {
        val option = left as LanguageOption
        val onFocus = right as (() -> Unit)
        val activeSubtitleOption = p1 as g0_2
        // Applies the same rule as mode 11, but the log line also carries the option's selected
        // flag.
        if (activeSubtitleOption.b()) {
            val id = option.id
            val title = option.title
            val selected = option.isSelected
            Log.d(
                "SubtitleFocus",
                a0.f_2.r("option_focused id=", id, " title=", title, " selected=").append(selected).toString(),
            )
            onFocus()
        }
    }

    13 -> run {
        val settings = left as SubtitleStyleSettings
        val onEvent = right as (Any) -> Unit
        val color = p1 as Int
        // Picking a color also turns the outline on when it is off, and the enable event is sent
        // before the color event.
        if (!settings.outlineEnabled) onEvent(OnSetSubtitleOutlineEnabled(true))
        onEvent(SetSubtitleOutlineColor(color))
    }

    14 -> run {
        val repository = left as TraktRepository
        val q = right as String
        val state = p1 as LibraryState
        // Tabs of any type that match the query are collected by key, and those tabs and their
        // posters are dropped; when nothing matches, the state is rebuilt with the same contents.
        val removedKeys = state.tabs.filter { repository.matchesQuery(it, q) }.map { it.key }.toSet()
        repository.buildState(
            state.tabs.filterNot { removedKeys.contains(it.key) },
            state.posters.filterKeys { !removedKeys.contains(it) },
        )
    }

    15 -> run {
        val queries = left as List<String>
        val repository = right as TraktRepository
        val state = p1 as LibraryState
        val personal = state.tabs.filter { it.type == LibraryListTab.Type.PERSONAL }
        // For each query, the first personal tab matching it is taken, and a tab matched by
        // several queries is kept once.
        val matches = queries.mapNotNull { q ->
            personal.firstOrNull { repository.matchesQuery(it, q) }
        }.distinctBy { it.key }
        // Matched personal tabs move to the end in query order, so with tabs [A, P1, P2] and
        // queries matching P2 then P1 the result is [A, P2, P1]; posters stay untouched.
        val tabs = state.tabs
            .filterNot { it.type == LibraryListTab.Type.PERSONAL && matches.isNotEmpty() && matches.any { match -> match.key == it.key } } +
            matches
        repository.buildState(tabs, state.posters)
    }

    16 -> run {
        val service = left as TraktProgressService
        val key = right as String
        val progress = p1 as WatchProgress
        // This is true only for progress that has both a season and an episode and whose contentId
        // maps through keyOf to the given key.
        progress.season != null && progress.episode != null &&
            service.keyOf(progress.contentId) == key
    }

    17 -> run {
        val container = left as View
        val dismissOnHome = right as l1_2<Boolean>
        val homeListener = VisibleFrameListener(container, Rect(), dismissOnHome)
        container.viewTreeObserver.addOnGlobalLayoutListener(homeListener)
        // Calling the listener once immediately applies the current layout without waiting for the
        // first global layout pass.
        homeListener.onGlobalLayout()
        DisposeCallback(container, homeListener, 11)
    }

    18 -> run {
        val store = left as IxrivoAuthStore
        val authError = right as AuthError
        val credentials = p1 as ActiveCredentials
        // The metadata is saved with the copy and the new profile id before that same copy is
        // published together with the error.
        val credentialsCopy = store.currentState().copy()
        store.saveMetadata(credentialsCopy, credentials.profileId)
        store.publish(credentialsCopy, authError)
    }

    19 -> run {
        val target = left as IxrivoLibraryEntry
        val item = right as IxrivoMedia
        val (key, value) = p1 as Map.Entry<String, IxrivoLibraryEntry>
        // This matches another entry, never the target's own key, of the same media type whose
        // movie is present and the same media as item; entries without a movie never match.
        key != target.libraryKey &&
            value.mediaType == target.mediaType &&
            value.movie.let { it != null && WatchHistoryUpdater.isSameMedia(it, item) }
    }

    20 -> run {
        val onOpen = left as ((MetaPreview, String) -> Unit)
        val defaultSelection = right as CatalogSelection?
        val selection = p1 as MetaPreview
        // A null default selection falls back to an empty catalog id instead of skipping the call.
        onOpen(selection, defaultSelection?.catalogId ?: "")
    }

    21 -> run {
        // Applies the same highlight rule as mode 1, applied to a DiscoverOption value.
        val expected = (left as DiscoverOption).value
        val highlighted = right as l1_2<String?>
        val activeState = p1 as g0_2
        val shouldPreview = activeState.b() || activeState.a()
        highlighted.value = when {
            shouldPreview -> expected
            highlighted.value == expected -> null
            else -> highlighted.value
        }
    }

    22 -> run {
        val searchViewModel = left as DiscoverViewModel
        val pinnedQueries = right as (String) -> Unit
        val query = p1 as String
        val recentQuery = com.fasterxml.jackson.annotation.a_2.B(query, "recentQuery", query)
        // An empty result from a_2.B is ignored; otherwise the view model receives QueryChanged
        // before the callback gets the same string.
        if (recentQuery.length > 0) {
            searchViewModel.onEvent(QueryChanged(recentQuery))
            pinnedQueries(recentQuery)
        }
    }

    23 -> run {
        val onDone = left as (() -> Unit)
        val keyboardController = right as o2_2?
        onDone()
        // onDone always runs first, and a null controller only skips the a() call.
        if (keyboardController != null) {
            (keyboardController as SoftwareKeyboardController).a()
        }
    }

    24 -> run {
        val settingsViewModel = left as BellebexSettingsViewModel
        val provider = right as BellebexProvider
        val token = p1 as String
        val providerId = provider.id
        // The provider id is read before launching, and the block receives the view model, that
        // id, the token and null.
        settingsViewModel.launch(SetProviderTokenBlock(settingsViewModel, providerId, token, null))
    }

    25 -> run {
        val getKeyValues = left as ArrayList<Pair<Any?, Any?>>
        val setKeyValue = right as (Any?) -> Unit
        val i = p1 as Int
        // getOrNull turns an out-of-range or negative index into a no-op, and only the first half
        // of the pair is passed on.
        val fileItem = getKeyValues.getOrNull(i)
        if (fileItem != null) {
            setKeyValue(fileItem.first)
        }
    }

    26 -> run {
        val bounds = left as a2.c_2
        val scrollOffsetY = right as k3_2<*>
        // x in the high bits, y in the low bits.
        val mergedOffset = (bounds.a.roundToInt().toLong() shl 32) or
            ((scrollOffsetY.value as Number).toFloat().roundToInt().toLong() and 0xffffffffL)
        k(mergedOffset)
    }

    27 -> run {
        val onNavigate = left as ((String) -> Unit)
        val bellebexFocus = right as x_2
        val column = p1 as i_2
        val bellebexRow = IntegrationHubFocusedItem(onNavigate, bellebexFocus, 1)
        // The four rows are added in fixed order under fixed string keys, and only this first row
        // receives the focus target; the other three differ by index 0, 1 and 2.
        i_2.p(column, "integration_hub_bellebex", s_2(1522788117, bellebexRow, true), 2)
        val tmdbRow = IntegrationHubItem(0, onNavigate)
        i_2.p(column, "integration_hub_tmdb", s_2(-1073347970, tmdbRow, true), 2)
        val mdblistRow = IntegrationHubItem(1, onNavigate)
        i_2.p(column, "integration_hub_mdblist", s_2(-722038563, mdblistRow, true), 2)
        val animeSkipRow = IntegrationHubItem(2, onNavigate)
        i_2.p(column, "integration_hub_animeskip", s_2(-370729156, animeSkipRow, true), 2)
    }

    28 -> run {
        val settingsVm = left as SettingsViewModel
        val openSystemFonts = right as l1_2<Boolean>
        val appFont = p1 as AppFont
        // The font event is sent first, and then the flag is cleared.
        settingsVm.onEvent(SelectFont(appFont))
        openSystemFonts.value = false
    }

        else -> run {
            val homeVm = left as HomeViewModel
            val openLanguages = right as l1_2<Boolean>
            val code = p1 as String?
            homeVm.handleEvent(SetLanguage(code ?: "en"))
            openLanguages.value = false
        }
    }
}
