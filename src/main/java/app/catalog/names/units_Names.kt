@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.units

import androidx.compose.ui.unit.sp

/** A size in sp, packed as compiled form passes TextUnits. */
object TextUnits {
    @JvmStatic
    fun sp(value: Int): Long = value.sp.packedValue
}
