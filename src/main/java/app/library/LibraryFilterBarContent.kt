@file:Suppress("UNCHECKED_CAST")

package app.library

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.cloud.progress.CloudType
import app.state.bridge
import app.theme2.ThemeWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

// The filter bar's closures (LibraryComponents' filterDropdown and libraryFilterBar, under their compiled names in
// app/library/names): each as the bar remembers and calls it.

/** Keyed on expanded and the selection: an opened menu puts focus on the selected option (menuFocus), as a TV menu opens on it. */
class DropdownSyncEffect(
    private val expanded: Boolean,
    private val selectedValue: String?,
    private val menuFocus: FocusRequester,
    private val interactionSource: MutableInteractionSource,
    @Suppress("unused") private val unused: Any?,
    @Suppress("unused") private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (expanded) awaitFocus(menuFocus)
    }
}

/** The dropdown button's click: opens a closed menu, closes an open one. */
class DropdownToggleCallback(
    private val onExpandedChange: (Boolean) -> Unit,
    private val expanded: Boolean,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = onExpandedChange(!expanded)
}

/** The dropdown button's face: the filter's title above the value chosen, an arrow at its end. */
class DropdownHeaderContent(
    private val title: String,
    private val valueLabel: String?,
    private val expanded: Boolean,
    @Suppress("unused") private val isFocused: MutableState<Boolean>,
    @Suppress("unused") private val kind: Int,
) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) = bridge(composer) {
        val colors = ThemeWrapper.ColorsLocal.current
        val color = colors.textPrimary
        Row(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = color.copy(alpha = 0.7f), style = MaterialTheme.typography.labelSmall, maxLines = 1)
                Text(valueLabel.orEmpty(), color = color, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            Text(if (expanded) "\u25B4" else "\u25BE", color = color)
        }
    }
}

/** The opened menu's options, one row each, the selected one marked and focused first; CENTER selects one by its key. */
class DropdownMenuContent(
    private val options: List<FilterOption>,
    private val selectedValue: String?,
    private val menuFocus: FocusRequester,
    private val interactionSource: MutableInteractionSource,
    private val highlightedValue: MutableState<String?>,
    private val onSelect: (String) -> Unit,
    @Suppress("unused") private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = bridge(composer) {
        val colors = ThemeWrapper.ColorsLocal.current
        // Without a selected option among them, the first takes the menu's focus.
        val focusKey = options.firstOrNull { it.key == selectedValue }?.key ?: options.firstOrNull()?.key
        options.forEach { option ->
            var focused by remember { mutableStateOf(false) }
            Text(
                (if (option.key == selectedValue) "\u2713 " else "   ") + option.label,
                Modifier
                    .fillMaxWidth()
                    .then(if (option.key == focusKey) Modifier.focusRequester(menuFocus) else Modifier)
                    .onFocusChanged {
                        focused = it.isFocused
                        if (it.isFocused) highlightedValue.value = option.key
                    }
                    .background(if (focused) colors.textPrimary else colors.surface)
                    .clickable { onSelect(option.key) }
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                color = if (focused) colors.background else colors.textPrimary,
                style = MaterialTheme.typography.bodyMedium,
                maxLines = 1,
            )
        }
    }
}

/** A dropdown's open/close, reported with its name (the bar keeps which one is open): 0 list, 1 watched, 2 type, 3 sort, 4 genre, 5 year, 6-7 the cloud's provider and type. */
class DropdownExpandCallback(private val kind: Int, private val onExpandedChange: (String, Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(expanded: Boolean) = onExpandedChange(
        when (kind) {
            0 -> "list"
            1 -> "watched"
            2 -> "type"
            3 -> "sort"
            4 -> "genre"
            6 -> "cloud_provider"
            7 -> "cloud_type"
            else -> "year"
        },
        expanded,
    )
}

/** A remembered state set by a modifier's callback: kind 23 the dropdown's measured size, 24 its focus. */
class LibraryStateSetter(private val state: MutableState<*>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            23 -> (state as MutableState<IntSize>).value = value as IntSize
            else -> (state as MutableState<Boolean>).value = (value as FocusState).isFocused
        }
    }
}

/** The first row's dropdowns hand DOWN on to what is below the bar (kind 10). */
class LibraryFocusDown(private val target: FocusRequester, @Suppress("unused") private val kind: Int) : (Any?) -> Unit {
    override fun invoke(properties: Any?) {
        (properties as FocusProperties).down = target
    }
}

/**
 * The menu's dismissal (BACK): nothing highlighted, the menu closed. Kind 5 is the cloud search bar's clear (one merged
 * class): the query emptied, editing ended.
 */
class DropdownDismiss(
    private val onChange: Function1<*, Unit>,
    private val state: MutableState<*>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind == 5) {
            (onChange as (String) -> Unit)("")
            (state as MutableState<Boolean>).value = false
            return
        }
        (state as MutableState<String?>).value = null
        (onChange as (Boolean) -> Unit)(false)
    }
}

/** An option's key handed on if it is among the options (kind 3 the type tabs, 4 the sort options). */
class OptionKeySelect(private val options: List<*>, private val kind: Int, private val onSelect: (String) -> Unit) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val key = value as String
        val known = options.any { option ->
            when (option) {
                is LibraryTypeTab -> option.key == key
                is LibrarySortOption -> option.key == key
                else -> false
            }
        }
        if (known) onSelect(key)
    }
}

/**
 * The bar's selections, as the first commit's LibraryActions applies them to the view model's state: the filtered
 * state rebuilt at once (kind 0 list, 1 type, 2 sort, then genre, year and watched state); a new sort counts as a
 * new selection, which brings the grid back to its top; kinds 6-7 the cloud's provider and type, 8 its search query,
 * its folders regrouped.
 * The expanded dropdown closes.
 */
class LibraryFilterSelect(
    private val viewModel: LibraryViewModel,
    private val expandedDropdown: MutableState<String?>,
    private val kind: Int,
) : (String) -> Unit {
    override fun invoke(key: String) {
        viewModel.mutableUiState.update { state ->
            if (kind >= 6) {
                return@update viewModel.buildCloudGroups(
                    when (kind) {
                        6 -> state.copy(selectedCloudProviderId = key.takeIf { it != "__all__" })
                        7 -> state.copy(selectedCloudType = CloudType.entries.firstOrNull { it.name == key })
                        // The cloud search bar's query (the first commit's FunctionAdapter kind 10, a bound reference whose member no file holds).
                        else -> state.copy(cloudSearchQuery = key)
                    }
                )
            }
            viewModel.buildFilteredState(
                when (kind) {
                    0 -> state.copy(selectedListKey = key)
                    1 -> state.copy(selectedTypeTab = state.availableTypeTabs.firstOrNull { it.key == key })
                    2 -> {
                        val option = LibrarySortOption.entries.first { it.key == key }
                        state.copy(
                            selectedSortOption = option,
                            sortSelectionVersion = if (state.selectedSortOption == option) state.sortSelectionVersion else state.sortSelectionVersion + 1L,
                        )
                    }
                    3 -> state.copy(selectedGenre = key.takeIf { it != "__all__" })
                    4 -> state.copy(selectedYear = key.takeIf { it != "__all__" })
                    else -> state.copy(selectedWatchedFilter = LibraryWatchedFilter.entries.first { it.key == key })
                }
            )
        }
        expandedDropdown.value = null
    }
}
