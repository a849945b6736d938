/*
 * Packs four unrelated suspend jobs into one function object: the constructor used sets index and
 * fills the shared untyped slots, and invoke casts those slots back to that job's types. Job 0
 * serializes a list into the CacheDao file under its mutex. Job 1 retries composition loads into a
 * shared state holder, job 2 sets a visibility flag from cast-member lookups, and job 3 runs
 * StreamLookupJob with the view model's repository. The slots mean different things per index, so
 * a constructor and its branch in invoke must change together.
 */
@file:Suppress("UNCHECKED_CAST")

package com.teltavan.tv.data.local

import android.content.Context
import android.util.Log
import com.teltavan.tv.domain.model.MetaCastMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.withLock
import lazy.awaitCondition
import app.trakt.StreamLookupJob
import viewmodel.StreamViewModel

// One suspend block per index: 0 writes the next-up cache, 1 loads a composition with retries,
// 2 updates the cast-member visibility state and waits on the focus target, 3 runs a stream lookup.
class CwEnrichCacheLambda : suspend (CoroutineScope) -> Any? {
    /**
     * Set to 0–3 by the constructor used; invoke branches on it, and any value outside 0–2 falls
     * to the stream lookup.
     */
    private val index: Int
    private var attempt: Int = 0
    /**
     * integer, target, holder, list and list1 are reused slots whose type depends on index, e.g.
     * integer is an Int? for index 2 but the StreamViewModel for index 3, so a mismatched cast in
     * invoke throws ClassCastException.
     */
    private var integer: Any? = null
    private var target: Any? = null
    private var holder: Any? = null
    private var list: Any? = null
    private var list1: Any? = null

    constructor(
        attempt: Int,
        integer: Int?,
        list: List<MetaCastMember>,
        list1: List<MetaCastMember>,
        focusTarget: z1.x_2,
        visibleState: e1.l1_2
    ) {
        index = 2
        this.attempt = attempt
        this.integer = integer
        this.list = list
        this.list1 = list1
        target = focusTarget
        holder = visibleState
    }

    constructor(onRetry: f7.w_2, context: Context, spec: f7.q_2, resultState: e1.l1_2) {
        index = 1
        target = onRetry
        holder = context
        list = spec
        list1 = resultState
    }

    constructor(list1: List<*>, cache: CacheDao) {
        index = 0
        this.list1 = list1
        holder = cache
    }

    constructor(
        viewModel: StreamViewModel,
        s: String,
        attempt: Int,
        s1: String,
        integer: Int?,
        integer1: Int?
    ) {
        index = 3
        this.integer = viewModel
        target = s
        this.attempt = attempt
        holder = s1
        list = integer
        list1 = integer1
    }

    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (index) {
            0 -> {
                val cache = holder as CacheDao
                val candidates = list1 as List<*>
                candidates.hashCode()
                // Holding cache.mutex keeps this write and the version bump from interleaving with
                // other holders of the same mutex.
                cache.mutex.withLock {
                    try {
                        val file = CacheDao.cacheFile(cache)
                        val json = cache.gson.toJson(candidates)
                        CacheDao.writeFile(cache, file, json)
                        System.currentTimeMillis()
                        // Reached only after writeFile returns; a failed write is logged and
                        // swallowed, so version stays unchanged and the branch still returns Unit.
                        cache.version.value = cache.version.value + 1
                    } catch (e: Exception) {
                        Log.w("CwEnrichCache", "Failed to write next-up cache: ${e.message}")
                    }
                }
                return Unit
            }
            1 -> {
                val onRetry = target as f7.w_2
                val context = holder as Context
                val spec = list as f7.q_2
                val state = list1 as e1.l1_2
                var retryCount = 0
                var lastError: Throwable? = null
                // The first pass skips onRetry because retryCount is 0; after each failure
                // onRetry(retryCount, lastError) decides whether to go on, e.g. two failures then
                // onRetry(2, e) returning false ends the loop.
                while (!((state.value as f7.p_2).h.value as Boolean)) {
                    if (retryCount != 0 && !(onRetry.invoke(retryCount, lastError!!) as Boolean)) {
                        break
                    }
                    try {
                        val fontAssetsFolder = "fonts/"
                        // With the fixed "fonts/" this yields "fonts/"; a blank literal would give
                        // null and one without a trailing slash would get one appended.
                        val fontFolder: String? = if (fontAssetsFolder.isBlank()) {
                            null
                        } else if (!fontAssetsFolder.endsWith('/')) {
                            "$fontAssetsFolder/"
                        } else {
                            fontAssetsFolder
                        }
                        val fontFileExtension = ".ttf"
                        // ".ttf" already starts with a dot, so it is used unchanged.
                        val extension =
                            if (!fontFileExtension.isBlank() && !fontFileExtension.startsWith(".")) {
                                ".$fontFileExtension"
                            } else {
                                fontFileExtension
                            }
                        val loadedComposition = a.a_2.S(
                            context,
                            spec,
                            null,
                            fontFolder,
                            extension,
                            "__LottieInternalDefaultCacheKey__"
                        ) as b7.a_2
                        val localState = state.value as f7.p_2
                        // g is rechecked under the state's lock, so the composition is stored and
                        // c completed only while g is still false.
                        synchronized(localState) {
                            if (!(localState.g.value as Boolean)) {
                                localState.e.value = loadedComposition
                                localState.c.complete(loadedComposition)
                            }
                        }
                    } catch (throwable: Throwable) {
                        lastError = throwable
                        retryCount++
                    }
                }

                val finalError = lastError
                // The last recorded error is published only while g is false, so a completed state
                // is not overwritten; with no failures lastError is null and nothing is set.
                if (!((state.value as f7.p_2).g.value as Boolean) && finalError != null) {
                    val finalState = state.value as f7.p_2
                    synchronized(finalState) {
                        if (!(finalState.g.value as Boolean)) {
                            finalState.f.value = finalError
                            finalState.c.completeExceptionally(finalError)
                        }
                    }
                }
                return Unit
            }
            2 -> {
                val memberId = integer as Int?
                val isVisible = holder as e1.l1_2
                // An attempt of 0 or less, or no member id, hides the element without searching
                // either list.
                if (attempt <= 0 || memberId == null) {
                    isVisible.value = false
                    return Unit
                }
                val firstIndex = (list as List<MetaCastMember>).indexOfFirst { it.tmdbId == memberId }
                val secondIndex = (list1 as List<MetaCastMember>).indexOfFirst { it.tmdbId == memberId }
                // The id need only appear in one list: 42 absent from list but present in list1
                // gives -1 and an index of at least 0, so the flag becomes true.
                if (firstIndex < 0 && secondIndex < 0) {
                    isVisible.value = false
                    return Unit
                }
                isVisible.value = true
                awaitCondition(2, target as z1.x_2)
                return Unit
            }
            else -> {
                val repository = (integer as StreamViewModel).repository
                // The lookup's result becomes this lambda's result, while the other branches
                // return Unit.
                return coroutineScope(
                    StreamLookupJob(
                        target as String,
                        attempt,
                        repository,
                        holder as String,
                        list as Int?,
                        list1 as Int?,
                        null
                    )
                )
            }
        }
    }
}
