/*
 * Draws the "Next ▶" label of a pager. The text style comes from the theme value read through j
 * and is made bold with j3.t_2.k. Its color is b2.z.e while page is below pageCount - 1, and
 * b2.z.c(b2.z.e, 0.35f) once page reaches that value. Both variant branches run the same steps.
 */
package app.anime.ui

import kotlin.jvm.functions.Function3
import ui.theme.h2_2
import ui.theme.i2_2
import e1.U
import e1.X
import e1.j

/**
 * Label of the next-page button; dimmed when [page] is the last one.
 */
class NextPageButton(
    val page: Int,
    val pageCount: Int,
    val variant: Int
) : Function3<c0.z1_2, e1.p_2, Int, Unit> {

    override fun invoke(rowScope: c0.z1_2, composer: e1.p_2, changed: Int) {
        when (variant) {
            0 -> {
                // Only bits 0x11 of changed matter here: a masked value of exactly 16 gives false,
                // and any other masked value, such as 17 or 0, gives true.
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    val labelStyle = (composerImpl.j(i2_2.a) as h2_2).o
                    // With pageCount 5, lastPage is 4, so page 3 keeps b2.z.e and page 4 takes the
                    // 0.35f form.
                    val lastPage = pageCount - 1
                    g2_2.b("Next \u25b6", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        f3.q0_2.a(labelStyle, if (page < lastPage) b2.z.e else b2.z.c(b2.z.e, 0.35f), 0L, j3.t_2.k, null, 0L, 0L, null,
                            0, 0, 0L, null, null, 16777210), composer, 6, 0, 65534)
                } else {
                    // Reached when U returns false, so no label is emitted in this pass.
                    composerImpl.X()
                }
            }
            else -> {
                val hasChanges = (changed and 0x11) != 16
                val forceFlag = changed and 1
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(forceFlag, hasChanges)) {
                    val labelStyle = (composerImpl.j(i2_2.a) as h2_2).o
                    val lastPage = pageCount - 1
                    g2_2.b("Next \u25b6", null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        f3.q0_2.a(labelStyle, if (page < lastPage) b2.z.e else b2.z.c(b2.z.e, 0.35f), 0L, j3.t_2.k, null, 0L, 0L, null,
                            0, 0, 0L, null, null, 16777210), composer, 6, 0, 65534)
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
