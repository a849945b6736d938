/*
 * Chooses the continue button's label from two flags and draws it with p5.g2_2.b. Without
 * hasAccount the label is always back, and hasAccountStep is ignored. With hasAccount,
 * hasAccountStep chooses between continue and continue without an account.
 */
package app.callbacks

import com.teltavan.tv.R
import kotlin.jvm.functions.Function3
import e1.U
import e1.X
import e1.d0
import e1.p
import p5.g2_2
import app.settings.h
/**
 * Label of the continue button: back, continue, or continue without an account.
 */
class ContinueButtonContent(
    @JvmField val hasAccount: Boolean,
    @JvmField val hasAccountStep: Boolean,
) : Function3<c0.z1_2, e1.p_2, Int, Unit> {
    override fun invoke(p1: c0.z1_2, p2: e1.p_2, p3: Int) {
        val composer = p2 as e1.n0_2
        if (composer.U(p3 and 1, (p3 and 0x11) != 16)) {
            val textId: String
            if (hasAccount) {
                composer.d0(-1758538110)
                // Example: hasAccount=true and hasAccountStep=false give the
                // continue-without-account string.
                textId = if (hasAccountStep) u0.m_2.h(composer, -195273151, R.string.auth_qr_continue, p2, false) else u0.m_2.h(composer, -195271631, R.string.auth_qr_continue_without_account, p2, false)
                composer.p(false)
            } else {
                textId = u0.m_2.h(composer, -1758368075, R.string.auth_qr_back, p2, false)
            }
            g2_2.b(textId, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
        } else {
            composer.X()
        }
    }
}
