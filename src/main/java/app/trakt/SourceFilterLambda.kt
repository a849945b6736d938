package app.trakt

import app.domain.event.Loading
import app.prefs.PreferencesEditor
import app.ixrivo.IxrivoSyncRepository

class SourceFilterLambda(val caseIndex: Int) {
    // caseIndex selects which lambda body runs
    fun invokeSuspend(event: Any?): Any = when (caseIndex) {
        // Cases 0 and 1 match Loading events, and the else branch matches everything else.
        0, 1 -> event is Loading
        2 -> {
            val prefs = event as PreferencesEditor
            // Clears the Ixrivo snapshot and yields Unit.
            prefs.remove(IxrivoSyncRepository.SNAPSHOT_KEY)
            Unit
        }
        else -> event !is Loading
    }
}
