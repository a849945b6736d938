/*
 * Packages a guarded coroutine launch as a no-argument function: invoking it does nothing when
 * launchDisabled is true, and otherwise calls launchBlock inside scope with the stored source,
 * sink, options, work callback and the three l1_2 values.
 */
package app.player

import app.channels.HardcodedChannel
import app.iptv.IptvStore
import app.state.l1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import player2.Hardcoded

/**
 * Launches the preparation coroutine in [scope] unless [launchDisabled] is set.
 */
internal class ConditionalLaunchAction(
    private val launchDisabled: Boolean,
    private val scope: CoroutineScope,
    private val source: HardcodedChannel,
    private val sink: IptvStore,
    private val options: Hardcoded,
    private val work: (Any?, Any?) -> Unit,
    private val firstState: l1_2<*>,
    private val secondState: l1_2<*>,
    private val thirdState: l1_2<*>,
) : () -> Unit {

    override fun invoke() {
        if (launchDisabled) return
        // launch returns at once, so invoke never waits for launchBlock to finish. Every call
        // while enabled starts another coroutine.
        scope.launch {
            launchBlock(
                source = source,
                sink = sink,
                options = options,
                work = work,
                firstState = firstState,
                secondState = secondState,
                thirdState = thirdState,
            )
        }
    }
}
