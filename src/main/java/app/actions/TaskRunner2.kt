/*
 * Runs one of many unrelated callbacks as a Runnable, picking the work by an integer kind code and
 * casting the single target object to the type that code expects. The cases cover lifecycle pause
 * and stop dispatch, drawable progress updates, one-shot runnables, readiness reports, old file
 * cleanup, scheduler purging, text input command handling, emoji font loading, accessibility and
 * content capture change checks, and a blocking IO check. A target of the wrong type for its kind
 * fails at the cast with ClassCastException. No state is kept between runs except what lives on
 * the target.
 */
package app.actions

import accessibility.AccessibilityDelegate
import accessibility.AccessibilityRefresh
import activity.PendingRunnableExecutor
import activity.ReadyReporter
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.o_2
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import animation.AnimatedDrawable
import animation.ResultTask
import background.BackgroundTask
import checks.BlockingCheck
import contentcapture.ContentCaptureEvent
import contentcapture.ContentCaptureEventType
import contentcapture.ContentCaptureTracker
import emoji.MetadataRepo
import emojiloader.FontRequestLoader
import files.MappedFiles
import io.sentry.android.core.SystemEventsBreadcrumbsIntegration
import io.sentry.android.core.anr.AnrProfilingIntegration
import io.sentry.i5_2
import io.sentry.m4_2
import io.sentry.o5_2
import keyboard.KeyboardController
import kotlin.NoWhenBranchMatchedException
import kotlin.Unit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import support.SupportUtils
import textinput.AndroidTextInputService
import textinput.TextInputCommand
import typefaces.TypefaceFactory
import java.io.File
import java.io.IOException
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.TimeUnit

class TaskRunner2(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        // Kinds 0 to 17 have their own branches, and every other value, including negatives, takes
        // the content capture branch.
        when (kind) {
            0 -> DeferredAction.execute(target as DeferredAction)
            1 -> {
                val owner = target as ProcessLifecycleOwner
                val registry = owner.i
                // With e and c both 0, ON_PAUSE and then ON_STOP are dispatched in the same run.
                // With e nonzero and f still false, neither is sent, because ON_STOP also requires
                // f.
                if (owner.e == 0) {
                    owner.f = true
                    registry.e(o_2.ON_PAUSE)
                }
                if (owner.c == 0 && owner.f) {
                    registry.e(o_2.ON_STOP)
                    owner.g = true
                }
            }
            2 -> DefaultAnalyticsCollector.R(target as DefaultAnalyticsCollector)
            3 -> {
                val owner = target as AnimatedDrawable
                // The semaphore is held while the animated value is read and pushed to the root
                // layer, and finally releases it even when the wait is interrupted.
                val sem = owner.progressLock
                val listener = owner.rootLayer
                if (listener != null) {
                    try {
                        sem.acquire()
                        listener.setProgress(owner.animator.animatedValue())
                        if (AnimatedDrawable.postInvalidateEnabled && owner.needsInvalidate) {
                            // The handler on the main looper and its runnable are built on the
                            // first post and reused afterwards.
                            if (owner.mainHandler == null) {
                                owner.mainHandler = Handler(Looper.getMainLooper())
                                owner.invalidateRunnable = androidx.core.app.a_2(owner, 4)
                            }
                            owner.mainHandler.post(owner.invalidateRunnable)
                        }
                    } catch (e: InterruptedException) {
                    } finally {
                        sem.release()
                    }
                }
            }
            4 -> (target as ResultTask).notifyResult()
            5 -> {
                val owner = target as PendingRunnableExecutor
                val r = owner.currentRunnable
                // The field is cleared only after run returns, so a runnable that throws stays
                // set.
                if (r != null) {
                    r.run()
                    owner.currentRunnable = null
                }
            }
            6 -> {
                val owner = target as ReadyReporter
                synchronized(owner.lock) {
                    owner.postPending = false
                    // The callback fires only when no reporters remain and nothing has been
                    // reported yet, and markReported follows while the lock is still held.
                    if (owner.reporterCount == 0 && !owner.reported) {
                        owner.onReport.invoke()
                        owner.markReported()
                    }
                }
            }
            7 -> {
                val listFiles = (target as File).listFiles()
                if (listFiles != null) {
                    for (file in listFiles) {
                        // The cutoff is five minutes, 300000 ms, before m4_2.f. With f at 1000000
                        // the cutoff is 700000, so a file modified at 650000 is passed on and one
                        // at 800000 is kept. A null listFiles result, which happens for a
                        // non-directory or an I/O error, skips the loop.
                        if (file.lastModified() < m4_2.f - TimeUnit.MINUTES.toMillis(5L)) {
                            io.sentry.util.b_2.e(file)
                        }
                    }
                }
            }
            8 -> {
                val diagnostics = target as i5_2
                val scheduler = diagnostics.a
                try {
                    // Forty tasks are scheduled a year out and each is cancelled at once, then
                    // purge is called. A rejected schedule ends the loop silently.
                    for (i in 0 until 40) {
                        val future = scheduler.schedule(diagnostics.c, 365L, TimeUnit.DAYS)
                        future.cancel(true)
                    }
                    scheduler.purge()
                } catch (e: RejectedExecutionException) {
                }
            }
            9 -> {
                val integration = target as SystemEventsBreadcrumbsIntegration
                integration.m(integration.f)
            }
            10 -> {
                val profiling = target as AnrProfilingIntegration
                // Uptime stops while the device is in deep sleep, so this mark is not wall-clock
                // time.
                profiling.h = SystemClock.uptimeMillis()
            }
            11 -> (target as io.sentry.android.core.internal.modules.a_2).a()
            12 -> {
                val queue = target as io.sentry.cache.f_2
                try {
                    val tapeQueue = queue.b.a() as io.sentry.cache.tape.g_2
                    tapeQueue.clear()
                } catch (e: IOException) {
                    // The failure is logged at ERROR and not rethrown.
                    queue.a.getLogger().d(o5_2.ERROR, "Failed to clear breadcrumbs from file queue", e)
                }
            }
            13 -> {
                val view = target as AndroidTextInputService
                val text = view.inputMethodAccess
                var startInputOrNull: Boolean? = null
                var showKeyboardOrNull: Boolean? = null
                // The pending runnable is cleared before any early return, so later commands can
                // schedule a new run.
                view.pendingCommandRunnable = null
                val queue = view.commandQueue
                val androidView = view.hostView
                val isFocused = androidView.isFocused
                // When another view in the window holds focus as a text editor, every queued
                // command is dropped without effect.
                if (!isFocused) {
                    val rootView = androidView.rootView
                    val viewFound = rootView.findFocus()
                    if (viewFound != null && viewFound.onCheckIsTextEditor()) {
                        queue.clear()
                        return
                    }
                }
                val array = queue.content
                val size = queue.size
                // Commands collapse into two flags. For example, ordinal 0 then ShowKeyboard gives
                // start true and show true. Ordinal 1 then ShowKeyboard leaves show false, because
                // ordinal 1 set it and the guard below skips later changes.
                for (i in 0 until size) {
                    val command = array[i] as TextInputCommand
                    when (command.ordinal) {
                        0 -> {
                            startInputOrNull = true
                            showKeyboardOrNull = startInputOrNull
                        }
                        1 -> {
                            startInputOrNull = false
                            showKeyboardOrNull = startInputOrNull
                        }
                        2, 3 -> {
                            // Keyboard visibility changes are ignored once input has been stopped
                            if (startInputOrNull != false) {
                                showKeyboardOrNull = command == TextInputCommand.ShowKeyboard
                            }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                queue.clear()
                // When input starts, the restart comes before the keyboard is shown or hidden;
                // when input stops, it comes after, at the end of this branch.
                if (startInputOrNull == true) {
                    val inputMethodManager = (text.c as Lazy<*>).value as InputMethodManager
                    inputMethodManager.restartInput(text.b as View)
                }
                if (showKeyboardOrNull != null) {
                    if (showKeyboardOrNull) {
                        val inputConnection = (text.d as KeyboardController).delegate as KeyboardController
                        inputConnection.show()
                    } else {
                        val inputConnection = (text.d as KeyboardController).delegate as KeyboardController
                        inputConnection.hide()
                    }
                }
                if (startInputOrNull == false) {
                    val inputMethodManager = (text.c as Lazy<*>).value as InputMethodManager
                    inputMethodManager.restartInput(text.b as View)
                }
            }
            14 -> buildEmojiFont()
            15 -> (target as AccessibilityRefresh).dispatch()
            16 -> {
                val view = target as AccessibilityDelegate
                Trace.beginSection("measureAndLayout")
                try {
                    // Each trace section closes in finally. If either step throws,
                    // checkingForSemanticsChanges stays true.
                    view.composeView.u(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    view.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                view.checkingForSemanticsChanges = false
            }
            17 -> {
                val task = target as BlockingCheck
                try {
                    // The calling thread blocks until the coroutine finishes on the IO dispatcher.
                    // Any Exception, including a failed cast of the result, is stored as false.
                    val result = runBlocking(
                        Dispatchers.IO,
                        BackgroundTask(18, task, null) as suspend CoroutineScope.() -> Any?
                    )
                    task.result = result as Boolean?
                } catch (e: Exception) {
                    task.result = false
                }
            }
            else -> {
                val manager = target as ContentCaptureTracker
                // Nothing runs while tracking is disabled. When enabled, both passes read
                // previousIds and previousRoot before updateSnapshot replaces the stored state,
                // and the events are dispatched after that.
                if (manager.isEnabled()) {
                    val composeView = manager.view
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        composeView.u(true)

                        // Walk the occupied slots of the previous id set and report ids that are gone
                        val knownIds = manager.previousIds
                        val metadataArray = knownIds.metadata
                        val idsArray = knownIds.elements
                        // Each long holds eight slot bytes. Fewer than two metadata words gives a
                        // negative lastIndex, and the scan is skipped.
                        val lastIndex = metadataArray.size - 2
                        if (lastIndex >= 0) {
                            var index = 0
                            while (true) {
                                var metadata = metadataArray[index]
                                val flags = metadata.inv() shl 7 and metadata and -0x7f7f7f7f7f7f7f80L
                                // A word whose masked value equals the constant is skipped whole,
                                // and none of its bytes are checked.
                                if (flags != -0x7f7f7f7f7f7f7f80L) {
                                    val diff = index - lastIndex
                                    // The result is 8 for every word except the last, which gives
                                    // 7. With lastIndex 2 at index 0, diff is -2, its inverse is 1
                                    // and the shift yields 0, so 8. At index 2, diff is 0, its
                                    // inverse is -1 and the shift yields 1, so 7.
                                    val iterations = 8 - (diff.inv() ushr 31)
                                    for (bit in 0 until iterations) {
                                        // A byte below 128 marks an occupied slot, whose id sits
                                        // at index times 8 plus bit.
                                        if ((metadata and 0xffL) < 128L) {
                                            val id = idsArray[(index shl 3) + bit]
                                            if (!manager.currentSemanticsNodes().contains(id)) {
                                                manager.pendingEvents.add(ContentCaptureEvent(id, manager.timestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null))
                                                // trySend never suspends, so this signal works from
                                                // a plain Runnable.
                                                manager.eventChannel.trySend(Unit)
                                            }
                                        }
                                        metadata = metadata shr 8
                                    }
                                    if (iterations != 8) break
                                }
                                if (index == lastIndex) break
                                index++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            manager.sendAppearEvents(composeView.semanticsOwner.a(), manager.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        val idMap = manager.currentSemanticsNodes()
                        manager.updateSnapshot(idMap)
                        manager.dispatchPendingEvents()
                        // The pending flag is cleared inside the try, so an exception earlier
                        // leaves it set.
                        manager.changeCheckPending = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }
        }
    }

    /**
     * Loads the emoji font and reports to the loader's callback. Every failure, including a
     * nonzero fetch status, reaches onFailed through the catch. For example, status 1 throws
     * "fetchFonts result is not OK. (1)".
     */
    private fun buildEmojiFont() {
        val loader = target as FontRequestLoader

        synchronized(loader.lock) {
            // Without a callback, the loader returns before fetching anything or calling cleanup.
            if (loader.callback == null) return
        }

        try {
            val fontInfo = loader.fetchFont()
            val status = fontInfo.resultCode
            if (status == 2) {
                synchronized(loader.lock) {
                }
            }
            if (status != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($status)")
            }

            Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
            val repo = try {
                val context = loader.context
                val originals = arrayOf(fontInfo)

                SupportUtils.beginTrace("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceFactory.impl.createFromFontInfo(context, originals, 0)
                } finally {
                    Trace.endSection()
                }

                val buffer = MappedFiles.mapFile(loader.context, fontInfo.uri)
                // A missing mapped buffer or typeface throws and ends in onFailed.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                Trace.beginSection("EmojiCompat.MetadataRepo.create")
                try {
                    MetadataRepo(typeface, SupportUtils.readMetadata(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            synchronized(loader.lock) {
                // The callback is read again under the lock, so one cleared since the first check
                // is skipped.
                loader.callback?.onLoaded(repo)
            }

            loader.cleanup()
        } catch (t: Throwable) {
            synchronized(loader.lock) {
                loader.callback?.onFailed(t)
            }
            loader.cleanup()
        }
    }
}
