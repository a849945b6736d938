/*
 * Callable that hands the non-null previous and next values to the given scope, previous first.
 */
package app.ui.detail2

class FocusOrderSetter(
    private val previous: z1.x_2?,
    private val next: z1.x_2?,
) : (z1.q_2) -> Unit {
    override fun invoke(scope: z1.q_2) {
        previous?.let { scope.a(it) }
        next?.let { scope.b(it) }
    }
}
