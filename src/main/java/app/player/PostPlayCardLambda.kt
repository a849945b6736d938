package app.player

import androidx.compose.foundation.layout.FillElement
import cards.MetaCard
import com.teltavan.tv.domain.model.MetaPreview
import kotlin.collections.getOrNull
import queue.QueueItem
import app.theme2.AppIcons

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

    constructor(items: wb.o_2, isLoading: Boolean, isPlaying: Boolean) : this(1, items, isLoading, isPlaying)

    constructor(isLoading: Boolean, isPlaying: Boolean, entry: QueueItem) : this(0, entry, isLoading, isPlaying)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = data as QueueItem
                p1 as c0.b0_2
                val composer = p2 as androidx.compose.runtime.Composer
                val changed = p3 as Int
                val shouldCompose = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    val fillMax: FillElement = androidx.compose.foundation.layout.b_2.c
                    val gap = 10f
                    val smallGap = 6f
                    val rowModifier = app.dispatch.PaddingModifiers.padding(fillMax, gap, smallGap)
                    val rowPolicy = app.dispatch.ColumnKt.rowMeasurePolicy(c0.i_2.a, androidx.compose.ui.Alignment.CenterVertically, composer, 48)
                    val rowHash = composerImpl.compositeKeyHashCode.hashCode()
                    val rowLocals = composerImpl.currentCompositionLocalMap
                    val rowMaterialized = ui.ModifierFactory.materialize(composer, rowModifier)
                    val nodeFactory = node.NodeSetters.factory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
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
                    app.state.ComposerKt.set(composer, rowMaterialized, setModifier)

                    // Round accent badge holding the icon
                    val emptyModifier = androidx.compose.ui.Modifier
                    val circleModifier = y1.g_2.b(androidx.compose.foundation.layout.b_2.n(emptyModifier, 40f), j0.g_2.a)
                    val accentColor = b2.g0_2.c(574143992)
                    val rectangleShape = b2.g0_2.b
                    val iconBoxModifier = w.l_2.g(circleModifier, accentColor, rectangleShape)
                    val iconBoxPolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.Center, false)
                    val iconBoxHash = composerImpl.compositeKeyHashCode.hashCode()
                    val iconBoxLocals = composerImpl.currentCompositionLocalMap
                    val iconBoxMaterialized = ui.ModifierFactory.materialize(composer, iconBoxModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, iconBoxPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, iconBoxLocals, setLocals)
                    u0.m_2.s(iconBoxHash, composer, setHash, composer, applyHash)
                    app.state.ComposerKt.set(composer, iconBoxMaterialized, setModifier)
                    val icon = AppIcons.cardIcon()
                    val iconTint = b2.g0_2.e(4281908728L)
                    b1.h1_2.b(icon, null, androidx.compose.foundation.layout.b_2.n(emptyModifier, 18f), iconTint, composer, 3504, 0)
                    composerImpl.endNode()
                    app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.r(emptyModifier, gap))

                    // Title and subtitle column taking the remaining width
                    if (!(1.0f > 0.0)) {
                        d0.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weightModifier = c0.c1_2(1.0f.coerceAtMost(Float.MAX_VALUE), true)
                    val columnPolicy = app.dispatch.ColumnKt.columnMeasurePolicy(c0.i_2.c, androidx.compose.ui.Alignment.Start, composer, 0)
                    val columnHash = composerImpl.compositeKeyHashCode.hashCode()
                    val columnLocals = composerImpl.currentCompositionLocalMap
                    val columnMaterialized = ui.ModifierFactory.materialize(composer, weightModifier)
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(nodeFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    app.state.ComposerKt.set(composer, columnPolicy, setMeasurePolicy)
                    app.state.ComposerKt.set(composer, columnLocals, setLocals)
                    u0.m_2.s(columnHash, composer, setHash, composer, applyHash)
                    app.state.ComposerKt.set(composer, columnMaterialized, setModifier)
                    val title = entry.title
                    val white = b2.z.e
                    val titleSize = jb.n6_2.w(13)
                    val playing = isPlaying
                    b1.i4_2.b(title, null, white, titleSize, if (playing) j3.t_2.k else j3.t_2.i, 0L, 0L, 2, false, 1, 0, null, composer, 24960,
                            24960, 241578)
                    b1.i4_2.b(entry.subtitle, null, b2.g0_2.c(1728053247), jb.n6_2.w(10), null, 0L, 0L, 0, false, 0, 0, null,
                            composer, 24960, 0, 262122)
                    composerImpl.endNode()

                    if (isLoading) {
                        composerImpl.startReplaceGroup(-424112512)
                        b1.u2_2.a(androidx.compose.foundation.layout.b_2.n(emptyModifier, 16f), b2.g0_2.e(4281908728L), 2f, 0L,
                                0, 0.0f, composer, 438, 56)
                        composerImpl.endReplaceGroup()
                    } else if (playing) {
                        composerImpl.startReplaceGroup(-423868852)
                        val badgeModifier = app.dispatch.PaddingModifiers.padding(w.l_2.g(y1.g_2.b(emptyModifier, j0.g_2.b(4f)), b2.g0_2.e(4278355143L), rectangleShape), smallGap, 2f)
                        val badgePolicy = app.dispatch.BoxAlignmentKt.boxMeasurePolicy(androidx.compose.ui.Alignment.TopStart, false)
                        val badgeHash = composerImpl.compositeKeyHashCode.hashCode()
                        val badgeLocals = composerImpl.currentCompositionLocalMap
                        val badgeMaterialized = ui.ModifierFactory.materialize(composer, badgeModifier)
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(nodeFactory)
                        } else {
                            composerImpl.useNode()
                        }
                        app.state.ComposerKt.set(composer, badgePolicy, setMeasurePolicy)
                        app.state.ComposerKt.set(composer, badgeLocals, setLocals)
                        u0.m_2.s(badgeHash, composer, setHash, composer, applyHash)
                        app.state.ComposerKt.set(composer, badgeMaterialized, setModifier)
                        b1.i4_2.b("PLAYING", null, white, jb.n6_2.w(9), j3.t_2.k, 0L, 0L, 0, false, 0, 0, null, composer,
                                1597830, 0, 262058)
                        composerImpl.endNode()
                        composerImpl.endReplaceGroup()
                    } else {
                        composerImpl.startReplaceGroup(-423366249)
                        composerImpl.endReplaceGroup()
                    }
                    composerImpl.endNode()
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val items = data as wb.o_2
                val index = p1 as Int
                val composer = p2 as androidx.compose.runtime.Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as androidx.compose.runtime.Composer).changed(index)) 4 else 2)
                }
                val shouldCompose = (changed and 0x13) != 18
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.Composer
                if (composerImpl.shouldExecute(shouldCompose, forceFlag)) {
                    val meta = items.getOrNull(index) as MetaPreview? ?: return Unit
                    MetaCard(meta, isLoading, isPlaying, composer, 0)
                } else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
