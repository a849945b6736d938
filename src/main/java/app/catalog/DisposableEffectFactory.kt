/*
 * Serves as a function that ignores its argument and builds a DisposeHandler from the stored
 * block, holder and slotCount.
 */
package app.catalog

class DisposableEffectFactory(
    val block: Function3<*, *, *, *>,
    val holder: f0.z,
    val slotCount: e1.l1_2<*>,
    val kind: Int,
) : (e1.f0_2) -> DisposeHandler {
    override fun invoke(p1: e1.f0_2): DisposeHandler {
        // kind 0 passes 0, and any other kind, such as 3, passes 1.
        return when (kind) {
            0 -> DisposeHandler(
                this.block,
                this.holder,
                this.slotCount,
                0,
            )
            else -> DisposeHandler(
                this.block,
                this.holder,
                this.slotCount,
                1,
            )
        }
    }
}
