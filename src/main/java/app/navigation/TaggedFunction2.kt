/*
 * Packs many unrelated two-argument callbacks into one class, where the kind chosen at
 * construction selects the branch that invoke runs and target supplies that branch's receiver.
 * Each branch casts target, p1 and p2 to the types it expects, so a caller must pair each kind
 * with matching arguments or the cast throws. The branches cover route building for folders,
 * packing alignment results into Long offsets, and handling change sets under a lock before waking
 * a continuation or channel outside it. Others rank streams by user sort criteria, build list
 * keys, merge a replaced stream into view-model state, and delegate to composable or builder
 * functions. Any kind above 24 launches a coroutine on a node.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.navigation

import androidx.compose.ui.unit.LayoutDirection
import android.graphics.RectF
import badges.StreamBadgeViews
import com.teltavan.tv.domain.model.BellebexStreamPreferences
import com.teltavan.tv.domain.model.BellebexStreamSortDirection
import com.teltavan.tv.domain.model.BellebexStreamSortKey
import com.teltavan.tv.domain.model.MetaCompany
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.StreamBadge
import bellebex.StreamRanking
import io.ktor.client.engine.okhttp.b
import io.ktor.util.StringValuesBuilderImpl
import java.net.URLEncoder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.a
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.Request
import screens.ScreenItem
import screens.ScreenItemViews
import screens.ScreenParts
import streams.StreamsViewModel
import e1.U
import e1.X

// Shared two-argument callback; [kind] selects which behaviour [invoke] runs.
class TaggedFunction2(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Takes the kind from the third argument, and the middle argument is dropped.
     */
    constructor(target: Any?, ignored: Int, kind: Int) : this(target, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val navController = target as androidx.navigation.NavController
                val collectionId = p1 as String
                val folderId = p2 as String
                // URLEncoder writes spaces as "+", which path segments do not decode, so each "+"
                // it emits is turned into "%20"; an id "a b" becomes "a%20b". A literal plus is
                // already encoded as "%2B" and is unaffected.
                val route = "folder_detail/" + URLEncoder.encode(collectionId, "UTF-8").replace("+", "%20") +
                    "/" + URLEncoder.encode(folderId, "UTF-8").replace("+", "%20")
                nav.NavigationHelper.navigateTo(navController, route, null, 6)
                Unit
            }
            1 -> {
                val alignment = target as u1.g_2
                val size = p1 as r3.m_2
                val layoutDirection = p2 as LayoutDirection
                // The aligned value goes into the upper 32 bits, and the lower 32 bits stay zero;
                // the size passed in is its upper 32-bit half.
                r3.k((alignment.a(0, (size.a shr 32).toInt(), layoutDirection).toLong() shl 32) or (0L and 0xffffffffL))
            }
            2 -> {
                val alignment = target as u1.h_2
                val size = p1 as r3.m_2
                // This is the mirror of kind 1: the upper half is zero, and the aligned value,
                // taken from the size's lower half, fills the lower 32 bits.
                r3.k((0L shl 32) or (alignment.a(0, (size.a and 0xffffffffL).toInt()).toLong() and 0xffffffffL))
            }
            3 -> {
                val alignment = target as u1.i_2
                val size = p1 as r3.m_2
                val layoutDirection = p2 as LayoutDirection
                r3.k(alignment.a(0L, size.a, layoutDirection))
            }
            4 -> {
                val host = target as o1.y_2
                if (p2 is e1.k) {
                    // The observer collection on host.h is created on first use and stored back,
                    // so later calls reuse the same instance.
                    var observers = host.h
                    if (observers == null) {
                        observers = r.p0_2()
                        host.h = observers
                    }
                    observers.j(p2)
                    host.f.b(p2)
                }
                // The three type checks are independent, so a value matching more than one of them
                // gets every matching treatment.
                if (p2 is e1.u2_2) {
                    host.e(p2)
                }
                if (p2 is e1.i2_2) {
                    p2.d()
                }
                Unit
            }
            5 -> {
                val composer = p1 as e1.p_2
                val changed = p2 as Int
                val composerImpl = composer as e1.n0_2
                // Passes the low bit of the changed flags and whether the low two bits differ from
                // 2; a true result throws, otherwise X() is called.
                if (composerImpl.U(changed and 1, (changed and 3) != 2)) {
                    throw NullPointerException()
                }
                composerImpl.X()
                Unit
            }
            6 -> {
                val recomposer = target as e1.r2_2
                val changed = p1 as Set<Any?>
                var continuation: CancellableContinuation<Unit>? = null
                synchronized(recomposer.c) {
                    // Change sets that arrive while the recomposer state is below Idle are dropped
                    // without being recorded.
                    if ((recomposer.u.value as e1.m2_2) >= e1.m2_2.Idle) {
                        val invalidated = recomposer.h
                        if (changed is f1.h_2) {
                            val scatterSet = changed.c
                            val elements = scatterSet.b
                            val metadata = scatterSet.a
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                // Walks the scatter set's control bytes, visiting only occupied slots.
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // The mask is the high bit of each of the eight bytes in the
                                    // word; the test fails only when every byte in the word is
                                    // empty or deleted, so such words are skipped whole.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // Each word before the last covers 8 slots, while the last
                                        // covers 7 because its final byte is not a slot; with
                                        // lastIndex 2, i=0 gives 8 and i=2 gives 7. A count other
                                        // than 8 therefore also means the walk is finished.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until count) {
                                            if ((slot and 0xffL) < 128L) {
                                                // Slot j of word i maps to element index i*8+j, so
                                                // word 2, slot 3 reads elements[19].
                                                val element = elements[(i shl 3) + j]
                                                // Elements of type s1.d0_2 are recorded only when
                                                // f(1) is true; all other elements are always
                                                // recorded.
                                                if (element !is s1.d0_2 || element.f(1)) {
                                                    invalidated.d(element)
                                                }
                                            }
                                            slot = slot shr 8
                                        }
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
                            for (element in changed) {
                                if (element is s1.d0_2 && !element.f(1)) {
                                    continue
                                }
                                invalidated.d(element)
                            }
                        }
                        // The continuation is taken inside the lock but resumed after it is
                        // released, so resumed code does not run while holding recomposer.c.
                        continuation = recomposer.y()
                    }
                }
                continuation?.resumeWith(Result.success(Unit))
                Unit
            }
            7 -> {
                val flowState = target as e1.a3_2
                val changed = p1 as Set<Any?>
                var channel: SendChannel<Unit>? = null
                synchronized(flowState.e) {
                    val readSet = flowState.h
                    // With no read set, only flowState.f is checked; otherwise the first read
                    // element found in the change set selects the channel and stops the walk.
                    if (readSet == null) {
                        if (changed.contains(flowState.f)) {
                            channel = flowState.j
                        }
                    } else {
                        val elements = readSet.b
                        val metadata = readSet.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            // Walks the scatter set's control bytes, visiting only occupied slots.
                            var i = 0
                            scan@ while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L && changed.contains(elements[(i shl 3) + j])) {
                                            channel = flowState.j
                                            break@scan
                                        }
                                        slot = slot shr 8
                                    }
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
                    }
                }
                // trySend does not suspend, and its result is discarded, so a full or closed
                // channel simply drops the signal.
                channel?.trySend(Unit)
                Unit
            }
            8 -> {
                val preferences = target as BellebexStreamPreferences
                // Only the ranking half of each pair is compared, so the pair's first component
                // never affects the order.
                val first = (p1 as Pair<*, *>).second as StreamRanking
                val second = (p2 as Pair<*, *>).second as StreamRanking
                var result = 0
                // The first criterion that is not a tie decides the order; if every criterion ties
                // or the list is empty, the result is 0.
                for (criterion in preferences.sortCriteria) {
                    val direction = if (criterion.direction == BellebexStreamSortDirection.ASC) 1 else -1
                    val comparison = when (criterion.key) {
                        // Rank comparisons are negated, so ASC puts the higher rank first; with
                        // ASC, rank 3 against rank 1 gives 1 times -1, which is -1, and the rank-3
                        // stream sorts earlier.
                        BellebexStreamSortKey.RESOLUTION -> first.resolutionRank.compareTo(second.resolutionRank) * -direction
                        BellebexStreamSortKey.QUALITY -> first.qualityRank.compareTo(second.qualityRank) * -direction
                        BellebexStreamSortKey.VISUAL_TAG -> first.visualTagRank.compareTo(second.visualTagRank) * -direction
                        BellebexStreamSortKey.AUDIO_TAG -> first.audioTagRank.compareTo(second.audioTagRank) * -direction
                        BellebexStreamSortKey.AUDIO_CHANNEL -> first.audioChannelRank.compareTo(second.audioChannelRank) * -direction
                        BellebexStreamSortKey.ENCODE -> first.encodeRank.compareTo(second.encodeRank) * -direction
                        // Size is not negated, so ASC puts smaller files first, and a missing size
                        // is treated as 0 bytes.
                        BellebexStreamSortKey.SIZE -> (first.sizeBytes ?: 0L).compareTo(second.sizeBytes ?: 0L) * direction
                        BellebexStreamSortKey.LANGUAGE -> first.languageRank.compareTo(second.languageRank) * -direction
                        // Release group ignores the direction and always compares alphabetically,
                        // without regard to case.
                        BellebexStreamSortKey.RELEASE_GROUP -> first.releaseGroup.compareTo(second.releaseGroup, ignoreCase = true)
                    }
                    if (comparison != 0) {
                        result = comparison
                        break
                    }
                }
                result
            }
            9 -> (target as f3.l0_2).c(b2.g0_2.E(p1 as RectF), b2.g0_2.E(p2 as RectF))
            10 -> {
                val prefix = target as String
                val index = p1 as Int
                val company = p2 as MetaCompany
                "$prefix-$index-${company.name}-${company.logo ?: ""}"
            }
            11 -> b(target as Request.Builder, p1 as String, p2 as String)
            12 -> StringValuesBuilderImpl.a(target as StringValuesBuilderImpl, p1 as String, p2 as List<String>)
            13 -> {
                k0.w_2.k(target as v0.z0, p1 as androidx.compose.runtime.Composer, app.state.ComposerKt.updateChangedFlags(1))
                Unit
            }
            14 -> {
                (target as k0.i1_2).e((p2 as a2.b_2).a)
                Unit
            }
            15 -> {
                (target as k0.g2_2).a(e1.j_2.I(1), p1 as e1.p_2)
                Unit
            }
            16 -> {
                val holder = target as kd.t_2
                val enabled = p2 as Boolean
                for (entry in holder.b as Set<id.w0>) {
                    // p1 is the key looked up in each entry's flag map.
                    val current = entry.a.c.get(p1) == true
                    // The stored flag is set to enabled, whatever its current value. A missing
                    // entry counts as false.
                    entry.a.n(p1, enabled)
                }
                Unit
            }
            17 -> a(target as SafeCollector<*>, p1 as Int, p2 as CoroutineContext.Element)
            18 -> {
                ScreenParts.Content(target as u1.q_2, p1 as e1.p_2, e1.j_2.I(1))
                Unit
            }
            19 -> {
                ScreenItemViews.ItemView(target as ScreenItem, p1 as e1.p_2, e1.j_2.I(9))
                Unit
            }
            20 -> {
                (target as p5.y1_2).b(e1.j_2.I(7), p1 as e1.p_2)
                Unit
            }
            21 -> {
                val observer = target as s1.x_2
                val changed = p1 as Set<Any?>
                val pending = observer.b
                // This is a lock-free append: pending holds null, one set, or a list of sets, and
                // a failed compareAndSet means another thread changed it, so the loop retries from
                // a fresh read.
                while (true) {
                    val old = pending.get()
                    val next: Collection<*> = when (old) {
                        null -> changed
                        is Set<*> -> listOf(old, changed)
                        is List<*> -> (old as Collection<Any?>) + listOf(changed)
                        else -> {
                            e1.q_2.b("Unexpected notification")
                            throw KotlinNothingValueException()
                        }
                    }
                    if (pending.compareAndSet(old, next)) {
                        // The callback on observer.a is invoked only when c() returns true after
                        // the append succeeds.
                        if (observer.c()) {
                            observer.a.invoke(androidx.lifecycle.o0_2(observer, 25))
                        }
                        return Unit
                    }
                }
            }
            22 -> {
                val viewModel = target as StreamsViewModel
                val oldStream = p1 as Stream
                val newStream = p2 as Stream
                // update can run this lambda more than once under contention, so the lambda only
                // computes a new state from its input.
                viewModel.uiState.update { state ->
                    val updated = viewModel.streamsUpdater.replaceStream(state.addonStreams, oldStream, newStream)
                    // When the replacement leaves the addon list equal to the current one, the
                    // same state object is returned, so the state does not change.
                    if (updated == state.addonStreams) {
                        state
                    } else {
                        // Streams are flattened in addon order, and the filtered list keeps only
                        // streams whose addonName equals the selected addon.
                        val allStreams = ArrayList<Stream>()
                        for (addon in updated) {
                            allStreams.addAll(addon.streams)
                        }
                        val selectedAddon = state.selectedAddon
                        val filteredStreams = if (selectedAddon == null) {
                            allStreams
                        } else {
                            allStreams.filter { it.addonName == selectedAddon }
                        }
                        state.copy(addonStreams = updated, allStreams = allStreams, filteredStreams = filteredStreams)
                    }
                }
                Unit
            }
            23 -> {
                (target as u.g0_2).a(e1.j_2.I(1), p1 as e1.p_2)
                Unit
            }
            24 -> {
                StreamBadgeViews.StreamBadgeChip(target as StreamBadge, p1 as e1.p_2, e1.j_2.I(1))
                Unit
            }
            else -> {
                val node = target as y.i2_2
                val first = p1 as Float
                val second = p2 as Float
                // The coroutine is launched without waiting for it, and the branch returns true
                // right away.
                node.H0().launch(block = y.h2_2(node, first, second, null) as suspend CoroutineScope.() -> Unit)
                true
            }
        }
    }
}
