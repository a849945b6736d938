/*
 * Renders a stream-test results card: a header row with an optional video bitrate, one
 * ConnectionBanner per test mode, and an error line. All data arrives as MutableState values owned
 * by the caller. Reading them during composition makes the card recompose whenever the running
 * test updates them. The testMode string decides both which banner is flagged and whether the
 * error shows, so the caller must use exactly the mode names compared here.
 */
package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.teltavan.tv.R
import app.theme.LocalThemeColors
import app.theme2.SpacingTokens

/**
 * Speeds are nullable so a mode with no result yet can pass null to its banner. videoBitrate is
 * treated as bits per second, since dividing it by one million gives the Mbps figure shown.
 */
class StreamTestLambda(
    private val videoBitrate: MutableState<Long?>,
    private val baselineSpeed: MutableState<Double?>,
    private val testMode: MutableState<String>,
    private val parallel1Speed: MutableState<Double?>,
    private val parallel4Speed: MutableState<Double?>,
    private val parallel8Speed: MutableState<Double?>,
    private val parallel16Speed: MutableState<Double?>,
    private val errorMessage: MutableState<String?>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        SettingsGroupCard(Modifier.fillMaxWidth()) {
            Column(
                Modifier.padding(SpacingTokens.medium),
                verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
            ) {
                // SpaceEvenly spreads the header and the bitrate text across the row; with no
                // bitrate, the header alone is centred. For example, 4_500_000 becomes 4.5 and
                // shows as "4.5 Mbps", while null, 0 or a negative bitrate shows nothing. format
                // uses the default locale, so some locales print 4,5.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Text(stringResource(R.string.stream_test_section_header),
                        color = LocalThemeColors.current.textSecondary,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    // Only shown for a known, positive bitrate
                    videoBitrate.value
                        ?.let { it.takeIf { it > 0 }?.div(1_000_000.0) }
                        ?.let { mbps ->
                            Text(stringResource(R.string.stream_test_video_bitrate, "%.1f Mbps".format(mbps)),
                                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                                color = LocalThemeColors.current.textPrimary,
                            )
                        }
                }
                Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.medium)) {
                    // Each banner gets its own result and a flag that is true only when testMode
                    // equals that row's mode name. For example, "Parallel4" flags the third row
                    // only. Any other string, including "Error", flags none of them.
                    ConnectionBanner(stringResource(R.string.stream_test_label_baseline), baselineSpeed.value, testMode.value == "Baseline")
                    ConnectionBanner(stringResource(R.string.stream_test_label_parallel1), parallel1Speed.value, testMode.value == "Parallel1")
                    ConnectionBanner(stringResource(R.string.stream_test_label_parallel4), parallel4Speed.value, testMode.value == "Parallel4")
                    ConnectionBanner(stringResource(R.string.stream_test_label_parallel8), parallel8Speed.value, testMode.value == "Parallel8")
                    ConnectionBanner(stringResource(R.string.stream_test_label_parallel16), parallel16Speed.value, testMode.value == "Parallel16")
                    // The error line needs both a non-null message and testMode "Error". A message
                    // left set after the mode changes to something else stays hidden.
                    errorMessage.value
                        ?.takeIf { testMode.value == "Error" }
                        ?.let { error ->
                            Text(stringResource(R.string.stream_test_error_prefix, error),
                                color = LocalThemeColors.current.error,
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                }
            }
        }
    }
}
