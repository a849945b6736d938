/*
 * Exposes isSelectKey as a singleton (Int) -> Boolean.
 */
package app.home

import app.ui.detail2.isSelectKey

object SelectKeyPredicate : (Int) -> Boolean {
    override fun invoke(keyCode: Int): Boolean = isSelectKey(keyCode)
}
