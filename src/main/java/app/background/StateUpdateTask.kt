/*
 * Packs many small task bodies into one suspend lambda class. The integer given at construction
 * picks which branch of invokeSuspend runs, and the two arguments plus an optional receiver carry
 * that branch's inputs. Most branches write values such as maps, collections, diagnostics,
 * profiles or watch progress into a mutable preferences object held as the receiver. Other
 * branches load animation bitmaps, complete back-stack entries, prune cast keys, recompute
 * watched-series flags, launch sync jobs, probe a URL, show toasts, redirect navigation or compute
 * a file hash. For each invocation, create builds a copy of the task and invoke runs that copy's
 * body directly; none of the bodies calls a suspending function, so each one finishes within a
 * single invokeSuspend call.
 */
package app.background

import app.navigation.NavigateBuilder
import app.navigation.SharedLambda
import app.prefs.DefaultValueProvider
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import android.widget.Toast
import b7.AnimationComposition
import b7.ImageAsset
import com.teltavan.tv.data.local.PlaylistStore
import com.teltavan.tv.data.local.WatchProgressStore
import com.teltavan.tv.data.local.CollectionsDataStore
import com.teltavan.tv.data.local.WatchProgressMaps
import com.teltavan.tv.data.local.AddonPreferences
import com.teltavan.tv.data.local.PrefsStoreHolder
import com.teltavan.tv.data.local.WatchedSeriesStateHolder
import com.teltavan.tv.data.local.PlayerSettingsStore
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.DiscoverLocation
import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.UserProfile
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import app.state.ReadableState
import app.state.WritableState
import g5.BackStackEntry
import g5.Listenable
import g5.RouteNavigator
import app.navigation2.ListenerRegistry
import app.home.HomeViewModel2
import app.home.HomeUiState3
import app.state3.SyncBlock
import app.state3.SyncTarget
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import n7.BitmapUtils
import n7.Logger
import o2.SourceState
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import app.trakt.ProgressRepository
import app.profile.lock.AvatarColors
import app.profile.lock.CollectionSourceViewModel
import s1.EntryList
import app.media.parse.RankingOrder
import app.media.parse.InnerTubeConfig
import t0.ProviderHolder
import t4.MutablePrefs
import app.playback.StreamScreenUiState
import app.playback.DetailViewModel
import autonext.PlaybackDiagnostics
import autonext.FileHashResult
import autonext.FileHashHelper
import we.JsonObjectNode
import app.update.UpdateUiState
import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

/**
 * caseIndex is fixed for each instance. Each branch casts firstArg and secondArg to the types it
 * expects, so a mismatched pair fails with ClassCastException only when the body runs. The arity 2
 * passed to SuspendLambda matches Function2: one value plus a continuation.
 */
class StateUpdateTask(
    val caseIndex: Int, // selects which task body runs
    val firstArg: Any?,
    val secondArg: Any?,
    continuation: Continuation<Any?>?
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * Mutable so that create can set it after construction. It holds the MutablePrefs for the
     * preference branches, the composition for branch 9, the header map for branch 18 and a pair
     * of watched ids and watched items for branch 12.
     */
    var receiver: Any? = null

    /**
     * Branch 9 layout: the assets folder goes into firstArg and the context into secondArg, the
     * reverse of the parameter order, because that is the layout branch 9 reads.
     */
    constructor(composition: AnimationComposition, context: Context, assetsFolder: String?, continuation: Continuation<Any?>?) : this(9, assetsFolder, context, continuation) {
        receiver = composition
    }

    /**
     * General constructor that create uses for the branches that keep their construction-time
     * receiver. Here caseIndex comes last, unlike in the primary constructor.
     */
    constructor(receiver: Any?, firstArg: Any?, secondArg: Any?, continuation: Continuation<Any?>?, caseIndex: Int) : this(caseIndex, firstArg, secondArg, continuation) {
        this.receiver = receiver
    }

    /**
     * Branch 18 layout: the url goes into firstArg, the client into secondArg and the headers into
     * the receiver.
     */
    constructor(url: String, headers: Map<*, *>, client: OkHttpClient, continuation: Continuation<Any?>?) : this(18, url, client, continuation) {
        receiver = headers
    }

    /**
     * The unchecked cast of completion lets each copy be built with a Continuation<Any?>. The
     * shared arguments are reused, while each copy gets its own continuation.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        // Branches 9 and 18 are rebuilt through their dedicated constructors, which put every
        // argument back into the slot it came from. All branches not listed in the first group
        // keep the receiver captured at construction and ignore the invocation value.
        return when (caseIndex) {
            // These bodies take the invocation argument as their receiver.
            1, 2, 3, 4, 5, 6, 7, 8, 12, 13 -> StateUpdateTask(caseIndex, firstArg, secondArg, continuation).also { it.receiver = value }
            9 -> StateUpdateTask(receiver as AnimationComposition, secondArg as Context, firstArg as String?, continuation)
            18 -> StateUpdateTask(firstArg as String, receiver as Map<*, *>, secondArg as OkHttpClient, continuation)
            else -> StateUpdateTask(receiver, firstArg, secondArg, continuation, caseIndex)
        }
    }

    /**
     * Runs the copy's body at once with a placeholder success result. The return value is the
     * branch's own value: Unit, the launched Job for branch 13, or the hash for branch 18.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as StateUpdateTask).invokeSuspend(Result.success(Unit))
    }

    /**
     * The result argument is never inspected, because no branch resumes from a suspension.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? = when (caseIndex) {
        // Stores one string value under a string key through the provider held by the receiver.
        0 -> { val provider = (receiver as ProviderHolder).provider; (provider as DefaultValueProvider).putValue(firstArg as String, secondArg as String); Unit }
        // Passes every key through the store's key encoder, then encodes the whole map as one JSON
        // value under mapKey. If two keys encode to the same value, mapKeys keeps the value of the
        // later entry in iteration order.
        1 -> { val prefs = receiver as MutablePrefs; val store = firstArg as PrefsStoreHolder; val values = secondArg as Map<*, *>; prefs.put(store.mapKey, store.json.encode(values.mapKeys { (k, _) -> store.encodeKey(k as String) })); Unit }
        // Works like branch 1 but writes under orderedMapKey and requires a LinkedHashMap. Because
        // mapKeys builds a LinkedHashMap, insertion order survives the re-keying.
        2 -> { val prefs = receiver as MutablePrefs; val store = firstArg as PrefsStoreHolder; val values = secondArg as LinkedHashMap<*, *>; prefs.put(store.orderedMapKey, store.json.encode(values.mapKeys { (k, _) -> store.encodeKey(k as String) })); Unit }
        3 -> {
            // Removes the key for an empty list, else stores the collections as JSON.
            val store = secondArg as CollectionsDataStore
            val prefs = receiver as MutablePrefs
            val collections = firstArg as List<Collection>
            // Removing the key instead of writing an empty array means that, after this branch, a
            // stored value under the key is never an empty collection list.
            if (collections.isEmpty()) prefs.remove(store.key)
            else prefs.put(store.key, store.json.encode(collections.map(CollectionsDataStore::toStored)))
            Unit
        }
        4 -> {
            // Serializes the diagnostics record to JSON and stores it.
            val prefs = receiver as MutablePrefs; val key = (firstArg as PlayerSettingsStore).key; val diagnostics = secondArg as PlaybackDiagnostics
            // Fields are written in a fixed order, and nullable text fields fall back to
            // JsonObjectNode.NULL instead of being skipped. Note the argument order: putString and
            // putNumber take the value first and the name second, while put and putBoolean take
            // the name first.
            val json = JsonObjectNode()
            json.put("timestampMs", diagnostics.timestampMs); json.putString(diagnostics.host, "host")
            json.putString(diagnostics.streamUrl ?: JsonObjectNode.NULL, "streamUrl"); json.putString(diagnostics.headersJson ?: JsonObjectNode.NULL, "headersJson")
            json.putNumber(diagnostics.videoBitrate, "videoBitrate"); json.put("durationMs", diagnostics.durationMs)
            json.putBoolean("hdrCapsKnown", diagnostics.hdrCapsKnown); json.putBoolean("displayDv", diagnostics.displayDv); json.putBoolean("displayHdr10", diagnostics.displayHdr10); json.putBoolean("displayHdr10Plus", diagnostics.displayHdr10Plus)
            json.putBoolean("codecDv7Supported", diagnostics.codecDv7Supported); json.putString(diagnostics.dv81DecoderName ?: JsonObjectNode.NULL, "dv81DecoderName")
            json.putBoolean("bridgeReady", diagnostics.bridgeReady); json.putString(diagnostics.bridgeVersion ?: JsonObjectNode.NULL, "bridgeVersion"); json.putString(diagnostics.bridgeReason ?: JsonObjectNode.NULL, "bridgeReason")
            json.putString(diagnostics.dv7ModeRequested, "dv7ModeRequested"); json.putString(diagnostics.dv7ModeEffective, "dv7ModeEffective"); json.putString(diagnostics.dv7AutoDecision ?: JsonObjectNode.NULL, "dv7AutoDecision")
            json.putBoolean("bufferEngineEnabled", diagnostics.bufferEngineEnabled); json.putBoolean("parallelNetworkEnabled", diagnostics.parallelNetworkEnabled); json.put("firstFrameMs", diagnostics.firstFrameMs)
            json.putNumber(diagnostics.dv7DoviCalls, "dv7DoviCalls"); json.putNumber(diagnostics.dv7DoviSuccess, "dv7DoviSuccess"); json.putNumber(diagnostics.dv7DoviSignalRewrites, "dv7DoviSignalRewrites")
            json.putString(diagnostics.dvSourceProfile ?: JsonObjectNode.NULL, "dvSourceProfile"); json.putString(diagnostics.videoResolution ?: JsonObjectNode.NULL, "videoResolution")
            json.putString(diagnostics.videoCodec ?: JsonObjectNode.NULL, "videoCodec"); json.putString(diagnostics.videoHdrType ?: JsonObjectNode.NULL, "videoHdrType")
            json.putNumber(diagnostics.rebufferCount, "rebufferCount"); json.put("rebufferTotalMs", diagnostics.rebufferTotalMs)
            json.putString(diagnostics.result, "result")
            // The whole record is stored as one string under the player settings key, so each
            // write replaces the previous diagnostics.
            val encoded = json.toString()
            prefs.put(key, encoded)
            Unit
        }
        // Decodes the list into profiles, writes them back, and then reads the active profile id
        // as an Int, defaulting to 1. If no decoded profile has that id, the active id is set to
        // 1. For example, profiles with ids 1 and 3 and a stored active id of 2 end with the
        // active id at 1.
        5 -> { val prefs = receiver as MutablePrefs; val store = firstArg as PlaylistStore; val profiles = store.decode(secondArg as ArrayList<*>); prefs.put(store.key, PlaylistStore.encode(store, profiles)); val activeKey = store.profileKey; val activeId = (prefs.get(activeKey) as Int?) ?: 1; if (profiles.none { (it as UserProfile).id == activeId }) prefs.put(activeKey, 1); Unit }
        // Joins the map's entries into one comma-separated string and stores it. SharedLambda(28)
        // formats each entry.
        6 -> { val prefs = receiver as MutablePrefs; prefs.put((firstArg as AddonPreferences).key, (secondArg as Map<*, *>).entries.joinToString(",", transform = SharedLambda(28) as (Map.Entry<*, *>) -> CharSequence)); Unit }
        7 -> {
            // Merges the item into the stored progress map and writes the map back as JSON.
            val prefs = receiver as MutablePrefs; val store = firstArg as WatchProgressStore; val key = WatchProgressMaps.key
            // When nothing is stored yet, the code reads an empty JSON object, so the first write
            // starts from an empty map. merge applies the single progress item to this mutable
            // copy before the map is encoded.
            val stored = prefs.get(key) as String?; val merged = store.read(stored ?: "{}").toMutableMap(); WatchProgressStore.merge(listOf(secondArg as WatchProgress), merged)
            val encoded = store.json.encode(merged); prefs.set(key, encoded)
            Unit
        }
        8 -> {
            // Stores the given progress map as JSON.
            val prefs = receiver as MutablePrefs
            // Replaces the stored progress map as a whole, unlike branch 7, which merges a single
            // item into the existing map.
            prefs.put(WatchProgressMaps.key, (firstArg as WatchProgressStore).json.encode(secondArg as Map<*, *>))
            Unit
        }
        9 -> {
            // Fills in missing image bitmaps from inline base64 data URLs or from the assets folder.
            for (asset in ((receiver as AnimationComposition).getImages() as HashMap<*, *>).values as Iterable<ImageAsset>) {
                // Only assets without a bitmap are decoded, so bitmaps that are already set are
                // kept.
                if (asset.getBitmap() == null) {
                    val fileName = asset.getFileName()
                    // The base64 marker must appear after position zero, and the payload is
                    // everything after the first comma. Flag 0 is Base64.DEFAULT. The decode
                    // options mark the source density as 160 with scaling turned on.
                    if (fileName.startsWith("data:") && fileName.indexOf("base64,") > 0) {
                        try {
                            val encoded = fileName.substring(fileName.indexOf(',') + 1); val bytes = Base64.decode(encoded, 0)
                            val options = BitmapFactory.Options(); options.inScaled = true; options.inDensity = 160
                            asset.setBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options))
                        } catch (e: IllegalArgumentException) { Logger.warning("data URL did not have correct base64 format.", e) }
                    }
                }
                // The folder string is joined directly to the file name, so the folder needs its
                // own trailing separator. This step also runs for an asset whose data URL failed
                // to decode, because it checks again for a missing bitmap.
                val context = secondArg as Context; val assetsFolder = firstArg as String?
                if (asset.getBitmap() == null && assetsFolder != null) {
                    val fileName = asset.getFileName()
                    try {
                        // The finally block closes the stream whether decoding succeeds or throws.
                        // A decode failure produces null and leaves the asset without a bitmap.
                        val stream = context.assets.open(assetsFolder + fileName)
                        val bitmap: Bitmap? = try {
                            val options = BitmapFactory.Options(); options.inScaled = true; options.inDensity = 160
                            BitmapFactory.decodeStream(stream, null, options)
                        } catch (e: IllegalArgumentException) { Logger.warning("Unable to decode image.", e); null } finally { stream.close() }
                        // A decoded bitmap goes through resizeIfNeeded with the asset's declared
                        // width and height before it is stored.
                        if (bitmap != null) asset.setBitmap(BitmapUtils.resizeIfNeeded(bitmap, asset.getWidth(), asset.getHeight()))
                    } catch (e: IOException) { Logger.warning("Unable to open asset.", e) }
                }
            }
            Unit
        }
        10 -> {
            // Completes every entry that is neither pending in the navigator's state nor in the excluded list.
            val excluded = secondArg as EntryList; val entries = (receiver as WritableState<*>).value as Set<*>
            val navigator: Listenable = firstArg as ListenerRegistry
            for (entry in entries as Iterable<BackStackEntry>) {
                // getState() and its pending list are looked up again on every iteration instead
                // of being read once before the loop.
                if (!(navigator.getState().pendingEntries.value as List<*>).contains(entry) && !excluded.contains(entry)) navigator.getState().complete(entry)
            }
            Unit
        }
        11 -> {
            // Keeps only the map keys that belong to the current leading and cast members.
            val leading = firstArg as List<MetaCastMember>; val cast = secondArg as List<MetaCastMember>
            val keys = HashSet<String>()
            // Each key is made of the section, then the tmdbId (or the name when tmdbId is null),
            // then the character (or an empty string). For example, a leading member with tmdbId
            // 42 and character Neo gives leading:42:Neo. A cast member named Ann with no id and no
            // character gives cast:Ann:.
            for (member in leading) { keys.add("leading:" + (member.tmdbId ?: member.name) + ":" + (member.character ?: "")) }
            for (member in cast) { keys.add("cast:" + (member.tmdbId ?: member.name) + ":" + (member.character ?: "")) }
            // Calling retainAll on the keys view removes the matching entries from the receiver
            // map itself, so members no longer present are dropped in place.
            val retained = keys.toSet()
            (receiver as MutableMap<String, Any?>).keys.retainAll(retained)
            Unit
        }
        12 -> {
            // Unless the active provider's source is active, series whose episodes are all watched locally
            // are added to the watched set; then the watched flags in the home state are refreshed.
            val pair = receiver as Pair<*, *>; var watchedIds = pair.first as Set<String>; val watchedItems = pair.second as List<WatchedItem>
            val repository = (firstArg as HomeViewModel2).repository as ProgressRepository
            val provider = repository.activeProvider
            // The local recomputation is skipped only when there is an active provider and its
            // source reports itself active. A null source counts as inactive.
            if (provider == null || repository.sources.sourceFor(provider)?.isActive() != true) {
                val viewModel = firstArg as HomeViewModel2
                // secondArg maps UI keys to content ids. This block uses only its values, and the
                // same map later drives the per-key flags.
                val contentIds = (secondArg as LinkedHashMap<*, *>).values
                // Only items with both a season and an episode are kept, which is why the !!
                // operators below cannot fail.
                val episodeItems = watchedItems.filter { it.season != null && it.episode != null }
                val itemsByContent = LinkedHashMap<String, MutableList<WatchedItem>>()
                for (item in episodeItems) {
                    val contentId = item.contentId
                    itemsByContent.getOrPut(contentId) { ArrayList() }.add(item)
                }
                val watchedEpisodes = LinkedHashMap<String, Set<Pair<Int, Int>>>()
                for ((key, value) in itemsByContent) { watchedEpisodes[key] = value.map { Pair(it.season!!, it.episode!!) }.toSet() }

                val knownSeries = LinkedHashSet<String>()
                val completedSeries = LinkedHashSet<String>()
                series@ for (contentId in contentIds as Iterable<String>) {
                    // The catalog is read under its own lock, trying the series: prefix before
                    // tv:. A content id found under neither prefix is skipped and does not count
                    // as known.
                    val episodes = synchronized(viewModel.episodeCatalog) { viewModel.episodeCatalog["series:$contentId"] as Set<Pair<Int, Int>>? ?: viewModel.episodeCatalog["tv:$contentId"] as Set<Pair<Int, Int>>? }
                    if (episodes == null) continue@series
                    knownSeries.add(contentId); val watched = watchedEpisodes[contentId] ?: emptySet()
                    // A series with a known but empty episode set is counted as known but never as
                    // completed, so it is removed from the watched ids. For example, episodes
                    // {(1,1),(1,2)} with only (1,1) watched leave the series out of
                    // completedSeries.
                    if (episodes.isNotEmpty()) { for (episode in episodes) { if (!watched.contains(episode)) continue@series }; completedSeries.add(contentId) }
                }
                val completed = completedSeries.toSet()
                // Known series are removed first, and then only the completed ones are added back,
                // so ids outside the catalog keep their watched state. The state holder is updated
                // only when the resulting set differs from its current value.
                if (knownSeries.isNotEmpty()) { watchedIds = (watchedIds - knownSeries) + completed; if (watchedIds != viewModel.watchedSeriesState.watchedIds.value) WatchedSeriesStateHolder.applyWatchedSeries(viewModel.watchedSeriesState, watchedIds, knownSeries, null, 12) }
            }
            val keyToContent = secondArg as LinkedHashMap<String, String>
            // Each key is flagged by whether its content id is in the final watched ids, whether
            // or not the recomputation ran.
            val flags = LinkedHashMap<String, Boolean>(); for ((k, v) in keyToContent) { flags[k] = watchedIds.contains(v) }
            val watchedFlags = flags.toMap()
            val uiState = (firstArg as HomeViewModel2).uiState as MutableStateFlow<HomeUiState3>
            // Compare-and-set loop: flags for this batch's keys are replaced, flags for other keys
            // are kept, and the loop retries if another writer changed the state between the read
            // and the set.
            while (true) {
                val current = uiState.value; var next = current
                val retained = LinkedHashMap<String, Boolean>()
                for ((k, v) in next.watchedStates) { if (!keyToContent.keys.contains(k)) retained[k] = v }
                val merged = retained + watchedFlags
                if (next.watchedStates != merged) next = next.copy(watchedStates = merged)
                if (uiState.compareAndSet(current, next)) break
            }
            Unit
        }
        13 -> {
            // Starts both sync blocks undispatched; the second job is the result.
            val scope = receiver as CoroutineScope; val start = CoroutineStart.UNDISPATCHED; val source = firstArg as SourceState; val target = secondArg as SyncTarget
            // With UNDISPATCHED, each launch runs in the caller's thread until its first
            // suspension, and the two start in the order shown. SyncBlock variants 1 and 2 receive
            // the same source and target.
            scope.launch(start = start, block = SyncBlock(source, target, null, 1) as suspend CoroutineScope.() -> Unit)
            scope.launch(start = start, block = SyncBlock(source, target, null, 2) as suspend CoroutineScope.() -> Unit)
        }
        14 -> {
            // Preloads images once a profile is selected, the flag is set and preloading is enabled.
            val profileState: ReadableState<*> = firstArg as WritableState<*>
            val palette = AvatarColors.palette
            // Preloading needs both a selected profile and a true flag. A null profile or a false
            // flag skips it.
            if (profileState.value as UserProfile? != null && (secondArg as WritableState<*>).value as Boolean) {
                val viewModel = receiver as CollectionSourceViewModel
                if (viewModel.imagePreloadEnabled.value) viewModel.imageLoader.preloadImages()
            }
            Unit
        }
        15 -> {
            // Probes the URL with a ranged GET and completes the deferred with it on HTTP 200 or 206.
            val config = receiver as RankingOrder; val url = firstArg as String
            val passes = runCatching {
                // The Range header limits the probe to the first 1025 bytes. A 206 means the
                // server honoured the range, and a 200 means it answered with the full body.
                val request = Request.Builder().url(url).get().headers(RankingOrder.buildHeaders(InnerTubeConfig.defaultHeaders)).header("Range", "bytes=0-1024").build()
                val response: Response = (config.client.value as OkHttpClient).newCall(request).execute()
                // use closes the response after the status is read. Any exception from building or
                // executing the call turns into false through getOrDefault.
                response.use { it.code == 200 || it.code == 206 }
            }.getOrDefault(false)
            // A failing probe leaves the deferred untouched, so another probe can still complete
            // it. complete has no effect if the deferred is already completed.
            if (passes) (secondArg as CompletableDeferred<String>).complete(url)
            Unit
        }
        16 -> {
            // Shows a pending playback error once, then clears it from the state.
            val message = ((secondArg as WritableState<*>).value as StreamScreenUiState).playbackErrorMessage
            if (message != null) {
                Toast.makeText(receiver as Context, message, Toast.LENGTH_SHORT).show()
                val flow = (firstArg as DetailViewModel).uiState as MutableStateFlow<StreamScreenUiState>
                // The cleared copy is set only if the flow still holds the value that was read.
                // Otherwise the loop reads again and retries.
                while (true) { val value = flow.value; val cleared = value.copy(playbackErrorMessage = null); if (flow.compareAndSet(value, if (cleared != value) cleared else value)) break }
            }
            Unit
        }
        17 -> {
            // Leaves a discover route for home when discover is turned off.
            val route = firstArg as String?; val location = receiver as DiscoverLocation?
            if (location != null) {
                // Matches the exact route discover or any nested discover/ route. A null route
                // never matches, and a null location skips the whole check.
                val onDiscover = route == "discover" || route?.startsWith("discover/") == true
                if (location == DiscoverLocation.OFF && onDiscover) {
                    val navigator = secondArg as RouteNavigator; navigator.navigate("home", NavigateBuilder(navigator, 3))
                }
            }
            Unit
        }
        // Hash of the file size plus checksums of the first and last 64 KiB (FileHashHelper); null for small or unreadable files.
        18 -> FileHashHelper.computeHash(firstArg as String, receiver as Map<*, *>, secondArg as OkHttpClient)
        else -> { val message = (receiver as UpdateUiState).toastMessage; if (message != null) { Toast.makeText(firstArg as Context, message, Toast.LENGTH_SHORT).show(); (secondArg as Function0<*>).invoke() }; Unit }
    }

}
