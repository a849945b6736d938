package u

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.tween

/** tween as code in compiled form calls it: duration, the defaults mask (4: no easing given), easing. */
object d_2 {
    @JvmStatic
    fun <T> n(durationMillis: Int, defaults: Int, easing: Easing?): TweenSpec<T> =
        if (defaults and 4 != 0 || easing == null) tween(durationMillis) else tween(durationMillis, easing = easing)
}
