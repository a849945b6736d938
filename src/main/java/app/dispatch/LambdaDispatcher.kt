/*
 * Routes many small one-argument callbacks through one class, picking each body by the integer
 * kind fixed at construction and reading its inputs from the two captured values. Each invoke call
 * casts captured1, captured2 and its argument to the types that kind expects, so a kind paired
 * with the wrong captured types fails with a ClassCastException at call time. The kinds cover
 * layout placement, DataStore corruption recovery, stream cache tagging, grid line building, HTTP
 * client and JSON setup, font resolution with a shared typeface cache, text styling and clipping,
 * and edit-command formatting. The private helpers updateCache, removeJob, closestWeight and
 * fontsWithWeight are only reached from invoke. Kinds 0 to 28 are matched one by one, and any
 * other value falls through to the alpha-and-scale layer body.
 */
package app.dispatch

import android.graphics.Matrix
import android.os.Build
import android.util.Log
import app.navigation.ActionDispatcher
import app.tv.ui.PreferencesSnapshot
import bindings.Binding
import bindings.CatalogBinder
import bindings.ComponentsHelper
import bindings.FocusRequestNode
import bindings.RequestState
import caches.TrackedSet
import com.teltavan.tv.data.local.DataStoreHolder
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBellebexCacheState
import com.teltavan.tv.domain.model.StreamBellebexCacheStatus
import com.teltavan.tv.domain.model.WatchProgress
import config.ConfigLambda
import bellebex.CachedFileInfo
import bellebex.BellebexContext
import bellebex.StreamHelpers
import drawing.ContentDrawer
import drawutil.DrawDefaults
import editing.CommitTextCommand
import editing.ComposingRegionCommand
import editing.CursorCommand
import editing.DeleteAllCommand
import editing.DeleteCommand
import editing.EditCommand
import editing.FinishComposingTextCommand
import editing.SelectionCommand
import editing.SetComposingTextCommand
import effects.DisposableWrapper
import effects.NoOpDisposable
import app.tv.ui.ReporterObserver
import focus.FocusStateImpl
import fonts.AsyncFontLoadTask
import fonts.DefaultFontFamily
import fonts.FontCacheEntry
import fonts.FontCacheKey
import fonts.FontListFamily
import fonts.FontLoadResult
import fonts.FontRequest
import fonts.FontResolver
import fonts.FontResultAsync
import fonts.FontResultImmutable
import fonts.FontVariationApplier
import fonts.FontWeightValue
import fonts.GenericFontFamily
import fonts.PlatformFontResolver
import fonts.ResourceFontEntry
import graphics.LayerScope
import app.lambda.PaintBrush
import graphics.PathShape
import grid.GridLineMeasurer
import grid.LineItemProvider
import grid.SpanLayoutProvider
import grid.SpanValue
import handles.TrackedHandle
import app.home.ContentKeys
import home.HomeViewModel2
import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.plugins.SupabasePluginProvider
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRequestRetry
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.defaultRequest
import java.io.File
import java.io.FileInputStream
import java.util.concurrent.CancellationException
import json.JsonObjectBuilder
import jsonutil.JsonBuilders
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiClientFactory
import app.ui3.DisposeCallback
import observers.LifecycleObserverLambda
import okio.Buffer
import parsing.ShadowParseBlock
import placement.LayoutScope
import placement.ScopeEvent
import plugins.ClientPlugins
import reporting.DrawReporter
import resources.FontResources
import runtime.AnimatedValue
import runtime.MutableValueState
import runtime.RunnerCore
import runtime.RunnerState
import runtime.ValueRecorder
import saving.SavedEntry
import saving.StateRegistryHolder
import selection.CatalogState
import selection.ChildPlacements
import selection.HandleState
import selection.PlacementHelpers
import selection.RatingEntry
import selection.SelectionHolder
import selection.TextRefTarget
import storage.CorruptedDataException
import synthesis.FontSynthesizer
import tasks.LoadTaskBlock
import textlayout.TextLayout
import textlayout.TextRange
import textlayout.TextValue
import textref.TextRefHolder
import units.OffsetValue
import units.PillBounds

/**
 * Single-argument function whose [kind] selects which lambda body runs on the two captured values.
 */
class LambdaDispatcher(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Builds a kind 24 dispatcher whose captured values are range and holder, the same pair that
     * branch 24 reads back.
     */
    constructor(state: CatalogState, range: TextRange, holder: SelectionHolder) : this(range, holder, 24)

    /**
     * Keeps the typeface cache in step with a finished load, and takes the holder's lock so the
     * change cannot interleave with other cache users.
     */
    private fun updateCache(o1: Any?) {
        val holder = captured1 as TypefaceCacheHolder
        val request = captured2 as FontRequest
        val result = o1 as FontLoadResult
        synchronized(holder.lock) {
            // A result that is not cacheable is removed rather than just skipped, so an earlier
            // entry for the same request cannot outlive it.
            if (result.isCacheable()) {
                holder.cache.put(request, result)
            } else {
                holder.cache.remove(request)
            }
        }
    }

    /**
     * Drops a finished job from the view model's pending set, locking on the set itself so
     * concurrent adds and removes stay consistent.
     */
    private fun removeJob(o1: Any?) {
        val viewModel = captured1 as HomeViewModel2
        val job = captured2 as Job
        synchronized(viewModel.pendingJobs) {
            viewModel.pendingJobs.remove(job)
        }
    }

    /**
     * The returned value depends on the kind: placement, recording and setup branches return Unit,
     * and the rest return a built object such as a snapshot, stream, list, disposable or string.
     */
    override fun invoke(o1: Any?): Any? {
        return when (kind) {
            // Places the captured placeable at the node's x and y after rounding them to pixels;
            // only the rtlAware flag picks the call, so in right-to-left layouts the relative form
            // can mirror the position.
            0 -> {
                val node = captured1 as OffsetNode
                val placeable = captured2 as LayoutScope
                val scope = o1 as ScopeEvent
                if (node.rtlAware) {
                    ScopeEvent.placeRelative(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
                } else {
                    // In the non-relative path the placeable goes at exactly the rounded
                    // coordinates with a z-index of 0.
                    scope.place(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)
                }
                Unit
            }
            1 -> {
                val node = captured1 as OffsetPxNode
                val placeable = captured2 as LayoutScope
                val scope = o1 as ScopeEvent
                // The provider returns one packed long: the high 32 bits hold x and the low 32
                // bits hold y. For example, 0x0000000A00000014 unpacks to x = 10 and y = 20.
                val a1 = (node.offsetProvider.invoke(scope) as OffsetValue).packed
                if (node.rtlAware) {
                    ScopeEvent.placeRelativeOffset(scope, placeable, (a1 shr 32).toInt(), (a1 and 0xFFFFFFFFL).toInt())
                } else {
                    ScopeEvent.placeWithLayer(scope, placeable, (a1 shr 32).toInt(), (a1 and 0xFFFFFFFFL).toInt(), null, 12)
                }
                Unit
            }
            2 -> {
                // Same placement as kind 0, read from an OffsetModifierNode instead of an
                // OffsetNode.
                val node = captured1 as OffsetModifierNode
                val placeable = captured2 as LayoutScope
                val scope = o1 as ScopeEvent
                if (node.rtlAware) {
                    ScopeEvent.placeRelative(scope, placeable, scope.roundToPx(node.x), scope.roundToPx(node.y))
                } else {
                    scope.place(placeable, scope.roundToPx(node.x), scope.roundToPx(node.y), 0.0f)
                }
                Unit
            }
            // Acts as the corruption handler: the snapshot it returns takes the place of the
            // unreadable DataStore contents for this profile.
            3 -> {
                val profileName = captured1 as String
                val holder = captured2 as DataStoreHolder
                val ex = o1 as CorruptedDataException
                Log.e("ProfileDataStoreFactory", "DataStore corrupted (" + profileName + "): " + ex.message + " \u2014 attempting shadow copy recovery")
                // The shadow copy lives next to the DataStore file and is only used when it is non-empty.
                val file = File(File(holder.app.filesDir, "datastore"), profileName + ".preferences_pb.bak")
                var snapshot: PreferencesSnapshot? = null
                if (file.exists() && file.length() != 0L) {
                    try {
                        // The whole backup file is read into an okio Buffer first, so the stream
                        // is closed before parsing starts.
                        val buffer = FileInputStream(file).use { stream ->
                            val read = Buffer()
                            read.readFrom(stream)
                            read
                        }
                        // runBlocking makes the parse synchronous, because the handler has to
                        // return a finished snapshot.
                        val parsed: PreferencesSnapshot = runBlocking(block = ShadowParseBlock(1, buffer, null))
                        Log.i("ProfileDataStoreFactory", "Parsed shadow copy for " + profileName + " (" + parsed.asMap().size + " keys)")
                        snapshot = parsed
                    } catch (e: Exception) {
                        com.fasterxml.jackson.annotation.a_2.y("Shadow copy recovery failed for ", profileName, ": ", e.message, "ProfileDataStoreFactory")
                    }
                }

                if (snapshot != null) {
                    Log.i(
                        "ProfileDataStoreFactory",
                        "DataStore recovered from shadow copy (" + profileName + ")"
                    )
                } else {
                    Log.e(
                        "ProfileDataStoreFactory",
                        "DataStore shadow copy unavailable (" + profileName + ") \u2014 resetting to empty preferences"
                    )
                    // Records the profile as reset, so other code holding this holder can tell
                    // that its stored preferences were lost.
                    holder.resetProfiles.add(profileName)
                    // With no usable backup, the store starts over from empty preferences rather
                    // than failing.
                    snapshot = ContentKeys.emptyPreferences()
                }
                snapshot
            }
            4 -> {
                val reporter = captured1 as DrawReporter
                val onReported = captured2 as Function0<*>
                // The reported flag is read under the reporter's lock, so this check cannot race a
                // report that is being made on another thread.
                val reported = synchronized(reporter.lock) {
                    reporter.reported
                }

                if (reported) {
                    // Already reported: a no-op disposable is returned and onReported is not
                    // wrapped.
                    NoOpDisposable(0)
                } else {
                    // Not reported yet: the observer wraps the reporter and callback, and the
                    // returned disposable wraps that observer.
                    val observer = ReporterObserver(reporter, onReported)
                    DisposableWrapper(observer, 2)
                }
            }
            5 -> {
                (captured1 as ValueRecorder).record(o1)
                (captured2 as TrackedSet?)?.add(o1)
                Unit
            }
            6 -> {
                // Moves the runner to ShutDown and stores the close cause in a single locked step,
                // so readers never see the new state paired with an old cause.
                val runner = captured1 as RunnerCore
                val cause = captured2 as Throwable?
                val error = o1 as Throwable?
                synchronized(runner.lock) {
                    if (cause != null && error != null) {
                        // A CancellationException is not attached as suppressed, so normal
                        // cancellation does not clutter the real cause.
                        val suppressed = if (error is CancellationException) null else error
                        if (suppressed != null) {
                            cause.addSuppressed(suppressed)
                        }
                    }
                    // closeCause is written even when cause is null, which marks a shutdown that
                    // had no failure.
                    runner.closeCause = cause
                    runner.state.value = RunnerState.ShutDown
                }
                Unit
            }
            7 -> {
                // Tags a stream with its cache status from a map keyed by normalized info hash;
                // captured1 is that map.
                val cachedByHash = captured1 as Map<*, *>
                val context = captured2 as BellebexContext
                var stream = o1 as Stream
                val hash = StreamHelpers.normalizedInfoHash(stream)
                // Streams with no hash, or whose status is already one of the cached states, come
                // back unchanged.
                if (hash != null && stream.bellebexCacheStatus?.state !in StreamHelpers.cachedStates) {
                    val cached = cachedByHash[hash] as CachedFileInfo?
                    val provider = context.provider
                    // A hash missing from the map gives NOT_CACHED with null name and size; a hash
                    // that is found gives CACHED with that file's name and size.
                    val state = if (cached == null) StreamBellebexCacheState.NOT_CACHED else StreamBellebexCacheState.CACHED
                    // copy builds a new stream instead of changing the one passed in.
                    stream = stream.copy(
                        bellebexCacheStatus = StreamBellebexCacheStatus(
                            provider.id,
                            provider.name,
                            state,
                            cached?.name,
                            cached?.size
                        )
                    )
                }
                stream
            }
            8 -> {
                // Builds (item index, constraints) pairs for one grid line, moving the slot offset
                // by each item's span.
                val provider = captured1 as SpanLayoutProvider
                val measurer = captured2 as GridLineMeasurer
                val line = provider.lineOf(o1 as Int)
                var itemIndex = line.firstItemIndex
                val spans = line.spans
                val list = ArrayList<Pair<Int, PillBounds>>(spans.size)
                var offset = 0
                for (i in 0 until spans.size) {
                    // Worked example: with spans 2, 1, 3 and firstItemIndex 5, the result is (5,
                    // constraints(0, 2)), (6, constraints(2, 1)), (7, constraints(3, 3)).
                    val span = (spans[i] as SpanValue).packedValue.toInt()
                    list.add(itemIndex to PillBounds(measurer.childConstraints(offset, span)))
                    itemIndex++
                    offset += span
                }
                list
            }
            9 -> {
                // Builds a line holding only the item at index, starting at slot 0 and sized by
                // that item's own span.
                val measurer = captured1 as GridLineMeasurer
                val lineProvider = captured2 as LineItemProvider
                val index = o1 as Int
                val spanProvider = measurer.spanProvider
                val slotsPerLine = spanProvider.slotCount
                val span = spanProvider.spanOf(index)
                lineProvider.createLine(index, measurer.childConstraints(0, span), 0, span, lineProvider.spacing)
            }
            10 -> {
                // Disposes the pending request before completing the waiter, then clears both
                // fields so running this again does nothing to them.
                val node = captured1 as FocusRequestNode
                val state = captured2 as RequestState
                node.pendingRequest?.dispose()
                node.pendingRequest = null
                // Completing with Unit resumes whatever is waiting on this request; a null
                // completion skips that step.
                state.completion?.complete(Unit)
                state.completion = null
                Unit
            }
            11 -> {
                // Releases captured2 from the binder's registry before returning a new kind 0
                // Binding for the same binder and key.
                val binder = captured1 as CatalogBinder
                binder.registry.release(captured2)
                Binding(binder, captured2, 0)
            }
            12 -> {
                // Takes its map of values from the argument and its registry holder and saved
                // entry from the captured values.
                CatalogBinder(captured1 as StateRegistryHolder, o1 as Map<*, *>, captured2 as SavedEntry)
            }
            13 -> {
                // Configures an HTTP client: it installs a configured plugin, then request retry,
                // then a default request built from the captured base URL, then a response
                // validator.
                val factory = captured1 as ApiClientFactory
                val url = captured2 as String
                val config = o1 as HttpClientConfig<*>
                config.install(ClientPlugins.configuredPlugin(), com.dokar.quickjs.a_2(factory, 8))
                config.install(HttpRequestRetry, ConfigLambda(13))
                config.defaultRequest(ActionDispatcher(url, 6))
                config.HttpResponseValidator(ConfigLambda(14))
                Unit
            }
            14 -> {
                // Fills a JSON object with a watch-progress record. Keys are written in a fixed
                // order, and the progress key goes last.
                val progress = captured1 as WatchProgress
                val progressKey = captured2 as String
                val builder = o1 as JsonObjectBuilder
                JsonBuilders.putString("content_id", progress.contentId, builder)
                JsonBuilders.putString("content_type", progress.contentType, builder)
                JsonBuilders.putString("video_id", progress.videoId, builder)
                val season = progress.season
                // Season and episode are optional: when null their keys are left out entirely
                // rather than written as JSON null.
                if (season != null) {
                    JsonBuilders.putNumber(builder, "season", season)
                }

                val episode = progress.episode
                if (episode != null) {
                    JsonBuilders.putNumber(builder, "episode", episode)
                }

                JsonBuilders.putNumber(builder, "position", progress.position)
                JsonBuilders.putNumber(builder, "duration", progress.duration)
                JsonBuilders.putNumber(builder, "last_watched", progress.lastWatched)
                JsonBuilders.putString("progress_key", progressKey, builder)
                Unit
            }
            // Hands the plugin provider, the captured value and the client to
            // SupabaseClientBuilder.b and returns its result.
            15 -> SupabaseClientBuilder.b(captured1 as SupabasePluginProvider<*, *>, captured2, o1 as SupabaseClient)
            16 -> {
                // Resolves a typeface for the request. A font-list family goes through weight
                // matching and the shared cache; every other family goes through the platform
                // resolver.
                val resolver = captured1 as FontResolver
                val request = captured2 as FontRequest
                val onAsyncLoaded = o1 as Function1<*, *>
                val asyncLoader = resolver.asyncLoader
                val contextHolder = resolver.contextHolder
                val fallback = resolver.fallback
                val family = request.family
                var result: Any?
                if (family !is FontListFamily) {
                    result = null
                } else {
                    val fonts = family.fonts
                    val weight = request.weight
                    val style = request.style
                    // First pass: keep only fonts whose weight equals the requested weight
                    // exactly.
                    var matched = ArrayList<Any?>(fonts.size)
                    for (i in 0 until fonts.size) {
                        val font = fonts[i]
                        if ((font as ResourceFontEntry).weight == weight && style == 0) {
                            matched.add(font)
                        }
                    }
                    // When nothing matches exactly, weight is matched by range. Below the lower
                    // threshold the lighter side is preferred, above the upper threshold the
                    // heavier side is preferred, and in between fonts up to the upper threshold
                    // are tried before any heavier font.
                    if (matched.isEmpty()) {
                        val sameStyle = ArrayList<Any?>(fonts.size)
                        for (i in 0 until fonts.size) {
                            val font = fonts[i]
                            if (style == 0) {
                                sameStyle.add(font)
                            }
                        }
                        // Falls back to the full font list when the style filter leaves no
                        // candidates.
                        val candidates: List<*> = if (sameStyle.isNotEmpty()) sameStyle else fonts
                        val target = weight.value
                        if (weight.compareTo(FontWeightValue.lowerThreshold) < 0) {
                            matched = fontsWithWeight(candidates, closestWeight(candidates, target, null, null, true))
                        } else {
                            val upper = FontWeightValue.upperThreshold
                            if (weight.compareTo(upper) > 0) {
                                matched = fontsWithWeight(candidates, closestWeight(candidates, target, null, null, false))
                            } else {
                                // Middle band, first try: candidates capped at the upper threshold
                                // with the heavier side preferred. For example, a target of 450
                                // with weights 400 and 500 both within the cap picks 500.
                                matched = fontsWithWeight(candidates, closestWeight(candidates, target, null, upper, false))
                                // If nothing falls under the cap, the search is redone from the
                                // upper threshold upward.
                                if (matched.isEmpty()) {
                                    matched = fontsWithWeight(
                                        candidates,
                                        closestWeight(candidates, target, FontWeightValue.upperThreshold, null, false)
                                    )
                                }
                            }
                        }
                    }

                    val fontCache = asyncLoader.cache
                    val pair: Pair<List<*>?, Any?>
                    // Only the first matched font is used; with no match at all the request goes
                    // straight to the fallback.
                    if (matched.size > 0) {
                        val font = matched[0] as ResourceFontEntry
                        // The lookup checks map b first and then map c under lock d, so an entry
                        // stored by a concurrent load is seen.
                        val cachedEntry = synchronized(fontCache.d) {
                            val key = FontCacheKey(font)
                            fontCache.b.get(key) ?: fontCache.c.get(key)
                        }
                        val typeface: Any?
                        if (cachedEntry != null) {
                            typeface = cachedEntry.typeface
                        } else {
                            var loaded: Any?
                            try {
                                val context = contextHolder.context
                                if (font is ResourceFontEntry) {
                                    val base = FontResources.load(context, font.resId)!!
                                    val settings = font.variationSettings
                                    // On API 26 and up the font's variation settings are applied
                                    // to the loaded typeface; below that the base typeface is used
                                    // as it is.
                                    loaded = if (Build.VERSION.SDK_INT >= 26) {
                                        FontVariationApplier.applySettings(base, settings, context)
                                    } else {
                                        base
                                    }
                                } else {
                                    loaded = null
                                }
                            } catch (e: Exception) {
                                // A load that throws is replaced by the fallback's result for this
                                // request, and that result is what gets cached below.
                                loaded = fallback.invoke(request)
                            }
                            val key = FontCacheKey(font)
                            synchronized(fontCache.d) {
                                // A null load is stored in c as an entry with no typeface, and a
                                // loaded typeface is stored in b; both keep this font out of the
                                // load path on later requests.
                                if (loaded == null) {
                                    fontCache.c.set(key, FontCacheEntry(null))
                                } else {
                                    fontCache.b.put(key, FontCacheEntry(loaded))
                                }
                            }
                            typeface = loaded
                        }
                        // A cached or loaded typeface that is null still ends in the fallback, and
                        // the result is then passed to synthesis with the requested weight and
                        // style.
                        val resolved = typeface ?: fallback.invoke(request)
                        pair = Pair(null, FontSynthesizer.synthesize(request.options, resolved, font, request.weight, request.style))
                    } else {
                        pair = Pair(null, fallback.invoke(request))
                    }
                    val asyncFonts = pair.first
                    val value = pair.second
                    if (asyncFonts == null) {
                        // The result is marked as an immutable font result, built with true as its
                        // second argument.
                        result = FontResultImmutable(value, true)
                    } else {
                        val task = AsyncFontLoadTask(asyncFonts, value, request, asyncLoader.cache, onAsyncLoaded, contextHolder)
                        asyncLoader.scope.launch(start = CoroutineStart.UNDISPATCHED, block = LoadTaskBlock(7, task, null))
                        result = FontResultAsync(task)
                    }
                }
                // Reached for any family that is not a font list. A null or default family
                // resolves through the default path, a generic family resolves by its generic
                // name, and any other family type throws.
                if (result == null) {
                    val platformResolver = resolver.platformHolder.platformResolver as PlatformFontResolver
                    val style = request.style
                    val weight = request.weight
                    val platformResult: FontResultImmutable?
                    if (family != null && family !is DefaultFontFamily) {
                        platformResult = if (family is GenericFontFamily) {
                            FontResultImmutable(platformResolver.resolveGeneric(family, weight, style), true)
                        } else {
                            null
                        }
                    } else {
                        platformResult = FontResultImmutable(platformResolver.resolveDefault(style, weight), true)
                    }
                    // Throws IllegalStateException when the platform path cannot produce a result.
                    if (platformResult == null) {
                        throw IllegalStateException("Could not load font")
                    }
                    result = platformResult
                }
                result
            }
            // Stores or evicts the finished load result through the shared cache helper.
            17 -> updateCache(o1)
            18 -> {
                // Passes a lifecycle observer bound to the view model to the object that owner.h()
                // returns, and returns a DisposeCallback holding both owner and observer.
                val owner = captured1 as androidx.lifecycle.x_2
                val viewModel = captured2 as HomeViewModel2
                val observer = LifecycleObserverLambda(viewModel, 1)
                owner.h().a(observer)
                DisposeCallback(owner, observer, 6)
            }
            // Removes the captured job from the view model's pending set.
            19 -> removeJob(o1)
            20 -> {
                val focused = captured1 as MutableValueState
                val flagState = captured2
                val focusState = o1 as FocusStateImpl
                // Mirrors focus into the captured state on every change, and also calls the update
                // helper on flagState each time focus is gained.
                focused.value = focusState.hasFocus()
                if (focusState.hasFocus()) {
                    ComponentsHelper.update(1, flagState)
                }
                Unit
            }
            21 -> {
                val handles = captured1 as HandleState
                val path = captured2 as PathShape
                val drawer = o1 as ContentDrawer
                // The content is drawn first, so the path is painted on top of it.
                drawer.drawContent()
                // The path is drawn only while at least one selection handle is visible.
                if (handles.startVisible.value as Boolean || handles.endVisible.value as Boolean) {
                    DrawDefaults.drawPath(drawer, path, 0L, 0L, 0.0f, null, 126)
                }
                Unit
            }
            22 -> {
                val items = captured1 as List<*>
                val children = captured2 as ChildPlacements
                val scope = o1 as ScopeEvent
                // When collect returns null, nothing is placed.
                val placements = PlacementHelpers.collect(items, children.measuredChildren)
                if (placements != null) {
                    for (i in 0 until placements.size) {
                        val pair = placements[i] as Pair<*, *>
                        val placeable = pair.component1() as LayoutScope
                        val offsetProvider = pair.component2() as Function0<*>?
                        ScopeEvent.placeAt(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as OffsetValue).packed else 0L)
                    }
                }
                Unit
            }
            23 -> {
                Binding(captured1 as MutableValueState, captured2 as TrackedHandle, 2)
            }
            24 -> {
                // Builds the merged style from flag bits 1, 2 and 4, each turning on one overlay,
                // and then subscribes the target with it.
                val range = captured1 as TextRange
                val flagState = (captured2 as SelectionHolder).flagState
                val target = o1 as TextRefTarget
                val layout = range.layoutSource as TextLayout
                val base = layout.styles()?.baseStyle
                var first = if ((flagState.flags() and 1) != 0) layout.styles()?.firstOverlay else null
                if (base != null) {
                    // Each stage merges the next overlay into what was built so far. For example,
                    // flags 5 gives base.merge(first), then merge(null), then merge(third).
                    first = base.merge(first)
                }
                var second = if ((2 and flagState.flags()) != 0) layout.styles()?.secondOverlay else null
                if (first != null) {
                    second = first.merge(second)
                }
                val third = if ((flagState.flags() and 4) != 0) layout.styles()?.thirdOverlay else null
                val merged = if (second != null) second.merge(third) else third
                // A fresh BooleanRef is shared with the holder for this subscription only.
                val ref = Ref.BooleanRef()
                target.subscription = target.source.subscribe(TextRefHolder(ref, range, merged, 7))
                Unit
            }
            25 -> {
                // Clips the layer to the outline of the visible part of the captured range, and
                // only while the layout still shows the state's current text.
                val state = captured1 as CatalogState
                val range = captured2 as TextRange
                val layer = o1 as LayerScope
                val text = state.text
                val layoutState = state.layoutState
                val value = layoutState.value as TextValue?
                val currentText = value?.input?.text
                var brush: PaintBrush? = null
                // A layout built for different text would give wrong offsets, so in that case no
                // clip is applied.
                if (text == currentText) {
                    val current = layoutState.value as TextValue?
                    if (current != null) {
                        val paragraphs = current.paragraphs
                        val visible = CatalogState.visibleRange(range, current)
                        if (visible != null) {
                            val end = visible.end
                            val start = visible.start
                            val path = current.getPathForRange(start, end)
                            val startBox = current.boundingBox(start)
                            val lastIndex = end - 1
                            val endBox = current.boundingBox(lastIndex)
                            // When the range sits on a single line, the left edge is the smaller
                            // of the first and last character boxes; when it spans lines, the left
                            // edge is 0.
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(lastIndex)) {
                                Math.min(endBox.left, startBox.left)
                            } else {
                                0.0f
                            }
                            val top = startBox.top
                            // Packs (left, top) into one long and flips both sign bits, giving the negated offset.
                            val offset = ((left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xFFFFFFFFL)) xor (-0x7FFFFFFF80000000L)
                            // The path's matrix is created once and reset on later calls, so
                            // repeated invocations do not stack translations.
                            val matrix = path.matrix
                            if (matrix == null) {
                                path.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            // Worked example: left 3 and top 5 translate the path by (-3, -5),
                            // moving the range outline so its corner sits at the origin.
                            path.matrix!!.setTranslate(
                                Float.fromBits((offset shr 32).toInt()),
                                Float.fromBits((offset and 0xFFFFFFFFL).toInt())
                            )
                            path.androidPath.transform(path.matrix!!)
                            brush = path
                        }
                    }
                }

                // Shape and clip are set only when a path was built; otherwise the layer is left
                // untouched.
                val outline = if (brush != null) RatingEntry(brush) else null
                if (outline != null) {
                    layer.applyShape(outline)
                    layer.applyClip(true)
                }
                Unit
            }
            26 -> {
                val placed = captured1 as List<*>?
                val deferred = captured2 as List<*>?
                val scope = o1 as ScopeEvent
                // Children with fixed offsets are placed first, each at the packed offset stored
                // in its pair.
                if (placed != null) {
                    for (i in 0 until placed.size) {
                        val pair = placed[i] as Pair<*, *>
                        ScopeEvent.placeAt(scope, pair.component1() as LayoutScope, (pair.component2() as OffsetValue).packed)
                    }
                }

                // Deferred children are placed next; each offset provider runs now, and a missing
                // provider places the child at the origin.
                if (deferred != null) {
                    for (i in 0 until deferred.size) {
                        val pair = deferred[i] as Pair<*, *>
                        val placeable = pair.component1() as LayoutScope
                        val offsetProvider = pair.component2() as Function0<*>?
                        ScopeEvent.placeAt(scope, placeable, if (offsetProvider != null) (offsetProvider.invoke() as OffsetValue).packed else 0L)
                    }
                }

                Unit
            }
            27 -> {
                // Formats one edit command as a log line, marking the current command with " > "
                // and the others with spaces of the same width.
                val current = captured1 as EditCommand?
                val command = o1 as EditCommand
                val prefix = if (current === command) " > " else "   "
                // Commit and composing commands print only the text length and cursor position,
                // never the text itself.
                val description = when (command) {
                    is CommitTextCommand -> "CommitTextCommand(text.length=" + command.annotatedText.text.length + ", newCursorPosition=" + command.newCursorPosition + ')'
                    is SetComposingTextCommand -> "SetComposingTextCommand(text.length=" + command.annotatedText.text.length + ", newCursorPosition=" + command.newCursorPosition + ')'
                    is SelectionCommand -> command.toString()
                    is ComposingRegionCommand -> command.toString()
                    is DeleteCommand -> command.toString()
                    is CursorCommand -> command.toString()
                    is FinishComposingTextCommand -> "FinishComposingTextCommand()"
                    is DeleteAllCommand -> "DeleteAllCommand()"
                    else -> {
                        // An anonymous command class has no simple name, so a placeholder label is
                        // printed instead.
                        val simpleName = command::class.simpleName
                        "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                }

                prefix + description
            }
            // Hands the handler context, the captured value and the optional throwable to
            // HandlerContext.v.
            28 -> HandlerContext.v(captured1 as HandlerContext, captured2 as androidx.media3.common.audio.b_2, o1 as Throwable?)
            else -> {
                // Covers every kind not listed above: it applies the alpha animation and uses one
                // scale value for both axes.
                val alpha = captured1 as AnimatedValue
                val scale = captured2 as AnimatedValue
                val layer = o1 as LayerScope
                layer.applyAlpha((alpha.value as Number).toFloat())
                layer.applyScaleX((scale.value as Number).toFloat())
                layer.applyScaleY((scale.value as Number).toFloat())
                Unit
            }
        }
    }

    // Finds the weight nearest to [target] among the candidates inside the optional bounds: an exact
    // match wins, otherwise the nearest lighter or heavier one is returned as [preferLighter] decides.
    private fun closestWeight(
        candidates: List<*>,
        target: Int,
        minimum: FontWeightValue?,
        maximum: FontWeightValue?,
        preferLighter: Boolean
    ): FontWeightValue? {
        // Tracks the heaviest weight below the target and the lightest weight above it in a single
        // pass.
        var lighter: FontWeightValue? = null
        var heavier: FontWeightValue? = null
        for (i in 0 until candidates.size) {
            val candidate = (candidates[i] as ResourceFontEntry).weight
            // Candidates outside the optional bounds are skipped; a null bound leaves that side
            // open.
            if (maximum != null && candidate.value > maximum.value) continue
            if (minimum != null && candidate.value < minimum.value) continue
            val value = candidate.value
            if (value < target) {
                if (lighter == null || value > lighter.value) {
                    lighter = candidate
                }
            } else if (value <= target) {
                lighter = candidate
                heavier = candidate
                break
            } else if (heavier == null || value < heavier.value) {
                heavier = candidate
            }
        }
        // Worked example: weights 300, 500 and 700 with target 400 give lighter 300 and heavier
        // 500, so preferLighter picks 300 and otherwise 500 is picked. An empty side falls back to
        // the other side, and null means nothing passed the bounds.
        return if (preferLighter) lighter ?: heavier else heavier ?: lighter
    }

    /**
     * Collects every candidate with exactly this weight; a null weight matches nothing, so the
     * list comes back empty.
     */
    private fun fontsWithWeight(candidates: List<*>, weight: FontWeightValue?): ArrayList<Any?> {
        val result = ArrayList<Any?>(candidates.size)
        for (i in 0 until candidates.size) {
            val font = candidates[i]
            if ((font as ResourceFontEntry).weight == weight) {
                result.add(font)
            }
        }
        return result
    }
}
