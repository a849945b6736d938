/*
 * Maps false to the unspecified Color2; any other argument must be an Int and is wrapped as its
 * color value.
 */
package app.text.range

import app.lambda.Color2
import app.lambda.ColorKt

object IntOrFalseMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return Color2(if (p1 == false) Color2.unspecified else ColorKt.toColorValue(p1 as Int))
    }
}
