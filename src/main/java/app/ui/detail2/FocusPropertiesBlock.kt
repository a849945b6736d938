package app.ui.detail2

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * A season card's focus exits (EpisodeRowContent): while [enabled], the selected card sends DOWN to
 * [down] and UP to [up]; the other cards, and all of them while not enabled, keep the default search.
 */
class FocusPropertiesBlock(
    private val enabled: Boolean,
    private val isSelected: Boolean,
    private val down: FocusRequester,
    private val up: FocusRequester,
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        if (enabled && isSelected) {
            properties.down = down
            properties.up = up
        }
    }
}
