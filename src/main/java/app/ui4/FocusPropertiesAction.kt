/*
 * Applies a stored focus requester to a focus-properties object, with the method picked by kind
 * from a fixed table. Kind 1 instead hands e a nested kind-2 instance wrapped by t.q0_2, and that
 * nested instance only returns the requester.
 */
package app.ui4

class FocusPropertiesAction(
    @JvmField val focusRequester: z1.x_2,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        if (kind == 2) {
            // Enter target lookup: always resolves to the stored requester
            return focusRequester
        }
        // Every kind except 2 needs p1 to be a z1.q_2; any other value throws a ClassCastException
        // here.
        val properties = p1 as z1.q_2
        when (kind) {
            0 -> properties.b(focusRequester)
            1 -> {
                val enterTarget = FocusPropertiesAction(focusRequester, 2)
                properties.e(t.q0_2(9, enterTarget))
            }
            3 -> properties.a(focusRequester)
            4 -> properties.a(focusRequester)
            5 -> properties.a(focusRequester)
            6 -> properties.a(focusRequester)
            7 -> properties.b(focusRequester)
            8 -> properties.a(focusRequester)
            9 -> properties.b(focusRequester)
            10 -> properties.a(focusRequester)
            11 -> properties.c(focusRequester)
            12 -> properties.a(focusRequester)
            13 -> properties.c(focusRequester)
            14 -> properties.i(focusRequester)
            15 -> properties.c(focusRequester)
            16 -> properties.i(focusRequester)
            17 -> properties.c(focusRequester)
            18 -> properties.i(focusRequester)
            19 -> properties.b(focusRequester)
            20 -> properties.i(focusRequester)
            21 -> properties.i(focusRequester)
            22 -> properties.b(focusRequester)
            else -> properties.a(focusRequester)
        }
        return Unit
    }
}
