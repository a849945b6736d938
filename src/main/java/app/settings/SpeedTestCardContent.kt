/*
 * Draws the network speed test card inside a settings group card and builds its click action. The
 * card reads the shared phase state to choose its title and a progress line. It hands all the
 * state holders to LaunchOnceAction, and the card passes that action to ContentBlockAction as its
 * click handler.
 */
package app.settings

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.teltavan.tv.R
import keyscroll.StringResources
import kotlinx.coroutines.CoroutineScope

internal class SpeedTestCardContent(
    private val scope: CoroutineScope,
    private val context: Context,
    private val settingsTitle: String,
    private val speedTestState: MutableState<SpeedTestPhase>,
    private val latencyState: MutableState<*>,
    private val downloadState: MutableState<*>,
    private val resultState: MutableState<*>,
    private val errorState: MutableState<*>
) {

    @Composable
    operator fun invoke() {
        SettingsGroupCard(
            androidx.compose.foundation.layout.b_2.f(
                Modifier,
                1.0f
            )
        ) {
            card()
        }
    }

    @Composable
    fun card() {

        // Reading the state value during composition makes the card recompose whenever the phase
        // changes.
        val phase =
            this.speedTestState.value

        // Only the two testing phases count as running; every other phase shows the run title and
        // no progress line.
        val running =
            phase == SpeedTestPhase.TestingLatency ||
                    phase == SpeedTestPhase.TestingDownload

        val title =
            if (running) {
                StringResources.stringResource(
                    R.string.network_speed_test_running
                )
            } else {
                StringResources.stringResource(
                    R.string.network_speed_test_run
                )
            }

        val subtitle =
            StringResources.stringResource(
                R.string.network_speed_test_subtitle
            )

        val result =
            if (running) {
                // Inside the running case, any phase other than TestingLatency can only be
                // TestingDownload, so the else branch shows the download text.
                when (this.speedTestState.value) {
                    SpeedTestPhase.TestingLatency ->
                        StringResources.stringResource(
                            R.string.network_testing_latency
                        )

                    else ->
                        StringResources.stringResource(
                            R.string.network_testing_download
                        )
                }
            } else {
                null
            }

        // The action is rebuilt when running flips or when the scope, context or title change. The
        // state holders are not keys, so the remembered action keeps the ones it was built with.
        val onClick =
            remember(
                running,
                this.scope,
                this.context,
                this.settingsTitle
            ) {
                LaunchOnceAction(
                    running,
                    this.scope,
                    this.context,
                    this.settingsTitle,
                    this.latencyState,
                    this.speedTestState,
                    this.downloadState,
                    this.resultState,
                    this.errorState
                )
            }

        ContentBlockAction(
            title,
            subtitle,
            result,
            onClick
        )
    }
}
