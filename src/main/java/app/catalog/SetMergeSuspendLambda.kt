/*
 * Unions a and b, then removes c's elements; triple only bundles its arguments.
 */
package app.catalog

class SetMergeSuspendLambda {
    suspend fun mergeMinus(a: Set<Any?>, b: Set<Any?>, c: Set<Any?>): Set<Any?> = (
        a + b) - c
    suspend fun triple(t: Set<Any?>, t2: Set<Any?>, t3: List<Any?>) = Triple(t, t2, t3)
}
