/*
 * Packs many unrelated callbacks into one function object: three untyped captured values plus an
 * integer kind select which branch invoke runs, and branches cast the values back to the types
 * they need. Branches cover dialog dismissal, lazy-list item providers, recomposition with a
 * swapped change list, rect mapping, segment batching, a boolean pick, link clicks, a conflict
 * message, generation-checked counter release and scroll-into-view resumption. Callers must pair
 * each kind with the matching argument order, or invoke throws ClassCastException.
 */
package app.callbacks

import app.bounds.BoundsProvider
import app.changes.ChangeList
import app.changes.SegmentSource
import app.geometry.Rect
import app.holders.Holder
import app.layout.Coordinates
import app.lazylayout.KeyIndexMap
import app.lazylist.IntervalContent
import app.lazylist.ItemProvider
import app.lazylist.ItemScope
import app.lazylist.ListState
import app.links.LinkClickHandler
import app.model.LocalsMap
import app.model.Marker
import app.model.Track
import app.platform.UriOpener
import app.schema.FieldInfo
import app.scroll.ScrollAnimationState
import app.scroll.ScrollIntoViewNode
import app.scroll.ScrollRequest
import app.scroll.ScrollSpec
import app.segments.Segment
import app.segments.SegmentBatch
import app.segments.Segments
import app.state.ComposerImpl
import app.state.ContentState
import app.state.MutableState
import app.state.ObservedState
import app.sync.Releaser
import app.sync.SlotCounter
import app.text.AnnotatedRange
import app.text.ClickableLink
import app.text.UrlLink
import app.vector.ObjectVector
import kotlin.jvm.internal.Ref
import okhttp3.Address
import okhttp3.CertificatePinner
import okhttp3.Handshake
import okhttp3.internal.connection.ConnectPlan

/**
 * A shared callback that runs one of several captured actions, chosen by [kind].
 */
class SwitchTask(private val primary: Any?, private val secondary: Any?, private val tertiary: Any?, private val kind: Int) : () -> Any? {

    /**
     * Secondary form for kind 2: composer, changes and locals fill the three slots in that order.
     */
    constructor(composer: ComposerImpl, changes: ChangeList, locals: LocalsMap, contentState: ContentState) :
        this(composer, changes, locals, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // The flag is set before dismissal and before action runs, so anything observing it
            // during dismissal already sees true.
            0 -> {
                val controller = primary as DialogController
                val action = secondary as () -> Unit
                (tertiary as MutableState<Boolean>).value = true
                controller.dismiss()
                action()
                return Unit
            }
            1 -> {
                val contentState = primary as ObservedState<*>
                val listState = secondary as ListState
                val itemScope = tertiary as ItemScope
                val content = contentState.value as IntervalContent
                // The key index map covers only the scroll position's nearest range, over the
                // content currently held in contentState.
                val keyIndexMap = KeyIndexMap(listState.scrollPosition.nearestRange.value as IntRange, content)
                return ItemProvider(listState, content, itemScope, keyIndexMap)
            }
            2 -> {
                val composer = primary as ComposerImpl
                val changes = secondary as ChangeList
                val locals = tertiary as LocalsMap
                val writer = composer.changeListWriter
                // For one recompose, this swaps in changes, locals, cleared node-count overrides
                // and implicitRootStart set to false; the nested finally blocks restore them
                // innermost first.
                val savedChanges = writer.changeList
                // Every swapped value is restored even when recomposition throws.
                try {
                    writer.changeList = changes
                    val savedLocals = composer.providerCache
                    val savedOverrides = composer.nodeCountOverrides
                    val savedVirtualOverrides = composer.nodeCountVirtualOverrides
                    composer.nodeCountOverrides = null
                    composer.nodeCountVirtualOverrides = null
                    try {
                        composer.providerCache = locals
                        val savedImplicitRootStart = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            composer.recompose(null, null)
                        } finally {
                            writer.implicitRootStart = savedImplicitRootStart
                        }
                    } finally {
                        composer.providerCache = savedLocals
                        composer.nodeCountOverrides = savedOverrides
                        composer.nodeCountVirtualOverrides = savedVirtualOverrides
                    }
                } finally {
                    writer.changeList = savedChanges
                }
                return Unit
            }
            3 -> {
                val node = primary as ResponderNode
                val rect = node.localRectOf(secondary as Coordinates, tertiary as BoundsProvider)
                // A null local rect short-circuits to null; otherwise the responder maps it into
                // its parent's rect.
                return if (rect != null) node.responder.parentRectOf(rect) else null
            }
            4 -> {
                val marker = primary as Marker?
                val track = secondary as Track
                val source = tertiary as SegmentSource
                if (marker != null) {
                    // Seeks to the marker's position relative to the track offset; for example,
                    // position 120 with offset 20 seeks to 100.
                    track.seekTo(track.positionOf(marker) - track.offset)
                }
                val segments = Segments.collect(track, null, track.offset, null)
                val linkId = segments.lastOrNull()?.linkId
                var following = source.segmentsAfter(linkId)
                // The first following segment is re-linked to the last collected one.
                if (linkId != null && following.isNotEmpty()) {
                    // For example, collected segments ending with link L and following segments
                    // [A, B] give [A linked to L, B], with A's index and payload kept.
                    val head = following.first()
                    val rest = following.drop(1)
                    following = listOf(Segment(head.index, head.payload, linkId)) + rest
                }
                // The batch carries the source's current state alongside the combined list.
                return SegmentBatch(segments + following, source.currentState())
            }
            5 -> {
                // Picks primary when the flag is true and secondary when it is false; a null or
                // non-Boolean value throws.
                return if (!((tertiary as MutableState<*>).value as Boolean)) secondary else primary
            }
            6 -> {
                val range = secondary as AnnotatedRange
                val uriOpener = tertiary as UriOpener
                val link = range.item
                // A listener always takes precedence. Only a UrlLink without one falls back to
                // opening its url, a ClickableLink without one does nothing, and items of any
                // other type are ignored.
                if (link is UrlLink) {
                    val listener = link.listener
                    if (listener != null) {
                        (listener as LinkClickHandler).onClick(link)
                    } else {
                        try {
                            uriOpener.open(link.url)
                        } catch (e: IllegalArgumentException) {
                            // URIs that cannot be opened are ignored
                        }
                    }
                } else if (link is ClickableLink) {
                    val listener = link.listener
                    if (listener != null) {
                        (listener as LinkClickHandler).onClick(link)
                    }
                }
                return Unit
            }
            7 -> {
                val holder = tertiary as Holder
                // Only the message is built here and nothing is thrown; the field name comes from
                // the FieldInfo in holder.
                return "Attempting to assign conflicting values '$primary' and '$secondary' to field '${(holder.value as FieldInfo).name}'"
            }
            8 -> {
                val releaser = primary as Releaser
                val counter = secondary as SlotCounter
                val generation = tertiary as Ref.IntRef
                // Release happens before the counter check, whatever the generation.
                releaser.release()
                val state = counter.state
                val expected = generation.element
                var current: Int
                // Decrement only while the generation bits still match.
                do {
                    current = state.get()
                } while (!state.compareAndSet(current, if ((current ushr 27 and 0xf) == expected) current - 1 else current))
                return Unit
            }
            9 -> {
                return ConnectPlan.a(primary as CertificatePinner, secondary as Handshake, tertiary as Address)
            }
            else -> {
                // Any kind other than 0 through 9 takes this scroll-into-view branch.
                val node = primary as ScrollIntoViewNode
                val animationState = secondary as ScrollAnimationState
                val spec = tertiary as ScrollSpec
                val requests = node.requests
                // Resume requests from the newest one while their bounds are fully visible.
                while (true) {
                    // The loop ends when the queue empties or at the first request not fully
                    // visible, which stays pending along with the older ones.
                    val pending = requests.value as ObjectVector
                    var size = pending.size
                    if (size == 0) {
                        break
                    }
                    if (size == 0) {
                        throw NoSuchElementException("MutableVector is empty.")
                    }
                    // size - 1 indexes the newest request; null bounds count as visible, so such a
                    // request is resumed too.
                    size--
                    val bounds = (pending.content[size] as ScrollRequest).bounds.invoke() as Rect?
                    if (bounds != null && !node.isFullyVisible(bounds)) {
                        break
                    }
                    // The request just peeked is removed, and its suspended caller is resumed with
                    // Unit.
                    val current = requests.value as ObjectVector
                    (current.removeAt(current.size - 1) as ScrollRequest).continuation.resumeWith(Result.success(Unit))
                }
                // Focus tracking ends once the focused bounds are fully visible; null bounds leave
                // it on.
                if (node.trackingFocus) {
                    val bounds = node.focusedBounds.invoke() as Rect?
                    if (bounds != null && node.isFullyVisible(bounds)) {
                        node.trackingFocus = false
                    }
                }
                // The delta for animationState is recomputed after the queue changes, passing 0L
                // as the time argument.
                animationState.delta = node.scrollDelta(spec, 0L)
                return Unit
            }
        }
    }
}
