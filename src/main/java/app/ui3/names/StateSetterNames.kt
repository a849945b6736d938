package app.ui3

import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.catalog.CatalogViewModel
import app.home.ContentKeys

// Names StateSetterCallback reads, in its package.

/** A title's key in FolderDetailUiState.movieWatchedStatus. */
fun ContentKeys.contentKey(id: String, apiType: String): String = CatalogViewModel.watchedKey(id, apiType)

/** FocusState's properties as the compiled code calls their getters. */
fun FocusState.hasFocus(): Boolean = hasFocus
fun FocusState.isFocused(): Boolean = isFocused

/** The scope's size packed as compiled code reads it: width's float bits high, height's low. */
fun DrawScope.size(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xffffffffL)
