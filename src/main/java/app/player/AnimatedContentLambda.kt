/*
 * Builds the content lambda for an animated panel: a 420 dp card whose click action, key handling
 * and focus neighbours come from the arguments, with PanelCardContent drawn inside. Calling the
 * function composes nothing. The remember calls and the Card run each time the returned lambda is
 * composed in an AnimatedVisibilityScope, and that scope is also handed to the key handler.
 */
package app.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import components.FocusPropertiesSetter
import components.PanelCardContent
import app.home.DefaultValueProvider
import theme.LocalFocusBorder
import theme.PanelDimensions

/**
 * The click uses onClick only while expanded and showMenu are both true, and otherwise onShow when
 * kind is a LoadingStream. For example, expanded true, showMenu false and a loading stream give
 * onShow. Container colour and scale stay the same with or without focus, so the border change is
 * the only focus cue.
 */
internal fun animatedContentLambda(
    expanded: Boolean,
    showMenu: Boolean,
    onClick: () -> Unit,
    kind: StreamItem,
    onShow: () -> Unit,
    focusRequester: FocusRequester,
    hasLabel: Boolean,
    transitionState: MutableState<Boolean>,
    previousFocusRequester: FocusRequester?,
    nextFocusRequester: FocusRequester?,
    scrollState: ScrollState,
    showDetails: Boolean,
    onSecondaryClick: () -> Unit
): @Composable AnimatedVisibilityScope.() -> Unit = {
    // Falls back to a remembered default action when neither callback applies.
    val cardClick = onClick.takeIf { expanded && showMenu }
        ?: onShow.takeIf { kind is StreamItem.LoadingStream }
        ?: remember { DefaultValueProvider(29) }

    val cornerRadius = 14.dp
    val shape = CardDefaults.shape(shape = RoundedCornerShape(cornerRadius))
    val colors = CardDefaults.colors(
        containerColor = Color(0xE3191919),
        focusedContainerColor = Color(0xE3191919)
    )
    val border = CardDefaults.border(
        border = Border(
            border = BorderStroke(PanelDimensions.borderWidth, Color.White.copy(alpha = 0.16f)),
            shape = RoundedCornerShape(cornerRadius)
        ),
        focusedBorder = Border(
            border = LocalFocusBorder.current.stroke(PanelDimensions.focusedBorderWidth, 1f),
            shape = RoundedCornerShape(cornerRadius)
        )
    )
    val scale = CardDefaults.scale(focusedScale = 1f)

    val keyHandler = remember(expanded, hasLabel, transitionState, this, focusRequester) {
        // The key list covers every value the handler receives, so a change to any of them builds
        // a new handler instead of keeping stale ones. As a preview handler it sees key events
        // before the card does.
        PanelKeyHandler(expanded, hasLabel, this, transitionState, focusRequester)
    }
    val neighbors = if (previousFocusRequester == null && nextFocusRequester == null) {
        // With neither neighbour given, no focusProperties is added and focus moves by the default
        // rules.
        Modifier
    } else {
        Modifier.focusProperties(
            remember(previousFocusRequester, nextFocusRequester) {
                // Remembered per pair of requesters, so the setter is not rebuilt on each
                // recomposition.
                FocusPropertiesSetter(previousFocusRequester, nextFocusRequester, 5)
            }
        )
    }
    val modifier = Modifier
        .width(420.dp)
        .focusRequester(focusRequester)
        .onPreviewKeyEvent(keyHandler)
        .then(neighbors)

    Card(
        onClick = cardClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        scale = scale,
        border = border
    ) {
        PanelCardContent(scrollState, onShow, onSecondaryClick, showDetails)
    }
}
