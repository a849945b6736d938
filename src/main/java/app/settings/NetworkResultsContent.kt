/*
 * Shows speed-test results as one card inside a lazy list, reading the phase, latency, download
 * speed and error from observed states. NetworkResultsContent adds a single list item that wraps
 * NetworkResultsCard in a SettingsGroupCard. The card lays out a title, a row of two metrics, an
 * optional error line and a footer. The states are read inside the composables, so a change to any
 * of them recomposes the card.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import com.teltavan.tv.R

/**
 * This is an extension on LazyListScope, so it adds one item to the caller's list instead of
 * drawing anything itself.
 */
private fun androidx.compose.foundation.lazy.LazyListScope.NetworkResultsContent(
    phaseState: androidx.compose.runtime.State<app.settings.SpeedTestPhase>,
    latencyState: androidx.compose.runtime.State<Long?>,
    downloadState: androidx.compose.runtime.State<Double?>,
    errorState: androidx.compose.runtime.State<String?>,
) {
    item {
        SettingsGroupCard(
            modifier = Modifier.fillMaxWidth(),
        ) {
            NetworkResultsCard(
                phaseState = phaseState,
                latencyState = latencyState,
                downloadState = downloadState,
                errorState = errorState,
            )
        }
    }
}

@Composable
private fun ColumnScope.NetworkResultsCard(
    phaseState: androidx.compose.runtime.State<app.settings.SpeedTestPhase>,
    latencyState: androidx.compose.runtime.State<Long?>,
    downloadState: androidx.compose.runtime.State<Double?>,
    errorState: androidx.compose.runtime.State<String?>,
) {
    val theme = app.theme2.ThemeTokens.theme
    Column(
        verticalArrangement = Arrangement.spacedBy(theme.lg),
        modifier = Modifier.padding(theme.md),
    ) {
        Text(
            text = androidx.compose.ui.res.stringResource(R.string.network_results_title),
            style = MaterialTheme.typography.titleSmall,
            color = Colors.textSecondary,
        )

        Row(
            horizontalArrangement = Arrangement.spacedBy(theme.xl),
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Each metric shows a value only when its state is non-null, and it is marked active
            // while the phase matches its test; weight(1f) splits the row evenly between the two
            // metrics.
            showRow(
                icon = AppIcons.latencyIcon(),
                label = androidx.compose.ui.res.stringResource(R.string.network_latency_label),
                value = latencyState.value?.let { "$it ms" },
                isActive = phaseState.value == SpeedTestPhase.TestingLatency,
                modifier = Modifier.weight(1f),
            )

            showRow(
                icon = MediaUtils.speedIcon,
                label = androidx.compose.ui.res.stringResource(R.string.network_download_label),
                value = downloadState.value?.let { "%.1f Mbps".format(it) },
                isActive = phaseState.value == SpeedTestPhase.TestingDownload,
                modifier = Modifier.weight(1f),
            )
        }

        // The error line appears only in the Error phase and only when a message is present; that
        // non-null check is what guards the !! below.
        if (phaseState.value == SpeedTestPhase.Error && errorState.value != null) {
            Text(
                text = androidx.compose.ui.res.stringResource(
                    R.string.network_error_prefix,
                    errorState.value!!,
                ),
                style = MaterialTheme.typography.bodySmall,
                color = Colors.shadow,
            )
        }

        Text(
            text = androidx.compose.ui.res.stringResource(R.string.network_powered_by_fast),
            style = MaterialTheme.typography.labelSmall,
            color = Colors.textSecondary.copy(alpha = 0.45f),
        )
    }
}
