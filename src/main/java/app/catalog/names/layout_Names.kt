package app.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

// The empty Modifier and a box's content alignment as app.catalog.ActionLambdas reads them.

object Modifiers {
    @JvmField
    val base: Modifier = Modifier
}

object Alignments {
    /** The filled delete box's (ActionLambdas kind 22) alignment of its one icon. */
    @JvmField
    val contentAlignment: Alignment = Alignment.Center
}
