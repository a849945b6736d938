/*
 * Calls host.iconRow with the Long key captured at construction and passes the same composer
 * through. The changed flags, checked through U, decide whether that call runs or X is called
 * instead.
 */
package app.ui8

import app.browse.iconRow
import e1.U
import e1.X

internal class LongActionContent(
    private val key: Long,
    private val host: b2.k0_2
) : Function3<e0.c_2, e1.p_2, Int, Unit> {
    override operator fun invoke(
        item: e0.c_2,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.n0_2
        // Runs the content unless the composer lets it be skipped
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            host.iconRow(key, composer, 0)
        } else {
            composerImpl.X()
        }
    }
}
