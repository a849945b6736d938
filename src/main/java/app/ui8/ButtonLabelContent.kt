/*
 * Chooses one of six button label contents by the variant fixed at construction. The three untyped
 * arguments are cast to a layout scope, the composer and the changed flags, in that order. Each
 * labelled branch passes a string resource id through wb.m_2.M and hands the result to p5.g2_2.b.
 * All the other arguments to p5.g2_2.b are the same in every branch. A caller must pair the
 * variant with the scope it supplies.
 */
package app.ui8


import keyscroll.StringResources
import com.teltavan.tv.R
import e1.U
import e1.X

/**
 * Typing the parameters as Any? lets one class serve both RowScope and BoxScope callers. Each
 * branch casts value to its own scope type, so a mismatched variant and scope throws
 * ClassCastException before anything is emitted.
 */
internal class ButtonLabelContent(private val variant: Int) : Function3<Any?, Any?, Any?, Unit> {
    override operator fun invoke(
        value: Any?,
        value2: Any?,
        value3: Any?
    ) {
        // Each variant runs its content unless the composer lets it be skipped
        when (variant) {
            0 -> {
                // The cast expression is evaluated only for its type check. A value that is not a
                // RowScope throws here.
                value as androidx.compose.foundation.layout.RowScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                // Worked mask: changed = 16 gives (16 and 0x11) == 16, so U gets 0 and false.
                // Changed = 17 gives 17, so U gets 1 and true. Only bit 0 and bit 4 of changed
                // affect this test.
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    // Only the resource id differs between the labelled branches. The trailing
                    // 131070 and the zeros are copied unchanged in each one.
                    p5.g2_2.b(
                        wb.m_2.M(R.string.cw_action_start_from_beginning, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
            }
            // Variant 1 is the only BoxScope branch and emits no content. U's result only decides
            // whether X is called.
            1 -> {
                value as androidx.compose.foundation.layout.BoxScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                if (!composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    composerImpl.X()
                }
            }
            2 -> {
                value as androidx.compose.foundation.layout.RowScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    p5.g2_2.b(
                        wb.m_2.M(R.string.cw_action_go_to_details, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
            }
            3 -> {
                value as androidx.compose.foundation.layout.RowScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    p5.g2_2.b(
                        wb.m_2.M(R.string.action_remove_anyway, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
            }
            4 -> {
                value as androidx.compose.foundation.layout.RowScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    p5.g2_2.b(
                        wb.m_2.M(R.string.action_cancel, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
            }
            5 -> {
                value as androidx.compose.foundation.layout.RowScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    p5.g2_2.b(
                        wb.m_2.M(R.string.update_open_settings, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
            }
            else -> {
                value as androidx.compose.foundation.layout.RowScope
                val composer = value2 as e1.p_2
                val changed = value3 as Int
                val composerImpl = composer as e1.n0_2
                if (composerImpl.U(changed and 1, (changed and 0x11) != 16)) {
                    p5.g2_2.b(
                        wb.m_2.M(R.string.update_close, composer), null, 0L, 0L,
                        null, null, 0L, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                } else {
                    composerImpl.X()
                }
            }
        }
    }
}
