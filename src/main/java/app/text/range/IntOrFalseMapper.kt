package app.text.range

import androidx.compose.ui.graphics.Color
import app.lambda.ColorKt

object IntOrFalseMapper : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        // False maps to unspecified; any other non-Int value throws ClassCastException.
        return Color(if (p1 == false) Color.unspecified else ColorKt.toColorValue(p1 as Int))
    }
}
