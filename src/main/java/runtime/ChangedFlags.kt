package runtime

/** Compose's updateChangedFlags as restart lambdas in compiled form call it (app.player.ChoiceAction, DispatchAction). */
object ChangedFlags {
    @JvmStatic
    fun update(flags: Int): Int = app.state.ComposerKt.updateChangedFlags(flags)
}
