package kb

import androidx.compose.runtime.Composer
import app.state.ComposerKt

// The syncing indicator's restart under its compiled name (LibraryComponents: kb.b_2(changed, 11), the merged two-argument
// lambda class's kind 11, which redraws it).

@Suppress("UNUSED_PARAMETER")
fun b_2(changed: Int, kind: Int): (Composer, Int) -> Unit =
    { composer, _ -> app.library.syncingLibraryIndicator(ComposerKt.updateChangedFlags(changed or 1), composer) }
