package app.audiobook.ui

import app.profileselect.d0_2

// LazyListState members under the names the audiobook files call them by (NAMES.md, app.profileselect.d0_2).

/** animateScrollToItem, as the source form beside it (screens/audiobook ScrollToCurrentChapter) scrolls (y_2). */
internal suspend fun d0_2.f(index: Int) = animateScrollToItem(index)
