/*
 * Draws one home-layout option as a card body: a 112 dp preview of the layout, a centred label
 * below it, and a check icon before the label when the option is selected. The three constructor
 * values decide what is drawn. The expanded state is only read, never written, so whoever owns it
 * controls the label's emphasis.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.status.getCheckIcon
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.HomeLayout
import app.theme.LocalThemeColors
import app.theme2.SpacingTokens
import app.ui8.CardComponents

/**
 * Holds what one option needs for composition. expanded is a shared MutableState, so reading its
 * value inside invoke makes the card recompose when its owner changes it.
 */
class HomeLayoutCard(
    private val layout: HomeLayout,
    private val active: Boolean,
    private val selected: Boolean,
    private val expanded: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            Modifier.fillMaxWidth().padding(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Box(Modifier.fillMaxWidth().height(112.dp)) {
                // Picks the preview composable for the layout and forwards active unchanged, so
                // CardComponents decides how an active preview differs.
                when (layout) {
                    HomeLayout.CLASSIC -> CardComponents.ClassicPreview(Modifier.fillMaxWidth(), active = active)
                    HomeLayout.GRID -> CardComponents.GridPreview(Modifier.fillMaxWidth(), active = active)
                    HomeLayout.MODERN -> CardComponents.ModernPreview(Modifier.fillMaxWidth(), active = active)
                }
            }
            Spacer(Modifier.height(6.dp))
            Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) { if (selected) {
                // The icon is added only when selected. When present, the Row centres icon and
                // label together as one group, so the label sits slightly off-centre on a selected
                // card.
                Icon(
                    imageVector = getCheckIcon(),
                    contentDescription = stringResource(R.string.cd_selected),
                    tint = LocalThemeColors.current.primary,
                    modifier = Modifier.size(SpacingTokens.iconSize).padding(end = 6.dp),
                )
            }
                // This when is an expression, so it must cover every HomeLayout value. A new value
                // needs a branch here and in the preview switch above.
                val label = stringResource(when (layout) {
                    HomeLayout.CLASSIC -> R.string.layout_classic
                    HomeLayout.GRID -> R.string.layout_grid
                    HomeLayout.MODERN -> R.string.layout_modern
                })
                // Uses the primary text colour when selected or expanded and the secondary colour
                // otherwise. For example, selected=false with expanded.value=true still gets
                // primary.
                Text(label,
                    style = MaterialTheme.typography.labelLarge,
                    color = if (selected || expanded.value) LocalThemeColors.current.textPrimary else LocalThemeColors.current.textSecondary,
                )
            }
        }
    }
}
