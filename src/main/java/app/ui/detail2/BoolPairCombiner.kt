/*
 * Holds two suspend helpers: one pairs two flags, the other ORs them.
 */
package app.ui.detail2

// ---------- misc helpers ----------

internal class BoolPairCombiner {
    suspend fun pair(a: Boolean, b: Boolean): Pair<Boolean, Boolean> = Pair(a, b)
    suspend fun either(a: Boolean, b: Boolean): Boolean = a || b
}
