package app.ui8

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.state.bridge

/** StatusButton as code in compiled form calls it (app.player SubtitleOptionItems: `StatusButtonKt.StatusButton(..., composer, 0)`). */
object StatusButtonKt {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun StatusButton(
        name: String, selected: Boolean, status: ItemStatus, enabled: Boolean, onClick: Function0<*>, modifier: Modifier,
        composer: Composer, changed: Int,
    ) = bridge(composer) { StatusButton(name, selected, status, enabled, onClick as () -> Unit, modifier) }
}
