/*
 * Renders one of two Compose UI pieces, chosen by `kind`: kind 0 builds the list of collection
 * sort choices and emits one sort-option row per choice, and any other kind draws a row for a
 * `ChannelHit` with a status badge, name, portal and format labels, and trailing controls. The
 * constructor fields are untyped, and each branch casts them to the types it needs, so a caller
 * must pass values that match the kind. Every layout node repeats the same sequence: build a
 * measure policy and modifier, start or reuse a node, set its properties, and later close it with
 * `endGroup(true)`. Replaceable groups close with `endGroup(false)`, and every open must be
 * matched in the same order on every run.
 */
package app.catalog



import node.NodeSetters
import androidx.compose.ui.Modifier
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.TmdbCollectionMediaType
import com.teltavan.tv.domain.model.TmdbCollectionSort
import app.state.Composer
import app.state.ComposerImpl
import app.state.ComposerCompanion
import app.state.ComposeUpdater
import app.ui2.ContentPanel
import app.ui2.PainterFactory
import app.ui2.PainterUtils
import app.lambda.Color2
import app.lambda.ColorKt
import androidx.compose.ui.unit.sp
import app.modifier.AlignmentHolder
import app.modifier.ModifierCompanion
import app.modifier.ModifierFactory
import app.node.ComposeUiNode
import app.shape.RoundedShapes
import app.draw.ClipKt
import app.foundation.BorderKt
import app.browse.ComponentsKt
import app.runtime.ComposableLambda2
import androidx.compose.foundation.layout.SizeKt
import app.dispatch.ArrangementHolder
import app.dispatch.BoxAlignmentKt
import app.dispatch.ColumnKt

import app.dispatch.PaddingModifiers
import app.dispatch.ButtonScope
import app.util3.MiscHelpers
import app.ui5.Items
import app.text.range.FontWeight
import ints.MaterialIcons
import keyscroll.StringResources
import iptv.ChannelHit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.Pair
import kotlin.Unit
import java.util.Locale
import kotlin.text.StringsKt

/**
 * Field meaning depends on `kind`. For kind 0, `state` is a nullable `TmdbCollectionMediaType`,
 * `extra` is the currently chosen sort value and `callback` takes one argument. Otherwise, `state`
 * is a `ChannelHit`, and `extra` and `callback` are the two no-argument click handlers.
 * `selected`, `favorite` and `showDetails` act as flags in both branches.
 */
class CollectionEditorContent3(
    val selected: Boolean,
    val favorite: Boolean,
    val state: Any?,
    val showDetails: Boolean,
    val extra: Any?,
    val callback: Function<*>,
    val kind: Int,
) : Function2<Any, Any, Any> {

    /**
     * `o` must be a `Composer` and `o2` an `Int` of change flags. The result is always `Unit`. The
     * fields are copied into locals first so that both branches read the same snapshot.
     */
    override fun invoke(o: Any, o2: Any): Any {
        val c1 = this.kind
        val j = this.callback
        val i1 = this.extra
        val g1 = this.showDetails
        val h1 = this.state
        val f1 = this.favorite
        val e = this.selected
        when (c1) {
            0 -> {
                // A wrong runtime type in `state`, `extra` or `callback` makes these casts throw
                // `ClassCastException`.
                val type = h1 as TmdbCollectionMediaType?
                val s1 = i1 as String?
                val function = j as Function1<Any, Any>
                val composer = o as Composer
                val intValue = o2 as Int
                // Only the low two flag bits count here. For example, `o2 = 2` gives `2 and 3 =
                // 2`, so `shouldRun` is false, while `o2 = 3` gives `3 != 2`, so `shouldRun` is
                // true.
                val shouldRun = (intValue and 3) != 2
                val impl = composer as ComposerImpl
                // When `shouldSkip` returns true the body is emitted; when it returns false, the
                // `else` branch calls `skipToGroupEnd` and the previous output is kept.
                if (impl.shouldSkip(intValue and 1, shouldRun)) {
                    impl.startReplaceableGroup(1849656902)
                    // Options are added in a fixed order: original (only when `selected`), popular
                    // (only when `favorite`), top rated, most voted, then recent. For example,
                    // `selected=false`, `favorite=true` and a TV type with `showDetails=false`
                    // yield four pairs: popular, top rated, most voted and first-air-date recent.
                    val items = mutableListOf<Pair<String, String>>()
                    // Both arms open a group with a different key, and the shared `endGroup` below
                    // closes whichever one ran, so group structure stays balanced either way.
                    if (e) {
                        impl.startReplaceableGroup(-1466337621)
                        items.add(Pair(TmdbCollectionSort.ORIGINAL.value, StringResources.stringResource(R.string.collections_editor_sort_original, composer as Composer)))
                    } else {
                        impl.startReplaceableGroup(1788269146)
                    }
                    impl.endGroup(false)
                    val composer2 = composer as Composer
                    if (f1) {
                        impl.startReplaceableGroup(-1466333113)
                        items.add(Pair(TmdbCollectionSort.POPULAR_DESC.value, StringResources.stringResource(R.string.tmdb_entity_rail_popular, composer2 as Composer)))
                    } else {
                        impl.startReplaceableGroup(1788405050)
                    }
                    impl.endGroup(false)
                    items.add(Pair(TmdbCollectionSort.VOTE_AVERAGE_DESC.value, StringResources.stringResource(R.string.tmdb_entity_rail_top_rated, composer2 as Composer)))
                    items.add(Pair(TmdbCollectionSort.VOTE_COUNT_DESC.value, StringResources.stringResource(R.string.tmdb_entity_rail_most_voted, composer2 as Composer)))
                    val pair: Pair<String, String>
                    // The recent option sorts by first air date only for TV when `showDetails` is
                    // false. Movies, a null type, or `showDetails=true` fall back to release date
                    // under the same label.
                    if (type == TmdbCollectionMediaType.TV && !g1) {
                        impl.startReplaceableGroup(1788763906)
                        pair = Pair(TmdbCollectionSort.FIRST_AIR_DATE_DESC.value, StringResources.stringResource(R.string.tmdb_entity_rail_recent, composer2 as Composer))
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceableGroup(1788920580)
                        pair = Pair(TmdbCollectionSort.RELEASE_DATE_DESC.value, StringResources.stringResource(R.string.tmdb_entity_rail_recent, composer2 as Composer))
                        impl.endGroup(false)
                    }
                    items.add(pair)
                    // The list is copied before the loop. The `endGroup` after it closes the group
                    // opened at the top of this branch, so the option rows are emitted outside it.
                    val list = items.toList()
                    impl.endGroup(false)
                    // The loop calls `next()` before checking `hasNext()`, which relies on the
                    // list never being empty; at least three pairs are always added above.
                    val it = list.iterator()
                    while (true) {
                        val pair = it.next() as Pair<String, String>
                        val sortValue = pair.first
                        val sortLabel = pair.second
                        // A null or unmatched `s1` leaves every option unselected.
                        val selected = s1 == sortValue
                        // The click handler is rebuilt only when the callback or the sort value
                        // changed, or when nothing is stored yet; otherwise the stored instance is
                        // reused, so `sortOption` sees a stable lambda across recompositions.
                        val z2 = impl.changed(function) or impl.changed(sortValue)
                        var obj = impl.rememberedValue()
                        if (z2 || obj == ComposerCompanion.Empty) {
                            val lambda: Function0<Unit> = PreviewCard(sortValue, 1, function) as Function0<Unit>
                            impl.updateRememberedValue(lambda)
                            obj = lambda
                        }
                        // Each option is drawn with its label, its selected flag, `false` and the
                        // remembered click handler.
                        CatalogRowUtils.sortOption(sortLabel, selected, false, obj as Function0<Unit>, composer as Composer, 0)
                        if (!it.hasNext()) {
                            break
                        }
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Channel-row branch. `state` must be a `ChannelHit` whose `stream` supplies the
                // name and format shown below.
                val hit = h1 as ChannelHit
                val stream = hit.stream
                val function = i1 as Function0<Unit>
                val function1 = j as Function0<Unit>
                val composer = o as Composer
                val intValue = o2 as Int
                val shouldRun = (intValue and 3) != 2
                val i2 = intValue and 1
                val impl = composer as ComposerImpl
                val a1 = impl.androidOwner
                if (impl.shouldSkip(i2, shouldRun)) {
                    val b3 = ModifierCompanion.Modifier
                    // Outer container: full width, padded by 16 and 10, with children spaced apart
                    // and centered by `centerVertically`.
                    var q = SizeKt.fillMaxWidth(b3, 1.0f)
                    val f2 = 16f
                    val q1 = PaddingModifiers.padding(q, f2, 10f)
                    val f3 = ArrangementHolder.spaceBetween
                    val k = AlignmentHolder.centerVertically
                    val y1 = ColumnKt.columnMeasurePolicy(f3, k, composer as Composer, 54)
                    // The compound key hash and the current local map are captured before
                    // `startNode`, because they are written onto the node right after it is
                    // created or reused.
                    val hashCode = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val c2 = impl.currentCompositionLocalMap()
                    val q3 = ModifierFactory.materializeModifier(composer as Composer, q1)
                    val b4 = NodeSetters.factory
                    impl.startNode()
                    // On first insertion a new node is created from the factory; on recomposition
                    // the existing node is reused and the setters below only update it.
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    val f4 = NodeSetters.setMeasurePolicy
                    ComposeUpdater.set(composer as Composer, y1, f4)
                    val e2 = ComposeUiNode.SetDensity
                    ComposeUpdater.set(composer as Composer, c2, e2)
                    val integer = hashCode
                    val g2 = NodeSetters.setLocalMap
                    ComposeUpdater.set(composer as Composer, integer, g2)
                    val h3 = NodeSetters.setKeyHash
                    ComposeUpdater.setReference(composer as Composer, h3)
                    val d1 = NodeSetters.setModifier
                    ComposeUpdater.set(composer as Composer, q3, d1)
                    // Left-hand group: takes weight 1 so it fills the space the trailing controls
                    // leave, and holds the badge, a spacer and the text column.
                    val q4 = ButtonScope.weight(b3, 1.0f)
                    val a2 = ArrangementHolder.start
                    val y1b = ColumnKt.columnMeasurePolicy(a2, k, composer as Composer, 48)
                    val hashCode1 = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val c2b = impl.currentCompositionLocalMap()
                    val q5 = ModifierFactory.materializeModifier(composer as Composer, q4)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, y1b, f4)
                    ComposeUpdater.set(composer as Composer, c2b, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode1, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q5, d1)
                    // Badge: 36 in size and clipped to a circle, with a border whose color is
                    // chosen in priority order: selected first, then favorite, then a default.
                    val q6 = SizeKt.size(b3, 36f)
                    val a3 = RoundedShapes.circle
                    val q7 = ClipKt.clip(q6, a3)
                    val l1 = if (e) ColorKt.colorOf(4281908728L) else if (f1) ColorKt.colorOf(871734795) else ColorKt.colorOf(859356664)
                    val b5 = ColorKt.rectangleShape
                    val q8 = BorderKt.border(q7, l1, b5)
                    val i3 = AlignmentHolder.center
                    val u0 = BoxAlignmentKt.boxMeasurePolicy(i3, false)
                    val hashCode2 = java.lang.Long.hashCode(impl.compoundKeyHash)
                    val c2c = impl.currentCompositionLocalMap()
                    val q9 = ModifierFactory.materializeModifier(composer as Composer, q8)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, u0, f4)
                    ComposeUpdater.set(composer as Composer, c2c, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode2, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q9, d1)
                    // A selected row shows a check icon and any other row shows a play arrow. The
                    // tint follows the same priority: `Color2.b` when selected, otherwise one of
                    // two colors depending on `favorite`.
                    val f_ = if (e) MaterialIcons.check() else ComponentsKt.getPlayArrowIcon()
                    val b6: Long
                    if (e) {
                        val n1 = Color2.n
                        b6 = Color2.b
                    } else {
                        b6 = if (f1) ColorKt.colorOf(4294286859L) else ColorKt.colorOf(4281908728L)
                    }
                    // The badge icon has no content description and is drawn at size 20.
                    PainterUtils.drawVectorImage(f_, null as String?, SizeKt.size(b3, 20f), b6, composer as Composer, 432, 0)
                    // Closes the badge node, so the following spacer becomes its sibling rather
                    // than its child.
                    impl.endGroup(true)
                    PaddingModifiers.spacer(composer as Composer, SizeKt.width(b3, 14f))
                    // Text column: weight 1 within the left-hand group, with top and start
                    // alignment. It stacks the name line and the meta line.
                    val q10 = ButtonScope.weight(b3, 1.0f)
                    val a0 = ColumnKt.columnMeasurePolicy(ArrangementHolder.top, AlignmentHolder.start, composer as Composer, 0)
                    val impl1 = composer as ComposerImpl
                    val hashCode3 = java.lang.Long.hashCode(impl1.compoundKeyHash)
                    val c2d = impl.currentCompositionLocalMap()
                    val q11 = ModifierFactory.materializeModifier(composer as Composer, q10)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, a0, f4)
                    ComposeUpdater.set(composer as Composer, c2d, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode3, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q11, d1)
                    // Name line: an optional star followed by the stream name.
                    val y1c = ColumnKt.columnMeasurePolicy(a2, k, composer as Composer, 48)
                    val hashCode4 = java.lang.Long.hashCode(impl1.compoundKeyHash)
                    val c2e = impl.currentCompositionLocalMap()
                    val q12 = ModifierFactory.materializeModifier(composer as Composer, b3)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, y1c, f4)
                    ComposeUpdater.set(composer as Composer, c2e, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode4, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q12, d1)
                    // The star and its 5-wide spacer appear only for favorites. The `else` arm
                    // opens and closes an empty group so both paths keep the same group shape.
                    if (f1) {
                        impl.startReplaceableGroup(1527450007)
                        val f_1 = MaterialIcons.star()
                        val e4 = ColorKt.colorOf(4294286859L)
                        PainterUtils.drawVectorImage(f_1, "Favorite", SizeKt.size(b3, 15f), e4, composer as Composer, 3504, 0)
                        PaddingModifiers.spacer(composer as Composer, SizeKt.width(b3, 5f))
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceableGroup(1527845939)
                        impl.endGroup(false)
                    }
                    val b7 = stream.name
                    val n1 = Color2.n
                    // The stream name is drawn as bold 15 sp text.
                    ContentPanel.Text(b7, null, n1, 15f.sp, FontWeight.bold, 0L, 0L, 2, false, 1, 0, null, composer as Composer, 1597824, 24960, 241578)
                    // Closes the name line before the meta line starts.
                    impl.endGroup(true)
                    val f5 = 8f
                    // Meta line: its children are spaced 8 apart.
                    val y1d = ColumnKt.columnMeasurePolicy(ArrangementHolder.spacedBy(f5), k, composer as Composer, 54)
                    val hashCode5 = java.lang.Long.hashCode(impl1.compoundKeyHash)
                    val c2f = impl.currentCompositionLocalMap()
                    val q13 = ModifierFactory.materializeModifier(composer as Composer, b3)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, y1d, f4)
                    ComposeUpdater.set(composer as Composer, c2f, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode5, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q13, d1)
                    // The portal name is shown with a `Portal: ` prefix at 12 sp.
                    ContentPanel.Text(MiscHelpers.concatStrings("Portal: ", hit.portal.name), null, ColorKt.colorOf(2298478591L), 12f.sp, null as FontWeight?, 0L, 0L, 2, false, 1, 0, null, composer as Composer, 24960, 24960, 241642)
                    // Format tag box: clipped with rounded corners of 3, bordered, and padded by 5
                    // and 1.
                    val q14 = PaddingModifiers.padding(BorderKt.border(ClipKt.clip(b3, RoundedShapes.rounded(3f)), ColorKt.colorOf(859356664), b5), 5f, 1f)
                    val a4 = AlignmentHolder.topStart
                    val u0b = BoxAlignmentKt.boxMeasurePolicy(a4, false)
                    val hashCode6 = java.lang.Long.hashCode(impl1.compoundKeyHash)
                    val c2g = impl.currentCompositionLocalMap()
                    val q15 = ModifierFactory.materializeModifier(composer as Composer, q14)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, u0b, f4)
                    ComposeUpdater.set(composer as Composer, c2g, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode6, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q15, d1)
                    val e4b = stream.format
                    // An empty or whitespace-only format falls back to `TS`. Upper-casing uses
                    // `Locale.ROOT` so the result does not depend on the device locale. For
                    // example, `m3u8` becomes `M3U8` and `"  "` becomes `TS`.
                    val s1b = (if (StringsKt.isBlank(e4b)) "TS" else e4b).uppercase(Locale.ROOT)
                    val e5 = ColorKt.colorOf(4281908728L)
                    val w1 = 10f.sp
                    val k1 = FontWeight.medium
                    ContentPanel.Text(s1b, null, e5, w1, k1, 0L, 0L, 0, false, 0, 0, null, composer as Composer, 1597824, 0, 262058)
                    // These four closes end, in order, the tag box, the meta line, the text column
                    // and the weighted left-hand group. Only the outer container stays open.
                    impl.endGroup(true)
                    impl.endGroup(true)
                    impl.endGroup(true)
                    impl.endGroup(true)
                    // Trailing controls: children spaced 8 apart and centered like the outer row.
                    val y1e = ColumnKt.columnMeasurePolicy(ArrangementHolder.spacedBy(f5), k, composer as Composer, 54)
                    val hashCode7 = java.lang.Long.hashCode(impl1.compoundKeyHash)
                    val c2h = impl.currentCompositionLocalMap()
                    val q16 = ModifierFactory.materializeModifier(composer as Composer, b3)
                    impl.startNode()
                    if (impl.inserting) {
                        impl.createNode(b4)
                    } else {
                        impl.useNode()
                    }
                    ComposeUpdater.set(composer as Composer, y1e, f4)
                    ComposeUpdater.set(composer as Composer, c2h, e2)
                    MiscHelpers.applyNodeAndModifier(hashCode7, composer as Composer, g2, composer as Composer, h3)
                    ComposeUpdater.set(composer as Composer, q16, d1)
                    // With `showDetails` set, the trailing area is only a 24-size selection
                    // circle. Otherwise it holds two buttons and an `ALIVE` tag.
                    if (g1) {
                        impl.startReplaceableGroup(-1035465825)
                        // The circle border uses one color when selected and a different one
                        // otherwise. The check inside is drawn only when selected.
                        val q17 = BorderKt.border(ClipKt.clip(SizeKt.size(b3, 24f), a3), if (e) ColorKt.colorOf(4281908728L) else ColorKt.colorOf(872415231), b5)
                        val u0c = BoxAlignmentKt.boxMeasurePolicy(i3, false)
                        val hashCode8 = java.lang.Long.hashCode(impl1.compoundKeyHash)
                        val c2i = impl.currentCompositionLocalMap()
                        val q18 = ModifierFactory.materializeModifier(composer as Composer, q17)
                        impl.startNode()
                        if (impl.inserting) {
                            impl.createNode(b4)
                        } else {
                            impl.useNode()
                        }
                        ComposeUpdater.set(composer as Composer, u0c, f4)
                        ComposeUpdater.set(composer as Composer, c2i, e2)
                        MiscHelpers.applyNodeAndModifier(hashCode8, composer as Composer, g2, composer as Composer, h3)
                        ComposeUpdater.set(composer as Composer, q18, d1)
                        if (e) {
                            impl.startReplaceableGroup(-1187815428)
                            val f_1b = MaterialIcons.check()
                            val b8 = Color2.b
                            PainterUtils.drawVectorImage(f_1b, "Selected", SizeKt.size(b3, f2), b8, composer as Composer, 3504, 0)
                            impl.endGroup(false)
                        } else {
                            impl.startReplaceableGroup(-1187519595)
                            impl.endGroup(false)
                        }
                        // Closes the circle node first, then the replaceable group opened for this
                        // arm.
                        impl.endGroup(true)
                        impl.endGroup(false)
                    } else {
                        impl.startReplaceableGroup(-1034677371)
                        val lambda = Items.lambda
                        val composer2 = composer as Composer
                        // The 40-size button invokes `extra`, with content built from
                        // `CardWidthEvent(favorite, 4)` under a fixed composable key. The 32-size
                        // button invokes `callback` and uses the shared `Items.lambda` content.
                        PainterFactory.Button(function, SizeKt.size(b3, 40f), false as Boolean, null, null, ComposableLambda2.composableLambda(-1433493618, CardWidthEvent(favorite, 4), composer2), composer2, 1572912, 60)
                        PainterFactory.Button(function1, SizeKt.size(b3, 32f), false as Boolean, null, null, lambda, composer2, 1572912, 60)
                        val f6 = 4f
                        // `ALIVE` tag box: rounded corners of 4, a border, and padding of 8 and 4.
                        val q17 = PaddingModifiers.padding(BorderKt.border(ClipKt.clip(b3, RoundedShapes.rounded(f6)), ColorKt.colorOf(856734081), b5), f5, f6)
                        val u0d = BoxAlignmentKt.boxMeasurePolicy(a4, false)
                        val hashCode8b = java.lang.Long.hashCode(impl1.compoundKeyHash)
                        val c2j = impl.currentCompositionLocalMap()
                        val q18b = ModifierFactory.materializeModifier(composer as Composer, q17)
                        impl.startNode()
                        if (impl.inserting) {
                            impl.createNode(b4)
                        } else {
                            impl.useNode()
                        }
                        ComposeUpdater.set(composer as Composer, u0d, f4)
                        ComposeUpdater.set(composer as Composer, c2j, e2)
                        MiscHelpers.applyNodeAndModifier(hashCode8b, composer as Composer, g2, composer as Composer, h3)
                        ComposeUpdater.set(composer as Composer, q18b, d1)
                        ContentPanel.Text("ALIVE", null, ColorKt.colorOf(4279286145L), 11f.sp, k1, 0L, 0L, 0, false, 0, 0, null, composer as Composer, 1597830, 0, 262058)
                        impl.endGroup(true)
                        impl.endGroup(false)
                    }
                    // Closes the trailing controls node and then the outer container, balancing
                    // the first two `startNode` calls of this branch.
                    impl.endGroup(true)
                    impl.endGroup(true)
                } else {
                    // When `shouldSkip` returns false, nothing is emitted and the previous output
                    // is kept.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
