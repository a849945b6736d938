package modifier

import androidx.compose.ui.input.key.Key

/**
 * Compose's Key companion under the names the key handlers call it by: a key code as the packed Key, Key equality, and
 * the keys they compare with (NEXT and PREVIOUS the right and left directions, which a right-to-left handler swaps).
 */
object KeyCodes {
    fun codeOf(keyCode: Int): Long = Key(keyCode).keyCode
    fun matches(key: Long, other: Long): Boolean = key == other
    val NEXT = Key.DirectionRight.keyCode
    val PREVIOUS = Key.DirectionLeft.keyCode
    val CENTER = Key.DirectionCenter.keyCode
    val ENTER = Key.Enter.keyCode

    /** Key equality and the back and select keys under the names the title page's comment keys use (app.ui.detail2.KeyEventHandler2). */
    fun sameKey(key: Long, other: Long): Boolean = matches(key, other)
    val BACK_KEY = Key.Back.keyCode
    val SELECT_KEY = CENTER
}
