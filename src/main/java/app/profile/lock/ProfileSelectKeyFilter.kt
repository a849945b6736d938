/*
 * Predicate object that hands a key code to isProfileSelectKey.
 */
package app.profile.lock

object ProfileSelectKeyFilter : (Int) -> Boolean {
    override fun invoke(keyCode: Int): Boolean = isProfileSelectKey(keyCode)
}
