/*
 * Builds the tracking settings list by adding sections, in order, to a ContentBuilder. Each
 * section has a fixed string key and a composable block that receives a slice of the constructor
 * values. The accounts and sources sections come first. Next comes a Trakt features section when
 * traktEnabled is set, then an Ixrivo features section when the Ixrivo state is connected.
 */
package app.settings

import composable.ComposableBlock
import app.profileselect.ContentBuilder
import androidx.compose.ui.focus.FocusRequester
import ixrivo.ConnectionState

class TrackingSettingsList(
    val traktEnabled: Boolean,
    val ixrivoState: IxrivoSettingsUiState,
    val traktAccountState: TrackingConnectionPresentation,
    val traktSourcesState: FocusRequester,
    val traktSourcesLabel: () -> Unit,
    val ixrivoAccountState: TrackingConnectionPresentation,
    val ixrivoSourcesState: FocusRequester,
    val ixrivoSourcesLabel: () -> Unit,
    val trackingSettings: TrackingSettings,
    val trackingSourcesState: FocusRequester,
    val trackingSourcesAction: () -> Unit,
    val trackingSourcesCount: FocusRequester,
    val trackingSourcesEnabled: () -> Unit,
    val traktFeaturesEnabled: Boolean,
    val traktFeatures: TraktUiState,
    val traktFeaturesState: FocusRequester,
    val traktFeaturesAction: () -> Unit,
    val traktFeaturesCallback: (Boolean) -> Unit,
    val ixrivoFeaturesState: FocusRequester,
    val ixrivoFeaturesAction: () -> Unit,
    val ixrivoFeaturesLabel: () -> Unit
) : Function1<ContentBuilder, Unit> {
    override fun invoke(content: ContentBuilder) {
        // The account and source sections are always added, whatever the Trakt flag or the Ixrivo
        // connection state.
        ContentBuilder.addSection(content, "tracking_accounts", ComposableBlock(-1565018675, TrackingSettingsItem(
                        traktAccountState,
                        traktSourcesState,
                        traktSourcesLabel,
                        ixrivoAccountState,
                        ixrivoSourcesState,
                        ixrivoSourcesLabel,
                        0
                    ), true), 2)
        // trackingSettings is shared by this section and the Ixrivo features section below.
        ContentBuilder.addSection(content, "tracking_sources", ComposableBlock(1419388214, SourceSettingsContent(
                        trackingSettings,
                        trackingSourcesState,
                        trackingSourcesAction,
                        trackingSourcesCount,
                        trackingSourcesEnabled,
                        0
                    ), true), 2)
        // traktEnabled only decides whether this section exists. traktFeaturesEnabled is a
        // separate value passed into the section, along with the Ixrivo focus requester and
        // action.
        if (traktEnabled) {
            ContentBuilder.addSection(content, "tracking_trakt_features", ComposableBlock(-1136430958, TraktSectionContent(
                            traktFeaturesEnabled,
                            traktFeatures,
                            traktFeaturesState,
                            traktFeaturesAction,
                            traktFeaturesCallback,
                            ixrivoFeaturesState,
                            ixrivoFeaturesAction,
                            0
                        ), true), 2)
        }
        // The Ixrivo features section needs mode to be CONNECTED; any other ConnectionState leaves
        // it out.
        if (ixrivoState.mode == ConnectionState.CONNECTED) {
            // This section receives only the settings object and the label callback. The Ixrivo
            // focus requester and action go to the Trakt section instead, so when traktEnabled is
            // false they reach no section.
            ContentBuilder.addSection(content, "tracking_ixrivo_features", ComposableBlock(975323835, IxrivoTrackingItems(
                            trackingSettings,
                            ixrivoFeaturesLabel,
                            0
                        ), true), 2)
        }
    }
}
