package shapes

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Corner shapes for Java token tables, which can't call RoundedCornerShape(Dp) (its JVM name is mangled). */
object CornerShapes {
    /** A rounded shape whose corners have the given radius in dp. */
    @JvmStatic
    fun toDp(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** The round slot's shape, which takes no radius. */
    @JvmField
    val unset: Shape = CircleShape
}
