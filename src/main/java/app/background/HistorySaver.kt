package app.background

import iptv.AliveProgress

/**
 * A one-call lambda that R8 merged under this name with others (their callers pass a kind and
 * their captures); the probes' progress sink is the one here: each AliveProgress goes to [sink].
 */
class HistorySaver(private val sink: (AliveProgress) -> Unit) {
    operator fun invoke(progress: AliveProgress) = sink(progress)
}
