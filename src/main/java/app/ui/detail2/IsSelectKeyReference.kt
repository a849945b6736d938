/*
 * Exposes isSelectKey as a function value taking a key code.
 */
package app.ui.detail2

object IsSelectKeyReference : (Int) -> Boolean {

    override fun invoke(keyCode: Int): Boolean {
        return isSelectKey(keyCode)
    }
}
