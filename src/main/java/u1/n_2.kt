package u1

import androidx.compose.ui.Modifier

/** The empty Modifier (Modifier's companion) as code in compiled form reads it. */
object n_2 {
    @JvmField
    val b: Modifier = Modifier
}
