/*
 * Decides whether a key code, given as any Number, is one of three select keys.
 */
package app.ui8

internal object SelectKeyPredicate2 : (Any?) -> Boolean {
    // DPAD_CENTER, ENTER and NUMPAD_ENTER.
    override fun invoke(keyCode: Any?): Boolean {
        val code = (keyCode as Number).toInt()
        return code == 23 || code == 66 || code == 160
    }
}
