/*
 * Runs the bodies of nine different suspend lambdas through one SuspendLambda class, chosen by
 * mode. Mode 0 stores one boolean in a comma-joined flag string. Modes 1, 2, 5 and 6 write an
 * enabled flag through a repository or store. Mode 3 scrolls to the top and moves focus, mode 4
 * reloads the first comments page into a detail state flow, mode 7 clears two switch states, and
 * the last mode polls playback progress. invoke calls create for a fresh copy that carries mode,
 * target, payload and enabled, then runs the copy's invokeSuspend. Each resume calls invokeSuspend
 * again, and step tells it to continue after the suspending call that paused it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.teltavan.tv.data.local

import app.ui4.AddonCatalogViewModel
import app.ui4.CollectionSyncController
import android.util.Log
import androidx.lifecycle.ViewModel
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.CardDepthSurface
import com.teltavan.tv.domain.model.Meta
import concurrency.ModsMenuStore
import app.ui.detail2.DetailContentType
import app.ui.detail2.DetailViewModel
import app.ui.detail2.MediaDetailsKt
import focus.FocusRequester
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.text.equals
import kotlinx.coroutines.delay
import playback.ExternalPlaybackTracker
import playback.KeepAliveServiceLauncher
import playback.PlaybackStatus
import playback.TrackedPlayback
import playback.ZidooMonitor
import preferences.CacheHolder
import repository.AddonRepositoryImpl
import repository.CommentsPage
import scrolling.ScrollState
import app.settings.HomeViewModel2
import app.settings.PlayerSettingsViewModel
import state.StateHolder
import tasks.StoreUpdateTask
import app.util.CommonUtilsKt
import util.ContextUtils

/**
 * One suspend lambda shared by several call sites; [mode] selects the body, [step] is the
 * resume label (and, in mode 0, the index whose flag gets stored).
 */
class DispatchSuspendLambda(
    val mode: Int,
    var target: Any?,
    val payload: Any?,
    completion: Continuation<Any?>?,
    val enabled: Boolean,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Set just before each suspending call, so the next invokeSuspend with a resume result enters
     * the branch after that call. A label that a mode does not expect throws
     * IllegalStateException.
     */
    var step: Int = 0

    constructor(
        viewModel: ViewModel,
        payload: Any?,
        enabled: Boolean,
        completion: Continuation<Any?>?,
        mode: Int,
    ) : this(mode, viewModel, payload, completion, enabled)

    /**
     * Used only for mode 0. target stays null here and is filled in by create with the lambda
     * argument, while step carries the flag index rather than a resume label.
     */
    constructor(
        store: ProfileStore,
        step: Int,
        enabled: Boolean,
        completion: Continuation<Any?>?,
    ) : this(0, null, store, completion, enabled) {
        this.step = step
    }

    /**
     * Makes a new instance per invocation, so every run starts with its own step of 0; the mode 0
     * copy is the exception and keeps step as the flag index. Only mode 0 uses value, storing it
     * as the CacheHolder target; every other mode ignores it and reuses the captured target.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (mode) {
            0 -> {
                val copy = DispatchSuspendLambda(payload as ProfileStore, step, enabled, continuation)
                copy.target = value
                copy
            }
            1 -> DispatchSuspendLambda(target as AddonCatalogViewModel, payload as String, enabled, continuation, 1)
            2 -> DispatchSuspendLambda(target as CollectionSyncController, payload as String, enabled, continuation, 2)
            3 -> DispatchSuspendLambda(3, target as ScrollState, payload as FocusRequester, continuation, enabled)
            4 -> DispatchSuspendLambda(target as DetailViewModel, payload as Meta, enabled, continuation, 4)
            5 -> DispatchSuspendLambda(target as HomeViewModel2, payload as CardDepthSurface, enabled, continuation, 5)
            6 -> DispatchSuspendLambda(target as PlayerSettingsViewModel, payload as AuthRefreshStatus, enabled, continuation, 6)
            7 -> DispatchSuspendLambda(7, target as StateHolder, payload as StateHolder, continuation, enabled)
            else -> DispatchSuspendLambda(8, target as ExternalPlaybackTracker, payload as TrackedPlayback, continuation, enabled)
        }
    }

    /**
     * p1 is the lambda's first argument and p2 its completion. The return is whatever the fresh
     * copy's first step gives: Unit, or COROUTINE_SUSPENDED if it paused.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as DispatchSuspendLambda).invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (mode) {
            0 -> {
                val holder = target as CacheHolder
                throwIfFailed(result)
                val store = payload as ProfileStore
                // Reads the stored string, decodes it into an index-to-boolean map, sets entry
                // step to enabled and writes the map back as key=value pairs joined by commas. For
                // example, with step 3, enabled true and a decoded {1=false}, the written string
                // is 1=false,3=true. This mode never suspends.
                val sec = ProfileStore.decodeFlags(store, holder.get(store.key) as String?).toMutableMap()
                sec[step] = enabled
                holder.set(store.key, sec.entries.joinToString(",") { "${it.key}=${it.value}" })
            }
            1 -> {
                val controller = target as AddonCatalogViewModel
                val url = payload as String
                if (step == 0) {
                    throwIfFailed(result)
                    step = 1
                    // Persists the enabled flag for this URL. If persist finishes without
                    // suspending, Unit is returned at once; otherwise the resume lands in the step
                    // 1 branch, which only checks for failure.
                    if ((controller.addonRepository as AddonRepositoryImpl).persist(url, enabled, this) == COROUTINE_SUSPENDED) {
                        return COROUTINE_SUSPENDED
                    }
                    return Unit
                }
                if (step == 1) {
                    throwIfFailed(result)
                    return Unit
                }
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            2 -> {
                val url = payload as String
                val sync = target as CollectionSyncController
                when (step) {
                    0 -> {
                        throwIfFailed(result)
                        step = 1
                        // Step 0 writes the flag for the given provider. Both a direct return and
                        // a resume at step 1 fall through to the pairing below.
                        if (sync.providerStore.setProviderEnabled(url, enabled, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> throwIfFailed(result)
                    2, 3 -> {
                        throwIfFailed(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The two IStream providers are toggled together.
                val provider = url
                // Names are compared ignoring case, so a lowercase spelling of either name still
                // toggles its partner. Labels 2 and 3 mark the partner write, so its resume
                // returns without repeating it. Any other name is written only once.
                if (provider.equals("IStreamCDN", ignoreCase = true)) {
                    step = 2
                    if (sync.providerStore.setProviderEnabled("IStreamFlare", enabled, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (provider.equals("IStreamFlare", ignoreCase = true)) {
                    step = 3
                    if (sync.providerStore.setProviderEnabled("IStreamCDN", enabled, this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                return Unit
            }
            3 -> {
                when (step) {
                    0 -> {
                        throwIfFailed(result)
                        // With enabled false the lambda does nothing at all, neither scrolling nor
                        // requesting focus.
                        if (!enabled) return Unit
                        val scroll = target as ScrollState
                        step = 1
                        // Scrolls by the negative of the current offset to bring it to zero; for
                        // example, an offset of 240 gives scrollBy(-240).
                        if (CommonUtilsKt.scrollBy(scroll, 0 - scroll.metrics.offset(), this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> throwIfFailed(result)
                    2 -> {
                        throwIfFailed(result)
                        return Unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val focus = payload as FocusRequester
                step = 2
                // Focus is requested only after the scroll has finished, whether the scroll
                // returned directly or resumed at step 1.
                if (MediaDetailsKt.requestFocusWithRetry(2, this, focus) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                return Unit
            }
            4 -> {
                val meta = payload as Meta
                val controller = target as DetailViewModel
                val stateFlow = controller.uiState
                // failure collects any non-cancellation exception from loading or applying the
                // page. response holds the page, whether loadComments returned it directly or the
                // lambda resumed at step 1.
                var failure: Exception? = null
                var response: Any? = null
                if (step == 0) {
                    throwIfFailed(result)
                    // This compare-and-set loop retries until the state it read is still current
                    // when written, so concurrent updates are not lost. A state showing another
                    // meta id is written back unchanged.
                    while (true) {
                        val old = stateFlow.value
                        var next = old
                        if (old.meta?.id == meta.id) {
                            // Resets the comment fields to a loading state. A true enabled also
                            // clears the selected comment; otherwise the selection is kept.
                            next = old.copy(
                                comments = emptyList(),
                                commentsPage = 0,
                                commentsTotalPages = 0,
                                commentsLoading = true,
                                commentsLoadingMore = false,
                                commentsError = null,
                                commentsRequested = true,
                                selectedComment = if (enabled) null else old.selectedComment,
                            )
                        }
                        if (stateFlow.compareAndSet(old, next)) break
                    }
                    try {
                        val current = stateFlow.value
                        // An episode is resolved from the selected season and episode only for
                        // EPISODE content; for any other type the comments request gets null.
                        val video = if (current.contentType != DetailContentType.EPISODE) {
                            null
                        } else {
                            controller.resolveEpisode(meta, current.selectedSeason, current.selectedEpisode)
                        }
                        step = 1
                        // Requests page 1 and passes the enabled flag through.
                        response = controller.commentsRepository.loadComments(
                            meta, controller.itemType, controller.itemId, video, 1, enabled, this,
                        )
                        if (response == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else if (step == 1) {
                    try {
                        throwIfFailed(result)
                        // On resume, the page arrives as the success value of the result.
                        response = result.getOrNull()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                if (failure == null) {
                    try {
                        // A result of the wrong type throws here and is caught below, so it ends
                        // in the error state just like a failed load.
                        val page = response as CommentsPage
                        while (true) {
                            val old = stateFlow.value
                            var next = old
                            // The page is applied only if the state still shows the same meta id,
                            // so a late response never overwrites another item's comments.
                            if (old.meta?.id == meta.id) {
                                // Keep the opened comment selected if it is still in the new page.
                                val selected = old.selectedComment
                                val review = if (selected != null) {
                                    page.items.firstOrNull { it.id == selected.id }
                                } else {
                                    null
                                }
                                next = old.copy(
                                    comments = page.items,
                                    commentsPage = page.page,
                                    commentsTotalPages = page.totalPages,
                                    commentsLoading = false,
                                    commentsLoadingMore = false,
                                    commentsError = null,
                                    commentsRequested = true,
                                    selectedComment = review,
                                )
                            }
                            if (stateFlow.compareAndSet(old, next)) break
                        }
                        return Unit
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        failure = e
                    }
                }
                // Reached on any failure. The log line includes the failure's message, while the
                // shown error text comes from a string resource.
                Log.d("MetaDetailsViewModel", "Failed to load Trakt comments for ${meta.id}: ${failure?.message}")
                while (true) {
                    val old = stateFlow.value
                    var next = old
                    if (old.meta?.id == meta.id) {
                        // Unlike the loading reset, this copy leaves selectedComment as it was.
                        next = old.copy(
                            comments = emptyList(),
                            commentsPage = 0,
                            commentsTotalPages = 0,
                            commentsLoading = false,
                            commentsLoadingMore = false,
                            commentsError = ContextUtils.wrap(controller.context).getString(R.string.detail_comments_error),
                            commentsRequested = true,
                        )
                    }
                    if (stateFlow.compareAndSet(old, next)) break
                }
                return Unit
            }
            5 -> {
                when (step) {
                    0 -> {
                        throwIfFailed(result)
                        val viewModel = target as HomeViewModel2
                        val stores = payload as CardDepthSurface
                        step = 1
                        val store = viewModel.cardDepthStore
                        // Runs a StoreUpdateTask, built from the surface, the store and enabled,
                        // on the store's own context, suspending at most once. The resume at step
                        // 1 only checks for failure.
                        val flow = ModsMenuStore.switchContext(
                            CardDepthStore.storeContext(store),
                            StoreUpdateTask(1, stores, store, null, enabled),
                            this,
                        )
                        if (flow == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            6 -> {
                when (step) {
                    0 -> {
                        throwIfFailed(result)
                        val controller = target as PlayerSettingsViewModel
                        val store = payload as AuthRefreshStatus
                        step = 1
                        val preferences = controller.playerStore
                        // Same pattern as mode 5, but using the player store's write context and a
                        // task built from the preferences, enabled and the status.
                        if (ModsMenuStore.switchContext(
                                PlayerPreferencesStore.writeContext(preferences),
                                StoreUpdateTask(preferences, enabled, store, null),
                                this,
                            ) == COROUTINE_SUSPENDED
                        ) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> throwIfFailed(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            7 -> {
                val playing = payload as StateHolder
                val switchState = target as StateHolder
                if (step == 0) {
                    throwIfFailed(result)
                    // Nothing happens unless enabled is true and the switch state holds true. If
                    // playing is already false, only the switch state is cleared.
                    if (!enabled) return Unit
                    if (!(switchState.getValue() as Boolean)) return Unit
                    if (!(playing.getValue() as Boolean)) {
                        switchState.setValue(false)
                        return Unit
                    }
                    step = 1
                    // Otherwise the lambda waits 95 ms, then clears playing and the switch state
                    // in that order.
                    if (suspend { delay(95L) }.startCoroutineUninterceptedOrReturn(this) == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                } else if (step == 1) {
                    throwIfFailed(result)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                playing.setValue(false)
                switchState.setValue(false)
                return Unit
            }
            else -> {
                val addon = payload as TrackedPlayback
                val controller = target as ExternalPlaybackTracker
                val sample: Any?
                if (step == 2) {
                    throwIfFailed(result)
                    sample = result.getOrNull()
                } else {
                    // With enabled true the poll starts with no delay. Otherwise
                    // computeInitialDelay supplies the delay, possibly after suspending at step 1,
                    // where the resumed value is the delay.
                    val delayMs = if (step == 0) {
                        throwIfFailed(result)
                        if (enabled) {
                            0L
                        } else {
                            step = 1
                            val initialDelay = ExternalPlaybackTracker.computeInitialDelay(controller, addon, this)
                            if (initialDelay == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                            (initialDelay as Number).toLong()
                        }
                    } else if (step == 1) {
                        throwIfFailed(result)
                        (result.getOrNull() as Number).toLong()
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    step = 2
                    // Polls with the chosen delay. A resume at step 2 delivers the sample, which
                    // may be null.
                    sample = ZidooMonitor.poll(3000L, delayMs, this)
                    if (sample == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                val metric = sample as PlaybackStatus?
                if (metric != null) {
                    val duration = metric.durationMs
                    Log.d("ExtPlaybackTracker", "Zidoo monitor: pos=${metric.positionMs}ms, dur=${duration}ms")
                    controller.reportProgress(addon, metric.positionMs, duration, null)
                }
                // This cleanup runs after every completed poll, including one with a null sample,
                // so the job reference is cleared and the keep-alive service is stopped either
                // way.
                controller.monitorJob = null
                KeepAliveServiceLauncher.stop(controller.context)
                return Unit
            }
        }
        // Only mode 0 reaches this return; every other branch returns or throws on its own.
        return Unit
    }

    /**
     * Rethrows the exception carried by a failed resume result, so an error from the awaited call
     * surfaces where the lambda continues. A success result is ignored.
     */
    private fun throwIfFailed(result: Result<Any?>) {
        result.getOrThrow()
    }
}
