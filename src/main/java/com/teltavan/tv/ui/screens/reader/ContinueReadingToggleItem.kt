/*
 * Renders the edit toggle for the continue-reading row. Each toggle writes back the negation of
 * the flag continueRowEditMode reads, so the edit state lives in the shared editMode MutableState.
 */
package com.teltavan.tv.ui.screens.reader

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

internal class ContinueReadingToggleItem(
    private val accent: Long,
    private val editMode: MutableState<Boolean>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        ContinueEditToggle(
            editing = continueRowEditMode(editMode),
            accent = accent,
            onToggle = {
                setContinueRowEditMode(editMode, !continueRowEditMode(editMode))
            },
        )

    }

}
