/*
 * Renders one of several small composable UI fragments, chosen by the variant number given at
 * construction, and each fragment reads its data from the shared observed state. The invoke method
 * receives a scope object, the composer and an int flag word. It casts the scope to the type the
 * chosen fragment expects, then either emits that fragment or skips its group. Box fragments all
 * follow one sequence: start a reusable node, create or reuse it, set the measure policy, locals,
 * key hash and modifier, emit the children, then end the node. The default case estimates memory
 * use from player settings and shows it in a banner colored by risk level.
 */
package db


import ui.ModifierFactory
import android.content.Context
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.b_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import animation.VisibilityScope
import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.R
import com.teltavan.tv.data.local.PlayerSettings
import device.DeviceMemory
import drawing.Decorations
import font.FontWeightValues
import foundation.BoxContentScope
import foundation.BoxPolicies
import foundation.FoundationLayouts
import foundation.RowContentScope
import graphics.ColorMath
import graphics.ColorValues
import androidx.compose.ui.graphics.SolidColor
import app.ui7.MediaUtils
import iptv.Playlist
import kotlin.math.ceil
import material.MaterialIcon
import material.MaterialText
import material.ProgressIndicators
import ints.MaterialIcons
import app.settings.MemoryBudget
import memory.MemoryRisk
import path.PathCommands
import resources.StringLookup
import androidx.compose.runtime.CompositionLocal
import runtime.NodeUpdater
import runtime.ObservedState
import androidx.compose.runtime.Composer

import shape.CornerShapes
import strings.StringFormatting
import theme.AppColors
import app.theme2.AppIcons
import theme.ThemeDimens
import theme.ThemeLocals
import tvmaterial.TvIcon
import tvmaterial.TvSwitch
import tvmaterial.TvSwitchColors
import tvmaterial.TvText
import tvmaterial.TvTypography
import tvmaterial.TypographySet
import androidx.compose.ui.Alignment
import ui.EmptyModifier
import uinode.NodeFactoryHolder
import uinode.NodeSetters
import vector.VectorBuilder
import vector.VectorDefaults
import widgets.MessageViews
import widgets.TextUnits
import e1.end

/**
 * Holds the state read by every fragment and the variant that selects which fragment invoke emits.
 * state.value must have the type the selected variant casts it to, or the cast throws: ToggleState
 * for 0, a Number for 1, a String or null for 2, a List for 3 and 4, a Playlist for 5, a Boolean
 * for 6 through 10, and PlayerSettings for any other variant.
 */
class BoolFlowContinuation(
    @JvmField val state: ObservedState,
    @JvmField val variant: Int
) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * a0 is the content scope, a1 the Composer and a2 an Int of flags.
     */
    override fun invoke(a0: Any?, a1: Any?, a2: Any?): Any? {
        val center = Alignment.Center
        val modifier = EmptyModifier.instance
        val composer = a1 as Composer
        val s = a2 as Int
        // Only bits 0 and 4 of the flags are tested, and the result is false only when bit 4 is
        // set and bit 0 is clear. For example, s = 16 masks to 16 and gives false, while s = 17 or
        // s = 0 give true. Every variant except 2 and the default passes this to shouldExecute
        // with the low bit.
        val handledByShortCircuit = (s and 0x11) != 16
        when (variant) {
            0 -> {
                a0 as BoxContentScope
                val impl = composer as Composer
                // When shouldExecute returns false, the else branch skips to the end of the group
                // instead of emitting anything.
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    // Builds a padded box that centers its single child.
                    val padded = FoundationLayouts.padding(modifier, 10f, 6f)
                    val policy = BoxPolicies.boxPolicy(center, false)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, padded)
                    NodeFactoryHolder.companion.javaClass
                    val factory = NodeSetters.nodeConstructor
                    // The node is started first, then created while inserting or reused otherwise.
                    // The setters below must follow this step so they apply to that node.
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // The measure policy, local map and key hash are set, the key hash is applied,
                    // and then the materialized modifier is set. Every box in this class repeats
                    // this order.
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    NodeUpdater.runUpdate(composer, NodeSetters.applyKeyHash)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    // The switch shows the checked flag from ToggleState. Its colors are the theme
                    // accent and the same accent at 30 percent alpha, each read through its own
                    // consume call on the colors local.
                    val checked = (state.value as ToggleState).checked
                    val colorsLocal: CompositionLocal = ThemeLocals.localColors
                    TvSwitch.toggle(
                        checked, null, null, false,
                        TvSwitchColors.colors(
                            (impl.consume(colorsLocal) as AppColors).accent,
                            ColorValues.withAlpha((impl.consume(colorsLocal) as AppColors).accent, 0.3f),
                            0L, 0L, composer, 65532
                        ),
                        composer, 48, 92
                    )
                    // end(true) closes the node started above, after its child has been emitted.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Fills the parent and centers a label built from the numeric state. Because the value
            // is converted to Float first, 1.5 renders as "1.5x" and an integer 1 renders as
            // "1.0x".
            1 -> {
                a0 as BoxContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    val fill: FillElement = b_2.c
                    val policy = BoxPolicies.boxPolicy(center, false)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fill)
                    NodeFactoryHolder.companion.javaClass
                    val factory = NodeSetters.nodeConstructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    NodeUpdater.runUpdate(composer, NodeSetters.applyKeyHash)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    // Only the exact value 1.0 is drawn in white at 85 percent alpha; every other
                    // value uses the fixed ARGB color.
                    ui.theme.Text.render(
                        "${(state.value as Number).toFloat()}x", null,
                        if ((state.value as Number).toFloat() == 1.0f) ColorValues.withAlpha(ColorValues.white, 0.85f)
                        else ColorMath.fromArgb(4290807036L),
                        TextUnits.sp(11), FontWeightValues.labelWeight, null, 0L, null, 0L, 0, false, 0, 0,
                        null, null, composer, 199680, 0, 131026
                    )
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            2 -> {
                a0 as VisibilityScope
                // Runs inside a visibility scope with no skip check. A null message is shown as an
                // empty string.
                val message = state.value as String?
                MessageViews.message(message ?: "", null, composer, 0)
            }
            3 -> {
                a0 as RowContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    // Emits an icon, a 6 spacer and a 12 sp label whose text is built from the
                    // size of the list state.
                    MaterialIcon.icon(AppIcons.portalIcon(), null, b_2.n(modifier, 15f), 0L, composer, 432, 8)
                    FoundationLayouts.spacer(composer, b_2.r(modifier, 6f))
                    MaterialText.text(
                        a_2.b((state.value as List<*>).size, "Portals (", ")"),
                        null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245742
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            4 -> {
                a0 as RowContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    // Uses the same layout as variant 3 but with the list icon, and the icon and
                    // the label share one fixed tint.
                    val listIcon = MediaUtils.listIcon()
                    val tint = ColorMath.fromArgb(4279286145L)
                    MaterialIcon.icon(listIcon, null, b_2.n(modifier, 15f), tint, composer, 3504, 0)
                    FoundationLayouts.spacer(composer, b_2.r(modifier, 6f))
                    MaterialText.text(
                        a_2.b((state.value as List<*>).size, "M3U (", ")"),
                        null, ColorMath.fromArgb(4279286145L), TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null,
                        composer, 24960, 24576, 245738
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            5 -> {
                a0 as RowContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    // Shows only the playlist title, at 11 sp.
                    MaterialText.text(
                        (state.value as Playlist).title, null, 0L, TextUnits.sp(11), null, 0L, 0L, 0, false, 1, 0,
                        null, composer, 24576, 24576, 245742
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            6 -> {
                a0 as RowContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    // True means work is in progress: a circular spinner replaces the scrape icon,
                    // and the label switches to "Scraping...".
                    if (state.value as Boolean) {
                        // Each branch opens its own replace group with a distinct key, so
                        // switching between spinner and icon replaces the group's content rather
                        // than reusing the other branch's slots. Both branches close with
                        // end(false) because they start no node.
                        impl.startReplaceGroup(-1879640480)
                        ProgressIndicators.circular(
                            b_2.n(modifier, 14f), ColorValues.white, 2f, 0L, 0, 0.0f, composer, 438, 56
                        )
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(-1879472770)
                        MaterialIcon.icon(MaterialIcons.scrapeIcon(), null, b_2.n(modifier, 14f), 0L, composer, 432, 8)
                        impl.end(false)
                    }
                    FoundationLayouts.spacer(composer, b_2.r(modifier, 6f))
                    MaterialText.text(
                        if (state.value as Boolean) "Scraping..." else "Scrape Portals", null, 0L,
                        TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24576, 24576, 245742
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Repeat indicator: the icon uses the fixed color when the state is true and white at
            // 75 percent alpha when it is false.
            7 -> {
                a0 as BoxContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    val fill: FillElement = b_2.c
                    val policy = BoxPolicies.boxPolicy(center, false)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fill)
                    NodeFactoryHolder.companion.javaClass
                    val factory = NodeSetters.nodeConstructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    NodeUpdater.runUpdate(composer, NodeSetters.applyKeyHash)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    val repeat = MaterialIcons.repeatIcon()
                    val tint = if (state.value as Boolean) ColorMath.fromArgb(4290807036L)
                    else ColorValues.withAlpha(ColorValues.white, 0.75f)
                    TvIcon.icon(repeat, "Repeat", b_2.n(modifier, 18f), tint, composer, 432, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            // Shuffle indicator, tinted by the same rule as variant 7.
            8 -> {
                a0 as BoxContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    val fill: FillElement = b_2.c
                    val policy = BoxPolicies.boxPolicy(center, false)
                    val keyHash = impl.compoundKeyHash.hashCode()
                    val locals = impl.currentLocalMap()
                    val materialized = ModifierFactory.materialize(composer, fill)
                    NodeFactoryHolder.companion.javaClass
                    val factory = NodeSetters.nodeConstructor
                    impl.startReusableNode()
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, locals, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    NodeUpdater.runUpdate(composer, NodeSetters.applyKeyHash)
                    NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                    // The vector is built only while MediaUtils.shuffleIcon is still null and is
                    // then stored there, so later compositions reuse it without rebuilding.
                    var shuffleIcon = MediaUtils.shuffleIcon
                    if (shuffleIcon == null) {
                        // Build the shuffle vector once and cache it
                        val builder = VectorBuilder("Filled.Shuffle", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = VectorDefaults.emptyPath
                        val solidFill = SolidColor(ColorValues.black)
                        // Three closed subpaths on the 24 by 24 viewport make up the image, each
                        // ending with close before the next moveTo.
                        val path = PathCommands(1)
                        path.moveTo(10.59f, 9.17f)
                        path.lineTo(5.41f, 4.0f)
                        path.lineTo(4.0f, 5.41f)
                        path.lineToRelative(5.17f, 5.17f)
                        path.lineToRelative(1.42f, -1.41f)
                        path.close()
                        path.moveTo(14.5f, 4.0f)
                        path.lineToRelative(2.04f, 2.04f)
                        path.lineTo(4.0f, 18.59f)
                        path.lineTo(5.41f, 20.0f)
                        path.lineTo(17.96f, 7.46f)
                        path.lineTo(20.0f, 9.5f)
                        path.lineTo(20.0f, 4.0f)
                        path.horizontalLineToRelative(-5.5f)
                        path.close()
                        path.moveTo(14.83f, 13.41f)
                        path.lineToRelative(-1.41f, 1.41f)
                        path.lineToRelative(3.13f, 3.13f)
                        path.lineTo(14.5f, 20.0f)
                        path.lineTo(20.0f, 20.0f)
                        path.verticalLineToRelative(-5.5f)
                        path.lineToRelative(-2.04f, 2.04f)
                        path.lineToRelative(-3.13f, -3.13f)
                        path.close()
                        // All path nodes are added as a single path with a solid black fill before
                        // the builder produces the image.
                        VectorBuilder.addPath(builder, path.nodes, 0, solidFill)
                        shuffleIcon = builder.build()
                        MediaUtils.shuffleIcon = shuffleIcon
                    }
                    val tint = if (state.value as Boolean) ColorMath.fromArgb(4290807036L)
                    else ColorValues.withAlpha(ColorValues.white, 0.75f)
                    TvIcon.icon(shuffleIcon, "Shuffle", b_2.n(modifier, 18f), tint, composer, 432, 0)
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
            9 -> {
                a0 as RowContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    val groupKey: Int
                    val save: Int
                    // The flag picks both the string resource and a distinct group key, so the
                    // saving label and the save label each live in their own group.
                    if (state.value as Boolean) {
                        groupKey = 917183069
                        save = R.string.action_saving
                    } else {
                        groupKey = 917184475
                        save = R.string.action_save
                    }
                    ui.theme.Text.render(
                        StringLookup.groupedString(impl, groupKey, save, composer, false), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            10 -> {
                a0 as RowContentScope
                val impl = composer as Composer
                if (impl.shouldExecute(s and 1, handledByShortCircuit)) {
                    val groupKey: Int
                    val save: Int
                    // Works like variant 9, but with its own pair of group keys so the two call
                    // sites keep separate groups.
                    if (state.value as Boolean) {
                        groupKey = 1157826696
                        save = R.string.action_saving
                    } else {
                        groupKey = 1157828102
                        save = R.string.action_save
                    }
                    ui.theme.Text.render(
                        StringLookup.groupedString(impl, groupKey, save, composer, false), null, 0L, 0L, null, null,
                        0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }
            else -> {
                // Estimated memory usage banner, tinted by how close it is to the limits
                a0 as VisibilityScope
                // Handles every variant outside 0 to 10. It has no skip check, so it always emits
                // the banner.
                val impl = composer as Composer
                // The Android Context is read from the composition local and passed to the device
                // memory budget calls.
                val context = impl.consume(AndroidCompositionLocals_androidKt.b) as Context
                val settings = state.value as PlayerSettings
                // 150 is the fallback budget. It is kept when the configured custom size is zero
                // or less, and when neither adaptive memory nor a custom buffer is enabled.
                var budget = 150
                // With adaptive memory, a disabled custom buffer or an automatic size uses the
                // device warning budget; otherwise the custom size is used when it is positive.
                if (settings.adaptiveMemory) {
                    if (!settings.customBufferEnabled || settings.autoBufferSize) {
                        budget = DeviceMemory.warningBudget(context)
                    } else {
                        MemoryBudget.isActive
                        val size = settings.bufferSettings.sizeMb
                        if (size > 0) {
                            budget = size
                        }
                    }
                } else if (!settings.customBufferEnabled) {
                    MemoryBudget.isActive
                } else if (settings.autoBufferSize) {
                    // Without adaptive memory, a custom buffer with automatic size uses
                    // defaultBudgetMb.
                    budget = MemoryBudget.defaultBudgetMb
                } else {
                    MemoryBudget.isActive
                    val size = settings.bufferSettings.sizeMb
                    if (size > 0) {
                        budget = size
                    }
                }
                MemoryBudget.isActive
                val preloadCount = settings.preloadCount
                // Preload size is rounded up to whole megabytes: 1500 KB gives ceil(1.46) = 2, and
                // 0 KB gives 0.
                val chunks = ceil(settings.preloadSizeKb / 1024.0).toInt()
                // Preloading adds (preloadCount + 2) chunks only when it is both enabled and
                // allowed. For example, a budget of 150, a count of 3 and 2 MB chunks give 150 + 5
                // × 2 = 160.
                val estimated = budget +
                    if (settings.preloadEnabled && settings.preloadAllowed) (preloadCount + 2) * chunks else 0
                // Both limits follow the same adaptive switch. Adaptive mode uses the device
                // warning and danger budgets; otherwise the limits are defaultBudgetMb and 1.25
                // times it truncated, so 100 gives 125.
                val warningLimit = if (settings.adaptiveMemory) DeviceMemory.warningBudget(context)
                else MemoryBudget.defaultBudgetMb
                val dangerLimit = if (settings.adaptiveMemory) {
                    DeviceMemory.dangerBudget(context)
                } else {
                    (MemoryBudget.defaultBudgetMb * 1.25f).toInt()
                }
                // The comparisons are strict, so an estimate exactly equal to a limit stays at the
                // lower level. With adaptive memory, an automatic buffer and no preload, the
                // budget and the warning limit both come from warningBudget, so the banner reads
                // SAFE when those calls agree.
                val risk = if (estimated > dangerLimit) MemoryRisk.DANGER
                else if (estimated > warningLimit) MemoryRisk.WARNING
                else MemoryRisk.SAFE
                // Each risk level maps to one fixed color. That color is used for the text and, at
                // 35 percent alpha, for the border.
                val riskColor = when (risk) {
                    MemoryRisk.SAFE -> ColorMath.fromArgb(4283215696L)
                    MemoryRisk.WARNING -> ColorMath.fromArgb(4294940672L)
                    MemoryRisk.DANGER -> ColorMath.fromArgb(4294198070L)
                }
                val widthFilled = b_2.f(modifier, 1.0f)
                val surface = (impl.consume(ThemeLocals.localColors) as AppColors).surface
                val corner = 10f
                // The full-width modifier gets a rounded surface background, then a border of the
                // theme width, both with corner 10, then padding of 14 and 10. Because padding is
                // applied last, it sits inside the decorated area.
                val decorated = FoundationLayouts.padding(
                    Decorations.border(
                        Decorations.background(widthFilled, surface, CornerShapes.rounded(corner)),
                        ThemeDimens.defaults.borderWidth,
                        ColorValues.withAlpha(riskColor, 0.35f),
                        CornerShapes.rounded(corner)
                    ),
                    14f, corner
                )
                // Unlike the other boxes, this one aligns its content to the top start instead of
                // the center.
                val policy = BoxPolicies.boxPolicy(Alignment.TopStart, false)
                val keyHash = impl.compoundKeyHash.hashCode()
                val locals = impl.currentLocalMap()
                val materialized = ModifierFactory.materialize(composer, decorated)
                NodeFactoryHolder.companion.javaClass
                val factory = NodeSetters.nodeConstructor
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(composer, policy, NodeSetters.setMeasurePolicy)
                NodeUpdater.set(composer, locals, NodeSetters.setLocalMap)
                NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                NodeUpdater.runUpdate(composer, NodeSetters.applyKeyHash)
                NodeUpdater.set(composer, materialized, NodeSetters.setModifier)
                // Both the estimate and the danger limit are passed as format arguments to the
                // memory usage string resource.
                val formatted = StringFormatting.formatted(
                    R.string.playback_estimated_memory_usage,
                    arrayOf<Any>(estimated, dangerLimit),
                    composer
                )
                val typographyLocal: CompositionLocal = TvTypography.localTypography
                // Draws the formatted line in the risk color using the theme's smallText style.
                ui.theme.Text.render(
                    formatted, null, riskColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                    (impl.consume(typographyLocal) as TypographySet).smallText, composer, 0, 0, 65530
                )
                // Closes the banner box node started above.
                impl.end(true)
            }
        }
        // Every variant returns Unit, because the lambda only emits UI.
        return Unit
    }
}
