package app.settings

/** Sets one boolean flag of the UI state, chosen by [kind], retrying until the update lands. */
class FlagUpdateLambda2(
    val model: SettingsViewModel2,
    val kind: Int,
) : suspend (Boolean) -> Unit {
    override suspend operator fun invoke(value: Boolean) {
        while (true) {
            val old = model._uiState.value
            val new =
                when (kind) {
                    0 -> old.copy(fastHorizontalNavigationEnabled = value)
                    1 -> old.copy(smoothBringIntoViewEnabled = value)
                    2 -> old.copy(composeHighlighterEnabled = value)
                    3 -> old.copy(playerStatsHudEnabled = value)
                    else -> old.copy(sentryEnabled = value)
                }
            // compareAndSet compares by equality. If another writer changed the state since the
            // read, the loop rereads it and reapplies the flag, so neither update is lost.
            if (model._uiState.compareAndSet(old, new)) break
        }
    }
}
