/*
 * Composable content lambda for an animated profile background that picks what to draw from the
 * target's type. A CatalogBackground goes to ButtonState with its catalog item, and a
 * CustomBackground goes to CustomButtonState with its URL; both get the same b_2.c modifier. Null
 * draws a default backdrop whose fill and border are gradients built from the four constructor
 * colors and the theme background color. Every branch calls d0 on the composer with its own key
 * before its content and p(false) after it.
 */
package app.profile.lock

import androidx.compose.foundation.layout.b_2
import backdrop.ButtonState
import backdrop.CustomButtonState
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem
import app.state.n0_2
import app.state.p_2
import androidx.compose.animation.AnimatedContentScope
import app.theme2.ThemeColors
import theme.ThemeLocals
import util.AppLogger
import e1.d0
import e1.j
import e1.p
import b2.l

class ProfileTransition(
    val colorFrom: Long,
    val colorTo: Long,
    val borderFrom: Long,
    val borderTo: Long,
) : Function4<AnimatedContentScope, ProfileBackground?, p_2, Int, Unit> {

    override fun invoke(
        scope: AnimatedContentScope,
        target: ProfileBackground?,
        composer: p_2,
        changed: Int,
    ) {
        if (target is CatalogBackground) {
            (composer as n0_2).d0(-1879682484)
            // The flags are the catalog item's $stable bits or'ed with 0x1b0, which is 432, the
            // same constant the custom branch passes.
            ButtonState(target.background, null, b_2.c, composer, ProfileBackgroundCatalogItem.`$stable` or 0x1b0)
            composer.p(false)
        } else if (target is CustomBackground) {
            (composer as n0_2).d0(-1879675031)
            CustomButtonState(target.url, null, b_2.c, composer, 432)
            composer.p(false)
        } else {
            // Any other non-null ProfileBackground subtype is rejected, and p(false) runs before
            // the throw so the d0 call above is still followed by it.
            if (target != null) {
                (composer as n0_2).d0(-1879683377)
                composer.p(false)
                throw NoWhenBranchMatchedException()
            }
            (composer as n0_2).d0(1859841493)
            // Fill stops run colorFrom at 0, colorTo at 0.42 and the theme background at 1.0.
            // Border stops run borderFrom at 0 and borderTo at 0.45, then the same b2.z.l color at
            // both 0.72 and 1.0, so the last stretch of the border holds one color.
            c0.p_2.a(
                w.l_2.f(
                    w.l_2.f(
                        b_2.c,
                        io.sentry.hints.j_2.A(
                            arrayOfNulls<Pair<*, *>>(3).apply {
                                set(
                                    0,
                                    AppLogger.colorStop(colorFrom, 0.0f),
                                )
                                set(
                                    1,
                                    AppLogger.colorStop(colorTo, 0.42f),
                                )
                                set(
                                    2,
                                    AppLogger.colorStop(
                                        (composer.j(ThemeLocals.LocalThemeColors) as ThemeColors).background,
                                        1.0f,
                                    ),
                                )
                            },
                            0.0f,
                            0.0f,
                            14,
                        ),
                        null,
                        6,
                    ),
                    io.sentry.hints.j_2.o(
                        arrayOfNulls<Pair<*, *>>(4).apply {
                            set(
                                0,
                                AppLogger.colorStop(borderFrom, 0.0f),
                            )
                            set(
                                1,
                                AppLogger.colorStop(borderTo, 0.45f),
                            )
                            set(
                                2,
                                AppLogger.colorStop(b2.z.l, 0.72f),
                            )
                            set(
                                3,
                                AppLogger.colorStop(b2.z.l, 1.0f),
                            )
                        },
                        0.0f,
                        0.0f,
                        14,
                    ),
                    null,
                    6,
                ),
                composer,
                0,
            )
            composer.p(false)
        }
    }
}
