package u1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Composer.materialize(modifier) as code in compiled form calls it (ui.ModifierFactory). */
object a_2 {
    @JvmStatic
    fun c(composer: Composer, modifier: Modifier): Modifier = ui.ModifierFactory.materialize(composer, modifier)
}
