package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import com.teltavan.tv.R
import kotlinx.coroutines.launch
import theme.AppDimens

/**
 * The integration category's hub: a row a page, in [IntegrationPage]'s order (the debrid services,
 * TMDB as the metadata source, MDBList's ratings, AnimeSkip's service), each opening its page.
 */
@Composable
fun IntegrationHub(onOpenPage: (IntegrationPage) -> Unit, focusRequester: FocusRequester) {
    LazyColumn(modifier = Modifier.focusRequester(focusRequester), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        item {
            AdvancedToggleRow(stringResource(R.string.bellebex_title), stringResource(R.string.bellebex_subtitle), null, Modifier) {
                onOpenPage(IntegrationPage.Bellebex)
            }
        }
        item {
            AdvancedToggleRow(stringResource(R.string.tmdb_enable_title), stringResource(R.string.tmdb_enable_subtitle), null, Modifier) {
                onOpenPage(IntegrationPage.Sources)
            }
        }
        item {
            AdvancedToggleRow(stringResource(R.string.mdblist_api_key_title), stringResource(R.string.mdblist_api_key_subtitle), null, Modifier) {
                onOpenPage(IntegrationPage.Providers)
            }
        }
        item {
            AdvancedToggleRow(stringResource(R.string.animeskip_title), stringResource(R.string.animeskip_subtitle), null, Modifier) {
                onOpenPage(IntegrationPage.Services)
            }
        }
    }
}

/** A page of the hub: its header and its rows in the panel. */
@Composable
private fun IntegrationPageFrame(title: String, subtitle: String, content: @Composable () -> Unit) {
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)) {
        SettingsDetailHeader(title, subtitle)
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) { content() }
    }
}

/** The languages TMDB is asked in, as its language codes. */
private val TMDB_LANGUAGES = listOf("en", "es", "fr", "de", "it", "pt", "ja")

/**
 * TMDB as the metadata source: its switch over [TmdbSettingsViewModel]'s store, which the title
 * page reads before it asks TMDB for more (DetailViewModel's tmdbEnabled).
 */
@Composable
fun SourcesIntegrationContent(focusRequester: FocusRequester, viewModel: TmdbSettingsViewModel = hiltViewModel()) {
    val store = viewModel.dataStore
    val settings by store.settingsFlow.collectAsStateWithLifecycle(null)
    val page by viewModel.state.collectAsStateWithLifecycle()
    var choosingLanguage by remember { mutableStateOf(false) }
    var restoreFocus by remember { mutableStateOf(false) }
    IntegrationPageFrame(stringResource(R.string.tmdb_enable_title), stringResource(R.string.tmdb_enable_subtitle)) {
        // The language list takes the rows' place; the choice goes through the view model (SetLanguage).
        if (choosingLanguage) {
            SettingsChoiceList(stringResource(R.string.tmdb_language_title), TMDB_LANGUAGES, page.language, { it },
                { viewModel.handleEvent(SetLanguage(it)) }) { choosingLanguage = false; restoreFocus = true }
        } else LazyColumn(modifier = Modifier.focusRequester(focusRequester), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item {
                val enabled = settings?.enabled ?: true
                AdvancedToggleRow(stringResource(R.string.tmdb_enable_title), stringResource(R.string.tmdb_enable_subtitle), enabled, Modifier) {
                    viewModel.viewModelScope.launch { store.setEnabled(!enabled) }
                }
            }
            item {
                AdvancedToggleRow(stringResource(R.string.tmdb_language_title), page.language, null, Modifier) { choosingLanguage = true }
            }
        }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { focusRequester.requestFocus() }
        }
    }
}

/**
 * MDBList's ratings: its switch, its API key (checked with MDBList before it is kept: a key it
 * refuses leaves the editor open with the refusal), and which of its sources are shown; over
 * [MdbListViewModel], whose store the title page's ratings read.
 */
@Composable
fun ProvidersIntegrationContent(viewModel: MdbListViewModel?, focusRequester: FocusRequester) {
    val page = viewModel ?: hiltViewModel<MdbListViewModel>()
    val state by page.listState.collectAsStateWithLifecycle()
    var editing by remember { mutableStateOf(false) }
    var refused by remember { mutableStateOf(false) }
    var restoreFocus by remember { mutableStateOf(false) }
    IntegrationPageFrame(stringResource(R.string.mdblist_api_key_title), stringResource(R.string.mdblist_api_key_subtitle)) {
        if (editing) {
            SettingsKeyEditor(stringResource(R.string.mdblist_api_key_title), state.apiKey,
                if (refused) stringResource(R.string.mdblist_not_set) else null,
                { key ->
                    refused = false
                    page.saveApiKey(key) { editing = false; restoreFocus = true }
                    // saveApiKey keeps a key only once MDBList accepts it; until then the editor stays.
                    refused = key.isNotBlank()
                },
            ) { editing = false; refused = false; restoreFocus = true }
        } else LazyColumn(modifier = Modifier.focusRequester(focusRequester), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item {
                AdvancedToggleRow(stringResource(R.string.mdblist_api_key_title),
                    if (state.apiKey.isBlank()) stringResource(R.string.mdblist_not_set) else maskedKey(state.apiKey), null, Modifier) {
                    editing = true
                }
            }
            item { MdbListToggle(R.string.mdblist_imdb_title, R.string.mdblist_imdb_subtitle, state.imdb) { page.dispatch(ToggleImdb(it)) } }
            item { MdbListToggle(R.string.mdblist_tmdb_title, R.string.mdblist_tmdb_subtitle, state.tmdb) { page.dispatch(ToggleTmdb(it)) } }
            item { MdbListToggle(R.string.mdblist_trakt_title, R.string.mdblist_trakt_subtitle, state.trakt) { page.dispatch(ToggleTrakt(it)) } }
        }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { focusRequester.requestFocus() }
        }
    }
}

@Composable
private fun MdbListToggle(title: Int, subtitle: Int, checked: Boolean, onCheckedChange: (Boolean) -> Unit) =
    AdvancedToggleRow(stringResource(title), stringResource(subtitle), checked, Modifier) { onCheckedChange(!checked) }

/** AnimeSkip's client id over [ApiKeyViewModel], whose store the anime player's skip times read. */
@Composable
fun ServicesIntegrationContent(viewModel: ApiKeyViewModel?, focusRequester: FocusRequester) {
    val page = viewModel ?: hiltViewModel<ApiKeyViewModel>()
    val key by page.query.collectAsStateWithLifecycle()
    var editing by remember { mutableStateOf(false) }
    var restoreFocus by remember { mutableStateOf(false) }
    IntegrationPageFrame(stringResource(R.string.animeskip_title), stringResource(R.string.animeskip_subtitle)) {
        if (editing) {
            SettingsKeyEditor(stringResource(R.string.animeskip_client_id_label), key, null,
                { page.submitApiKey(it) { editing = false; restoreFocus = true } },
            ) { editing = false; restoreFocus = true }
        } else LazyColumn(modifier = Modifier.focusRequester(focusRequester), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            item {
                AdvancedToggleRow(stringResource(R.string.animeskip_client_id_label),
                    if (key.isBlank()) stringResource(R.string.animeskip_client_id_placeholder) else maskedKey(key), null, Modifier) {
                    editing = true
                }
            }
        }
    }
    LaunchedEffect(restoreFocus) {
        if (restoreFocus) {
            restoreFocus = false
            runCatching { focusRequester.requestFocus() }
        }
    }
}
