/*
 * Packs many small callbacks into one function type: each instance keeps two captured values and a
 * case number, and invoke casts the captures and the argument to the types that case expects and
 * then runs it. The cases cover a wide range of work: navigating home after playback, attaching
 * lifecycle observers, scaling a packed size, building list items and filter chips, filling
 * watch-progress parameters, editing collection sources, starting playback and deduplicating
 * portals. Several cases only forward to a static helper on another class. Case 3 creates a case 4
 * instance and passes it on, so those two run in that order. The class keeps no state of its own;
 * cases change only the holders and view models they were given.
 */
package app.navigation

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.anime.filters.GenreHeaderContent
import app.anime.ui.AnimeFilterOptions
import app.anime.ui.AnimeSearchViewModel
import app.anime.ui.AnimeStreamViewModel
import app.anime.ui.FilterOptionChip
import app.anime.ui.RelationCardContent
import app.browse.putNumber
import app.browse.putString
import app.catalog.CollectionViewModel
import app.home.GradientLayer
import app.home.NameCount
import app.player.PostPlayRecommendation
import app.ui.AppUiUtils
import app.ui.detail2.DetailViewModel
import app.ui.detail2.OnCommentSelected
import app.ui.detail2.SimilarItemResolver
import app.ui3.DisposeCallback
import app.ui3.ListIndexAccessor
import app.ui3.MultiCaseFunction1
import app.ui3.PlaybackLifecycleObserver
import app.ui3.ResolvedItemCallback
import app.ui5.CatalogItemList
import com.dokar.quickjs.QuickJs
import com.elvarex.cloudstream3.Episode
import com.elvarex.cloudstream3.MovieSearchResponse
import com.elvarex.cloudstream3.TvSeriesSearchResponse
import com.elvarex.cloudstream3.metaproviders.TmdbProvider
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeRelation
import com.teltavan.tv.core.plugin.PluginRuntime
import com.teltavan.tv.core.plugin.cloudstream.ExternalExtensionRunner
import com.teltavan.tv.domain.model.AddonCatalogCollectionSource
import com.teltavan.tv.domain.model.Meta
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.resolveContentLanguage
import com.uwetrottmann.tmdb2.entities.BaseMovie
import com.uwetrottmann.tmdb2.entities.BaseTvShow
import com.uwetrottmann.tmdb2.entities.TvEpisode
import io.github.jan.supabase.auth.AuthenticatedSupabaseApi
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.network.sockets.CIOReaderKt
import iptv.VerifiedPortal
import java.nio.ByteBuffer
import java.nio.channels.ReadableByteChannel
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.functions.Function14
import kotlin.jvm.internal.Ref
import kotlin.sequences.`SequencesKt___SequencesKt$minus$1`
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import recommendation.RecommendedItem

/**
 * The meaning of captured and extra depends on caseId; if an instance is built with values of the
 * wrong types for its case, the casts in invoke throw ClassCastException.
 */
class SwitchingCallback(
    val captured: Any?,
    val extra: Any?,
    val caseId: Int
) : (Any?) -> Any? {

    /**
     * Builds a case 2 instance, with scale as captured and target as extra.
     */
    constructor(style: b1.d4_2, scale: u.s1_2, target: e1.l1_2<*>) : this(scale, target, 2)

    /**
     * Dispatches on caseId; case bodies that end in Unit return Unit, and the others return
     * whatever their helper or the last expression yields; any unlisted caseId falls to the else
     * branch.
     */
    override fun invoke(value: Any?): Any? = when (caseId) {
        0 -> {
            AppUiUtils.navigateBackToHome(captured as androidx.navigation.NavBackStackEntry, extra as androidx.navigation.NavController, value as PostPlayRecommendation, false, false)
            Unit
        }
        1 -> {
            val owner = captured as LifecycleOwner
            // The observer is created with case 0, and the returned DisposeCallback keeps both
            // owner and observer so a later call can refer to the same pair.
            val observer = PlaybackLifecycleObserver(extra as e1.l1_2<*>, 0)
            owner.lifecycle.addObserver(observer)
            DisposeCallback(owner, observer, 0)
        }
        2 -> {
            val scale = captured as e1.k3_2<*>
            val target = extra as e1.l1_2<a2.e_2>
            val size = value as a2.e_2
            val factor = (scale.value as Number).toFloat()
            // The argument's Long holds two floats, the first in the high 32 bits and the second
            // in the low 32 bits; for example, with factor 2 and a 100 by 50 size the result is
            // 200 by 100.
            val w = Float.fromBits((size.a shr 32).toInt()) * factor
            val h = Float.fromBits((size.a and 0xffffffffL).toInt()) * factor
            // Compares against the current target before writing, so an unchanged result causes no
            // new assignment to target.value.
            if (Float.fromBits((target.value.a shr 32).toInt()) != w
                || Float.fromBits((target.value.a and 0xffffffffL).toInt()) != h
            ) {
                // Packs the scaled floats back into one Long with the same layout: width in the
                // high half and height in the low half.
                target.value = a2.e_2((w.toRawBits().toLong() shl 32) or (h.toRawBits().toLong() and 0xffffffffL))
            }
            Unit
        }
        3 -> {
            val shape = captured as b2.w0
            val fill = extra as b1.c4_2
            val scope = value as y1.d_2
            // Computes an outline from the shape using the scope's size value, layout direction
            // and the scope itself, then hands a case 4 instance holding that outline and the fill
            // to scope.a.
            val outline = shape.a(scope.c.d(), scope.c.layoutDirection, scope)
            scope.a(SwitchingCallback(outline, fill, 4))
        }

        4 -> {
            val outline = captured as b2.g0_2
            val fill = extra as b1.c4_2
            // Runs with the outline captured by case 3 and the result of fill.a().
            b2.g0_2.m(value as d2.d_2, outline, fill.a())
            Unit
        }

        5 -> QuickJs.j(captured as QuickJs, extra as Job, value as Throwable?)
        6 -> TmdbProvider.a(captured as TvEpisode, extra as TmdbProvider, value as Episode)
        7 -> TmdbProvider.c(captured as BaseTvShow, extra as TmdbProvider, value as TvSeriesSearchResponse)
        8 -> TmdbProvider.b(captured as BaseMovie, extra as TmdbProvider, value as MovieSearchResponse)
        9 -> PluginRuntime.releaseLoadingKey(captured as String, extra as ConcurrentHashMap.KeySetView<*, *>, value as Throwable?)
        10 -> ExternalExtensionRunner.collectOutputLine(captured as List<*>, extra as ExternalExtensionRunner, value as String)
        11 -> {
            val registry = captured as e1.k1_2
            // Appends an entry that pairs the send channel with the incoming value to the
            // registry's g collection.
            registry.g.add(e1.h1_2(extra as SendChannel<*>, value))
            Unit
        }

        12 -> {
            val subs = captured as Set<*>
            val reg = extra as e1.k1_2
            // Runs only for values in the subscription set; for any other value, nothing changes.
            if (subs.contains(value)) {
                val channels = reg.f
                val pending = reg.h
                val entry = channels.d(value)
                if (entry != null) {
                    // A lookup can return either a single channel or a set of them; a single
                    // channel goes straight to pending, and a set is walked slot by slot.
                    if (entry is r.p0_2<*>) {
                        val set: r.a1_2<*> = entry
                        val elements = set.b
                        val metadata = set.a
                        // The last metadata word is not scanned, so a metadata array of size 1
                        // gives a negative lastIndex and no slots are visited.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            // Walk the occupied slots: each metadata word holds eight control bytes
                            var i = 0
                            while (true) {
                                var word = metadata[i]
                                if (((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 slots for every word before lastIndex and 7 for the
                                    // word at lastIndex; for example, i=0 with lastIndex=2 gives
                                    // ~(-2)=1, 1 ushr 31 = 0, count 8, while i=2 gives ~0=-1, ushr
                                    // 31 = 1, count 7.
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        // A control byte below 128 marks a filled slot; slot j of
                                        // word i maps to element index i*8+j.
                                        if ((word and 0xffL) < 128L) {
                                            pending.d(elements[(i shl 3) + j] as SendChannel<*>)
                                        }
                                        word = word shr 8
                                    }
                                    // A partial count only happens on the last word, so the loop
                                    // stops there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    } else {
                        pending.d(entry as SendChannel<*>)
                    }
                }
            }
            Unit
        }

        13 -> {
            val media = captured as AnimeMedia
            val onRelationClick = extra as (AnimeRelation) -> Unit
            val scope = value as e0.i_2
            val relations: List<AnimeRelation> = media.relations
            val keyFactory = com.elvarex.nicehttp.b_2(28)
            val size = relations.size
            // Keys come from ListIndexAccessor over the relations list, and content types come
            // from a MultiCaseFunction1 over the same list, so every relation index has one key
            // and one type.
            val keys = ListIndexAccessor(keyFactory, relations, 7)
            val contentTypes = MultiCaseFunction1(relations, 6)
            val content = RelationCardContent(relations, onRelationClick, 0)
            scope.q(size, keys, contentTypes, o1.s_2(802480018, content, true))
            Unit
        }

        14 -> {
            val viewModel = captured as AnimeStreamViewModel
            val pickerVisible = extra as e1.l1_2<Boolean>
            val episodeNumber = value as Int
            val total = viewModel.uiState.value.episodes.size
            // coerceIn(1, 0) would throw because min exceeds max, so an empty episode list skips
            // range selection but still hides the picker.
            if (total > 0) {
                // Episodes are grouped in ranges of 25
                viewModel.selectEpisodeRange((episodeNumber.coerceIn(1, total) - 1) / 25)
            }
            pickerVisible.value = false
            Unit
        }

        15 -> {
            val viewModel = captured as AnimeSearchViewModel
            val state = extra as e1.l1_2<*>
            val scope = value as e0.i_2
            val header = GenreHeaderContent(viewModel, state, 3)
            // Adds the genre header first, then the primary chips, then the secondary chips; each
            // group uses its own case ids so that chips can tell the two option lists apart.
            e0.i_2.p(scope, null, o1.s_2(1563200791, header, true), 3)
            val primary = AnimeFilterOptions.primaryOptions
            val primarySize = primary.size
            val primaryTypes = MultiCaseFunction1(primary, 10)
            val primaryContent = FilterOptionChip(primary, viewModel, state, 0)
            scope.q(primarySize, null, primaryTypes, o1.s_2(802480018, primaryContent, true))
            val secondary = AnimeFilterOptions.secondaryOptions
            val secondarySize = secondary.size
            val secondaryTypes = MultiCaseFunction1(secondary, 11)
            val secondaryContent = FilterOptionChip(secondary, viewModel, state, 1)
            scope.q(secondarySize, null, secondaryTypes, o1.s_2(802480018, secondaryContent, true))
            Unit
        }

        16 -> {
            val progress = captured as WatchProgress
            val progressKey = extra as String
            val params = value as wd.c0_2
            putString("content_id", progress.contentId, params)
            putString("content_type", progress.contentType, params)
            putString("video_id", progress.videoId, params)
            val season = progress.season
            // Season and episode are written only when present, while every other key is always
            // written.
            if (season != null) {
                putNumber(params, "season", season)
            }
            val episode = progress.episode
            if (episode != null) {
                putNumber(params, "episode", episode)
            }
            putNumber(params, "position", progress.position)
            putNumber(params, "duration", progress.duration)
            putNumber(params, "last_watched", progress.lastWatched)
            putString("progress_key", progressKey, params)
            Unit
        }
        17 -> {
            val onOpen = captured as (String, String, String?) -> Unit
            val selectedId = extra as e1.l1_2<String>
            val preview = value as MetaPreview
            // Records the chosen id before calling onOpen; null is passed as the third argument.
            selectedId.value = preview.id
            onOpen(preview.id, preview.apiType, null)
            Unit
        }
        18 -> {
            val viewModel = captured as CollectionViewModel
            val sourceIndex = extra as Int
            val genre = value as String
            // Replace the genre of the addon catalog source at the given index
            viewModel.uiState.update { state ->
                var updated = state
                val folder = state.editingFolder
                if (folder != null) {
                    // getOrNull and the safe cast make an out-of-range index or a non-addon source
                    // leave the state unchanged.
                    val source = folder.sources.getOrNull(sourceIndex) as? AddonCatalogCollectionSource
                    if (source != null) {
                        val catalog = state.availableCatalogs.firstOrNull {
                            it.addonId == source.addonId && it.type == source.type && it.catalogId == source.catalogId
                        }
                        if (catalog != null) {
                            val resolved = CollectionViewModel.resolveGenre(catalog, genre)
                            val sources = folder.sources.toMutableList()
                            // Only the source at sourceIndex is replaced, in a copied list, so the
                            // previous state's list is left untouched.
                            sources[sourceIndex] = source.copy(genre = resolved)
                            updated = state.copy(editingFolder = folder.copy(sources = sources))
                        }
                    }
                }
                updated
            }
            // Runs after every update, even when none of the lookups matched and the state stayed
            // the same.
            viewModel.onSourcesChanged()
            Unit
        }

        19 -> {
            val viewModel = captured as DetailViewModel
            val onResolved = extra as (String, String, String?) -> Unit
            val item = value as RecommendedItem
            val callback = ResolvedItemCallback(4, onResolved)
            // The resolver runs in viewModelScope, so its work is tied to the view model's
            // lifetime and is cancelled when that scope is cleared.
            viewModel.viewModelScope.launch(block = SimilarItemResolver(item, viewModel, callback))
            Unit
        }
        20 -> {
            val onPlay = captured as Function14<Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?, Any?>
            val meta = extra as Meta
            val video = value as Video
            // The video thumbnail is preferred and the meta poster is used when it is null; the
            // eleventh and twelfth arguments are always null.
            val thumbnail = video.thumbnail
            onPlay.invoke(
                video.id,
                meta.apiType,
                meta.id,
                meta.name,
                thumbnail ?: meta.poster,
                meta.backdropUrl,
                meta.logo,
                video.season,
                video.episode,
                video.title,
                null,
                null,
                video.runtime,
                meta.resolveContentLanguage()
            )
            Unit
        }
        21 -> {
            (captured as DetailViewModel).let { vm ->
                (extra as e1.t1_2).i(0)
                vm.onEvent(OnCommentSelected(value as TraktCommentReview))
            }
            Unit
        }

        22 -> AuthenticatedSupabaseApi.a(captured as AuthenticatedSupabaseApi, extra as (HttpRequestBuilder) -> Unit, value as HttpRequestBuilder)

        23 -> io.ktor.client.plugins.websocket.BuildersKt.m(captured as Int, extra as (HttpRequestBuilder) -> Unit, value as HttpRequestBuilder)
        24 -> CIOReaderKt.a(captured as Ref.IntRef, extra as ReadableByteChannel, value as ByteBuffer)
        25 -> {
            val isReleased = captured as () -> Boolean
            val accentColor = extra as e1.k3_2<b2.z>
            val scope = value as y1.d_2
            val released = isReleased()
            // The layer is 29 percent of the width taken from the high half of the packed size;
            // for example, a width of 1000 gives 290.
            val layerWidth = Float.fromBits((scope.c.d() shr 32).toInt()) * 0.29f
            // A gradient is built only when isReleased returns true; otherwise the layer gets a
            // null brush.
            val brush: b2.k0_2? = if (released) {
                val color = accentColor.value.a
                val transparent = b2.z.l
                // The first 42 percent of the gradient stays transparent, and the last three stops
                // use the accent colour passed through b2.z.c with 0.16, 0.3 and 0.44.
                val stops = arrayOf(
                    x4.a_2.g(transparent, 0.0f),
                    x4.a_2.g(transparent, 0.42f),
                    x4.a_2.g(b2.z.c(color, 0.16f), 0.66f),
                    x4.a_2.g(b2.z.c(color, 0.3f), 0.84f),
                    x4.a_2.g(b2.z.c(color, 0.44f), 1.0f)
                )
                // The start point is 12 percent of the width at y 0, and the end point is the full
                // width at 82 percent of the height; for a 1000 by 500 size that runs from (120,
                // 0) to (1000, 410).
                val start = ((Float.fromBits((scope.c.d() shr 32).toInt()) * 0.12f).toRawBits().toLong() shl 32) or
                    (0.0f.toRawBits().toLong() and 0xffffffffL)
                val endX = Float.fromBits((scope.c.d() shr 32).toInt())
                val endY = Float.fromBits((scope.c.d() and 0xffffffffL).toInt()) * 0.82f
                io.sentry.hints.j_2.u(
                    stops,
                    start,
                    (endX.toRawBits().toLong() shl 32) or (endY.toRawBits().toLong() and 0xffffffffL)
                )
            } else {
                null
            }
            scope.a(GradientLayer(brush, layerWidth))
        }

        26 -> {
            val holder = captured as NameCount
            // Stores the new count in the holder first, then passes the stored value to extra.i.
            holder.count = (value as Int)
            (extra as e1.t1_2).i(holder.count)
            Unit
        }

        27 -> {
            val owner = captured as LifecycleOwner
            // Same pattern as case 1, but the observer and the returned DisposeCallback use cases
            // 2 and 7.
            val observer = PlaybackLifecycleObserver(extra as CatalogItemList, 2)
            owner.lifecycle.addObserver(observer)
            DisposeCallback(owner, observer, 7)
        }
        28 -> {
            val catalog = captured as CatalogItemList
            val collected = extra as MutableList<VerifiedPortal>
            val portal = value as VerifiedPortal
            val seen = catalog.seenKeys
            val items = catalog.items
            // seenKeys.add returns false for a key already seen, so a duplicate portal is neither
            // collected nor shown again.
            if (seen.add(portal.source.key())) {
                collected.add(portal)
                // Builds a new list rather than changing the current one, then drops hidden keys
                // before assigning it back to items.
                val list = items.value.toMutableList()
                list.add(portal)
                items.value = CatalogItemList.filterHidden(list, catalog.hiddenKeys.value)
            }
            Unit
        }
        else -> `SequencesKt___SequencesKt$minus$1`.a(captured as Ref.BooleanRef, extra, value)
    }
}
