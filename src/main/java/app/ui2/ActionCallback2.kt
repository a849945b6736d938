/*
 * Adapts a no-argument action into a one-argument callback that always returns Unit; case 3 sets a
 * GraphicsLayerScope's alpha from the action's result, and every other case only runs the action.
 */
package app.ui2

import androidx.compose.ui.graphics.GraphicsLayerScope
public class ActionCallback2(
    public val caseIndex: Int,
    public val action: Function0<*>,
) : Function1<Any?, Any?> {

    public override fun invoke(p1: Any?): Any? {
        val c = caseIndex
        val e = action
        when (c) {
            3 -> {
                val t0 = p1 as GraphicsLayerScope
                // The action must return a Number, which is converted to the float alpha.
                t0.alpha = (e.invoke() as Number).toFloat()
                return Unit
            }
            8, 9 -> {
                e.invoke()
                return Unit
            }
            else -> {
                e.invoke()
                return Unit
            }
        }
    }
}
