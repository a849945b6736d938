/*
 * Returns the smaller of two numbers as an Int.
 */
package app.ui2

object MinFunction : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any {
        // Both values are truncated first, so 3.9 and 5 give 3.
        val a = (p1 as Number).toInt()
        val b = (p2 as Number).toInt()
        return minOf(a, b)
    }
}
