package app.library

import com.teltavan.tv.domain.model.LibraryEntry
import com.teltavan.tv.domain.model.LibraryListTab

// Names the library files use for classes that stand in the build under another name.

/** DataBundle's items: the library's entries. */
typealias LibraryItemUi = LibraryEntry

/** DataBundle's list tabs. */
typealias LibraryListTabUi = LibraryListTab

/** The nine combined library inputs (combineLibraryState), in DataBundle's order. */
typealias LibraryStateFlow = DataBundle

/** The Android key event under a Compose key event (KeyPressHandler). */
internal val androidx.compose.ui.input.key.KeyEvent.event get() = nativeKeyEvent

internal fun platform.ConfirmCallback.confirm() = hide()

internal suspend fun foundation.FolderContext.fetch(index: Int, offset: Int) = scrollToItem(index, offset)

/** Throws while the card is not placed yet, which is what RetryLoop polls for. */
internal fun androidx.compose.ui.focus.FocusRequester.isReady() = requestFocus()
