package app.state

import androidx.compose.runtime.Composer

/** Composer.Empty, the marker rememberedValue() returns for an empty slot, for code in compiled form. */
object ComposerCompanion {
    @JvmField
    val Empty: Any = Composer.Empty
}
