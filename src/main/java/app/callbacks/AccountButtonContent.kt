package app.callbacks

import com.teltavan.tv.R
import kotlin.jvm.functions.Function3
import e1.U
import e1.X
import app.library.h
/**
 * Label of the account button: sign out when signed in, a wait message while the QR code
 * is loading, otherwise refresh the QR code.
 */
class AccountButtonContent(
    @JvmField val signedIn: Boolean,
    @JvmField val state: AuthState2,
) : Function3<c0.z1_2, e1.p_2, Int, Unit> {
    override fun invoke(p1: c0.z1_2, p2: e1.p_2, p3: Int) {
        val composer = p2 as e1.n0_2
        // Skips the content when the composer reports that nothing changed.
        if (composer.U(p3 and 1, (p3 and 0x11) != 16)) {
            // Key and label are assigned together, so each label lookup carries the key of its own
            // branch.
            val groupKey: Int
            val labelRes: Int
            // Signed-in is checked before loading, so a signed-in user always sees sign out, even
            // while the QR code is loading.
            if (signedIn) {
                groupKey = -2065764122
                labelRes = R.string.account_sign_out
            } else if (state.isLoading) {
                groupKey = -2065761207
                labelRes = R.string.auth_qr_please_wait
            } else {
                groupKey = -2065758619
                labelRes = R.string.auth_qr_refresh
            }
            ui.theme.Text.render(u0.m_2.h(composer, groupKey, labelRes, p2, false), null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, null, p2, 0, 0, 131070)
        } else {
            composer.X()
        }
    }
}
