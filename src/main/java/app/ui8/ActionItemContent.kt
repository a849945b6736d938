/*
 * Calls one of five section functions on host, picked by the variant fixed at construction, and
 * passes the received composer through. Which branch runs depends on U's result for the changed
 * flags: true leads to the section call, false leads to X.
 */
package app.ui8

import app.browse.bannerSection
import app.browse.mediaSection
import app.browse.sectionWithSpacing
import app.browse.shimmerLayout
import e1.U
import e1.X

internal class ActionItemContent(
    private val host: b2.k0_2,
    private val variant: Int
) : Function3<e0.c_2, e1.p_2, Int, Unit> {
    override operator fun invoke(
        item: e0.c_2,
        composer: e1.p_2,
        changed: Int
    ) {
        val composerImpl = composer as e1.n0_2
        // Runs the content unless the composer lets it be skipped
        if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
            // Variants 0 to 2 call host extensions directly. Variant 3 and every other value,
            // negatives included, share sectionWithSpacing and differ only in its first argument,
            // 140 versus 110.
            when (variant) {
                0 -> host.shimmerLayout(composer, 0)
                1 -> host.bannerSection(composer, 0)
                2 -> host.mediaSection(composer, 0)
                3 -> sectionWithSpacing(140, host, composer, 6)
                else -> sectionWithSpacing(110, host, composer, 6)
            }
        } else {
            composerImpl.X()
        }
    }
}
