package e1

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.monotonicFrameClock
import kotlin.coroutines.CoroutineContext

/** The frame clock of a coroutine context as code in compiled form fetches it (PollingCoroutine: e1.e1_2.a). */
object e1_2 {
    @OptIn(ExperimentalComposeApi::class)
    fun a(context: CoroutineContext): MonotonicFrameClock = context.monotonicFrameClock
}
