/*
 * Supplies the two composable bodies of the post-play row through one Function3, chosen by kind.
 * The QueueItem constructor gives kind 0, the wb.o_2 constructor gives kind 1, and data holds
 * whichever was passed. Kind 0 emits a row of an icon badge, a title and subtitle column, and a
 * trailing status element picked from isLoading and isPlaying. Kind 1 takes an index as its first
 * argument and draws a MetaCard for that list entry with the same two flags. In both kinds the
 * change bits decide whether anything is emitted or X is called instead.
 */
package app.player

import androidx.compose.foundation.layout.FillElement
import cards.MetaCard
import com.teltavan.tv.domain.model.MetaPreview
import kotlin.collections.getOrNull
import queue.QueueItem
import app.theme2.AppIcons
import e1.S
import e1.T
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.f
import e1.h0
import e1.k
import e1.l
import e1.p
import e1.r0

/**
 * Composable content for the post-play row.
 * Kind 0 draws the card body of a single queue entry; kind 1 draws the meta card at an index of a lazy list.
 */
class PostPlayCardLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val data: Any,
    @JvmField val isLoading: Boolean,
    @JvmField val isPlaying: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Kind 1 keeps the list in data, and invoke casts it back to wb.o_2.
     */
    constructor(items: wb.o_2, isLoading: Boolean, isPlaying: Boolean) : this(1, items, isLoading, isPlaying)

    /**
     * Kind 0 takes the entry last; invoke casts data back to QueueItem.
     */
    constructor(isLoading: Boolean, isPlaying: Boolean, entry: QueueItem) : this(0, entry, isLoading, isPlaying)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = data as QueueItem
                // The first argument is only cast and never read.
                p1 as c0.b0_2
                val composer = p2 as e1.p_2
                val changed = p3 as Int
                // Only the 0x11 bits matter: changed 16 gives false, while 0 or 17 gives true.
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, shouldCompose)) {
                    val fillMax: FillElement = androidx.compose.foundation.layout.b_2.c
                    // gap feeds both the row modifier and the spacer after the icon badge, and
                    // smallGap both the row modifier and the PLAYING badge, so changing either one
                    // moves more than one place.
                    val gap = 10f
                    val smallGap = 6f
                    val rowModifier = c0.b_2.u(fillMax, gap, smallGap)
                    val rowPolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowMaterialized = u1.a_2.c(composer, rowModifier)
                    // Fetched once and reused for every nested node below: the row, the icon
                    // badge, the column and the PLAYING badge.
                    val nodeFactory = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    // The four setter values are bound once and passed to each nested node in the
                    // same order: policy, locals, hash, then the applyHash step, then the
                    // modifier.
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, rowLocals, setLocals)
                    val setHash = u2.i_2.g
                    e1.j_2.E(composer, rowHash, setHash)
                    val applyHash = u2.i_2.h
                    e1.j_2.A(composer, applyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, rowMaterialized, setModifier)

                    // Round accent badge holding the icon
                    val emptyModifier = u1.n_2.b
                    // 40f is the badge size; the icon inside uses 18f.
                    val circleModifier = y1.g_2.b(androidx.compose.foundation.layout.b_2.n(emptyModifier, 40f), j0.g_2.a)
                    val accentColor = b2.g0_2.c(574143992)
                    val rectangleShape = b2.g0_2.b
                    val iconBoxModifier = w.l_2.g(circleModifier, accentColor, rectangleShape)
                    val iconBoxPolicy = c0.p_2.d(u1.b_2.e, false)
                    val iconBoxHash = composerImpl.T.hashCode()
                    val iconBoxLocals = composerImpl.l()
                    val iconBoxMaterialized = u1.a_2.c(composer, iconBoxModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, iconBoxPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, iconBoxLocals, setLocals)
                    u0.m_2.s(iconBoxHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, iconBoxMaterialized, setModifier)
                    val icon = AppIcons.cardIcon()
                    // Same colour value as the loading element below, so the two stay matched only
                    // if both are edited together.
                    val iconTint = b2.g0_2.e(4281908728L)
                    b1.h1_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(emptyModifier, 18f), iconTint, composer, 3504, 0)
                    composerImpl.p(true)
                    c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(emptyModifier, gap))

                    // Title and subtitle column taking the remaining width
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // 1.0f passes the check above and coerceAtMost leaves it as 1.0f.
                    val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnMaterialized = u1.a_2.c(composer, weightModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, columnMaterialized, setModifier)
                    val title = entry.title
                    val white = b2.z.e
                    val titleSize = jb.n6_2.w(13)
                    // isPlaying switches the title's style argument between j3.t_2.k and j3.t_2.i
                    // and also enables the PLAYING badge.
                    val playing = isPlaying
                    b1.i4_2.b(title, null, white, titleSize, if (playing) j3.t_2.k else j3.t_2.i, 0L, 0L, 2, false, 1, 0, null, composer, 24960,
                            24960, 241578)
                    b1.i4_2.b(entry.subtitle, null, b2.g0_2.c(1728053247), jb.n6_2.w(10), null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 24960, 0, 262122)
                    composerImpl.p(true)

                    // isLoading is checked first, so when both flags are true only the 16f loading
                    // element appears and no PLAYING badge. Each branch calls d0 with its own key
                    // and ends with p(false), the empty third branch too, so all three keep the
                    // same call pattern.
                    if (isLoading) {
                        composerImpl.d0(-424112512)
                        b1.u2_2.a(androidx.compose.foundation.layout.b_2.n(emptyModifier, 16f), b2.g0_2.e(4281908728L), 2f, 0L,
                                0, 0.0f, composer, 438, 56)
                        composerImpl.p(false)
                    } else if (playing) {
                        composerImpl.d0(-423868852)
                        val badgeModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(emptyModifier, j0.g_2.b(4f)), b2.g0_2.e(4278355143L), rectangleShape), smallGap, 2f)
                        val badgePolicy = c0.p_2.d(u1.b_2.a, false)
                        val badgeHash = composerImpl.T.hashCode()
                        val badgeLocals = composerImpl.l()
                        val badgeMaterialized = u1.a_2.c(composer, badgeModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(nodeFactory)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, badgePolicy, setMeasurePolicy)
                        e1.j_2.E(composer, badgeLocals, setLocals)
                        u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                        e1.j_2.E(composer, badgeMaterialized, setModifier)
                        b1.i4_2.b("PLAYING", null, white, jb.n6_2.w(9), j3.t_2.k, 0L, 0L, 0, false, 0, 0, null, composer,
                                1597830, 0, 262058)
                        // This p(true) comes right after the badge text; p(false) then ends the
                        // branch like the other two.
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-423366249)
                        composerImpl.p(false)
                    }
                    // Runs after the status branch, so the badge, column and status are all
                    // emitted before it.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
            else -> {
                val items = data as wb.o_2
                val index = p1 as Int
                val composer = p2 as e1.p_2
                var changed = p3 as Int
                // When neither bit 2 nor bit 4 is set, d(index) supplies one of them: 4 if it
                // returns true, 2 otherwise.
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as e1.n0_2).d(index)) 4 else 2)
                }
                // Mask 0x13 with 18 as the skip pattern: changed 18 (2|16) gives false, while 20
                // (4|16) gives true.
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, shouldCompose)) {
                    // An index outside 0 until the list size, or a null entry, draws nothing; a
                    // non-null entry that is not a MetaPreview throws on the cast.
                    val meta = items.getOrNull(index) as MetaPreview? ?: return Unit
                    MetaCard(meta, isLoading, isPlaying, composer, 0)
                } else {
                    composerImpl.X()
                }
                return Unit
            }
        }
    }
}
