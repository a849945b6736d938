/*
 * Renders a Node's children in a column, sending each child to a callback or to the divider
 * renderer according to its kind. The column is held at a fixed breakpoint width, below which the
 * content scrolls sideways.
 */
package app.ui6

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import app.markdown.MarkdownSupport
import app.markdown.tree.Node
import app.markdown.types.BlockKinds
import app.markdown.types.NodeKinds

internal class ConstrainedContent(
    private val breakpoint: Float,
    private val config: Node,
    private val itemContent: @Composable (String, Node, Dp, TextStyle) -> Unit,
    private val title: String,
    private val placeholderContent: @Composable (String, Node, Dp, TextStyle) -> Unit,
    private val scope: TextStyle,
) {
    @Composable
    operator fun invoke(boxScope: BoxWithConstraintsScope) {
        // Below the breakpoint the content keeps the breakpoint width and scrolls horizontally
        val w = if (boxScope.maxWidth <= Dp(breakpoint)) {
            // rememberScrollState keeps the scroll offset across recompositions.
            Modifier.horizontalScroll(rememberScrollState()).width(Dp(breakpoint))
        } else {
            // Above the breakpoint, the column simply takes the full available width.
            Modifier.fillMaxWidth()
        }
        return Column(w, content = {
            config.children().forEach {
                // This when has no else branch, so children of any other kind are skipped and
                // render nothing.
                when (it.kind) {
                    NodeKinds.CONTENT -> itemContent(title, it, Dp(breakpoint), scope)
                    NodeKinds.PLACEHOLDER -> placeholderContent(title, it, Dp(breakpoint), scope)
                    BlockKinds.DIVIDER -> MarkdownSupport.renderDivider()
                }
            }
        })
    }
}
