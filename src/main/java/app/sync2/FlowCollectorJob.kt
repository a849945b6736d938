/*
 * Runs one of two endless collection loops against a CombinedSourcesHolder, picked by mode, and
 * tags each AuthStateCollector 0 or 1 so it knows its source. In the state branch, transformLatest
 * cancels work for a superseded value, repeats are dropped, and output passes only after 500 ms of
 * quiet.
 */
package app.sync2

import com.teltavan.tv.data.local.SettingsFlowLambda
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.transformLatest

class FlowCollectorJob(
    val mode: Int,
    val host: CombinedSourcesHolder,
) {
    suspend operator fun invoke() {
        // Mode 0 collects the shared event stream; any other mode collects debounced state changes.
        when (mode) {
            // collect suspends until the flow ends or the caller is cancelled, so invoke does not
            // return while collecting.
            0 -> host.eventSource.events.collect(AuthStateCollector(host, 0))
            else ->
                host.stateSource.values
                    .transformLatest(SettingsFlowLambda(host))
                    .distinctUntilChanged()
                    .debounce(500)
                    .collect(AuthStateCollector(host, 1))
        }
    }
}
