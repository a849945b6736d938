/*
 * A function object whose mode picks its behaviour: modes 0 and 1 return whether a
 * PlaceholderDescriptor's catalogKey equals text, and any other mode passes text and then 5 to a
 * semantics receiver, returning Unit.
 */
package app.home

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class MatcherLambda(
    private val text: String,
    private val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(semanticsNode: Any?): Any {
        return when (this.mode) {
            // The cast throws ClassCastException when the argument is not a PlaceholderDescriptor.
            0 -> this.text == (semanticsNode as PlaceholderDescriptor).catalogKey
            1 -> this.text == (semanticsNode as PlaceholderDescriptor).catalogKey
            else -> run {
                val receiver = semanticsNode as SemanticsPropertyReceiver
                c3.a0_2.d(receiver, this.text)
                c3.a0_2.e(receiver, 5)
                Unit
            }
        }
    }
}
