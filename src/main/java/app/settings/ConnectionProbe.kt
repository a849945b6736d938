/*
 * Polls a server check on a fixed interval until it reaches an outcome, and reports progress and
 * results through the Compose states and callbacks passed in. run() reads the server value once,
 * then on each pass waits, sets loadingState around the repository call, and maps the result
 * either to a text in targetState or to the onResult and onDone callbacks. Only a ProbeIgnored
 * result keeps the loop going, and every other outcome ends it.
 */
package app.settings

private class ConnectionProbe(
    private val automatic: Boolean,
    private val serverState: androidx.compose.runtime.MutableState<app.auth.ValidationResult?>,
    private val loadingState: androidx.compose.runtime.MutableState<Boolean>,
    private val repository: app.settings.AuthState2,
    private val request: app.auth.PremiumizeRequest,
    private val targetState: androidx.compose.runtime.MutableState<String?>,
    private val loadingValue: String,
    private val successValue: String,
    private val defaultError: String,
    private val onDone: () -> Unit,
    private val onResult: (String) -> Unit,
) {
    /**
     * Returns at once when automatic is set or serverState holds null; otherwise it suspends until
     * an outcome arrives or its coroutine is cancelled.
     */
    suspend fun run() {
        if (automatic) return

        var server = serverState.value ?: return
        while (true) {
            // The interval counts seconds and is raised to at least 1, so 0 waits 1000 ms and 5
            // waits 5000 ms; the wait also comes before the first check.
            kotlinx.coroutines.delay(server.interval.coerceAtLeast(1) * 1_000L)
            loadingState.value = true
            val result = try {
                repository.checkServer(request.apiKey, server.deviceCode)
            } catch (e: kotlinx.coroutines.CancellationException) {
                // Rethrown so that cancelling the coroutine stops the loop instead of being
                // counted as a failed check.
                throw e
            } catch (throwable: Throwable) {
                val signals = listOfNotNull(throwable.message, throwable.toString())
                    .joinToString(" ")
                    .lowercase()
                // Cancelled requests keep polling instead of reporting an error
                val ignored = signals.contains("code=-999") ||
                    (signals.contains("nsurlerrordomain") &&
                        (signals.contains("cancelled") || signals.contains("canceled")))
                // Any other throwable becomes a ProbeFailure with no message, which ends up
                // showing defaultError.
                if (ignored) bellebex.ProbeIgnored else bellebex.ProbeFailure(null)
            }
            loadingState.value = false
            when (result) {
                bellebex.ProbeSkipped -> {
                    targetState.value = successValue
                    return
                }
                bellebex.ProbeIgnored -> {
                    targetState.value = loadingValue
                }
                is bellebex.ProbeSuccess -> {
                    onResult(result.value)
                    onDone()
                    return
                }
                is bellebex.ProbeFailure -> {
                    val raw = result.message?.trim()
                    val friendly = if (raw.isNullOrBlank()) {
                        defaultError
                    } else {
                        val cleanMessage = raw.lowercase()
                        // Messages over 180 characters or carrying transport diagnostics are
                        // replaced with defaultError, so only short server text reaches the user.
                        val looksDiagnostic =
                            raw.length > 180 ||
                                cleanMessage.contains("exception in http request") ||
                                cleanMessage.contains("nsurlerrordomain") ||
                                cleanMessage.contains("userinfo=")
                        if (looksDiagnostic) defaultError else raw
                    }
                    targetState.value = friendly
                    return
                }
                bellebex.ProbeUnknown -> {
                    targetState.value = defaultError
                    return
                }
            }
        }
    }
}
