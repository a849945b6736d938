/*
 * Holds a suspending function value that waits the given number of milliseconds.
 */
package app.ixrivo

import kotlinx.coroutines.delay

val DelayLambda: suspend (Long) -> Unit = {
    delay(it)
}
