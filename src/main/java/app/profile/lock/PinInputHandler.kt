/*
 * Text-change handler for a PIN field that does nothing while locked. Otherwise it keeps only
 * digit characters, cuts them to four, publishes them to digitsState, then may call onComplete and
 * clear errorState.
 */
package app.profile.lock

import app.state.l1_2
import kotlin.text.take

class PinInputHandler (
    private val locked: Boolean,
    private val pinHint: String?,
    private val onComplete: () -> Unit,
    val clearOnSuccess: Boolean,
    val digitsState: l1_2<String>,
    val errorState: l1_2<String?>,
): (String) -> Unit {

    override fun invoke(value: String) {
        if (!locked) {
            val builder = StringBuilder()
            for (i in 0 until value.length) {
                val charAt = value[i]
                if (Character.isDigit(charAt)) {
                    builder.append(charAt)
                }
            }
            // For example "a1b2c3d4e5" keeps 12345 and take(4) leaves "1234"; shorter input is
            // kept whole.
            val digits = builder.toString().take(4)
            digitsState.value = digits
            if (!pinHint.isNullOrEmpty()) {
                onComplete()
            }
            if (!clearOnSuccess) {
                errorState.value = null
            }
        }
    }

}
