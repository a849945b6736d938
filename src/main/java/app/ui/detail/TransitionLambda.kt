/*
 * Holds two unrelated callbacks behind one single-argument function type, and the public
 * constructor used decides which one. Kind 0 reads text layout results and tells its callback when
 * overflow differs from the reverse flag. Kind 1 builds the enter and exit animation for a content
 * swap between SectionItem keys, sliding in the direction that matches their order in the list.
 */
package app.ui.detail

import app.anim.ContentSwapScope
import app.anim.EnterEffect
import app.anim.Transforms
import app.anim.Transitions
import app.anim.core.AnimationSpecs
import app.anim.core.EasingCurve
import app.anim.core.Easings
import app.anim.core.TimedSpec
import app.settings.SectionItem
import app.text.range.LayoutResult

class TransitionLambda private constructor(
    private val kind: Int,
    private val reverse: Boolean,
    private val payload: Any?,
) : (Any?) -> Any? {

    constructor(reverse: Boolean, payload: (Boolean) -> Unit) : this(
        kind = 0,
        reverse = reverse,
        payload = payload,
    )

    constructor(payload: List<SectionItem>, reverse: Boolean) : this(
        kind = 1,
        reverse = reverse,
        payload = payload,
    )

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onResult = payload as (Boolean) -> Unit
                val result = p1 as LayoutResult
                // reverse holds the overflow state that is already known, so the callback fires
                // only on a change. With reverse false, a layout that overflows calls
                // onResult(true), and a layout that fits calls nothing.
                if (result.overflows() != reverse) {
                    onResult(result.overflows())
                }
                return Unit
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val items = payload as List<SectionItem>
                val scope = p1 as ContentSwapScope
                val keys = items.map { it.key }
                val index0 = keys.indexOf(scope.initial())
                val index1 = keys.indexOf(scope.target())
                // Slide direction depends on whether the target comes before or after the initial item.
                val forward = (index0 >= index1) != reverse
                val easing: EasingCurve = Easings.standard
                val spec: TimedSpec = AnimationSpecs.timed(200, 2, easing)
                val enter: EnterEffect =
                    Transitions.slideIn(io.github.jan.supabase.storage.d_2(forward, 10), spec)
                        .plus(Transitions.fadeIn(AnimationSpecs.timed(200, 6, null), 2))
                val exitSpec: TimedSpec = AnimationSpecs.timed(180, 2, easing)
                // The enter and exit each pair a slide with a fade and are joined into one
                // transform, and both slides depend on the same forward flag.
                return Transforms.together(
                    enter,
                    Transitions.slideOut(io.github.jan.supabase.storage.d_2(forward, 11), exitSpec)
                        .plus(Transitions.fadeOut(AnimationSpecs.timed(180, 6, null), 2)),
                )
            }
        }
    }
}
