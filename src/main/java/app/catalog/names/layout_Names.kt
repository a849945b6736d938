package app.layout

import androidx.compose.ui.Modifier

// The empty Modifier as app.catalog.ActionLambdas reads it.

object Modifiers {
    @JvmField
    val base: Modifier = Modifier
}
