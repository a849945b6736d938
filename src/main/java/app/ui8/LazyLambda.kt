/*
 * Serves as one of two lambdas, chosen by kind. Kind 0 is a draw-with-content block that draws the
 * content and then fills a rectangle with brush. Any other kind is a lazy-list builder that adds
 * six fixed cards, all sharing the same brush. The offset field is used as the rectangle's packed
 * size in kind 0 and is passed to the one ItemCardHolder2 card otherwise.
 */
package app.ui8

import app.lambda.BaseBrush
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.profileselect.ContentBuilder
import kotlin.Unit
import o1.ComposableLambda
import androidx.compose.ui.graphics.drawscope.ContentDrawScope

class LazyLambda(
    brush: Brush?,
    val offset: Long,
    val kind: Int,
) : (Any?) -> Unit {
    val brush: Brush? = brush

    override fun invoke(param: Any?) {
        // Any kind other than 0, not just 1, takes the list-building branch.
        when (kind) {
            0 -> {
                val drawWithContent = param as ContentDrawScope
                drawWithContent.drawContent()
                val edgeBrush = brush
                // A null brush leaves only the content drawn; no rectangle and no error.
                if (edgeBrush != null) {
                    // The rectangle starts at packed 0L, the origin, and uses offset as its packed
                    // width and height, so a zero offset draws nothing visible.
                    DrawScope.drawRect(
                        drawWithContent,
                        edgeBrush,
                        0L,
                        offset,
                        0f,
                        null,
                        122,
                    )
                }
            }
            else -> {
                val cardBrush = brush as Brush?
                val list = param as ContentBuilder
                val item = ItemCardHolder(cardBrush, 0)
                // Every card is added with a null key, so the list identifies them only by
                // position. Their order, ItemCardHolder variants 0 and 1, then ItemCardHolder2,
                // then variants 2, 3 and 4, is what appears on screen.
                ContentBuilder.addItem(
                    list,
                    null,
                    ComposableLambda(-185114487, item, true),
                    3,
                )
                val item2 = ItemCardHolder(cardBrush, 1)
                ContentBuilder.addItem(
                    list,
                    null,
                    ComposableLambda(-1471771150, item2, true),
                    3,
                )
                // This is the only card that receives offset; the ItemCardHolder cards get only
                // the brush and their variant number.
                val item3 = ItemCardHolder2(offset, cardBrush)
                ContentBuilder.addItem(
                    list,
                    null,
                    ComposableLambda(-321938863, item3, true),
                    3,
                )
                val item4 = ItemCardHolder(cardBrush, 2)
                ContentBuilder.addItem(
                    list,
                    null,
                    ComposableLambda(827893424, item4, true),
                    3,
                )
                val item5 = ItemCardHolder(cardBrush, 3)
                ContentBuilder.addItem(
                    list,
                    null,
                    ComposableLambda(1977725711, item5, true),
                    3,
                )
                val item6 = ItemCardHolder(cardBrush, 4)
                ContentBuilder.addItem(
                    list,
                    null,
                    ComposableLambda(-1167409298, item6, true),
                    3,
                )
            }
        }
    }
}
