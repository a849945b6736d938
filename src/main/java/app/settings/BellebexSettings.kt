package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Text
import bellebex.BellebexProviderInfo
import bellebex.BellebexProviders
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.BellebexSettings
import theme.AppDimens
import theme.LocalAppColors

/**
 * The debrid category: the on/off switch, the service streams are resolved with, and each service's
 * API key, written to the profile's [com.teltavan.tv.data.local.BellebexSettingsStore] through
 * [LocalLibraryHolder] (the page's view model); the stream list's cache check and the resolvers
 * read the same store, and the rows show what it reads back.
 */
@Composable
fun BellebexSettingsContent(viewModel: LocalLibraryHolder?, focusRequester: FocusRequester?) {
    val page = viewModel ?: hiltViewModel<LocalLibraryHolder>()
    val settings by page.settingsStore.settings.collectAsStateWithLifecycle(BellebexSettings())
    var choosingResolver by remember { mutableStateOf(false) }
    var editing by remember { mutableStateOf<BellebexProviderInfo?>(null) }
    var restoreFocus by remember { mutableStateOf(false) }
    val ownFocus = remember { FocusRequester() }
    // The hub's requester while the pane is open, so opening the category lands on the first row.
    val listFocus = focusRequester ?: ownFocus
    val close = { choosingResolver = false; editing = null; restoreFocus = true }
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(stringResource(R.string.bellebex_title), stringResource(R.string.bellebex_subtitle))
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
            val keyed = editing
            if (choosingResolver) {
                SettingsChoiceList(
                    stringResource(R.string.bellebex_resolve_with), BellebexProviders.all,
                    BellebexProviders.findProvider(settings.selectedService),
                    { it?.name.orEmpty() }, { provider -> page.dispatch { page.settingsStore.setPreferredResolver(provider!!.id) } }, close,
                )
            } else if (keyed != null) {
                SettingsKeyEditor(keyed.name, settings.apiKeyFor(keyed.id), null, { key ->
                    // The store's key name for the service, as its read takes it back.
                    page.dispatch { TrimmedSaveLambda(page, page.settingsStore.apiKey(keyed.id).name, key)() }
                    close()
                }, close)
            } else LazyColumn(modifier = Modifier.focusRequester(listFocus), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.bellebex_enable_title), stringResource(R.string.bellebex_enable_subtitle),
                        settings.enabled, Modifier,
                    ) { page.dispatch { page.settingsStore.setEnabled(!settings.enabled) } }
                }
                item {
                    AdvancedToggleRow(
                        stringResource(R.string.bellebex_resolve_with),
                        BellebexProviders.findProvider(settings.selectedService)?.name
                            ?: stringResource(R.string.bellebex_resolve_with_description),
                        null, Modifier,
                    ) { choosingResolver = true }
                }
                item { BellebexGroupTitle(stringResource(R.string.bellebex_section_account)) }
                BellebexProviders.all.forEach { provider ->
                    item {
                        val key = settings.apiKeyFor(provider.id)
                        AdvancedToggleRow(
                            provider.name,
                            if (key.isBlank()) stringResource(R.string.bellebex_add_key_first) else maskedKey(key),
                            null, Modifier,
                        ) { editing = provider }
                    }
                }
            }
        }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { listFocus.requestFocus() }
        }
    }
}

/** A key shows as dots but for its last four characters, enough to tell two keys apart. */
internal fun maskedKey(key: String): String =
    if (key.length <= 4) "•".repeat(key.length) else "•".repeat(key.length - 4) + key.takeLast(4)

@Composable
private fun BellebexGroupTitle(title: String) {
    Text(title, color = LocalAppColors.current.textSecondary, fontSize = 14.sp)
}

/**
 * A service's key in the panel (in the rows' place, as the choice lists): the field takes focus
 * with the stored key in it; ENTER hands what it holds to [onSave] (blank clears the key), which
 * closes it when the key is kept; BACK closes. [message] is shown under the field.
 */
@Composable
internal fun SettingsKeyEditor(title: String, current: String, message: String?, onSave: (String) -> Unit, onDismiss: () -> Unit) {
    BackHandler(onBack = onDismiss)
    var text by remember { mutableStateOf(current) }
    val field = remember { FocusRequester() }
    val save = { onSave(text) }
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(title, color = LocalAppColors.current.textPrimary, fontSize = 20.sp)
        OutlinedTextField(
            text, { text = it }, singleLine = true,
            label = { androidx.compose.material3.Text(title) },
            colors = LocalAppColors.current.textPrimary.let { OutlinedTextFieldDefaults.colors(focusedBorderColor = it, focusedLabelColor = it, cursorColor = it) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { save() }),
            modifier = Modifier.fillMaxWidth().focusRequester(field).onPreviewKeyEvent {
                // A remote's keyboard sends ENTER rather than the IME's done.
                if (it.key == Key.Enter && it.type == KeyEventType.KeyUp) { save(); true } else it.key == Key.Enter
            },
        )
        message?.let { Text(it, color = LocalAppColors.current.textSecondary, fontSize = 14.sp) }
    }
    LaunchedEffect(Unit) { runCatching { field.requestFocus() } }
}
