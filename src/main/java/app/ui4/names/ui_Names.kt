package ui

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier's companion) as code in compiled form reads it. */
object EmptyModifier {
    @JvmField
    val INSTANCE: Modifier = Modifier
}
