package app.library

import com.teltavan.tv.domain.model.AuthState
import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.LibrarySourceMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** Combines the nine library inputs, in this order, into one [LibraryStateFlow] value. */
@Suppress("UNCHECKED_CAST")
fun combineLibraryState(vararg flows: Flow<*>): Flow<LibraryStateFlow> =
    combine(*flows) { values ->
        LibraryStateFlow(
            values[0] as LibrarySourceMode,
            values[1] as Boolean,
            values[2] as List<LibraryEntry>,
            values[3] as List<LibraryListTab>,
            values[4] as String?,
            values[5] as AuthState,
            values[6] as Boolean,
            values[7] as String?,
            values[8] as String?,
        )
    }
