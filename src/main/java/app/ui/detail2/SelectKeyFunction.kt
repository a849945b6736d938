/*
 * Wraps isSelectKey as a Function1 object from key code to Boolean.
 */
package app.ui.detail2

internal object SelectKeyFunction : kotlin.jvm.functions.Function1<Int, Boolean> {
    override fun invoke(keyCode: Int): Boolean = isSelectKey(keyCode)
}
