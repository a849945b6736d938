package e1

import androidx.compose.runtime.MutableIntState

// MutableIntState's intValue as code in compiled form reads it (home's ContinueWatchingRowItem: countProvider.h()).

fun MutableIntState.h(): Int = intValue
