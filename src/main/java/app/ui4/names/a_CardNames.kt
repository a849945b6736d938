package a

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CardElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.state.bridge

// material3 Card as the HTTP providers' built-in card (app.ui4.ProviderCardContent) calls it in compiled form.

object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun b(
        modifier: Modifier?, shape: Shape, colors: CardColors, elevation: CardElevation?, border: BorderStroke?,
        content: Any, composer: Composer, changed: Int, default: Int,
    ) = bridge(composer) {
        Card(
            modifier = modifier ?: Modifier, shape = shape, colors = colors,
            elevation = elevation ?: CardDefaults.cardElevation(), border = border,
            // A remembered composable lambda (o1.x_2.e) is a Function2 first to Kotlin's arity check: call it as one of three.
            content = (content as? ComposableLambda)?.let { lambda -> { lambda.invoke(this, currentComposer, 0) } }
                ?: content as @Composable ColumnScope.() -> Unit,
        )
    }
}
