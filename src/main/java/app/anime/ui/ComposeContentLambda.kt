/*
 * Turns one integer, caseIndex, into one of thirty behaviours behind a single three-argument
 * function: twenty-nine Compose content bodies and one HTTP retry predicate. In the Compose cases,
 * arg1 is a scope (ButtonScope, SurfaceScope or MeasureBounds), arg2 is the Composer and arg3 is
 * the Int of changed flags. Each of those cases reads the flags, asks the composer whether to run,
 * and then emits content through iconButton, text, spacer or sectionTitle, or skips its group.
 * Some cases first open a column or a centred box node and must close it with endGroup(true). Case
 * 17 instead reads a Ktor request and response and returns a Boolean, so each caller must pass
 * argument types that match the index it chose.
 */
package app.anime.ui



import node.NodeSetters
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.FillElement
import androidx.compose.foundation.layout.b_2

import app.dispatch.ButtonScope
import app.dispatch.SurfaceScope
import app.dispatch.boxMeasurePolicy
import app.dispatch.columnPolicy
import app.dispatch.spacer

import app.profileselect.MeasureBounds

import app.state.Composer
import app.state.ComposerImpl
import app.state.initNode
import app.state.setNodeValue

import app.lambda.Color2
import androidx.compose.ui.graphics.SolidColor
import app.lambda.colorFromLong

import androidx.compose.ui.text.TextStyle
import app.theme2.AppIcons

import app.catalog.CollectionEditorComponents

import app.domain.event.SyncRetryPolicy

import app.browse.getPlayArrowIcon

import app.vectors.cachedFastRewind
import app.vectors.getArrowBackIcon
import app.vectors.getEditIcon

import androidx.compose.ui.graphics.vector.ImageVector
import app.vector.ImageVectorBuilder

import app.path.PathBuilder

import app.shapes.PathSteps

import androidx.compose.ui.Alignment
import app.uicore.materialize

import app.uinode.ComposeUiNode

import keyscroll.StringResources

import ui.theme.iconButton
import ui.theme.text
import ui.theme.TextStyles
import ui.theme.TypographyLocal

import app.typeface.FontWeight

import app.playback.nextIcon

import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse

// Shared body for button, surface and list item content lambdas and for the sync client's
// retry predicate; caseIndex selects which one runs.
class ComposeContentLambda(val caseIndex: Int) : Function3<Any, Any, Any, Any> {

        /**
         * Every branch casts its own arguments, so a caller whose arguments don't fit the branch
         * for caseIndex gets a ClassCastException at that branch's first cast. All Compose
         * branches return Unit, and case 17 returns a Boolean, which is why the declared return
         * type is Any. Any caseIndex outside 0 to 28, including a negative one, falls through to
         * the else branch and renders the move-down icon button.
         */
        override fun invoke(arg1: Any, arg2: Any, arg3: Any): Any {
            // Read once per call and used only by the column cases 1, 5 and 6, where it is the
            // second argument to columnPolicy.
            val center = Alignment.CenterVertically
            // Used only by the surface cases 12 to 16, which pass it to boxMeasurePolicy so their
            // single icon is placed by a box policy built from this alignment.
            val boxAlignment = Alignment.Center
            // The plain Modifier is the starting value for every b_2 call that sizes an icon or
            // spacer, and the column cases also pass it to materialize, so no caller-supplied
            // modifier reaches these bodies.
            val modifier = Modifier

            // The branch is chosen on each call from the value fixed at construction, so one
            // instance always runs the same body.
            when (caseIndex) {
                // Back button content: emits one iconButton with the arrow-back icon and no layout
                // node of its own.
                0 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    // defaultsChanged keeps only bit 0 of changed; it is passed to shouldExecute
                    // together with the result of the mask test below.
                    val defaultsChanged = changed and 1
                    // Worked example: changed = 16 gives 16 and 17 = 16, so parameterChanged
                    // becomes false; changed = 17 gives 17 and 17 = 17, so it stays true and
                    // defaultsChanged is 1; changed = 0 gives 0, so it stays true. Every Compose
                    // branch and helper in this class repeats this same test before asking the
                    // composer.
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    // When shouldExecute returns false the else branch calls skipToGroupEnd and
                    // emits nothing on this pass. That path opens no node, so it has no matching
                    // endGroup call.
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val label = "Back"
                        val icon = getArrowBackIcon()
                        val iconModifier = b_2.n(modifier, 18f)
                        val tint = Color2.tint
                        // The literal "Back" goes in as iconButton's second argument, with the
                        // theme tint from Color2 and the sized plain modifier. The two trailing
                        // Ints are passed through to iconButton unchanged.
                        iconButton(icon, label, iconModifier, tint, composer, 3504, 0)
                        return Unit

                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Play Episode 1 button content: opens a column node and places a play icon, a
                // spacer and a bold label inside it.
                1 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val arrangement = androidx.compose.foundation.layout.Arrangement.top
                        // The measure policy is built before startNode because it is one of the
                        // values written into the node right after the node is created or reused.
                        val columnPolicy = columnPolicy(arrangement, center, composer, 48)
                        // The key hash, the current composition-local scope and the materialized
                        // modifier are all read from the composer at this point, before the node
                        // starts, and are then written into the node by the setters below.
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, modifier)
                        val factory = NodeSetters.factory
                        // startNode opens the node group. When the composer is inserting new
                        // content, createNode builds a node from NodeSetters.factory; otherwise
                        // useNode picks up the node already present at this position.
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        // The node is configured in a fixed order: measure policy, local map, key
                        // hash, then initNode, then the modifier last. Cases 5, 6 and 12 to 16 use
                        // the same order, so a change here should be mirrored there.
                        setNodeValue(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        // initNode with ComposeUiNode.Init runs after the key hash and before the
                        // modifier is set.
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        // Everything from here until endGroup is emitted as a child of the column
                        // opened above: icon first, then spacer, then text, in that order.
                        val icon = getPlayArrowIcon()
                        // The same long literal is turned into a colour again for the label's text
                        // style, so the icon and the label share one colour.
                        val playColor = colorFromLong(0xFF070A13L)
                        val iconModifier = b_2.n(modifier, 20f)
                        iconButton(icon, null, iconModifier, playColor, composer, 3504, 0)
                        // The spacer gets its modifier from b_2.r applied to the plain modifier
                        // with 8f, and it sits between the icon and the label inside the column.
                        spacer(composer, b_2.r(modifier, 8f))
                        // The typography comes from the composition local under
                        // TypographyLocal.key; the cast fails if that local holds anything other
                        // than TextStyles. Its button style is the base for the label.
                        val style = (composerImpl.consume(TypographyLocal.key) as TextStyles).button
                        // Copies the button style, replacing the colour with the same literal as
                        // the icon and the weight with FontWeight.bold. The remaining arguments
                        // are passed through to TextStyle.copy unchanged.
                        val textStyle = TextStyle.copy(style, colorFromLong(0xFF070A13L), 0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                        text("Play Episode 1", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534)
                        // Closes the node opened by startNode. It must stay after the last child;
                        // an early return between startNode and this call would leave the node
                        // group open.
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Jump to... label: emits only a text and opens no layout node.
                2 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val style = TypographyLocal.key

                        // The composition local is read on each run of this branch, so the caption
                        // style tracks whatever typography the surrounding composition provides.
                        val componentOfType = composerImpl.consume(style) as TextStyles

                        // The caption style is copied with the Color2 tint and bold weight.
                        val textStyle = TextStyle.copy(componentOfType.caption, Color2.tint, 0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                        text("Jump to...", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Cancel label built on the smallButton style, tinted with Color2.tint.
                3 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val style = TypographyLocal.key
                        val componentOfType = composerImpl.consume(style) as TextStyles

                        // Unlike case 4, this copy passes null for the weight, and its final Int
                        // argument also differs from the bold copies.
                        val textStyle = TextStyle.copy(componentOfType.smallButton, Color2.tint, 0L, null, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777214)
                        text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Jump label: smallButton style, tint colour and bold weight, with no layout node.
                4 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val style = TypographyLocal.key
                        val componentOfType = composerImpl.consume(style) as TextStyles

                        // Same base style as case 3, but with FontWeight.bold.
                        val textStyle = TextStyle.copy(componentOfType.smallButton, Color2.tint, 0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                        text("Jump", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Search Anime button content: opens a column node holding a search icon, a spacer
                // and a medium-weight label.
                5 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val arrangement = androidx.compose.foundation.layout.Arrangement.top
                        // The column policy and node setup match case 1 step for step; only the
                        // children differ.
                        val columnPolicy = columnPolicy(arrangement, center, composer, 48)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, modifier)
                        val factory = NodeSetters.factory
                        // Node creation or reuse follows the same inserting check as case 1.
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        setNodeValue(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        // The icon comes from AppIcons.searchIcon, and the same tint value is
                        // reused for the label below.
                        val icon = AppIcons.searchIcon()
                        val tint = Color2.tint
                        val iconModifier = b_2.n(modifier, 16f)
                        // "Search Anime" is passed both to iconButton here and as the visible
                        // label below, so a change to the wording has to be made in both places.
                        iconButton(icon, "Search Anime", iconModifier, tint, composer, 3504, 0)
                        // The gap here is 6f, which is smaller than the 8f used by the play and
                        // watch buttons.
                        spacer(composer, b_2.r(modifier, 6f))
                        val style = TypographyLocal.key
                        val componentOfType = composerImpl.consume(style) as TextStyles

                        // The smallButton style is copied with the shared tint and
                        // FontWeight.medium.
                        val textStyle = TextStyle.copy(componentOfType.smallButton, tint, 0L, FontWeight.medium, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)
                        text("Search Anime", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534)
                        // Closes the column node opened by startNode in this branch.
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Watch Now button content: the same column, icon, spacer and bold label layout as
                // case 1, with different label text.
                6 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val arrangement = androidx.compose.foundation.layout.Arrangement.top
                        val columnPolicy = columnPolicy(arrangement, center, composer, 48)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, modifier)
                        val factory = NodeSetters.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        setNodeValue(composer, columnPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        val icon = getPlayArrowIcon()
                        // The same colour literal as case 1, used again for the label style below.
                        val playColor = colorFromLong(0xFF070A13L)
                        val iconModifier = b_2.n(modifier, 20f)
                        iconButton(icon, null, iconModifier, playColor, composer, 3504, 0)
                        spacer(composer, b_2.r(modifier, 8f))
                        val style = TypographyLocal.key
                        // The typography is read after the spacer here, while case 1 reads it in a
                        // single expression; the style produced is the same button style.
                        val componentOfType = composerImpl.consume(style) as TextStyles

                        val textStyle = TextStyle.copy(componentOfType.button, colorFromLong(0xFF070A13L), 0L, FontWeight.bold, null, 0L, 0L, null, 0, 0, 0L, null, null, 16777210)

                        // Only this literal differs from case 1's label.
                        text("Watch Now", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, textStyle, composer, 6, 0, 65534)
                        // Closes this branch's column node.
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Renders the same back iconButton as case 0, with the same icon, label, modifier,
                // tint and flags.
                7 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val label = "Back"
                        val icon = getArrowBackIcon()
                        val iconModifier = b_2.n(modifier, 18f)
                        val tint = Color2.tint
                        iconButton(icon, label, iconModifier, tint, composer, 3504, 0)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Retry label: a text with null style and no colour override, so its look rests on
                // text's own defaults.
                8 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        // The null in the style position and the final mask differ from the styled
                        // labels above; the other arguments are passed through to text unchanged.
                        text("Retry", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Remove from Continue Listening content: an icon, a spacer and a medium-weight
                // text, emitted directly into the button scope with no column node.
                9 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val icon = app.icons.removeFromListIcon()
                        val iconModifier = b_2.n(modifier, 16f)
                        // This iconButton call passes 0L for the colour and different trailing
                        // flags than the tinted icons in the cases above.
                        iconButton(icon, null, iconModifier, 0L, composer, 432, 8)
                        spacer(composer, b_2.r(modifier, 8f))
                        val mediumWeight = FontWeight.medium
                        // The medium weight goes to text as its fifth argument rather than through
                        // a copied TextStyle, and the changed flags differ to match.
                        text("Remove from Continue Listening", null, 0L, 0L, mediumWeight, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 196614, 0, 131038)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Resume Listening content: a play icon, a spacer and a plain text, laid out
                // directly in the button scope.
                10 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val icon = getPlayArrowIcon()
                        val iconModifier = b_2.n(modifier, 16f)
                        // Uses the same 0L colour and flags as the remove icon in case 9.
                        iconButton(icon, null, iconModifier, 0L, composer, 432, 8)
                        spacer(composer, b_2.r(modifier, 8f))
                        text("Resume Listening", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Plain Cancel text with no style, unlike the smallButton-styled Cancel in case 3.
                11 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        text("Cancel", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Back control for a surface: opens a box node and centres one back icon inside
                // it.
                12 -> {
                    val surfaceScope = arg1 as SurfaceScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        // Surface cases wrap their icon in a box. The box uses the FillElement
                        // modifier and Alignment.Center.
                        val fillMaxSize: FillElement = b_2.c
                        // The box policy uses Alignment.Center and false as its second argument.
                        val boxPolicy = boxMeasurePolicy(boxAlignment, false)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        // Here materialize receives b_2.c, not the plain modifier, so the box
                        // node's modifier is that FillElement.
                        val materialized = materialize(composer, fillMaxSize)
                        val factory = NodeSetters.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        // The node setters run in the same order as in the column cases, but with
                        // the box policy in place of the column policy.
                        setNodeValue(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        // Uses AppIcons.backIcon, not the getArrowBackIcon used by cases 0 and 7.
                        val icon = AppIcons.backIcon()
                        val tint = Color2.tint
                        val iconModifier = b_2.n(modifier, 18f)
                        iconButton(icon, "Back", iconModifier, tint, composer, 3504, 0)
                        // Closes the box node; the icon emitted above is its only child.
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Rewind 15s control for a surface: a box node holding a rewind icon that is built
                // once and then reused.
                13 -> {
                    val surfaceScope = arg1 as SurfaceScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val fillMaxSize: FillElement = b_2.c
                        val boxPolicy = boxMeasurePolicy(boxAlignment, false)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, fillMaxSize)
                        val factory = NodeSetters.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        setNodeValue(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        // Build the rewind icon on first use and cache it
                        var fastRewindIcon: ImageVector? = cachedFastRewind
                        if (fastRewindIcon == null) {
                            // The four 24.0f sizes match the 0 to 24 coordinate range used by the
                            // path below.
                            val builder = ImageVectorBuilder("Filled.FastRewind", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = SolidColor(Color2.fill)
                            val path = PathBuilder(1)
                            // First subpath traced: from (11,18) up to (11,6), relative (-8.5,6)
                            // to (2.5,12), relative (8.5,6) back to (11,18), then close. This is a
                            // triangle with its point at the left.
                            path.moveTo(11.0f, 18.0f)
                            path.lineTo(11.0f, 6.0f)
                            path.lineToRelative(-8.5f, 6.0f)
                            path.lineToRelative(8.5f, 6.0f)
                            path.close()
                            // Second subpath traced: from (11.5,12), relative (8.5,6) to (20,18),
                            // up to (20,6), relative (-8.5,6) back to (11.5,12), then close. This
                            // is a second left-pointing triangle to the right of the first.
                            path.moveTo(11.5f, 12.0f)
                            path.lineToRelative(8.5f, 6.0f)
                            path.lineTo(20.0f, 6.0f)
                            path.lineToRelative(-8.5f, 6.0f)
                            path.close()
                            // Both subpaths go into one addPath call with a solid Color2.fill
                            // brush, so the icon is a single filled path.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                            fastRewindIcon = builder.build()
                            // Writing the built icon back makes later calls take the cached path,
                            // since the null check above then fails.
                            cachedFastRewind = fastRewindIcon
                        }
                        val icon = fastRewindIcon
                        val tint = Color2.tint
                        val iconModifier = b_2.n(modifier, 18f)
                        // The cached or newly built icon is drawn with the tint and "Rewind 15s"
                        // as the second argument.
                        iconButton(icon, "Rewind 15s", iconModifier, tint, composer, 3504, 0)
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Previous Chapter control for a surface: a box node holding the
                // AppIcons.previousIcon.
                14 -> {
                    val surfaceScope = arg1 as SurfaceScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val fillMaxSize: FillElement = b_2.c
                        val boxPolicy = boxMeasurePolicy(boxAlignment, false)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, fillMaxSize)
                        val factory = NodeSetters.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        setNodeValue(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        val icon = AppIcons.previousIcon()
                        val tint = Color2.tint
                        // The value 22f here is larger than the 18f used by the rewind and forward
                        // icons in the neighbouring cases.
                        val iconModifier = b_2.n(modifier, 22f)
                        iconButton(icon, "Previous Chapter", iconModifier, tint, composer, 3504, 0)
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Next Chapter control for a surface: a box node holding nextIcon, with the same
                // 22f value as case 14.
                15 -> {
                    val surfaceScope = arg1 as SurfaceScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val fillMaxSize: FillElement = b_2.c
                        val boxPolicy = boxMeasurePolicy(boxAlignment, false)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, fillMaxSize)
                        val factory = NodeSetters.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        setNodeValue(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        val icon = nextIcon()
                        val tint = Color2.tint
                        val iconModifier = b_2.n(modifier, 22f)
                        iconButton(icon, "Next Chapter", iconModifier, tint, composer, 3504, 0)
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Forward 15s control for a surface: a box node holding a forward icon cached in
                // AppIcons.cachedFastForward, a holder separate from the rewind cache.
                16 -> {
                    val surfaceScope = arg1 as SurfaceScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val fillMaxSize: FillElement = b_2.c
                        val boxPolicy = boxMeasurePolicy(boxAlignment, false)
                        val hash = composerImpl.compositeKeyHash.hashCode()
                        val localMap = composerImpl.currentCompositionLocalScope()
                        val materialized = materialize(composer, fillMaxSize)
                        val factory = NodeSetters.factory
                        composerImpl.startNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(factory)
                        } else {
                            composerImpl.useNode()
                        }
                        setNodeValue(composer, boxPolicy, NodeSetters.setMeasurePolicy)
                        setNodeValue(composer, localMap, NodeSetters.setLocalMap)
                        setNodeValue(composer, hash, NodeSetters.setKeyHash)
                        initNode(composer, ComposeUiNode.Init)
                        setNodeValue(composer, materialized, NodeSetters.setModifier)
                        // Build the forward icon on first use and cache it
                        var fastForwardIcon: ImageVector? = AppIcons.cachedFastForward
                        if (fastForwardIcon == null) {
                            val builder = ImageVectorBuilder("Filled.FastForward", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fill = SolidColor(Color2.fill)
                            val path = PathBuilder(1)
                            // First subpath traced: from (4,18), relative (8.5,-6) to (12.5,12);
                            // PathSteps.lineThenVertical then continues the path with 4.0f, 6.0f
                            // and 12.0f.
                            path.moveTo(4.0f, 18.0f)
                            path.lineToRelative(8.5f, -6.0f)
                            PathSteps.lineThenVertical(path, 4.0f, 6.0f, 12.0f)
                            // Second subpath traced: from (13,6), relative vertical 12 to (13,18),
                            // relative (8.5,-6) to (21.5,12), back to (13,6), then close.
                            path.moveTo(13.0f, 6.0f)
                            path.verticalLineToRelative(12.0f)
                            path.lineToRelative(8.5f, -6.0f)
                            path.lineTo(13.0f, 6.0f)
                            path.close()
                            // Both subpaths go into one addPath call filled with Color2.fill.
                            ImageVectorBuilder.addPath(builder, path.nodes, 0, fill)
                            fastForwardIcon = builder.build()
                            AppIcons.cachedFastForward = fastForwardIcon
                        }
                        val icon = fastForwardIcon
                        val tint = Color2.tint
                        val iconModifier = b_2.n(modifier, 18f)
                        iconButton(icon, "Forward 15s", iconModifier, tint, composer, 3504, 0)
                        composerImpl.endGroup(true)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Retry predicate for the Ktor client: arg1 is the retry context, arg2 the request
                // and arg3 the response, and this branch returns a Boolean instead of Unit.
                17 -> {
                    // GET and HEAD always qualify; POST only for sync_pull_/sync_get_ or listed RPCs
                    val context = arg1 as HttpRetryShouldRetryContext
                    val request = arg2 as HttpRequest
                    val response = arg3 as HttpResponse
                    // The method name and the encoded URL path are the only request data the
                    // decision reads.
                    val method = request.method.value
                    val path = request.url.encodedPath

                    // Both comparisons ignore case, so "get" or "Head" take the same path as "GET"
                    // and "HEAD"; even for these methods, the answer rests on isRetryableStatus.
                    return if (!method.equals("GET", true) && !method.equals("HEAD", true)) {
                        // Any other method, such as PUT, DELETE or PATCH, returns false without
                        // looking at the response status.
                        if (!method.equals("POST", true)) {
                            false
                        } else {
                            // substringAfter returns the whole path when "/rpc/" is absent, so the
                            // name below is then taken from the start of the full path.
                            val rpcSegment = path.substringAfter("/rpc/")
                            // Worked example: "/rest/v1/rpc/sync_pull_episodes/extra" gives
                            // "sync_pull_episodes/extra" after the split above, then
                            // "sync_pull_episodes" after cutting at '/'. Cutting at '?' also drops
                            // a query if one is present.
                            val rpcName = rpcSegment.substringBefore('/').substringBefore('?')
                            // A POST qualifies when its name has either prefix or appears in
                            // retryableRpcNames. Any other POST returns false without looking at
                            // the status.
                            if (!rpcName.startsWith("sync_pull_") && !rpcName.startsWith("sync_get_") && !SyncRetryPolicy.retryableRpcNames.contains(rpcName)) {
                                false
                            } else {
                                // For a qualifying POST, the numeric status code alone decides the
                                // result.
                                SyncRetryPolicy.isRetryableStatus(response.status.value)
                            }
                        }
                    } else {
                        // GET and HEAD get the same status check as a qualifying POST, with no
                        // test on the path.
                        SyncRetryPolicy.isRetryableStatus(response.status.value)
                    }
                }
                // Retry label read from string resources, in contrast to the literal "Retry" in
                // case 8.
                18 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val retryStr = com.teltavan.tv.R.string.cast_detail_retry
                        // stringResource resolves the id through the composer on each run of this
                        // branch, so the shown text follows the current resources.
                        val retryText = StringResources.stringResource(retryStr, composer)
                        // The changed flags here are 0, where the literal-string cases pass 6.
                        text(retryText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Cover "none" label for the collection editor, read from string resources.
                19 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val noneStr = com.teltavan.tv.R.string.collections_editor_cover_none
                        val noneText = StringResources.stringResource(noneStr, composer)
                        text(noneText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Cover image URL label for the collection editor, read from string resources.
                20 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val urlStr = com.teltavan.tv.R.string.collections_editor_cover_image_url
                        val urlText = StringResources.stringResource(urlStr, composer)
                        text(urlText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Choose-genre label for the collection editor, read from string resources.
                21 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val genreStr = com.teltavan.tv.R.string.collections_editor_choose_genre
                        val genreText = StringResources.stringResource(genreStr, composer)
                        text(genreText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Edit icon button: the resource text goes in as iconButton's second argument,
                // with a null modifier and 0L colour.
                22 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val cdEditStr = com.teltavan.tv.R.string.cd_edit
                        val cdEditText = StringResources.stringResource(cdEditStr, composer)
                        val icon = getEditIcon()
                        // The null modifier and the flags 0 and 12 differ from the sized, tinted
                        // icons in the earlier cases; the same combination is used by the other
                        // resource-labelled icons.
                        iconButton(icon, cdEditText, null, 0L, composer, 0, 12)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                // Emits the same edit iconButton as case 22, with the same resource, icon and
                // arguments.
                23 -> {
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val cdEditStr = com.teltavan.tv.R.string.cd_edit
                        val cdEditText = StringResources.stringResource(cdEditStr, composer)
                        val icon = getEditIcon()
                        iconButton(icon, cdEditText, null, 0L, composer, 0, 12)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                24 -> {
                    // Handled by removeIconButton, which runs the same flag check as the inline
                    // branches and returns Unit.
                    return removeIconButton(arg1, arg2, arg3)
                }
                // Search-results section title for an item whose scope is MeasureBounds, not a
                // button or surface scope.
                25 -> {
                    val itemScope = arg1 as MeasureBounds
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val searchResultsStr = com.teltavan.tv.R.string.collections_editor_trakt_search_results
                        val searchResultsText = StringResources.stringResource(searchResultsStr, composer)
                        // sectionTitle receives the resolved text and 0 for its flags, and no
                        // modifier is passed from here.
                        CollectionEditorComponents.sectionTitle(searchResultsText, composer, 0)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
                26 -> {
                    // Handled by traktTrendingItem, which emits a section title from the trending
                    // string resource.
                    return traktTrendingItem(arg1, arg2, arg3)
                }
                27 -> {
                    // Handled by traktPopularItem, which emits a section title from the popular
                    // string resource.
                    return traktPopularItem(arg1, arg2, arg3)
                }
                28 -> {
                    // Handled by moveUpButton, which emits the move-up icon button.
                    return moveUpButton(arg1, arg2, arg3)
                }
                else -> {
                    // Catch-all for any index not matched above: emits the move-down icon button,
                    // labelled from the cd_move_down resource.
                    val buttonScope = arg1 as ButtonScope
                    val composer = arg2 as Composer
                    val changed = arg3 as Int
                    var parameterChanged = true
                    val defaultsChanged = changed and 1
                    if ((changed and 17) == 16) {
                        parameterChanged = false
                    }
                    val composerImpl = composer as ComposerImpl
                    if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                        val cdMoveDownStr = com.teltavan.tv.R.string.cd_move_down
                        val cdMoveDownText = StringResources.stringResource(cdMoveDownStr, composer)
                        val icon = app.icons.moveDownIcon()
                        // Uses the same null modifier, 0L colour and flags as the other
                        // resource-labelled icon buttons.
                        iconButton(icon, cdMoveDownText, null, 0L, composer, 0, 12)
                        return Unit
                    } else {
                        composerImpl.skipToGroupEnd()
                        return Unit
                    }
                }
            }
        }

        /**
         * Body for case 24: a remove icon from AppIcons, labelled with the cd_remove resource
         * text, inside a ButtonScope; it skips its group under the same flag test as invoke.
         */
        private fun removeIconButton(arg1: Any, arg2: Any, arg3: Any): Any {
            val itemScope = arg1 as ButtonScope
            val composer = arg2 as Composer
            val changed = arg3 as Int
            var parameterChanged = true
            val defaultsChanged = changed and 1
            if ((changed and 17) == 16) {
                parameterChanged = false
            }
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                val removeStr = com.teltavan.tv.R.string.cd_remove
                val removeText = StringResources.stringResource(removeStr, composer)
                val icon = AppIcons.removeIcon()
                // The same argument pattern as the edit and move buttons: a null modifier, 0L
                // colour and flags 0 and 12.
                iconButton(icon, removeText, null, 0L, composer, 0, 12)
                return Unit
            } else {
                composerImpl.skipToGroupEnd()
                return Unit
            }
        }

        /**
         * Body for case 26: reads the trending section title from string resources and hands it to
         * sectionTitle under a MeasureBounds scope.
         */
        private fun traktTrendingItem(arg1: Any, arg2: Any, arg3: Any): Any {
            val itemScope = arg1 as MeasureBounds
            val composer = arg2 as Composer
            val changed = arg3 as Int
            var parameterChanged = true
            val defaultsChanged = changed and 1
            if ((changed and 17) == 16) {
                parameterChanged = false
            }
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                val trendingStr = com.teltavan.tv.R.string.collections_editor_trakt_trending
                val trendingText = StringResources.stringResource(trendingStr, composer)
                CollectionEditorComponents.sectionTitle(trendingText, composer, 0)
                return Unit
            } else {
                composerImpl.skipToGroupEnd()
                return Unit
            }
        }

        /**
         * Body for case 27: the same as the trending helper but using the popular section title
         * resource.
         */
        private fun traktPopularItem(arg1: Any, arg2: Any, arg3: Any): Any {
            val itemScope = arg1 as MeasureBounds
            val composer = arg2 as Composer
            val changed = arg3 as Int
            var parameterChanged = true
            val defaultsChanged = changed and 1
            if ((changed and 17) == 16) {
                parameterChanged = false
            }
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                val popularStr = com.teltavan.tv.R.string.collections_editor_trakt_popular
                val popularText = StringResources.stringResource(popularStr, composer)
                CollectionEditorComponents.sectionTitle(popularText, composer, 0)
                return Unit
            } else {
                composerImpl.skipToGroupEnd()
                return Unit
            }
        }

        /**
         * Body for case 28: a move-up icon from AppIcons, labelled with the cd_move_up resource
         * text; it pairs with the move-down button in the else branch of invoke.
         */
        private fun moveUpButton(arg1: Any, arg2: Any, arg3: Any): Any {
            val buttonScope = arg1 as ButtonScope
            val composer = arg2 as Composer
            val changed = arg3 as Int
            var parameterChanged = true
            val defaultsChanged = changed and 1
            if ((changed and 17) == 16) {
                parameterChanged = false
            }
            val composerImpl = composer as ComposerImpl
            if (composerImpl.shouldExecute(defaultsChanged, parameterChanged)) {
                val moveUpStr = com.teltavan.tv.R.string.cd_move_up
                val moveUpText = StringResources.stringResource(moveUpStr, composer)
                val icon = AppIcons.moveUpIcon()
                // Uses the same null modifier, 0L colour and flags as the move-down button in the
                // else branch, so the two buttons are built alike.
                iconButton(icon, moveUpText, null, 0L, composer, 0, 12)
                return Unit
            } else {
                composerImpl.skipToGroupEnd()
                return Unit
            }
        }
    }
