/*
 * Callback that, when isEnabled is true and isDisabledFlag is false, launches SpeedTestCoroutine
 * on scope for the URL in value, passing the headers, context, label and seven state holders
 * through unchanged.
 */
package app.settings

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import runtime.MutableValue

class StreamTestCoroutine(
    val isEnabled: Boolean,
    val isDisabledFlag: Boolean,
    val value: String?,
    val scope: CoroutineScope,
    val headers: Map<String?, String?>,
    val context: Context,
    val label: String,
    val firstTestState: MutableValue<Any?>,
    val secondTestState: MutableValue<Any?>,
    val thirdTestState: MutableValue<Any?>,
    val fourthTestState: MutableValue<Any?>,
    val fifthTestState: MutableValue<Any?>,
    val sixthTestState: MutableValue<Any?>,
    val seventhTestState: MutableValue<Any?>,
) : () -> Unit {
    override fun invoke() {
        if (!isEnabled || isDisabledFlag) return
        // A null, empty or whitespace-only value launches nothing; each valid call starts a new
        // coroutine without cancelling earlier ones.
        value?.takeIf { it.isNotBlank() }?.let { url ->
            scope.launch(
                block = SpeedTestCoroutine(
                    url,
                    headers,
                    context,
                    label,
                    firstTestState,
                    secondTestState,
                    thirdTestState,
                    fourthTestState,
                    fifthTestState,
                    sixthTestState,
                    seventhTestState,
                )
            )
        }
    }
}
