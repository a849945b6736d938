/*
 * Renders a settings action card whose click calls clearCwCache. renderSectionItem wraps
 * renderGroupCard in a SettingsGroupCard with no icon or title, and renderGroupCard's remembered
 * flag picks the subtitle text.
 */
package app.settings


import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.dispatch.CardScope
import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope

class SettingsItemRenderer(
    val scope: CoroutineScope,
    val context: Context,
    val kind: Int,
) {
    @Composable
    fun renderSectionItem() {
        SettingsGroupCard(
            icon = null,
            title = null,
            modifier = androidx.compose.foundation.layout.b_2.f(Modifier, 1f),
        ) { renderGroupCard(this) }
    }

    @Composable
    fun renderGroupCard(cardScope: CardScope) {
        // Starts false and is handed to clearCwCache, which can switch the subtitle to the done
        // text; it survives recomposition but resets if the card leaves composition.
        val feedbackState = remember { mutableStateOf(false) }
        val cardTitle = stringResource(R.string.advanced_clear_cw_cache)
        val subtitle = if (feedbackState.value) {
            stringResource(R.string.advanced_clear_cw_cache_done)
        } else {
            stringResource(R.string.advanced_clear_cw_cache_subtitle)
        }
        // Keyed on scope and context, so the click handler is rebuilt only when one of them
        // changes.
        val onClick = remember(scope, context) {
            {
                clearCwCache(scope, feedbackState, context)
                Unit
            }
        }
        SettingsActionCard(
            title = cardTitle,
            subtitle = subtitle,
            onClick = onClick,
        )
    }
}
