/*
 * Calls k0_2.b with the icon, its content description and a Modifier passed through b_2.n with a
 * size. Variant 0 takes the size from Dimens.iconSize and any other value uses a fixed 22 dp. The
 * BoxScope argument is not used.
 */
package app.player

import androidx.compose.foundation.layout.b_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import androidx.compose.foundation.layout.BoxScope
import h2.f_2
import ui.theme.k0_2

class IconButtonContent2(
    private val icon: f_2,
    private val contentDescription: String,
    private val variant: Int
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        when (variant) {
            0 -> k0_2.b(
                icon,
                contentDescription,
                b_2.n(Modifier, Dimens.iconSize)
            )

            else -> k0_2.b(
                icon,
                contentDescription,
                b_2.n(Modifier, 22.dp)
            )
        }
    }
}
