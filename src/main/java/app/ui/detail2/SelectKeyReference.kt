/*
 * Exposes SelectKeyUtils.isSelectKey as a function object taking key codes.
 */
package app.ui.detail2

object SelectKeyReference : (Int) -> Boolean {
    override fun invoke(keyCode: Int): Boolean {
        return SelectKeyUtils.isSelectKey(keyCode)
    }
}
