@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")

package app.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.state.bridge
import com.teltavan.tv.R
import theme.LocalAppColors

// The tracking page's cards, as its sections call them: by name in Kotlin form, and with the
// composer and the default mask in compiled form (the trailing null/0 slots keep their defaults).

/** A titled group of cards. */
@Composable
fun SettingsGroupCard(
    modifier: Modifier = Modifier,
    title: String?,
    subtitle: String? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    val colors = LocalAppColors.current
    Column(
        modifier
            .fillMaxWidth()
            .background(colors.textPrimary.copy(alpha = 0.06f), RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The advanced section's card has no title.
        if (!title.isNullOrEmpty()) Text(title, color = colors.textPrimary, fontSize = 18.sp)
        if (!subtitle.isNullOrEmpty()) Text(subtitle, color = colors.textSecondary, fontSize = 13.sp)
        content()
    }
}

fun SettingsGroupCard(modifier: Modifier?, title: String?, subtitle: String?, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
    bridge(composer) { SettingsGroupCard(modifier ?: Modifier, title, subtitle) { content.invoke(this, currentComposer, 0) } }

/** The sources section's group, as SourceSettingsContent calls it. */
fun SettingsSectionItem(modifier: Modifier?, title: String?, subtitle: String?, content: ComposableLambda, composer: Composer, changed: Int, default: Int) =
    SettingsGroupCard(modifier, title, subtitle, content, composer, changed, default)

/** A card that opens or changes one thing: its title and subtitle, the current value at its end. */
@Composable
fun SettingsActionCard(
    title: String,
    subtitle: String?,
    actionLabel: String?,
    onAction: () -> Unit,
    modifier: Modifier = Modifier,
    accentColor: Long = 0L,
    iconRawId: Int? = null,
    iconSize: Float = 0f,
    enabled: Boolean = true,
) {
    val colors = LocalAppColors.current
    Surface(
        onClick = onAction,
        modifier = modifier.fillMaxWidth(),
        enabled = enabled,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = colors.surface,
            contentColor = colors.textPrimary,
            focusedContainerColor = colors.textPrimary,
            focusedContentColor = colors.background,
        ),
        scale = ClickableSurfaceDefaults.scale(1.02f),
    ) {
        Row(Modifier.padding(horizontal = 16.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            if (iconRawId != null) {
                Image(painterResource(iconRawId), contentDescription = null, modifier = Modifier.size(iconSize.dp))
                Spacer(Modifier.width(12.dp))
            }
            Column(Modifier.weight(1f)) {
                Text(title, fontSize = 16.sp)
                if (!subtitle.isNullOrEmpty()) Text(subtitle, fontSize = 13.sp)
            }
            if (!actionLabel.isNullOrEmpty()) {
                // A zero accent is no accent: the label takes the card's content colour.
                Text(actionLabel, fontSize = 14.sp, color = if (accentColor == 0L) Color.Unspecified else Color(accentColor.toULong()))
            }
        }
    }
}

@Composable
fun SettingsActionCard(title: String, subtitle: String?, value: String?, onClick: () -> Unit, modifier: Modifier = Modifier) =
    SettingsActionCard(title, subtitle, actionLabel = value, onAction = onClick, modifier = modifier)

fun SettingsActionCard(
    title: String, subtitle: String?, value: String?, onClick: () -> Unit, modifier: Modifier?, icon: Any?, enabled: Boolean,
    titleStyle: Any?, subtitleStyle: Any?, accentColor: Long, valueStyle: Any?, iconRawId: Any?, iconSize: Float, containerColor: Long,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = bridge(composer) {
    SettingsActionCard(title, subtitle, value, onClick, modifier ?: Modifier, accentColor, iconRawId as? Int, iconSize, enabled)
}

/** A card with a switch: CENTER turns it over. */
fun SettingsToggleItem(
    title: String, description: String?, checked: Boolean, onToggle: () -> Unit, modifier: Modifier?, icon: Any?, enabled: Boolean,
    composer: Composer, changed: Int, default: Int,
) = bridge(composer) {
    // Bit 6 of the default mask leaves enabled at its default, on.
    AdvancedToggleRow(title, description, checked, modifier ?: Modifier, enabled || default and 64 != 0, onToggle)
}

/** The Trakt section's continue-watching window, in days. */
fun continueWatchingWindowLabel(days: Int, composer: Composer): String = days.toString()

/** The comments switch: the switch turned over. */
class TraktToggleAction(private val onChange: (Boolean) -> Unit, private val state: TraktUiState, private val kind: Int) : () -> Unit {
    override fun invoke() = onChange(!state.commentsEnabled)
}

// The Trakt section reads the first commit's TraktUiState under these names.
val TraktUiState.continueWatchingWindow: Int get() = continueWatchingDaysCap
val TraktUiState.commentsEnabled: Boolean get() = showMetaComments

/** The page's header, as its scaffold calls it. */
object SettingsComponents {
    @Composable
    fun SettingsHeader(title: String, subtitle: String) = SettingsDetailHeader(title, subtitle)
}

/** The Ixrivo features section as the tracking list adds it (a content lambda over the section's card). */
class IxrivoTrackingItems(private val state: TrackingSettings, private val onAction: () -> Unit, private val kind: Int) : Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = bridge(composer) { IxrivoTrackingItems(state, onAction) }
}
