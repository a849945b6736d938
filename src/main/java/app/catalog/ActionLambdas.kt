/*
 * Picks one fixed behaviour by the case index given at construction and runs it through the single
 * three-argument invoke; there are twenty-nine numbered cases plus a fallback. Most cases treat a1
 * as the composer and a2 as the changed-bit mask, ignore a0, and emit one small label, an
 * icon-and-label row or a boxed icon, then return Unit. Cases 6 to 8 instead pass their three
 * arguments to HttpRequestRetryConfig and return its result, so only they give a non-Unit value.
 * No state is kept beyond caseIndex, and the arguments' runtime types must match the case or the
 * casts throw ClassCastException.
 */
package app.catalog


import ui.ModifierFactory
import androidx.compose.foundation.layout.b_2
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Tune
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import app.browse.ComponentsKt
import app.dispatch.BoxAlignmentKt
import app.dispatch.PaddingModifiers
import app.lambda.ArgbColors
import app.layout.Modifiers
import node.NodeSetters
import app.state.ComposerHandle
import app.state.ComposerState
import app.state.NodeUpdater
import app.theme2.AppIcons
import app.ui2.PainterUtils
import app.ui2.TextPanels
import app.units.TextUnits
import com.teltavan.tv.R
import keyscroll.StringResources
import e1.currentLocalMap
import e1.endNode
import e1.shouldExecute
import io.ktor.client.plugins.HttpRetryShouldRetryContext
import io.ktor.client.request.HttpRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse

// Composable button and surface contents plus ktor retry predicates, selected by case index.
// Composable cases skip their body when the changed bits report nothing new.

class ActionLambdas(@JvmField val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * caseIndex is read again on every call. The else branch catches every index not listed,
     * negative ones included, so an out-of-range index draws the "Add Channel" row instead of
     * failing.
     */
    override fun invoke(a0: Any?, a1: Any?, a2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // The same composer object is cast twice. As ComposerHandle it goes to the drawing
                // helpers, and as ComposerState it provides the skip test and skipToGroupEnd.
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                // The second argument is false only when the masked bits equal exactly 16, meaning
                // bit 4 is set and bit 0 is clear. Worked through: changed = 16 gives 16, so
                // false; changed = 17 gives 17, so true; changed = 0 gives 0, so true. Bit 0 alone
                // is passed as the first argument.
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The content description comes from a string resource looked up through the
                    // composer, not from a literal as in the later icon cases.
                    PainterUtils.drawVectorImage(Icons.Filled.Edit, StringResources.stringResource(R.string.cd_edit, composer), null, 0L, composer, 0, 12)
                } else {
                    // When the check fails nothing is drawn, and the composer is moved past this
                    // group. Every composable branch pairs its check with this call.
                    state.skipToGroupEnd()
                }
            }
            1 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same shape as case 0, with the delete icon and its own description string.
                    PainterUtils.drawVectorImage(Icons.Filled.Delete, StringResources.stringResource(R.string.cd_delete, composer), null, 0L, composer, 0, 12)
                } else {
                    state.skipToGroupEnd()
                }
            }
            // Does nothing and returns Unit. No argument is cast here, so any arguments, including
            // nulls, are accepted without throwing.
            2 -> {
                // No-op callback
            }
            3 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Draws the retry label as text through render, with the rest of the long
                    // argument run left at nulls and zeros. Case 5 makes exactly the same call.
                    ui.theme.Text.render(StringResources.stringResource(R.string.action_retry, composer), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    state.skipToGroupEnd()
                }
            }
            4 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same text call as case 3, with the label for marking earlier seasons
                    // watched.
                    ui.theme.Text.render(StringResources.stringResource(R.string.episodes_mark_previous_seasons_watched, composer), null,
                        0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    state.skipToGroupEnd()
                }
            }
            5 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to case 3, so instances built with index 3 or 5 draw the same
                    // content.
                    ui.theme.Text.render(StringResources.stringResource(R.string.action_retry, composer), null, 0L, 0L, null, null, 0L,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    state.skipToGroupEnd()
                }
            }
            // Predicate on a response: a0 is the retry context, a1 the sent request and a2 the
            // response. The value from f is returned at once instead of Unit, so callers using
            // this index must read the result of invoke.
            6 -> return HttpRequestRetryConfig.f(
                a0 as HttpRetryShouldRetryContext,
                a1 as HttpRequest,
                a2 as HttpResponse,
            )
            // Predicate on an exception: a1 is the request builder rather than a sent request, and
            // a2 is the Throwable that was raised. Whatever h returns is handed back unchanged.
            7 -> return HttpRequestRetryConfig.h(
                a0 as HttpRetryShouldRetryContext,
                a1 as HttpRequestBuilder,
                a2 as Throwable,
            )
            // Takes the same argument types as case 6 but calls c instead of f, so indices 6 and 8
            // are different predicates with one signature.
            8 -> return HttpRequestRetryConfig.c(
                a0 as HttpRetryShouldRetryContext,
                a1 as HttpRequest,
                a2 as HttpResponse,
            )
            9 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same text call as case 3, with the label for going to details.
                    ui.theme.Text.render(StringResources.stringResource(R.string.cw_action_go_to_details, composer), null, 0L, 0L, null,
                        null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                } else {
                    state.skipToGroupEnd()
                }
            }
            // A second empty callback, behaving exactly like case 2.
            10 -> {
                // No-op callback
            }
            11 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Draws a fixed English "Done" label with a 13 sp size passed through
                    // TextUnits.sp. Case 23 draws the same word with 12 sp and a different
                    // trailing argument set.
                    TextPanels.ContentPanel("Done", null, 0L, TextUnits.sp(13), null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0,
                        262126)
                } else {
                    state.skipToGroupEnd()
                }
            }
            12 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same as case 11 with the "Manage" label and 12 sp. Case 24 is its
                    // counterpart with different trailing arguments.
                    TextPanels.ContentPanel("Manage", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0,
                        262126)
                } else {
                    state.skipToGroupEnd()
                }
            }
            13 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The icon, a spacer and the label are drawn in this order into whatever
                    // layout hosts the content, so the spacer always sits between icon and text.
                    // The icon here comes from AppIcons rather than Icons.Filled.
                    PainterUtils.drawVectorImage(AppIcons.stop(), null, b_2.n(Modifiers.base, 14), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    TextPanels.ContentPanel("Stop", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0,
                        262126)
                } else {
                    state.skipToGroupEnd()
                }
            }
            14 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same icon, spacer and label pattern as case 13, using the filled add icon
                    // and the "Scan More" text.
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 14), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    TextPanels.ContentPanel("Scan More", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 0, 0, null, composer, 24582, 0,
                        262126)
                } else {
                    state.skipToGroupEnd()
                }
            }
            15 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // This row passes 0L in the size slot and sets the weight to SemiBold instead,
                    // with its own trailing masks. It also uses larger values for the icon and
                    // spacer calls than cases 13 and 14.
                    PainterUtils.drawVectorImage(ComponentsKt.getPlayArrowIcon(), null, b_2.n(Modifiers.base, 18), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 6))
                    TextPanels.ContentPanel("Watch Live", null, 0L, 0L, FontWeight.SemiBold, 0L, 0L, 0, false, 0, 0, null, composer, 1572870, 0,
                        262078)
                } else {
                    state.skipToGroupEnd()
                }
            }
            16 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same layout as case 15 but with the tune icon and Medium weight.
                    PainterUtils.drawVectorImage(Icons.Filled.Tune, null, b_2.n(Modifiers.base, 18), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 6))
                    TextPanels.ContentPanel("Sources & Feeds", null, 0L, 0L, FontWeight.Medium, 0L, 0L, 0, false, 0, 0, null, composer, 1572870,
                        0, 262078)
                } else {
                    state.skipToGroupEnd()
                }
            }
            17 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val icon = Icons.Filled.Add
                    // The tint is built from an ARGB literal and given to the icon, and the label
                    // builds the same literal again. Both literals must change together to keep
                    // icon and text the same colour.
                    val tint = ArgbColors.color(4289049852L)
                    PainterUtils.drawVectorImage(icon, null, b_2.n(Modifiers.base, 15), tint, composer, 3504, 0)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    TextPanels.ContentPanel("+ Quick", null, ArgbColors.color(4289049852L), TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0,
                        null, composer, 24966, 24576, 245738)
                } else {
                    state.skipToGroupEnd()
                }
            }
            18 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same content and arguments as case 25, so indices 18 and 25 draw identical
                    // rows.
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 14), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    TextPanels.ContentPanel("Get More", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24582,
                        24576, 245742)
                } else {
                    state.skipToGroupEnd()
                }
            }
            19 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 16), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 6))
                    // Label without an explicit size or weight, which is why it carries the
                    // smaller mask 6 shared with cases 20, 28 and the fallback.
                    TextPanels.ContentPanel("Parse & Save Playlist", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        262142)
                } else {
                    state.skipToGroupEnd()
                }
            }
            20 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 14), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    // Same call pattern as case 19 but with smaller values for the icon and spacer
                    // calls and the M3U playlist label.
                    TextPanels.ContentPanel("Add M3U Playlist", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0,
                        262142)
                } else {
                    state.skipToGroupEnd()
                }
            }
            21 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reuses the play icon from case 15 with a 12 sp "Browse Channels" label.
                    PainterUtils.drawVectorImage(ComponentsKt.getPlayArrowIcon(), null, b_2.n(Modifiers.base, 16), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    TextPanels.ContentPanel("Browse Channels", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 0, 0, null, composer,
                        24582, 0, 262126)
                } else {
                    state.skipToGroupEnd()
                }
            }
            22 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Filled box holding the delete icon
                    val fill = b_2.c
                    val measurePolicy = BoxAlignmentKt.boxMeasurePolicy(Alignment.Center, false)
                    val keyHash = state.compoundKeyHash.hashCode()
                    val localMap = state.currentLocalMap()
                    val modifier = ModifierFactory.materialize(composer, fill)
                    val factory = NodeSetters.factory
                    // On the first pass inserting is true and a new node is made from
                    // NodeSetters.factory. On later passes the node already at this position is
                    // reused, and the setters below update that node in both cases.
                    state.startReusableNode()
                    if (state.inserting) {
                        state.createNode(factory)
                    } else {
                        state.useNode()
                    }
                    // The node's measure policy, local map and key hash are set before
                    // applyOnDeactivated runs. The modifier is set only after it.
                    NodeUpdater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    NodeUpdater.set(composer, localMap, NodeSetters.setLocalMap)
                    NodeUpdater.set(composer, keyHash, NodeSetters.setKeyHash)
                    NodeUpdater.initialize(composer, NodeSetters.applyOnDeactivated)
                    NodeUpdater.set(composer, modifier, NodeSetters.setModifier)
                    val icon = Icons.Filled.Delete
                    val tint = ArgbColors.color(4293870660L)
                    // Unlike the other icons, this one passes a literal "Delete" description and a
                    // tint from its own colour literal.
                    PainterUtils.drawVectorImage(icon, "Delete", b_2.n(Modifiers.base, 22), tint, composer, 3504, 0)
                    // Pairs with startReusableNode above, so the icon drawn between the two calls
                    // is nested in this box. Moving the icon call outside the pair would draw it
                    // next to the box instead of inside it.
                    state.endNode(true)
                } else {
                    state.skipToGroupEnd()
                }
            }
            23 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Same "Done" word as case 11 but at 12 sp and with the extra argument 1 and
                    // matching masks.
                    TextPanels.ContentPanel("Done", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24582, 24576,
                        245742)
                } else {
                    state.skipToGroupEnd()
                }
            }
            24 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // "Manage" counterpart of case 12 with the same extra argument and masks as
                    // case 23.
                    TextPanels.ContentPanel("Manage", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24582, 24576,
                        245742)
                } else {
                    state.skipToGroupEnd()
                }
            }
            25 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Identical to case 18.
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 14), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 4))
                    TextPanels.ContentPanel("Get More", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24582,
                        24576, 245742)
                } else {
                    state.skipToGroupEnd()
                }
            }
            26 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 15), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 6))
                    // Icon, spacer and "Add Portal" label with the same trailing arguments as
                    // cases 18 and 25.
                    TextPanels.ContentPanel("Add Portal", null, 0L, TextUnits.sp(12), null, 0L, 0L, 0, false, 1, 0, null, composer, 24582,
                        24576, 245742)
                } else {
                    state.skipToGroupEnd()
                }
            }
            27 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // "Cancel" drawn with an explicit colour from an ARGB literal. Case 28 draws
                    // the same word with 0L in that slot and different masks.
                    TextPanels.ContentPanel("Cancel", null, ArgbColors.color(2868903935L), 0L, null, 0L, 0L, 0, false, 0, 0, null, composer,
                        390, 0, 262138)
                } else {
                    state.skipToGroupEnd()
                }
            }
            28 -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Plain "Cancel" label with no colour, size or weight given.
                    TextPanels.ContentPanel("Cancel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    state.skipToGroupEnd()
                }
            }
            else -> {
                val composer = a1 as ComposerHandle
                val changed = a2 as Int
                val state = composer as ComposerState
                if (state.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Fallback for every unlisted index: icon, spacer and the "Add Channel" label,
                    // with the same argument values as case 19.
                    PainterUtils.drawVectorImage(Icons.Filled.Add, null, b_2.n(Modifiers.base, 16), 0L, composer, 432, 8)
                    PaddingModifiers.spacer(composer, b_2.r(Modifiers.base, 6))
                    TextPanels.ContentPanel("Add Channel", null, 0L, 0L, null, 0L, 0L, 0, false, 0, 0, null, composer, 6, 0, 262142)
                } else {
                    state.skipToGroupEnd()
                }
            }
        }
        // Reached by every composable and empty branch, so those calls always yield Unit. Only
        // cases 6 to 8 return earlier with their own value.
        return Unit
    }
}
