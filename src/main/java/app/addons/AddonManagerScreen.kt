package app.addons

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.tv.material3.Button
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.state.bridge
import app.theme2.ThemeWrapper
import app.ui4.AddonCardContent
import app.ui4.AddonCatalogViewModel
import app.ui4.AddonScreenBlock
import app.ui4.AddonSurfaceContent
import com.teltavan.tv.R

/**
 * The add-on manager (NavComposableBlock's kind 0) as its caller calls it, in compiled form: the
 * links out are back, catalog order, collections and the HTTP providers, in that order.
 */
@Suppress("UNUSED_PARAMETER")
fun AddonManagerScreen(
    modifier: Modifier?,
    navBarVisible: Boolean,
    onBack: () -> Unit,
    onOpenCatalogOrder: () -> Unit,
    onOpenCollections: () -> Unit,
    onOpenHttpProviders: () -> Unit,
    composer: Composer,
    changed: Int,
) = bridge(composer) { AddonManagerScreen(modifier ?: Modifier, onOpenCatalogOrder, onOpenHttpProviders, onOpenCollections) }

/**
 * The installed add-ons in the user's order, and the field that installs one by its URL. A card's
 * click switches its add-on on or off; Remove uninstalls it. Home's rows follow the list; the
 * catalog-order link opens the order of their catalogs on home, the providers link the stream
 * providers.
 */
@Composable
internal fun AddonManagerScreen(
    modifier: Modifier,
    onOpenCatalogOrder: () -> Unit,
    onOpenHttpProviders: () -> Unit,
    onOpenCollections: () -> Unit,
    viewModel: AddonCatalogViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val colors = ThemeWrapper.ColorsLocal.current
    val urlFocus = remember { FocusRequester() }
    val installFocus = remember { FocusRequester() }
    // The field takes focus first, as the screen opens to install.
    LaunchedEffect(Unit) { runCatching { urlFocus.requestFocus() } }
    Column(
        modifier.fillMaxSize().background(colors.background).padding(horizontal = 48.dp, vertical = 27.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(R.string.addon_title), color = colors.textPrimary, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(R.string.addon_install_title), color = colors.textSecondary, style = MaterialTheme.typography.titleSmall)
        // The field's text as the first commit's decoration (AddonScreenBlock kind 2) reads it: its placeholder
        // shows while the text is blank.
        val urlText = remember { mutableStateOf(state.installUrl) }.apply { value = state.installUrl }
        val placeholder = stringResource(R.string.addon_install_placeholder)
        var urlFocused by remember { mutableStateOf(false) }
        BasicTextField(
            value = state.installUrl,
            onValueChange = viewModel::onInstallUrlChange,
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyLarge.copy(color = colors.textPrimary),
            cursorBrush = SolidColor(colors.focus),
            decorationBox = { inner -> AddonScreenBlock(urlText, placeholder, 2).invoke(inner, currentComposer, 0) },
            modifier = Modifier.fillMaxWidth().testTag("addon_url").focusRequester(urlFocus)
                .onFocusChanged { urlFocused = it.isFocused }
                .border(1.dp, if (urlFocused) colors.focus else colors.border, RoundedCornerShape(8.dp))
                .padding(16.dp)
                .onPreviewKeyEvent {
                // Down leaves the one-line field for the install button.
                it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && installFocus.requestFocus()
            },
        )
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Button(onClick = viewModel::submitAddonUrl, modifier = Modifier.focusRequester(installFocus)) {
                Text(stringResource(R.string.addon_install_btn))
            }
            // The check's error first, then the install's own outcome.
            val message = state.error
                ?: if (state.installProgress.isNotEmpty()) stringResource(R.string.addon_installing) else state.status
            message?.let { Text(it, color = if (state.error != null) colors.error else colors.textSecondary) }
        }
        // Their catalogs' order on home and which of them home shows.
        Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            Button(onClick = onOpenCatalogOrder) { Text(stringResource(R.string.catalog_order_title)) }
            Button(onClick = onOpenHttpProviders) { Text("Stream providers") }
            // The first commit's manage-from-phone row (AddonScreenBlock kind 1): its QR icon lit while focused,
            // the page's address as its caption once the server runs.
            val phoneFocused = remember { mutableStateOf(false) }
            Surface(
                onClick = viewModel::startConfigServer,
                modifier = Modifier.weight(1f).testTag("addon_manage_from_phone").onFocusChanged { phoneFocused.value = it.isFocused },
                // Focus lifts the row onto the hover colour: the block draws its own light title and lit icon.
                colors = ClickableSurfaceDefaults.colors(focusedContainerColor = colors.hover),
            ) {
                AddonScreenBlock(phoneFocused, state.serverUrl.orEmpty(), 1).invoke(this, currentComposer, 0)
            }
            // The collections link (SettingsNavAction 23), last so the row's other keys stay as they were.
            Button(onClick = onOpenCollections) { Text(stringResource(R.string.collections_card_title)) }
        }
        // The page a phone opens from the QR code; the server stops when the screen leaves.
        DisposableEffect(viewModel) { onDispose { viewModel.stopConfigServer() } }
        if (state.isQrModeActive) {
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                state.qrCodeBitmap?.let { Image(it.asImageBitmap(), null, Modifier.size(120.dp)) }
                Text(state.serverUrl.orEmpty(), color = colors.textSecondary)
            }
        }
        // A list sent from the phone waits here until the user applies or rejects it.
        state.pendingChange?.let { change ->
            val pendingFocus = remember { FocusRequester() }
            LaunchedEffect(change.id) { runCatching { pendingFocus.requestFocus() } }
            Text(
                (change.addedUrls.map { "+ $it" } + change.removedUrls.map { "- ${change.removedAddonNames[it] ?: it}" }).joinToString("\n"),
                color = colors.textPrimary,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = viewModel::applyPendingChange, enabled = !change.isApplying, modifier = Modifier.focusRequester(pendingFocus)) {
                    Text(stringResource(R.string.addon_confirm_confirm))
                }
                Button(onClick = viewModel::rejectPendingChange) { Text(stringResource(R.string.addon_confirm_reject)) }
            }
        }
        Text(stringResource(R.string.addon_installed_section), color = colors.textPrimary, style = MaterialTheme.typography.titleLarge)
        if (state.installedAddons.isEmpty()) {
            Text(stringResource(R.string.addon_empty), color = colors.textSecondary)
        }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(state.installedAddons, key = { it.baseUrl }) { addon ->
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    Column(Modifier.weight(1f)) {
                        val focus = remember { FocusRequester() }
                        AddonCardContent(
                            addon, false, addon.enabled,
                            { viewModel.setAddonEnabled(addon.baseUrl, !addon.enabled) }, {}, {}, {},
                            addon.baseUrl in state.installProgress, focus,
                        )(this)
                    }
                    // The first commit's switch for the add-on (AddonSurfaceContent variant 1): it mirrors the card's on/off.
                    Box { AddonSurfaceContent(addon, 1)(this) }
                    Button(onClick = { viewModel.removeAddon(addon.baseUrl) }) { Text(stringResource(R.string.addon_remove)) }
                }
            }
        }
    }
}
