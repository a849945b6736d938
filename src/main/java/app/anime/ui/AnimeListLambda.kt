/*
 * Draws one list row for the position it is given. invoke casts its four arguments to a scope, an
 * index, a composer and an int of changed bits. kind picks the type that items[index] is cast to
 * and the card that draws it: 0 to 9 each have a branch, and any other value runs the last one.
 * Each branch folds the f/d results for scope and index into flags and passes bit 0 and a skip
 * test to U. When U returns true the branch reads the element, calls d0, builds or reuses a click
 * callback through R/o0, draws, and calls p(false); when U returns false it calls X. callback is
 * one shared value whose expected type depends on kind, and a wrong element type, callback type or
 * index makes a cast or the list access throw.
 */
@file:Suppress("UNCHECKED_CAST")

package app.anime.ui

import app.ui4.CallbackInvoker
import app.catalog.ActionInvoker
import app.catalog.CollectionEditorComponents
import app.catalog.PinSession
import app.catalog.StringInvoker
import app.channels.HardcodedChannel
import app.company.ModelCard
import app.player.TitleLambda
import app.ui.detail.FolderContentLambda
import app.ui.detail.IntegerCallback
import app.ui5.Items
import com.teltavan.tv.core.anime.model.AnimeRelation
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function4
import tmdb.CompanyCandidate
import trakt.artwork.RemoteSearchItem
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import e1.R
import e1.U
import e1.X
import e1.d
import e1.d0
import e1.f
import e1.j
import e1.o0
import e1.p

// Item bodies for lazy lists; kind selects the item type and card.
class AnimeListLambda(val items: List<*>, val callback: Any?, val kind: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * p2 and p4 arrive boxed and are read through Number.toInt(), so any numeric box is accepted.
     * Every branch reads the four values in the same order before doing anything specific to its
     * kind, and every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Read on every call, but only kind 2 and the last branch use it: kind 2 builds the fixed
        // card size on it, and the last branch builds the clipped row modifier on it.
        val baseModifier = u1.n_2.b
        // Compared by identity (===) with what R returns. When both are the same object, the
        // branch builds a fresh callback instead of reusing the stored one.
        val empty = e1.o_2.a
        // Kinds 0 to 9 each have a branch of their own. Every other value, negatives included,
        // falls to else, which expects a selection holder rather than a Function1.
        when (kind) {
            0 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Only the Function1 shape is checked at runtime. Its parameter and return types
                // are unchecked, so a mismatch there does not fail on this line.
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                // Bits 1–2 (mask 6) are the slot for scope. When the caller left them at 0, the
                // result of f(scope) fills them: 4 on true, 2 on false. Bits the caller already
                // set are kept unchanged.
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                // The same rule applies to index in bits 4–5 (mask 0x30): d(index) gives 32 on
                // true or 16 on false, and is called only when the caller passed 0 there.
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                // 0x93 keeps bits 0, 1, 4 and 7. Example: changed = 0 and both checks false gives
                // flags = 2 or 16 = 18, and 18 and 0x93 = 18 ≠ 146, so the test is true. This code
                // never sets bit 7 itself, so the test can be false only for a caller value such
                // as changed = 146.
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                // U gets only bit 0 of flags plus the test above. The element is read and drawn
                // only when U returns true; otherwise the else path calls X instead of any drawing
                // code.
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // The index is used as given. An index outside items, or an element that is
                    // not an AnimeRelation, throws here, before d0 is called.
                    val relation = items[index] as AnimeRelation
                    // Each branch passes its own fixed integer to d0, and all the remembering and
                    // drawing sits between d0 and p(false). An early return added in between would
                    // skip that p(false).
                    composerImpl.d0(1136628938)
                    // Kotlin's Boolean `or` does not short-circuit. f is therefore called on
                    // onSelect and then on relation on every drawn pass, even when the first call
                    // already returned true.
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(relation)
                    var remembered = composerImpl.R()
                    // The stored instance is replaced only when a check reports true or rememberedValue()
                    // returns the `empty` sentinel. Otherwise the same callback object is reused.
                    if (changedArgs || remembered === empty) {
                        // The last argument is fixed per branch: 2 here, 3 in kind 1, 7 in kind 4,
                        // 19 in kind 8, 26 in kind 9 and 23 in the last branch. Kind 2 and kinds
                        // 3, 5, 6 and 7 build other callback types instead.
                        remembered = CallbackInvoker(onSelect, relation, 2)
                        // o0 is called only with a freshly built callback. When the stored one is
                        // reused, o0 is not called at all.
                        composerImpl.o0(remembered)
                    }
                    // A constant 0 goes in the last position, so none of the flags computed above
                    // are forwarded to renderRelationCard.
                    renderRelationCard(relation, remembered as Function0<Unit>, composer, 0)
                    // This runs only on the drawn path. The X path calls neither d0 nor p, so the
                    // two calls always come as a pair or not at all.
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            // The same steps as kind 0, applied to AnimeStreamResult elements drawn by
            // renderStreamCard.
            1 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // For this kind, items must hold only AnimeStreamResult values. Any other
                    // element at the requested index throws ClassCastException at this cast.
                    val streamResult = items[index] as AnimeStreamResult
                    composerImpl.d0(333193894)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(streamResult)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = CallbackInvoker(onSelect, streamResult, 3)
                        composerImpl.o0(remembered)
                    }
                    renderStreamCard(streamResult, remembered as Function0<Unit>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            // Draws String items as fixed-size cards. Unlike the other branches, the callback here
            // is keyed on the index and onSelect, not on the element.
            2 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // The string reaches only the card content, through FolderContentLambda
                    // together with index. The click callback built below never receives it.
                    val item = items[index] as String
                    composerImpl.d0(2034311997)
                    // 108f is passed through r and 162f through h, chained on baseModifier. Every
                    // card therefore gets the same two values whatever its text.
                    val cardButton = androidx.compose.foundation.layout.b_2.h(
                        androidx.compose.foundation.layout.b_2.r(baseModifier, 108f), 162f
                    )
                    val variables = p5.m_2.a
                    // padding and border both receive j0.g_2.b(12f), so changing this one value
                    // keeps the two in step.
                    val cornerRadius = 12f
                    val padding = p5.m_2.e(j0.g_2.b(cornerRadius), 6)
                    val chipShape = p5.m_2.d(1.06f, 5)
                    // Theme colors are read twice through j(colorsLocal): stroke feeds the border
                    // together with 2f, and card feeds the colors value.
                    val colorsLocal = ThemeWrapper.ColorsLocal
                    val border = p5.m_2.a(
                        null,
                        p5.c_2(w.l_2.a((composerImpl.j(colorsLocal) as ThemeColors).stroke, 2f), j0.g_2.b(cornerRadius), 2),
                        composer,
                        5
                    )
                    val colors = p5.m_2.b(((composer as e1.n0_2).j(colorsLocal) as ThemeColors).card, 0L, composer, 0, 62)
                    // The index part is true in two cases. (slot bits 4–6 xor 0x30) > 32 holds
                    // only when bit 6 is set or bits 4–5 are 0, and only then does && call
                    // d(index). Otherwise the part is true when the slot equals 32. Example: flags
                    // = 18 has slot 16, 16 xor 48 = 32 is not > 32, and 16 ≠ 32, so only
                    // f(onSelect) decides. flags = 34 has slot 32, so the part is true.
                    val changedArgs = composerImpl.f(onSelect) or
                        ((flags and 0x70 xor 0x30) > 32 && composerImpl.d(index) || flags and 0x30 == 32)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        // IntegerCallback receives index, 0 and onSelect, in that order. This
                        // matches the key above, which includes index but not the string.
                        remembered = IntegerCallback(index, 0, onSelect)
                        composerImpl.o0(remembered)
                    }
                    // The remembered callback is passed first, followed by the size modifier,
                    // padding, colors, shape and border. The content lambda is wrapped by o1.x_2.e
                    // with a fixed integer of its own. The two trailing integers are constants,
                    // not values derived from flags.
                    p5.d1_2.c(
                        remembered as Function0<Unit>, cardButton, padding, colors, chipShape, border, null,
                        o1.x_2.e(869815993, FolderContentLambda(item, index), composer), composer, 805306416, 388
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // Each element must be a Pair of two Strings. The first part goes to
                    // EditorChip as its first argument, and the second is captured by
                    // StringInvoker.
                    val pair = items[index] as Pair<*, *>
                    composerImpl.d0(1571336546)
                    val label = pair.component1() as String
                    val value = pair.component2() as String
                    // Only value is checked, not label. A pair whose label changes while value
                    // stays the same keeps the old callback, which is harmless because
                    // StringInvoker holds only value.
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(value)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = StringInvoker(value, 1, onSelect)
                        composerImpl.o0(remembered)
                    }
                    // Both Boolean arguments are always false here, and 48 in the last position is
                    // a constant rather than a value taken from flags.
                    CollectionEditorComponents.EditorChip(label, false, false, remembered as Function0<Unit>, composer, 48)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            4 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    val session = items[index] as PinSession
                    composerImpl.d0(1775170516)
                    val title = session.title
                    // editorLabel is called with composer on every drawn pass. Its result is used
                    // directly and is not held through R/o0 like the callback.
                    val label = CollectionEditorComponents.editorLabel(session.code, composer)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(session)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        // The whole session is both the key and the captured value, so a different
                        // session object at this index leads to a fresh callback whenever f
                        // reports it.
                        remembered = CallbackInvoker(onSelect, session, 7)
                        composerImpl.o0(remembered)
                    }
                    CollectionEditorComponents.EditorRow(title, label, remembered as Function0<Unit>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            // Kinds 5, 6 and 7 are identical except for the integer passed to d0 and the last
            // ActionInvoker argument: 2 here, 0 in kind 6 and 1 in kind 7. All three draw
            // RemoteSearchItem elements with EditorEntry.
            5 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // For this kind, items must hold RemoteSearchItem values; a different type at
                    // this index throws.
                    val item2 = items[index] as RemoteSearchItem
                    composerImpl.d0(13050049)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(item2)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = ActionInvoker(onSelect, item2, 2)
                        composerImpl.o0(remembered)
                    }
                    CollectionEditorComponents.EditorEntry(item2, remembered as Function0<Unit>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            // A copy of kind 5, except for the d0 integer and the trailing 0 given to
            // ActionInvoker.
            6 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    val item3 = items[index] as RemoteSearchItem
                    composerImpl.d0(-1979042887)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(item3)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = ActionInvoker(onSelect, item3, 0)
                        composerImpl.o0(remembered)
                    }
                    CollectionEditorComponents.EditorEntry(item3, remembered as Function0<Unit>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            // A copy of kind 5, except for the d0 integer and the trailing 1 given to
            // ActionInvoker.
            7 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    val item4 = items[index] as RemoteSearchItem
                    composerImpl.d0(817465314)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(item4)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = ActionInvoker(onSelect, item4, 1)
                        composerImpl.o0(remembered)
                    }
                    CollectionEditorComponents.EditorEntry(item4, remembered as Function0<Unit>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            8 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // For this kind, items must hold HardcodedChannel values; a different type at
                    // this index throws.
                    val channel = items[index] as HardcodedChannel
                    composerImpl.d0(790506049)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(channel)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = CallbackInvoker(onSelect, channel, 19)
                        composerImpl.o0(remembered)
                    }
                    // The third argument to ChannelItem is always null here, and the last argument
                    // is the constant 0.
                    Items.ChannelItem(channel, remembered as Function0<Unit>, null, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            9 -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                val onSelect = callback as Function1<Any?, Unit>
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    // For this kind, items must hold CompanyCandidate values. Each one is passed
                    // whole both to the callback and to ModelCard.
                    val candidate = items[index] as CompanyCandidate
                    composerImpl.d0(-1368627005)
                    val changedArgs = composerImpl.f(onSelect) or composerImpl.f(candidate)
                    var remembered = composerImpl.R()
                    if (changedArgs || remembered === empty) {
                        remembered = CallbackInvoker(onSelect, candidate, 26)
                        composerImpl.o0(remembered)
                    }
                    ModelCard(candidate, remembered as Function0<Unit>, composer, 0)
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val scope = p1 as e0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as e1.p_2
                val changed = (p4 as Number).toInt()
                // Here callback is not a Function1. It is cast to e1.l1_2, and only its value is
                // read, so any kind outside 0–9 needs a holder of that type.
                val selection: e1.k3_2 = callback as e1.l1_2
                var flags: Int
                if (changed and 6 == 0) {
                    flags = changed or (if ((composer as e1.n0_2).f(scope)) 4 else 2)
                } else {
                    flags = changed
                }
                if (changed and 0x30 == 0) {
                    flags = flags or (if ((composer as e1.n0_2).d(index)) 32 else 16)
                }
                val notSkippable = flags and 0x93 != 146
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(flags and 1, notSkippable)) {
                    val item5 = items[index] as String
                    composerImpl.d0(451776180)
                    // selection.value must be a non-null String, or this cast throws. Example:
                    // item "a" with value "a" gives equal = true, which picks the first color
                    // literal and is also handed to TitleLambda.
                    val equal = item5 == (selection.value as String)
                    // 14f goes through j0.g_2.b before y1.g_2.b applies it to baseModifier. The
                    // row's clickable wrapper is built on this result below.
                    val modifier2 = y1.g_2.b(baseModifier, j0.g_2.b(14f))
                    // Only item5 is checked. selection reaches CallbackInvoker as the holder
                    // object rather than its current value, so the key never includes which item
                    // is selected.
                    val changedItem = composerImpl.f(item5)
                    var remembered = composerImpl.R()
                    if (changedItem || remembered === empty) {
                        remembered = CallbackInvoker(item5, selection, 23)
                        composerImpl.o0(remembered)
                    }
                    // The remembered callback is passed into w.w_2.b together with modifier2, with
                    // false, null and 15, rather than straight to b1.e3_2.a. The background is one
                    // of two fixed literals picked by equal.
                    b1.e3_2.a(
                        w.w_2.b(modifier2, false, null, remembered as Function0<Unit>, 15), null,
                        b2.g0_2.e(if (equal) 4278355143L else 4280166715L), 0L, 0f, 0f, null,
                        o1.x_2.e(-1393330868, TitleLambda(equal, item5), composer), composer, 12582912, 122
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
