package app.ui.detail2

import app.dispatch.z1_2
import androidx.compose.runtime.Composer
import app.state.p_2
private class ButtonTextLambda(
    private val text: String,
    private val kind: Int
) : (z1_2, p_2, Int) -> Unit {
    override fun invoke(p1: z1_2, composer: p_2, changed: Int) {
        val composerImpl = composer as Composer
        // Draws the label unless the composer can skip this group
        if (composerImpl.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            ui.theme.Text.render(text, null, 0L, 0L, null, null, 0L, null, 0L, 2, false, 1, 0, null, null, composer, 0, 3120,
                120830)
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
