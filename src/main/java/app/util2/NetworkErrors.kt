package app.util2

import java.io.IOException

/** True when the failure, or any cause behind it, is the network's (no route, timeout, refused). */
fun isNetworkError(throwable: Throwable): Boolean =
    generateSequence(throwable) { it.cause }.any { it is IOException }
