/*
 * Supplies the content of a stepper's decrease and increase buttons, plus an indented row for
 * animated-visibility blocks, each as a function object taking a scope, a composer and a change
 * mask. The two button contents differ only in their icon and content description. Each centres a
 * 20 dp icon in a 38 dp box, tinted with the theme's focus colour while enabled holds true and the
 * muted colour otherwise, with alpha applied in both cases. The indented row has no skip check and
 * renders on every invocation.
 */
package app.settings

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.composition.ContentLambda
import app.dispatch.CardScope
import app.lambda.Color2
import app.state.Composer
import app.state.State
import app.theme2.AppIcons
import app.theme2.ThemeWrapper
import app.transition.VisibilityScope
import ints.MaterialIcons
import com.teltavan.tv.R
import keyscroll.stringResource
import kotlin.jvm.functions.Function3
import ui.theme.AnimatedIconBox
import e1.shouldExecute

/**
 * Card contents for the decrease/increase buttons of the stepper rows, and the indented
 * row shown inside an animated-visibility block.
 */

internal class StepperMinusCardContent(
    private val enabled: State<Boolean>,
    private val alpha: Float,
) : Function3<CardScope, Composer, Int, Unit> {
    /**
     * enabled is read through State at each invocation rather than captured at construction, so
     * the tint follows its current value.
     */
    @Composable
    override fun invoke(
        scope: CardScope,
        composer: Composer,
        changed: Int,
    ) {
        // When shouldExecute returns false, the composer skips to the group's end and no icon is
        // emitted.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Box(modifier = Modifier.size(38.dp), contentAlignment = Alignment.Center) {
                AnimatedIconBox.show(
                    icon = AppIcons.minus(),
                    contentDescription = stringResource(R.string.cd_decrease),
                    modifier = Modifier.size(20.dp),
                    tint = (
                        if (enabled.value) {
                            // alpha goes to withAlpha in both branches, so the button's dimming
                            // does not depend on enabled.
                            Color2.withAlpha(
                                ThemeWrapper.ColorsLocal.current.focus,
                                alpha,
                            )
                        } else {
                            Color2.withAlpha(
                                ThemeWrapper.ColorsLocal.current.muted,
                                alpha,
                            )
                        }
                        ),
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

internal class StepperPlusCardContent(
    private val enabled: State<Boolean>,
    private val alpha: Float,
) : Function3<CardScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: CardScope,
        composer: Composer,
        changed: Int,
    ) {
        // Mirrors the minus content; changing a size or colour in only one of them makes a
        // stepper's two buttons look different.
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            Box(modifier = Modifier.size(38.dp), contentAlignment = Alignment.Center) {
                AnimatedIconBox.show(
                    icon = MaterialIcons.add(),
                    contentDescription = stringResource(R.string.cd_increase),
                    modifier = Modifier.size(20.dp),
                    tint = (
                        if (enabled.value) {
                            Color2.withAlpha(
                                ThemeWrapper.ColorsLocal.current.focus,
                                alpha,
                            )
                        } else {
                            Color2.withAlpha(
                                ThemeWrapper.ColorsLocal.current.muted,
                                alpha,
                            )
                        }
                        ),
                )
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}

/** Row inside an animated-visibility block: a spacer of [indent] dp followed by [content]. */
internal class IndentedVisibilityContent(
    private val indent: Float,
    private val content: ContentLambda,
) : Function3<VisibilityScope, Composer, Int, Unit> {
    @Composable
    override fun invoke(
        scope: VisibilityScope,
        composer: Composer,
        changed: Int,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // indent is taken as dp, so 12f gives a 12 dp gap before the content.
            Spacer(modifier = Modifier.width(indent.dp))
            // content is called with 0 as its change mask, so it receives no change information
            // from this row.
            content.invoke(composer, 0)
        }
    }
}
