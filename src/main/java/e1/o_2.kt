package e1

import androidx.compose.runtime.Composer

/** Composer.Empty, the marker rememberedValue() returns for an empty slot, as code in compiled form reads it. */
object o_2 {
    @JvmField
    val a: Any = Composer.Empty
}
