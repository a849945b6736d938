/*
 * Holds a DetailTab together with a label string and a FocusRequester, with data-class equality
 * and copy.
 */
package app.ui.detail2

import androidx.compose.ui.focus.FocusRequester
data class PeopleTabItem(val tab: DetailTab, val label: String, val focusRequester: FocusRequester)
