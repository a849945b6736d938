package app.ui4

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Switch
import androidx.tv.material3.SwitchDefaults
import theme.LocalAppColors

/**
 * The switch inside ProviderCardContent's toggle card, in compiled form (scope, composer, $changed):
 * kind 0 mirrors the built-in HTTP provider's state; the card's click is what turns it.
 */
class ProviderToggleContent(
    @JvmField val state: State<*>,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        (toggle() as (Composer, Int) -> Unit)(p2 as Composer, p3 as Int)
    }

    private fun toggle(): @Composable () -> Unit = {
        Box(Modifier.padding(horizontal = 10.dp, vertical = 6.dp), contentAlignment = Alignment.Center) {
            // With onCheckedChange null the switch takes no input of its own.
            Switch(
                checked = state.value as Boolean,
                onCheckedChange = null,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = LocalAppColors.current.accent,
                    checkedTrackColor = LocalAppColors.current.accent.copy(alpha = 0.3f),
                ),
            )
        }
    }
}
