/*
 * Packs many small callbacks into one Function1 that picks its behaviour from the branch number
 * given at construction. The first and second values are captured, and p1 is the argument passed
 * at call time. Branches 0 to 23 each have their own case, and any other number falls to the last
 * one, which flushes a scroll accumulator. Many branches do a side effect and then return a
 * disposable that holds the captured pair. Others return Unit, a Boolean or a mapped LibraryEntry.
 * Branch 13 builds a branch-9 instance that holds the current thread. Its dispatcher then runs
 * actions inline on that thread and launches them on the scope from any other thread.
 */
package app.player

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.media3.ui.PlayerView
import animtasks.TransitionSeekTask
import anim.AnimatedValue
import anim.DeferredTransitionAnimation
import anim.DispatchTargetImpl
import anim.TransitionAnimation
import anim.TransitionModel
import anim.VisibilityEntry
import anim.VisibilityTracker
import callbacks.CallbackSwitchLambda
import callbacks.DisposeWrapper
import app.ui.detail2.CardTypeKeyProvider
import com.teltavan.tv.data.remote.dto.AuthDiagnosticReportRequestDto
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.PosterShape
import com.teltavan.tv.domain.model.UserProfile
import com.squareup.moshi.JsonAdapter
import app.ixrivo.IdParser
import common.InputEvent
import composable.ComposableContent
import coroutines.SuspendSwitchLambda
import diagnostics.DiagnosticReportCodec
import drawing.ContentScope
import drawscope.DrawHelpers
import effects.KindedDisposable
import geometry.OffsetMath
import graphics.LayerScope
import app.lambda.PaintBrush
import graphics.PathOutline
import graphics.ShapePath
import input.InputNode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layout.RequestOwner
import lazylist.LazyRowScope
import observers.ThreadDispatcher
import okhttp3.internal.cache.DiskLruCache
import pointer.PointerInput
import profileactions.ProfileSwitchTask
import profiles.ProfileViewModel
import queues.RequestQueue
import registry.HandleRegistry
import registry.RegisteredCallback
import registry.RegisteredHandle
import runtime.DispatchTarget
import runtime.MutableValue
import scroll.ScrollAccumulator
import scroll.ScrollDelta
import scroll.ScrollDispatcher
import scroll.ScrollOrientation
import scroll.ScrollRequest
import scroll.ScrollableConfig
import app.ixrivo.IxrivoLibraryEntry
import ixrivo.IxrivoMappers
import ixrivo.IxrivoMediaKind
import ixrivo.IxrivoSyncState
import ixrivo.IxrivoSyncTarget
import text.StringHelpers
import tv.FocusAction
import tv.TvDisposable
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlin.jvm.internal.Ref

/**
 * The expected types of first and second depend on branch. A mismatch only fails with
 * ClassCastException when invoke runs, not when the object is built.
 */
class SwitchLambda(
    val first: Any?,
    val second: Any?,
    val branch: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (branch) {

        0 -> {
            val a = first as List<Any?>
            val b = second as Function1<*, *>
            val target = p1 as LazyRowScope
            // At most eight items reach the row: a 12-item list gives take(8) of 8, and that count
            // is passed as the item count along with the key provider and content.
            val items = a.take(8)
            val size = items.size
            val key = CardTypeKeyProvider(items, 3)
            val content = AppTypographyProvider(items, b)
            target.add(size, null, key, ComposableContent(802480018, content, true))
            Unit
        }

        1 -> {
            val a = first as PlayerSubtitleController2
            val b = second as PlayerView
            // The controller gets the view before the disposable is built, and the returned
            // KindedDisposable holds both references.
            a.playerView = b
            val c = KindedDisposable(a, b, 5)
            c
        }

        2 -> {
            val target = first as PlayerView
            val b = second as MutableValue
            val c = PlayerLayoutListener(target, b, 1)
            // A LinkedHashSet drops duplicates, so a frame or video view that is the PlayerView
            // itself gets the listener only once. Lookups that return null are skipped.
            val d = LinkedHashSet<View>()
            d.add(target)
            val e = target.findViewById<View>(androidx.media3.ui.R.id.exo_content_frame)
            if (e != null) d.add(e)
            val f = ZoomUtils.findVideoView(target)
            if (f != null) d.add(f)
            for (g in d) { g.addOnLayoutChangeListener(c) }
            // The same view set and listener go to the dispose callback, so it can reach every
            // view the listener was added to.
            val h = CallbackSwitchLambda(d, c, 16)
            DisposeWrapper(h, 5)
        }

        3 -> DiskLruCache.Editor.a(
            first as DiskLruCache,
            second as DiskLruCache.Editor,
            p1 as IOException
        )

        4 -> {
            val codec = second as DiagnosticReportCodec
            val json = p1 as String
            // Malformed JSON, a JSON null and a failed cast all give null, because runCatching
            // turns any thrown exception into null. The first value is not read in this branch.
            runCatching {
                (codec.adapter as JsonAdapter<*>).fromJson(json) as AuthDiagnosticReportRequestDto?
            }.getOrNull()
        }

        5 -> {
            val viewModel = first as ProfileViewModel
            val editing = second as MutableValue
            val profile = p1 as UserProfile
            // The save launch is skipped while a save is in progress, but the editing value is
            // cleared in both cases.
            if (!(viewModel.isSaving.value as Boolean)) {
                viewModel.viewModelScope.launch(
                    block = ProfileSwitchTask(1, viewModel, profile, null) as suspend CoroutineScope.() -> Unit
                )
            }
            editing.value = null
            Unit
        }

        6 -> run {
            val target = first as IxrivoSyncTarget
            val state = second as IxrivoSyncState
            val entry = p1 as IxrivoLibraryEntry
            val collectionId = target.collectionId
            val syncedAt = state.syncedAt
            // An entry with no media, or whose media yields no item id, maps to null instead of a
            // LibraryEntry.
            val media = entry.media ?: return@run null
            val itemId = IxrivoMappers.itemId(media) ?: return@run null
            // A Ixrivo id that is not numeric becomes null, which also leaves sourceKey null.
            val ixrivoId = IdParser.ixrivoId(media.ids)?.toLongOrNull()
            // This maps by enum position, so a new IxrivoMediaKind constant would throw here.
            val mediaType = when (entry.kind.ordinal) {
                0 -> "series"
                1 -> "movie"
                2 -> if (entry.type == "movie") "movie" else "series"
                else -> throw NoWhenBranchMatchedException()
            }
            val type = if (mediaType == "tv") "series" else mediaType
            // A null or blank title falls back to the item id, so a title of only spaces gives the
            // item id as the name.
            val name = media.title?.takeUnless { it.isBlank() } ?: itemId
            val poster = IxrivoMappers.posterUrl(entry)
            val year = media.year?.toString()
            // addedAt tries the last-activity time, then the added time, then the sync time, and
            // ends at 0 when all three are missing or don't parse.
            val addedAt = IxrivoMappers.parseTimestamp(entry.lastActivityAt)
                ?: IxrivoMappers.parseTimestamp(entry.addedAt)
                ?: syncedAt
                ?: 0L
            val imdbId = IdParser.idFor("imdb", media.ids)
            // A non-numeric tmdb id becomes null rather than throwing.
            val tmdbId = IdParser.idFor("tmdb", media.ids)?.toIntOrNull()
            val animeType = if (entry.kind == IxrivoMediaKind.ANIME) "anime" else null
            // The source key exists only when the numeric ixrivo id parsed.
            val sourceKey = if (ixrivoId != null) StringHelpers.concat("ixrivo:", ixrivoId) else null
            val status = IxrivoMappers.statusFor(entry.kind, media)
            // Arguments are positional. The collection id goes in as a one-element set, and the
            // provider label is the literal "ixrivo".
            LibraryEntry(
                itemId, type, name, poster, PosterShape.POSTER, null, null, null, year, null,
                emptyList(), null, setOf(collectionId), addedAt, null, imdbId, tmdbId, null,
                ixrivoId, animeType, "ixrivo", sourceKey, status
            )
        }

        7 -> {
            val a = first as VisibilityTracker
            val b = second as VisibilityEntry
            // The entry is registered and the tracker marked visible before the disposable holding
            // both is returned.
            a.registry.register(b)
            a.visible.value = true
            val c = KindedDisposable(a, b, 6)
            c
        }

        8 -> {
            val a = first as CoroutineScope
            val b = second as TransitionModel
            // With UNDISPATCHED, the seek task runs on the calling thread up to its first
            // suspension, before FocusAction is built and returned.
            a.launch(
                start = CoroutineStart.UNDISPATCHED,
                block = TransitionSeekTask(b, null) as suspend CoroutineScope.() -> Unit
            )
            val c = FocusAction(2)
            c
        }

        // Runs the action directly on the owning thread, otherwise hands it to the scope.
        9 -> {
            val ownerThread = first
            val scope = second as CoroutineScope
            val action = p1 as Function0<*>
            // The check compares by identity against the thread captured in branch 13. On any
            // other thread the action is wrapped and launched, so this call returns without
            // waiting for it.
            if (ownerThread === Thread.currentThread()) {
                action.invoke()
            } else {
                scope.launch(block = SuspendSwitchLambda(6, action, null) as suspend CoroutineScope.() -> Unit)
            }
            Unit
        }

        10 -> {
            val a = first as TransitionModel
            val b = second as TransitionModel
            // The child is added to the parent's list before the disposable pairing them is
            // returned.
            a.childTransitions.add(b)
            KindedDisposable(a, b, 7)
        }

        11 -> {
            val a = first as TransitionModel
            val b = second as DeferredTransitionAnimation
            // Unlike branches 10 and 12, nothing is added to a list here; only the disposable is
            // built.
            KindedDisposable(a, b, 8)
        }

        12 -> {
            val a = first as TransitionModel
            val b = second as TransitionAnimation
            a.animations.add(b)
            KindedDisposable(a, b, 9)
        }

        13 -> {
            val a = first as DispatchTarget
            val b = second as CoroutineScope
            // The thread is read when this branch runs, so the dispatcher's inline path applies
            // only to the thread that ran it.
            val thread = Thread.currentThread()
            val dispatcher = ThreadDispatcher(SwitchLambda(thread, b, 9))
            (a as DispatchTargetImpl).setDispatcher(dispatcher)
            TvDisposable(a, 9)
        }

        14 -> {
            val a = first as HandleRegistry
            val b = second as RegisteredHandle
            a.remove(b)
            Unit
        }

        15 -> {
            val a = first as ShapePath
            val b = second as PaintBrush
            val target = p1 as ContentScope
            // The content is drawn first, so the path is painted over it.
            target.drawContent()
            DrawHelpers.drawPath(target, a, b, 0.0f, null, 60)
            Unit
        }

        16 -> {
            val a = first as PathOutline
            val b = second as PaintBrush
            val target = p1 as ContentScope
            target.drawContent()
            DrawHelpers.drawPath(target, a.path, b, 0.0f, null, 60)
            Unit
        }

        17 -> {
            val a = first as InputEvent
            val b = second as Ref.BooleanRef
            // The node is asked to handle the event even if an earlier node already did. The flag
            // becomes true once any node consumes it, and the result is its negation: flag false
            // and consumed true gives flag true and returns false.
            val consumed = (p1 as InputNode).onInputEvent(a)
            val handled = b.element || consumed
            b.element = handled
            !handled
        }

        18 -> {
            val a = first as PointerInput
            val b = second as Ref.BooleanRef
            // This follows the same accumulate-and-negate rule as branch 17, applied to pointer
            // input.
            val consumed = (p1 as InputNode).onPointerInput(a)
            val handled = b.element || consumed
            b.element = handled
            !handled
        }

        19 -> {
            val a = first as HandleRegistry
            val b = second as RegisteredCallback
            a.remove(b)
            Unit
        }

        20 -> {
            val a = first as AtomicReference<*>
            val b = second as AtomicReference<*>
            KindedDisposable(a, b, 10)
        }

        21 -> {
            val a = first as AnimatedValue
            val b = second as AnimatedValue
            val target = p1 as LayerScope
            // Both values are read as Number, so any numeric type works. The first sets alpha and
            // the second sets the vertical translation.
            target.setAlpha((a.value as Number).toFloat())
            target.setTranslationY((b.value as Number).toFloat())
            Unit
        }

        22 -> {
            val a = first as RequestOwner
            val b = second as ScrollRequest
            (a.queue as RequestQueue).remove(b)
            Unit
        }

        23 -> {
            val a = first as ScrollDispatcher
            val b = second as ScrollableConfig
            val delta = p1 as ScrollDelta
            // A reversed delta flips the sign, so an offset of 10 that is reversed becomes -10 on
            // the chosen axis. Horizontal orientation uses axis 1, and any other orientation uses
            // axis 2.
            val sign = if (delta.reversed) -1.0f else 1.0f
            val offset = delta.offset
            a.dispatchScroll(
                1,
                OffsetMath.times(
                    if (b.orientation == ScrollOrientation.Horizontal) OffsetMath.withAxis(1, offset, 0.0f)
                    else OffsetMath.withAxis(2, offset, 0.0f),
                    sign
                )
            )
            Unit
        }

        else -> {
            // Any branch number not matched above lands here.
            val a = first as ScrollAccumulator
            val b = second as Function1<Float, *>
            val pending = a.pendingDelta
            // The pending delta is reset before the callback runs, so a delta added during the
            // callback is kept for the next flush instead of being wiped.
            a.pendingDelta = 0.0f
            b.invoke(pending)
            Unit
        }
    }
}
