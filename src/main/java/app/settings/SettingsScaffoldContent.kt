/*
 * Lays out the tracking settings screen as a full-size column, with a header above a scrolling
 * list that takes the remaining height. TrackingSettingsList builds the list from the Trakt,
 * Ixrivo and general tracking states, focus requesters and callbacks given at construction. That
 * content is remembered against all of them, so it is rebuilt only when one changes. One
 * LazyListState drives both the list and the bottom edge indicator drawn over it.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppDimens
import app.ui.AppUiUtils
import com.teltavan.tv.R

internal class SettingsScaffoldContent(
    private val scope: LazyListState,
    private val trackingState: TrackingConnectionPresentation,
    private val traktSourcesState: FocusRequester,
    private val traktSourcesLabel: Function0<Unit>,
    private val ixrivoAccountState: TrackingConnectionPresentation,
    private val ixrivoSourcesState: FocusRequester,
    private val ixrivoSourcesLabel: Function0<Unit>,
    private val trackingSettings: TrackingSettings,
    private val trackingSourcesState: FocusRequester,
    private val trackingSourcesAction: Function0<Unit>,
    private val trackingSourcesCount: FocusRequester,
    private val trackingSourcesEnabled: Function0<Unit>,
    private val enabled: Boolean,
    private val visible: Boolean,
    private val traktFeatures: TraktUiState,
    private val traktFeaturesState: FocusRequester,
    private val traktFeaturesAction: Function0<Unit>,
    private val traktFeaturesCallback: Function1<Boolean, Unit>,
    private val ixrivoFeaturesState: FocusRequester,
    private val ixrivoFeaturesAction: Function0<Unit>,
    private val settings: IxrivoSettingsUiState,
    private val ixrivoFeaturesLabel: Function0<Unit>
) {
    @Composable
    operator fun invoke(scaffoldContent: ColumnScope) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(14.dp),
            horizontalAlignment = Alignment.Start
        ) {
            SettingsComponents.SettingsHeader(
                stringResource(R.string.settings_tracking_title),
                stringResource(R.string.settings_tracking_description)
            )
            // weight(1f) gives this box only the height left after the header and the 14dp gap.
            // The list then scrolls inside it instead of pushing past the screen edge.
            androidx.compose.foundation.layout.Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.TopStart
            ) {
                // The tag lets UI tests find this list, so renaming it breaks lookups by that
                // string.
                val modifierTestTag = Modifier.fillMaxSize().testTag("tracking_overview_list")
                // Every constructor field except scope is a key here, 21 in all. Any new input
                // passed to TrackingSettingsList must be added here too, or the list keeps stale
                // content. Lambda keys compare by equality, so passing fresh lambda instances
                // rebuilds the list on each recomposition.
                val settingsList = remember(
                    trackingState,
                    traktSourcesState,
                    traktSourcesLabel,
                    ixrivoAccountState,
                    ixrivoSourcesState,
                    ixrivoSourcesLabel,
                    trackingSettings,
                    trackingSourcesState,
                    trackingSourcesAction,
                    trackingSourcesCount,
                    trackingSourcesEnabled,
                    enabled,
                    visible,
                    traktFeatures,
                    traktFeaturesState,
                    traktFeaturesAction,
                    traktFeaturesCallback,
                    ixrivoFeaturesState,
                    ixrivoFeaturesAction,
                    settings,
                    ixrivoFeaturesLabel
                ) {
                    // enabled and settings move to the front here, and the rest follow constructor
                    // order. Several neighbouring slots share a type (FocusRequester, Function0),
                    // so a swapped argument still compiles but silently misroutes focus or
                    // actions.
                    TrackingSettingsList(
                        enabled,
                        settings,
                        trackingState,
                        traktSourcesState,
                        traktSourcesLabel,
                        ixrivoAccountState,
                        ixrivoSourcesState,
                        ixrivoSourcesLabel,
                        trackingSettings,
                        trackingSourcesState,
                        trackingSourcesAction,
                        trackingSourcesCount,
                        trackingSourcesEnabled,
                        visible,
                        traktFeatures,
                        traktFeaturesState,
                        traktFeaturesAction,
                        traktFeaturesCallback,
                        ixrivoFeaturesState,
                        ixrivoFeaturesAction,
                        ixrivoFeaturesLabel
                    )
                }
                // Gets the same LazyListState as the edge indicator below, so both follow one
                // scroll position.
                AppUiUtils.DrawerSheetLayout(
                    modifierTestTag,
                    scope,
                    PaddingValues(bottom = AppDimens.listBottomPadding),
                    Arrangement.spacedBy(14.dp),
                    null,
                    null,
                    false,
                    null,
                    settingsList
                )
                // Drawn after the list inside the Box, so it paints on top of the list's bottom
                // edge.
                ScrollEdgeIndicators.drawBottomEdge(scope, null)
            }
        }
    }
}
