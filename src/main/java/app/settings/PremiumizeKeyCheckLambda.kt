/*
 * Starts or resets a device-code authorization for a provider through the shared Compose states. A
 * clear call wipes every state and returns. Otherwise the states are marked as requesting, a code
 * is requested once, and the outcome sets the code and a status text, with readyMessage on
 * success.
 */
package app.settings

import androidx.compose.runtime.MutableState
import bellebex.BellebexProvider
import bellebex.DeviceCodeInfo
import java.util.concurrent.CancellationException

internal suspend fun premiumizeKeyCheck(
    clearOnly: Boolean,
    failureMessage: String,
    readyMessage: String,
    isRequesting: MutableState<Boolean>,
    isAuthorized: MutableState<Boolean>,
    statusMessage: MutableState<String?>,
    deviceCode: MutableState<DeviceCodeInfo?>,
    authRepository: BellebexAuthRepository,
    provider: BellebexProvider,
    repoDefaultClientIdHint: String?
  ) {
    if (clearOnly) {
        isRequesting.value = false
        isAuthorized.value = false
        statusMessage.value = null
        deviceCode.value = null
        return
    }

    isRequesting.value = true
    isAuthorized.value = false
    statusMessage.value = null

    val result = runCatching {
        authRepository.requestDeviceCode(provider.id)
    }

    val failure = result.exceptionOrNull()
    // runCatching also catches coroutine cancellation, so it is rethrown here rather than shown as
    // a failure.
    if (failure is CancellationException) {
        throw failure
    }

    deviceCode.value = result.getOrNull()
    isRequesting.value = false

    // A null code with no exception also falls through to failureMessage.
    statusMessage.value = when {
        deviceCode.value != null -> readyMessage
        else -> {
            val throwable =
                result.exceptionOrNull()

            val rawMessage =
                throwable?.message

            // A missing client id gets the dedicated hint when one was supplied.
            if (
                rawMessage != null && rawMessage.contains("PREMIUMIZE_CLIENT_ID")
            ) {
                repoDefaultClientIdHint ?: failureMessage
            } else {
                failureMessage
            }
        }
    }
}
