/*
 * Renders the Trakt and Ixrivo account cards for one list item, with the index choosing between a
 * titled group card that wraps both and the two cards placed directly in the list. Each card takes
 * its subtitle, action label and accent color from its presentation, attaches its focus requester
 * and test tag, and runs the action it was given.
 */
package app.settings

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import com.teltavan.tv.R
import kotlin.jvm.functions.Function3
import app.state.bridge

/**
 * Compose content lambda for one tracking item. Both layouts reuse the same Trakt and Ixrivo
 * presentations, focus requesters and actions, so the cards behave the same either way.
 */
internal class TrackingSettingsItem(
    private val traktAccount: TrackingConnectionPresentation,
    private val traktSource: FocusRequester,
    private val traktAction: () -> Unit,
    private val ixrivoAccount: TrackingConnectionPresentation,
    private val ixrivoSource: FocusRequester,
    private val ixrivoAction: () -> Unit,
    private val index: Int,
) : Function3<Any, Composer, Int, Unit> {
    /**
     * The index alone picks the layout; the content and changed arguments play no part in what is
     * drawn.
     */
    override fun invoke(
        content: Any,
        composer: Composer,
        changed: Int,
    ) {
        bridge(composer) { when (index) {
            // Index 0 nests both cards inside a SettingsGroupCard headed by the tracking-accounts
            // title and subtitle; only one branch runs per call, so each focus requester is bound
            // to exactly one card.
            0 -> SettingsGroupCard(
                title = stringResource(R.string.tracking_accounts_title),
                subtitle = stringResource(R.string.tracking_accounts_subtitle),
                content = {
                    SettingsActionCard(
                        title = stringResource(R.string.trakt_name),
                        subtitle = traktAccount.subtitle,
                        actionLabel = traktAccount.value,
                        onAction = traktAction,
                        modifier =
                            Modifier
                                .focusRequester(traktSource)
                                .testTag("tracking_provider_trakt"),
                        accentColor = traktAccount.color,
                        iconRawId = R.raw.trakt_tv_favicon,
                        iconSize = 40f,
                    )
                    SettingsActionCard(
                        title = stringResource(R.string.ixrivo_name),
                        subtitle = ixrivoAccount.subtitle,
                        actionLabel = ixrivoAccount.value,
                        onAction = ixrivoAction,
                        modifier =
                            Modifier
                                .focusRequester(ixrivoSource)
                                .testTag("tracking_provider_ixrivo"),
                        accentColor = ixrivoAccount.color,
                        iconRawId = R.raw.ixrivo_tv_glyph,
                        iconSize = 40f,
                    )
                },
            )
            else -> {
                // Any index other than 0, negatives included, emits the two cards with no group
                // header; the test tags and the 40f icon size match the grouped branch, so UI
                // tests find "tracking_provider_trakt" and "tracking_provider_ixrivo" whichever
                // layout is shown.
                SettingsActionCard(
                    title = stringResource(R.string.trakt_name),
                    subtitle = traktAccount.subtitle,
                    actionLabel = traktAccount.value,
                    onAction = traktAction,
                    modifier =
                        Modifier
                            .focusRequester(traktSource)
                            .testTag("tracking_provider_trakt"),
                    accentColor = traktAccount.color,
                    iconRawId = R.raw.trakt_tv_favicon,
                    iconSize = 40f,
                )
                // Ixrivo always comes after Trakt in both branches, which keeps the focus order the
                // same in either layout.
                SettingsActionCard(
                    title = stringResource(R.string.ixrivo_name),
                    subtitle = ixrivoAccount.subtitle,
                    actionLabel = ixrivoAccount.value,
                    onAction = ixrivoAction,
                    modifier =
                        Modifier
                            .focusRequester(ixrivoSource)
                            .testTag("tracking_provider_ixrivo"),
                    accentColor = ixrivoAccount.color,
                    iconRawId = R.raw.ixrivo_tv_glyph,
                    iconSize = 40f,
                )
            }
        } }
    }
}
