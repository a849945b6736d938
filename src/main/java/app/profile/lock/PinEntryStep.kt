package app.profile.lock

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.tween

/** A new PIN is typed twice: first Create, then Confirm against the first entry. */
enum class PinEntryStep { Create, Confirm }

/** Shakes the PIN entry sideways and brings it back to rest, to show a refused entry. */
suspend fun shake(offset: Animatable<Float, AnimationVector1D>) {
    for (x in floatArrayOf(-16f, 16f, -10f, 10f, -4f, 4f, 0f)) {
        offset.animateTo(x, tween(durationMillis = 40))
    }
}
