package app.state

/** updateChangedFlags under the name app/ui8's restart lambdas import its object by (ComposeFlags.updateChangedFlags). */
object ComposeFlags {
    @JvmStatic
    fun updateChangedFlags(flags: Int): Int = ComposerKt.updateChangedFlags(flags)
}
