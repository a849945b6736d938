/*
 * Adapts one MutableState into a one-argument callback whose behaviour is selected by variant.
 * Depending on the variant, it casts the argument and stores it, stores a flag derived from a
 * focus state or a float, or forwards a focus state to ComposeHelpers.updateFocusState together
 * with the state. Variant 20 leaves the state unchanged and returns a Boolean looked up in the
 * FolderDetailUiState it holds. Variant 23 draws content and then a black gradient scrim whose
 * opacity depends on the stored Boolean. All other variants return Unit.
 */
package app.ui3

import app.catalog.FolderDetailUiState
import coil3.compose.AsyncImagePainter
import com.teltavan.tv.domain.model.MetaPreview
import app.ui.detail2.DetailTab
import drawscope.DrawScopeDefaults
import focus.FocusState
import focus.FocusStateValue
import gradient.GradientStops
import androidx.compose.ui.graphics.Color
import helpers.ComposeHelpers
import app.home.ContentKeys
import io.sentry.hints.j_2
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import app.state.MutableState

/** Single-argument callbacks over one mutable state, selected by [variant]. */
class StateSetterCallback(
    @JvmField val state: MutableState<Any?>,
    @JvmField val variant: Int,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (variant) {
            // Variants 0 and 5 through 14 all pass the focus state and this state to the same
            // helper, which performs the update.
            0 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            // Variants 1 to 3 require a String argument; any other type fails the cast with an
            // exception.
            1 -> {
                state.value = value as String
                Unit
            }

            2 -> {
                state.value = value as String
                Unit
            }

            3 -> {
                state.value = value as String
                Unit
            }

            4 -> {
                val focusState = (value as FocusState) as FocusStateValue
                // Unlike variants 19 and 28, which store only isFocused(), this flag is also true
                // when hasFocus() is true.
                state.value = focusState.hasFocus() || focusState.isFocused()
                Unit
            }

            5 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            6 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            7 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            8 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            9 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            10 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            11 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            12 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            13 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            14 -> {
                ComposeHelpers.updateFocusState((value as FocusState) as FocusStateValue, state)
                Unit
            }

            15 -> {
                state.value = value as Boolean
                Unit
            }

            // Variants 16, 21 and 26 store an Int, so the state must accept Int values.
            16 -> {
                state.value = value as Int
                Unit
            }

            17 -> {
                state.value = value as Boolean
                Unit
            }

            18 -> {
                state.value = value as Boolean
                Unit
            }

            19 -> {
                state.value = ((value as FocusState) as FocusStateValue).isFocused()
                Unit
            }

            20 -> {
                // The result of the lookup is returned in place of Unit. A missing key yields
                // null, and null == true gives false, so unknown previews count as not watched.
                val preview = value as MetaPreview
                (state.value as FolderDetailUiState).movieWatchedStatus
                    .get(ContentKeys.contentKey(preview.id, preview.apiType)) == true
            }

            21 -> {
                state.value = value as Int
                Unit
            }

            // Variants 22 and 24 accept only AsyncImagePainter.State.Error, since any other
            // argument fails the cast. They record true, and nothing in this class sets the flag
            // back to false.
            22 -> {
                value as AsyncImagePainter.State.Error
                state.value = true
                Unit
            }

            23 -> {
                val drawScope = value as ContentDrawScope
                // Content is drawn first so the scrim is painted over it.
                drawScope.drawContent()
                // Seven stops ramp black alpha from 0 at fraction 0 to 0.95 at fraction 1. The
                // steepest rise is between fractions 0.2 and 0.7, where alpha goes from 0.04 to
                // 0.76.
                val stops = arrayOfNulls<Pair<*, *>>(7)
                stops[0] = GradientStops.stop(Color.Transparent, 0.0f)
                val black = Color.Black
                stops[1] = GradientStops.stop(black.copy(alpha = 0.04f), 0.2f)
                stops[2] = GradientStops.stop(black.copy(alpha = 0.26f), 0.38f)
                stops[3] = GradientStops.stop(black.copy(alpha = 0.56f), 0.54f)
                stops[4] = GradientStops.stop(black.copy(alpha = 0.76f), 0.7f)
                stops[5] = GradientStops.stop(black.copy(alpha = 0.88f), 0.86f)
                // The scrim is drawn with overall alpha 0.94 while the stored value is false and
                // 1.0 once it is true, so this state must hold a Boolean.
                stops[6] = GradientStops.stop(black.copy(alpha = 0.95f), 1.0f)
                // Vertical scrim over the full content height; the low 32 bits of the size hold the height
                DrawScopeDefaults.drawRectDefault(
                    drawScope,
                    j_2.A(stops, 0.0f, Float.fromBits((drawScope.size() and 0xffffffffL).toInt()), 8),
                    0L,
                    0L,
                    if (!(state.value as Boolean)) 0.94f else 1.0f,
                    null,
                    118,
                )
                Unit
            }

            24 -> {
                value as AsyncImagePainter.State.Error
                state.value = true
                Unit
            }

            25 -> {
                // Variant 25 stores the DetailTab it receives.
                state.value = value as DetailTab
                Unit
            }

            26 -> {
                state.value = value as Int
                Unit
            }

            27 -> {
                // Stores true only when the float is exactly 1.0f. For example, 0.99f stores
                // false.
                state.value = (value as Float) == 1.0f
                Unit
            }

            28 -> {
                // Only the node's own focus counts here, not a focused child.
                state.value = ((value as FocusState) as FocusStateValue).isFocused()
                Unit
            }

            else -> {
                // Variants not listed store a Boolean, as variants 15, 17 and 18 do.
                state.value = value as Boolean
                Unit
            }
        }
    }
}
