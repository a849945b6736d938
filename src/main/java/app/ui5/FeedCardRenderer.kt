/*
 * Renders one IptvStream as a Compose body in one of two layouts, picked by which constructor
 * built the object. Variant 0 is a card: the thumbnail is sized with 52f and the ALIVE badge is
 * placed in the outer box. Variant 1 is a list row: the thumbnail is sized with 40f and the
 * PLAYING badge sits at the end of the row. invoke casts its three untyped arguments and opens
 * nested layout nodes, each with the same call sequence. It fills them with the thumbnail or a
 * PlayArrow placeholder, a weighted text column and the optional badge, then closes the nodes in
 * reverse order. The alive flag, fixed at construction, decides on its own whether the badge
 * appears.
 */
package app.ui5

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import iptv.IptvStream
import app.home.n6_2
import kotlin.jvm.functions.Function3
import java.util.Locale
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
 * Draws one IPTV feed. Variant 0 is the card with an "ALIVE" badge,
 * variant 1 is the list row with a "PLAYING" badge.
 */
class FeedCardRenderer private constructor(
    val variant: Int,
    val feed: IptvStream,
    val alive: Boolean,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Feed first and flag second selects variant 1, the list row. The two constructors differ only
     * in parameter order, so swapping the arguments at a call site switches the layout without any
     * compile error.
     */
    constructor(feed: IptvStream, alive: Boolean) : this(1, feed, alive)

    /**
     * Flag first and feed second selects variant 0, the card. The primary constructor is private,
     * so variant is always 0 or 1.
     */
    constructor(alive: Boolean, feed: IptvStream) : this(0, feed, alive)

    /**
     * Each argument is cast to the type the body needs. A receiver, composer or changed value of
     * another type, or a null changed value, throws. The result is Unit in every case.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Any variant other than 0 falls to the else branch, which draws the list row.
        when (variant) {
            0 -> {
                val cardScope = receiver as c0.b0_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val composerImpl = composer as e1.n0_2
                // The expression (changed and 0x11) != 16 is false only when bit 4 is set and bit
                // 0 is clear. For example, changed = 16 gives false, while 17 or 0 give true. When
                // U returns false, the body is skipped and only X runs.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize = androidx.compose.foundation.layout.b_2.c
                    val spacing = 10f
                    val cardModifier = c0.b_2.t(fillMaxSize, spacing)
                    val topStart = u1.b_2.a
                    val boxPolicy = c0.p_2.d(topStart, false)
                    // Every node below repeats this order: read the T hash and the locals, build
                    // the modifier through u1.a_2.c, call h0, then call k(createNode) when S is
                    // true or r0 otherwise, then write the policy, locals, hash and modifier.
                    val boxHash = composerImpl.T.hashCode()
                    val boxLocals = composerImpl.l()
                    val boxModifier = u1.a_2.c(composer, cardModifier)
                    val createNode = u2.i_2.b
                    // Every h0 in this method is matched later by a p(true), and every d0 by a
                    // p(false), in strictly nested order. Adding or removing a child must keep
                    // both pairings balanced.
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, boxLocals, setLocals)
                    val setHash = u2.i_2.g
                    e1.j_2.E(composer, boxHash, setHash)
                    val applyHash = u2.i_2.h
                    e1.j_2.A(composer, applyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, boxModifier, setModifier)
                    // The row is the outer box's first child. It holds the thumbnail group, the
                    // c0.b_2.f call and the text column.
                    val rowPolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = u1.a_2.c(composer, fillMaxSize)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, rowLocals, setLocals)
                    // Passes the hash together with setHash and applyHash in one call, where the
                    // outer box used separate E and A calls.
                    u0.m_2.s(rowHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, rowModifier, setModifier)
                    // isBlank counts both an empty string and whitespace such as "  " as no icon,
                    // so either one selects the placeholder branch instead of loading feed.icon.
                    val noIcon = feed.icon.isBlank()
                    val rectangleShape = b2.g0_2.b
                    val modifier = u1.n_2.b
                    // Thumbnail
                    if (!noIcon) {
                        // The icon branch opens no layout node of its own, so only this d0 and its
                        // p(false) bracket it.
                        composerImpl.d0(-1583080853)
                        ud.a_2.E(
                            feed.icon,
                            null,
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 52f), j0.g_2.b(8f)),
                            null,
                            androidx.compose.ui.layout.ContentScale.Fit,
                            0.0f,
                            null,
                            composer,
                            1572912,
                            1976
                        )
                        // Both thumbnail branches end with this same call using spacing (10f), so
                        // the text column is preceded by identical content whichever branch ran.
                        c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-1582638204)
                        // The placeholder is its own box node, sized with 52f like the icon and
                        // aligned by u1.b_2.e, with the PlayArrow icon at 24f inside it.
                        val placeholderModifier = w.l_2.g(
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 52f), j0.g_2.a),
                            b2.g0_2.c(574143992),
                            rectangleShape
                        )
                        val placeholderPolicy = c0.p_2.d(u1.b_2.e, false)
                        val placeholderHash = composerImpl.T.hashCode()
                        val placeholderLocals = composerImpl.l()
                        val placeholderNodeModifier = u1.a_2.c(composer, placeholderModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(createNode)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, placeholderPolicy, setMeasurePolicy)
                        e1.j_2.E(composer, placeholderLocals, setLocals)
                        u0.m_2.s(placeholderHash, composer, setHash, composer, applyHash)
                        e1.j_2.E(composer, placeholderNodeModifier, setModifier)
                        val placeholderIcon = Icons.Filled.PlayArrow
                        val tint = b2.g0_2.e(4281908728L)
                        b1.h1_2.b(
                            placeholderIcon,
                            null,
                            androidx.compose.foundation.layout.b_2.n(modifier, 24f),
                            tint,
                            composer,
                            3504,
                            0
                        )
                        // Closes the placeholder box before the c0.b_2.f call, so that call
                        // becomes a sibling in the row rather than a child of the placeholder.
                        composerImpl.p(true)
                        c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.p(false)
                    }
                    // With the constant weight 1.0f this condition is false and d0.a_2.a is not
                    // reached. A weight of zero, a negative weight or NaN would reach it.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // coerceAtMost caps the weight at Float.MAX_VALUE. The value 1.0f passes
                    // through unchanged, so c0.c1_2 receives 1.0f with the flag true.
                    val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    // The column is the row's last child before the row closes, and it holds the
                    // name and the container extension.
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnModifier = u1.a_2.c(composer, weightModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, columnModifier, setModifier)
                    // The name is drawn with b2.z.e at n6_2.w(13), and the card always passes
                    // j3.t_2.j. In the list row, this argument depends on alive instead.
                    b1.i4_2.b(
                        feed.name, null, b2.z.e, n6_2.w(13), j3.t_2.j, 0L, 0L, 2, false, 2,
                        0, null, composer, 1597824, 24960, 241578
                    )
                    // badgeSpacing (4f) is used three times: for the gap below the name, as the
                    // badge's j0.g_2.b argument and as the first c0.b_2.u value. Changing it moves
                    // all three together.
                    val badgeSpacing = 4f
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, badgeSpacing))
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so "mkv"
                    // becomes "MKV" even under a locale that maps i differently. The card draws
                    // this text even when containerExt is blank, unlike the list row.
                    val containerText = feed.containerExt.uppercase(Locale.ROOT)
                    b1.i4_2.b(
                        containerText, null, b2.g0_2.e(2298478591L), n6_2.w(10),
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                    )
                    // The first p(true) closes the column and the second closes the row. The badge
                    // below is therefore emitted as a child of the outer box, not of the row.
                    composerImpl.p(true)
                    composerImpl.p(true)
                    if (alive) {
                        composerImpl.d0(-1327536769)
                        val topEnd = u1.b_2.c
                        // The badge is placed with topEnd inside the outer box, so its position is
                        // relative to the whole card rather than following the text column.
                        val badgeModifier = c0.b_2.u(
                            w.l_2.g(
                                y1.g_2.b(c0.u_2.a.a(modifier, topEnd), j0.g_2.b(badgeSpacing)),
                                b2.g0_2.c(856734081),
                                rectangleShape
                            ),
                            badgeSpacing,
                            2f
                        )
                        // The badge's own content alignment reuses topStart, while its place in
                        // the card comes from topEnd in the modifier above.
                        val badgePolicy = c0.p_2.d(topStart, false)
                        val badgeHash = composerImpl.T.hashCode()
                        val badgeLocals = composerImpl.l()
                        val badgeNodeModifier = u1.a_2.c(composer, badgeModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(createNode)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, badgePolicy, setMeasurePolicy)
                        e1.j_2.E(composer, badgeLocals, setLocals)
                        u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                        e1.j_2.E(composer, badgeNodeModifier, setModifier)
                        b1.i4_2.b(
                            "ALIVE", null, b2.g0_2.e(4279286145L), n6_2.w(9), j3.t_2.k, 0L, 0L, 0,
                            false, 0, 0, null, composer, 1597830, 0, 262058
                        )
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        // When alive is false, an empty group with a different key is emitted, so
                        // d0 stays paired with p(false) in both states.
                        composerImpl.d0(-1326983233)
                        composerImpl.p(false)
                    }
                    // Closes the outer box, matching the first h0.
                    composerImpl.p(true)
                } else {
                    // Reached only when U returns false; no node is emitted on this path.
                    composerImpl.X()
                }
            }
            else -> {
                val cardScope = receiver as c0.b0_2
                val composer = composerArg as e1.p_2
                val changed = changedArg as Int
                val composerImpl = composer as e1.n0_2
                // Uses the same test as the card: changed = 16 skips the body, and changed = 17
                // draws it.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    val fillMaxSize = androidx.compose.foundation.layout.b_2.c
                    val spacing = 10f
                    val verticalPadding = 6f
                    // Here the row is the outermost node, with no enclosing box. The badge
                    // therefore ends up as a row child. spacing (10f) and verticalPadding (6f)
                    // both go to c0.b_2.u.
                    val rowPaddingModifier = c0.b_2.u(fillMaxSize, spacing, verticalPadding)
                    val rowPolicy = c0.w1_2.a(c0.i_2.a, u1.b_2.k, composer, 48)
                    val rowHash = composerImpl.T.hashCode()
                    val rowLocals = composerImpl.l()
                    val rowModifier = u1.a_2.c(composer, rowPaddingModifier)
                    val createNode = u2.i_2.b
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    val setMeasurePolicy = u2.i_2.f
                    e1.j_2.E(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = u2.i_2.e
                    e1.j_2.E(composer, rowLocals, setLocals)
                    val setHash = u2.i_2.g
                    e1.j_2.E(composer, rowHash, setHash)
                    val applyHash = u2.i_2.h
                    e1.j_2.A(composer, applyHash)
                    val setModifier = u2.i_2.d
                    e1.j_2.E(composer, rowModifier, setModifier)
                    val icon = feed.icon
                    val containerExt = feed.containerExt
                    val noIcon = icon.isBlank()
                    val rectangleShape = b2.g0_2.b
                    val modifier = u1.n_2.b
                    // Thumbnail
                    if (!noIcon) {
                        // Same thumbnail logic as the card, but sized with 40f. The j0.g_2.b
                        // argument is verticalPadding (6f), so changing the row padding changes
                        // this value too.
                        composerImpl.d0(-389977591)
                        ud.a_2.E(
                            feed.icon,
                            null,
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 40f), j0.g_2.b(verticalPadding)),
                            null,
                            androidx.compose.ui.layout.ContentScale.Fit,
                            0.0f,
                            null,
                            composer,
                            1572912,
                            1976
                        )
                        c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-389575366)
                        val placeholderModifier = w.l_2.g(
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 40f), j0.g_2.a),
                            b2.g0_2.c(574143992),
                            rectangleShape
                        )
                        val placeholderPolicy = c0.p_2.d(u1.b_2.e, false)
                        val placeholderHash = composerImpl.T.hashCode()
                        val placeholderLocals = composerImpl.l()
                        val placeholderNodeModifier = u1.a_2.c(composer, placeholderModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(createNode)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, placeholderPolicy, setMeasurePolicy)
                        e1.j_2.E(composer, placeholderLocals, setLocals)
                        u0.m_2.s(placeholderHash, composer, setHash, composer, applyHash)
                        e1.j_2.E(composer, placeholderNodeModifier, setModifier)
                        // The placeholder icon uses 18f here versus 24f in the card, and the tint
                        // value is the same in both variants.
                        val placeholderIcon = Icons.Filled.PlayArrow
                        val tint = b2.g0_2.e(4281908728L)
                        b1.h1_2.b(
                            placeholderIcon,
                            null,
                            androidx.compose.foundation.layout.b_2.n(modifier, 18f),
                            tint,
                            composer,
                            3504,
                            0
                        )
                        composerImpl.p(true)
                        c0.b_2.f(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.p(false)
                    }
                    // Same constant-weight guard as the card: with 1.0f the condition is false and
                    // d0.a_2.a is not reached.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = c0.y_2.a(c0.i_2.c, u1.b_2.m, composer, 0)
                    val columnHash = composerImpl.T.hashCode()
                    val columnLocals = composerImpl.l()
                    val columnModifier = u1.a_2.c(composer, weightModifier)
                    composerImpl.h0()
                    if (composerImpl.S) {
                        composerImpl.k(createNode)
                    } else {
                        composerImpl.r0()
                    }
                    e1.j_2.E(composer, columnPolicy, setMeasurePolicy)
                    e1.j_2.E(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    e1.j_2.E(composer, columnModifier, setModifier)
                    val name = feed.name
                    val white = b2.z.e
                    val nameSize = n6_2.w(13)
                    // In this layout, the constructor's alive flag is read as playing. It picks
                    // the name's style argument and decides whether the PLAYING badge is drawn.
                    val playing = alive
                    // The fifth argument is j3.t_2.k when playing and j3.t_2.i otherwise. The
                    // integer after false is 1 here and 2 in the card.
                    b1.i4_2.b(
                        name, null, white, nameSize, if (playing) j3.t_2.k else j3.t_2.i, 0L, 0L, 2, false, 1,
                        0, null, composer, 24960, 24960, 241578
                    )
                    // Unlike the card, a blank extension produces only an empty keyed group and no
                    // text. A value such as "ts" is shown as "TS".
                    if (!containerExt.isBlank()) {
                        composerImpl.d0(-304364644)
                        val containerText = containerExt.uppercase(Locale.ROOT)
                        b1.i4_2.b(
                            containerText, null, b2.g0_2.c(1728053247), n6_2.w(10),
                            null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.d0(-304150341)
                        composerImpl.p(false)
                    }
                    // Closes only the column. The row stays open, so the PLAYING badge comes after
                    // the weighted column inside the same row.
                    composerImpl.p(true)
                    if (playing) {
                        composerImpl.d0(-388249434)
                        // verticalPadding (6f) is the first c0.b_2.u value here, and the badge's
                        // j0.g_2.b argument is a fixed 4f rather than a shared variable.
                        val badgeModifier = c0.b_2.u(
                            w.l_2.g(y1.g_2.b(modifier, j0.g_2.b(4f)), b2.g0_2.e(4278355143L), rectangleShape),
                            verticalPadding,
                            2f
                        )
                        // Content alignment uses u1.b_2.a, the same value the card stores in
                        // topStart.
                        val badgePolicy = c0.p_2.d(u1.b_2.a, false)
                        val badgeHash = composerImpl.T.hashCode()
                        val badgeLocals = composerImpl.l()
                        val badgeNodeModifier = u1.a_2.c(composer, badgeModifier)
                        composerImpl.h0()
                        if (composerImpl.S) {
                            composerImpl.k(createNode)
                        } else {
                            composerImpl.r0()
                        }
                        e1.j_2.E(composer, badgePolicy, setMeasurePolicy)
                        e1.j_2.E(composer, badgeLocals, setLocals)
                        u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                        e1.j_2.E(composer, badgeNodeModifier, setModifier)
                        b1.i4_2.b(
                            "PLAYING", null, white, n6_2.w(9), j3.t_2.k, 0L, 0L, 0,
                            false, 0, 0, null, composer, 1597830, 0, 262058
                        )
                        composerImpl.p(true)
                        composerImpl.p(false)
                    } else {
                        // When not playing, an empty keyed group still pairs d0 with p(false).
                        composerImpl.d0(-387746831)
                        composerImpl.p(false)
                    }
                    // Closes the row, the outermost node of this variant.
                    composerImpl.p(true)
                } else {
                    composerImpl.X()
                }
            }
        }
        // Both variants return Unit, whether they drew or skipped.
        return Unit
    }
}
