/*
 * Draws the voice search microphone icon as a composable body. The vector is built from path
 * commands on first use and cached in AppIcons.micIcon, so later calls reuse it. The tint is
 * either the fixed colour passed in or the muted colour of the theme colours provided through
 * ThemeWrapper.ColorsLocal. The icon is labelled with the cd_voice_search string.
 */
package app.discover

import app.theme2.AppIcons
import app.theme2.ThemeColors
import app.theme2.ThemeWrapper
import app.util3.MiscHelpers
import app.ui2.h1_2
import app.lambda.z
import app.lambda.z0
import com.teltavan.tv.R
import app.state.n0_2
import app.state.p_2
import h2.e_2
import h2.i0_2
import keyscroll.StringResources
import e1.U
import e1.X
import e1.d0
import e1.j
import e1.p

class VoiceSearchIcon(
    val useFixedTint: Boolean,
    val fixedTint: Long,
) : Function2<p_2, Int, Unit> {
    override fun invoke(composer: p_2, changed: Int) {
        // shouldRender is false only when the low two bits of changed equal 2; it goes to U
        // together with the lowest bit, and a false result from U sends control to X instead of
        // drawing.
        val shouldRender = (changed and 3) != 2
        val composerImpl = composer as n0_2
        if (composerImpl.U(changed and 1, shouldRender)) {
            var icon = AppIcons.micIcon
            // Only an invocation that finds no cached icon builds the path, and the built icon is
            // stored before it is drawn.
            if (icon == null) {
                val builder = e_2("Filled.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                val defaultNodes = i0_2.a
                val fill = z0(z.b)
                val path = MiscHelpers.createPathAt(12.0f, 14.0f)
                path.j(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                path.p(15.0f, 5.0f)
                path.j(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                path.t(9.0f, 3.34f, 9.0f, 5.0f)
                path.w(6.0f)
                path.j(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                path.h()
                path.r(17.3f, 11.0f)
                path.j(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
                path.t(6.7f, 14.0f, 6.7f, 11.0f)
                path.p(5.0f, 11.0f)
                path.j(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                path.p(11.0f, 21.0f)
                path.o(2.0f)
                path.w(-3.28f)
                path.j(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
                path.o(-1.7f)
                path.h()
                e_2.a(builder, path.e, 0, fill)
                icon = builder.b()
                AppIcons.micIcon = icon
            }
            val stringRes = StringResources.stringResource(R.string.cd_voice_search, composer)
            val c =
                if (useFixedTint) {
                    // The two tint branches pass different keys to d0, each followed by p(false),
                    // before yielding the colour.
                    composerImpl.d0(-522594349)
                    composerImpl.p(false)
                    fixedTint
                } else {
                    composerImpl.d0(-522593069)
                    val provided: Any = composerImpl.j(ThemeWrapper.ColorsLocal)
                    composerImpl.p(false)
                    (provided as ThemeColors).muted
                }
            h1_2.b(icon, stringRes, null, c, composer, 0, 4)
        } else {
            composerImpl.X()
        }
    }
}
