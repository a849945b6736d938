package app.ui5

import iptv.IptvStream
import app.home.n6_2
import kotlin.jvm.functions.Function3
import java.util.Locale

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
     * Feed first selects variant 1, the list row. The two constructors differ only in parameter
     * order, so swapping the arguments swaps the layout.
     */
    constructor(feed: IptvStream, alive: Boolean) : this(1, feed, alive)

    /**
     * Alive first selects variant 0, the card. Here alive only controls the ALIVE badge; in
     * variant 1 the same flag drives the PLAYING badge and the name style.
     */
    constructor(alive: Boolean, feed: IptvStream) : this(0, feed, alive)

    /**
     * The casts below fix the argument types; any other receiver or composer type throws
     * ClassCastException before anything is drawn.
     */
    override operator fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val cardScope = receiver as c0.b0_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                // The second argument is false only when bit 4 of changed is set and bit 0 is
                // clear: 16 gives false, while 17 and 0 give true.
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fillMaxSize = androidx.compose.foundation.layout.b_2.c
                    val spacing = 10f
                    val cardModifier = app.dispatch.PaddingModifiers.padding(fillMaxSize, spacing)
                    val topStart = androidx.compose.ui.Alignment.TopStart
                    val boxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                    // Every node below follows this order: read hash and locals, build the
                    // modifier, h0, then k(createNode) or r0 depending on S, then the setters,
                    // with a matching p(true) later.
                    val boxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val boxLocals = composerImpl.currentCompositionLocalMap
                    val boxModifier = ui.ModifierFactory.materialize(composer, cardModifier)
                    val createNode = node.NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, boxPolicy, setMeasurePolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, boxLocals, setLocals)
                    val setHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, boxHash, setHash)
                    val applyHash = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, applyHash)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, boxModifier, setModifier)
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.a, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val rowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowModifier = ui.ModifierFactory.materialize(composer, fillMaxSize)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, rowPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, rowLocals, setLocals)
                    u0.m_2.s(rowHash, composer, setHash, composer, applyHash)
                    app.state.ComposerKt.set(composer, rowModifier, setModifier)
                    // isBlank treats empty and whitespace-only strings alike, so an icon of "  "
                    // also gets the placeholder.
                    val noIcon = feed.icon.isBlank()
                    val rectangleShape = b2.g0_2.b
                    val modifier = androidx.compose.ui.Modifier
                    // Thumbnail
                    if (!noIcon) {
                        composerImpl.startReplaceGroup(-1583080853)
                        ud.a_2.E(
                            feed.icon,
                            null,
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 52f), j0.g_2.b(8f)),
                            null,
                            s2.l_2.b,
                            0.0f,
                            null,
                            composer,
                            1572912,
                            1976
                        )
                        // Both branches end with the same 10f spacer, so the text column starts at
                        // the same offset with or without an image.
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.endReplaceGroup()
                    } else {
                        // The placeholder box matches the 52f size used for the image, and its
                        // icon is drawn at 24f inside it.
                        composerImpl.startReplaceGroup(-1582638204)
                        val placeholderModifier = w.l_2.g(
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 52f), j0.g_2.a),
                            b2.g0_2.c(574143992),
                            rectangleShape
                        )
                        val placeholderPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                        val placeholderHash = composerImpl.compositeKeyHashCode.hashCode()
                        val placeholderLocals = composerImpl.currentCompositionLocalMap
                        val placeholderNodeModifier = ui.ModifierFactory.materialize(composer, placeholderModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(createNode)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, placeholderPolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, placeholderLocals, setLocals)
                        u0.m_2.s(placeholderHash, composer, setHash, composer, applyHash)
                        app.state.ComposerKt.set(composer, placeholderNodeModifier, setModifier)
                        val placeholderIcon = ub.p_2.y()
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
                        // This closes the placeholder box before the spacer, so the spacer sits in
                        // the row beside the box, not inside it.
                        composerImpl.endNode()
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.endReplaceGroup()
                    }
                    // Weight must be above zero. The fixed 1.0 always passes, so the message is
                    // only reached if that literal is changed to zero or less.
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Values above Float.MAX_VALUE are capped, so 1.0 passes through unchanged.
                    val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnModifier = ui.ModifierFactory.materialize(composer, weightModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    app.state.ComposerKt.set(composer, columnModifier, setModifier)
                    b1.i4_2.b(
                        feed.name, null, b2.z.e, n6_2.w(13), j3.t_2.j, 0L, 0L, 2, false, 2,
                        0, null, composer, 1597824, 24960, 241578
                    )
                    // 4f is shared by the gap under the name, the badge's shape argument and its
                    // first padding argument; changing it moves all three.
                    val badgeSpacing = 4f
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, badgeSpacing))
                    // Locale.ROOT keeps the uppercasing independent of the device locale, so "ts"
                    // always becomes "TS", even where "i" would map to a dotted capital. With no
                    // blank check here, an empty extension still adds an empty text.
                    val containerText = feed.containerExt.uppercase(Locale.ROOT)
                    b1.i4_2.b(
                        containerText, null, b2.g0_2.e(2298478591L), n6_2.w(10),
                        null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                    )
                    // The first close ends the text column and the second ends the row. The badge
                    // that follows goes into the outer box, using the alignment in topEnd.
                    composerImpl.endNode()
                    composerImpl.endNode()
                    if (alive) {
                        composerImpl.startReplaceGroup(-1327536769)
                        val topEnd = androidx.compose.ui.Alignment.TopEnd
                        val badgeModifier = app.dispatch.PaddingModifiers.padding(
                            w.l_2.g(
                                y1.g_2.b(c0.u_2.a.a(modifier, topEnd), j0.g_2.b(badgeSpacing)),
                                b2.g0_2.c(856734081),
                                rectangleShape
                            ),
                            badgeSpacing,
                            2f
                        )
                        val badgePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(topStart, false)
                        val badgeHash = composerImpl.compositeKeyHashCode.hashCode()
                        val badgeLocals = composerImpl.currentCompositionLocalMap
                        val badgeNodeModifier = ui.ModifierFactory.materialize(composer, badgeModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(createNode)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, badgePolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, badgeLocals, setLocals)
                        u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                        app.state.ComposerKt.set(composer, badgeNodeModifier, setModifier)
                        b1.i4_2.b(
                            "ALIVE", null, b2.g0_2.e(4279286145L), n6_2.w(9), j3.t_2.k, 0L, 0L, 0,
                            false, 0, 0, null, composer, 1597830, 0, 262058
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-1326983233)
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the outer box opened first, after the optional badge.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
            else -> {
                val cardScope = receiver as c0.b0_2
                val composer = composerArg as androidx.compose.runtime.Composer
                val changed = changedArg as Int
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val fillMaxSize = androidx.compose.foundation.layout.b_2.c
                    // 10f is both the row's horizontal padding and the gap after the thumbnail. 6f
                    // is both the vertical padding and the thumbnail's shape argument.
                    val spacing = 10f
                    val verticalPadding = 6f
                    val rowPaddingModifier = app.dispatch.PaddingModifiers.padding(fillMaxSize, spacing, verticalPadding)
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.a, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val rowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowModifier = ui.ModifierFactory.materialize(composer, rowPaddingModifier)
                    val createNode = node.NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    val setMeasurePolicy = node.NodeSetters.setMeasurePolicy
                    app.state.ComposerKt.set(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = node.NodeSetters.setLocalMap
                    app.state.ComposerKt.set(composer, rowLocals, setLocals)
                    val setHash = node.NodeSetters.setKeyHash
                    app.state.ComposerKt.set(composer, rowHash, setHash)
                    val applyHash = node.NodeSetters.applyOnDeactivated
                    e1.j_2.A(composer, applyHash)
                    val setModifier = node.NodeSetters.setModifier
                    app.state.ComposerKt.set(composer, rowModifier, setModifier)
                    val icon = feed.icon
                    val containerExt = feed.containerExt
                    val noIcon = icon.isBlank()
                    val rectangleShape = b2.g0_2.b
                    val modifier = androidx.compose.ui.Modifier
                    // Thumbnail
                    if (!noIcon) {
                        composerImpl.startReplaceGroup(-389977591)
                        ud.a_2.E(
                            feed.icon,
                            null,
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 40f), j0.g_2.b(verticalPadding)),
                            null,
                            s2.l_2.b,
                            0.0f,
                            null,
                            composer,
                            1572912,
                            1976
                        )
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.endReplaceGroup()
                    } else {
                        // The list placeholder is 40f with an 18f icon, smaller than the card's
                        // 52f and 24f.
                        composerImpl.startReplaceGroup(-389575366)
                        val placeholderModifier = w.l_2.g(
                            y1.g_2.b(androidx.compose.foundation.layout.b_2.n(modifier, 40f), j0.g_2.a),
                            b2.g0_2.c(574143992),
                            rectangleShape
                        )
                        val placeholderPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                        val placeholderHash = composerImpl.compositeKeyHashCode.hashCode()
                        val placeholderLocals = composerImpl.currentCompositionLocalMap
                        val placeholderNodeModifier = ui.ModifierFactory.materialize(composer, placeholderModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(createNode)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, placeholderPolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, placeholderLocals, setLocals)
                        u0.m_2.s(placeholderHash, composer, setHash, composer, applyHash)
                        app.state.ComposerKt.set(composer, placeholderNodeModifier, setModifier)
                        val placeholderIcon = ub.p_2.y()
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
                        // Same order as the card: close the placeholder box first, then add the
                        // spacer to the row.
                        composerImpl.endNode()
                        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(modifier, spacing))
                        composerImpl.endReplaceGroup()
                    }
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnModifier = ui.ModifierFactory.materialize(composer, weightModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(createNode)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    app.state.ComposerKt.set(composer, columnModifier, setModifier)
                    val name = feed.name
                    val white = b2.z.e
                    val nameSize = n6_2.w(13)
                    // In this variant the alive flag means the feed is playing. It picks the
                    // name's style argument and shows the PLAYING badge.
                    val playing = alive
                    b1.i4_2.b(
                        name, null, white, nameSize, if (playing) j3.t_2.k else j3.t_2.i, 0L, 0L, 2, false, 1,
                        0, null, composer, 24960, 24960, 241578
                    )
                    // A blank extension adds no text at all here, while the card always draws the
                    // extension line.
                    if (!containerExt.isBlank()) {
                        composerImpl.startReplaceGroup(-304364644)
                        val containerText = containerExt.uppercase(Locale.ROOT)
                        b1.i4_2.b(
                            containerText, null, b2.g0_2.c(1728053247), n6_2.w(10),
                            null, 0L, 0L, 0, false, 0, 0, null, composer, 24960, 0, 262122
                        )
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-304150341)
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the text column. The badge below stays inside the row, after the
                    // column, rather than in an outer box as in the card.
                    composerImpl.endNode()
                    if (playing) {
                        composerImpl.startReplaceGroup(-388249434)
                        // The badge's first padding argument is the 6f vertical padding value,
                        // where the card uses 4f.
                        val badgeModifier = app.dispatch.PaddingModifiers.padding(
                            w.l_2.g(y1.g_2.b(modifier, j0.g_2.b(4f)), b2.g0_2.e(4278355143L), rectangleShape),
                            verticalPadding,
                            2f
                        )
                        val badgePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        val badgeHash = composerImpl.compositeKeyHashCode.hashCode()
                        val badgeLocals = composerImpl.currentCompositionLocalMap
                        val badgeNodeModifier = ui.ModifierFactory.materialize(composer, badgeModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(createNode)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, badgePolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, badgeLocals, setLocals)
                        u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                        app.state.ComposerKt.set(composer, badgeNodeModifier, setModifier)
                        b1.i4_2.b(
                            "PLAYING", null, white, n6_2.w(9), j3.t_2.k, 0L, 0L, 0,
                            false, 0, 0, null, composer, 1597830, 0, 262058
                        )
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-387746831)
                        composerImpl.endReplaceGroup()
                    }
                    // Closes the row opened first, after the optional badge.
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        return Unit
    }
}
