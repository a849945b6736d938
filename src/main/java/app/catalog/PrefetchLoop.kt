/*
 * Turns kind into a code (0 gives 16, 1 gives 18, any other value 19). It passes five
 * ArgumentMapper objects built from that code to j on the object e1.e1_2.a returns for the
 * coroutine context, then calls client.a().
 */
package app.catalog

import app.anime.ui.ArgumentMapper
import kotlin.coroutines.coroutineContext

// Runs five scheduler steps, then requests focus.
class PrefetchLoop(val kind: Int, val client: z1.x_2) {

    suspend fun run() {
        val code = when (kind) {
            0 -> 16
            1 -> 18
            else -> 19
        }
        val coroutineContext = coroutineContext
        val scheduler = e1.e1_2.a(coroutineContext)
        repeat(5) {
            val argumentMapper = ArgumentMapper(code)
            scheduler.j(argumentMapper)
        }
        try {
            val b = z1.x_2.b
            client.a()
        } catch (e: Exception) {
            // Focus request failures are ignored.
        }
    }
}
