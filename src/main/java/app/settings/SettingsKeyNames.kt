package m2

import androidx.compose.ui.input.key.Key

// Compose's Key companion under the names the settings hub's isNavigationKey calls: a is Key
// equality on the packed key codes, d/e/f/g the four directions.
object a_2 {
    fun a(key: Long, other: Long) = key == other
    val d = Key.DirectionUp.keyCode
    val e = Key.DirectionDown.keyCode
    val f = Key.DirectionLeft.keyCode
    val g = Key.DirectionRight.keyCode
}
