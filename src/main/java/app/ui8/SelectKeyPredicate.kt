/*
 * Tells whether an Android key code is one of the select or confirm keys.
 */
package app.ui8

private object SelectKeyPredicate : (Int) -> Boolean {
    override fun invoke(keyCode: Int): Boolean {
        // DPAD_CENTER, ENTER and NUMPAD_ENTER
        return keyCode == 23 || keyCode == 66 || keyCode == 160
    }
}
