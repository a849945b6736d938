/*
 * Renders one season tab's label as Text, for use as Box content taking a BoxScope, a Composer and
 * an Int. On each invocation the label and its colour are worked out from the season number, the
 * focus flag fixed at construction and the current value of the shared isSelected state.
 */
package app.ui.detail2

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.theme2.ThemeWrapper.ColorsLocal
import app.state.bridge
import com.teltavan.tv.R
import keyscroll.StringResources

class SeasonCardContent(
    private val seasonNumber: Int,
    private val isFocused: Boolean,
    private val colors: Color,
    private val textStyle: TextStyle,
    private val isSelected: MutableState<Boolean>
) : Function3<BoxScope, Composer, Int, Unit> {
    companion object {
        /** Java's form (EpisodeRowContent), the colour packed: Java can't call a constructor that takes a Color. */
        @JvmStatic
        fun of(seasonNumber: Int, isFocused: Boolean, colors: Long, textStyle: TextStyle, isSelected: MutableState<Boolean>) =
            SeasonCardContent(seasonNumber, isFocused, Color(colors.toULong()), textStyle, isSelected)
    }

    override fun invoke(
        scope: BoxScope,
        composer: Composer,
        requestSheet: Int,
    ) = bridge(composer) {
        // Season 0 uses the specials string. Any other number, negative included, is formatted
        // into the season string, so 3 gives that string filled with 3.
        val title = if (seasonNumber == 0) {
            StringResources.stringResource(R.string.episodes_specials, composer)
        } else {
            StringResources.stringResource(R.string.episodes_season, arrayOf(seasonNumber), composer)
        }
        // Selection wins over focus: a selected tab gets the theme border colour even when
        // focused, a focused one gets the muted colour, and any other tab gets the colour passed
        // in.
        val color = if (isSelected.value) {
            ColorsLocal.current.border
        } else if (isFocused) {
            ColorsLocal.current.muted
        } else {
            colors
        }
        Text(
            text = title,
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
            color = color,
            style = textStyle
        )
    }
}
