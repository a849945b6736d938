/*
 * Compose for TV settings screens: a client-id section with its edit dialog, an app icon picker
 * with a confirmation dialog, an about page and a debug screen, all built from the shared rows,
 * buttons and headers defined lower down. Screen state comes from view models whose flows are
 * collected with collectAsStateWithLifecycle. User actions go back either to view model methods or
 * to callbacks passed in by the caller. Whether a dialog is showing is held in local remembered
 * flags, so each dialog is drawn only while its flag is true. Focus is moved on purpose through
 * FocusRequesters, because on a D-pad-driven screen the first focused element decides where
 * navigation starts.
 */
package app.settings

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.Switch
import androidx.tv.material3.Text
import app.appicon.AppIconSettingsState
import app.dialogs.SettingsDialog
import app.indicators.LoadingSpinner
import app.inputs.SettingsTextField
import app.theme.Corners
import app.theme.Dimens
import app.theme.LocalAppBorders
import app.theme.LocalAppColors
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.AppIconOption
import com.teltavan.tv.domain.model.MemberTier

@Composable
internal fun AnimeSkipClientIdDialog(clientId: String, viewModel: AccountViewModel, onSaved: () -> Unit, onClear: () -> Unit, onDismiss: () -> Unit) {
    // Keyed on clientId, so if the stored id changes while the dialog is composed, the edit buffer
    // is reset to the new stored value and any unsaved typing is discarded.
    var value by remember(clientId) { mutableStateOf(clientId) }
    var fieldFocused by remember { mutableStateOf(false) }
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    // Read on every click of Save to block a second save while one is still running.
    val saving by viewModel.isSaving.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // Resolved here during composition because stringResource is composable and cannot be called
    // inside the coroutine below.
    val invalidClientIdMessage = stringResource(R.string.animeskip_invalid_client_id)
    // Runs once for the dialog's lifetime and collects every invalid-id event from the view model,
    // showing one short toast per event. Collection stops when the dialog leaves composition, so
    // events emitted while it is closed are not shown by this collector.
    LaunchedEffect(Unit) {
        viewModel.invalidClientIdEvents.collect {
            Toast.makeText(context, invalidClientIdMessage, Toast.LENGTH_SHORT).show()
        }
    }
    // The body stacks the text field above a row of three equal-width buttons.
    SettingsDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.animeskip_dialog_title),
        subtitle = stringResource(R.string.animeskip_dialog_subtitle),
        width = 700.dp,
        body = {
            Box(
                modifier = Modifier
                    .focusRequester(focusRequester)
                    .onFocusChanged { fieldFocused = it.hasFocus },
            ) {
                // Each edit is trimmed before it is stored, so leading and trailing whitespace
                // never reaches the saved value. A trailing space typed at the end of the text is
                // removed at once.
                SettingsTextField(
                    value = value,
                    onValueChange = { value = it.trim() },
                    placeholder = stringResource(R.string.animeskip_client_id_placeholder),
                )
            }
            Spacer(Modifier.height(6.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Each button sits in a Box with weight 1, and ActionButton fills its parent's
                // width, so the three buttons split the row equally.
                Box(Modifier.weight(1f)) {
                    ActionButton(
                        label = stringResource(R.string.common_cancel),
                        onClick = onDismiss,
                    )
                }
                // The clear action is handed to the caller as is, so whether the dialog closes
                // after clearing is decided by onClear.
                Box(Modifier.weight(1f)) {
                    ActionButton(
                        label = stringResource(R.string.common_clear),
                        onClick = onClear,
                    )
                }
                // Save is the only button gated on the saving flag. Cancel and Clear stay active
                // during a save.
                Box(Modifier.weight(1f)) {
                    ActionButton(
                        label = stringResource(R.string.common_save),
                        onClick = {
                            if (!saving) {
                                // The soft keyboard is hidden before saving so it does not stay
                                // over the dialog while the save runs.
                                keyboardController?.hide()
                                // The dialog does not close itself: it closes only if the view
                                // model calls onSaved. An id the view model rejects can instead
                                // surface through invalidClientIdEvents, leaving the dialog open
                                // for another try.
                                viewModel.saveAnimeSkipClientId(value, onSaved)
                            }
                        },
                    )
                }
            }
        },
    )
}

/**
 * Settings section that enables or disables the client-id feature and shows the stored id. The id
 * opens an edit dialog on click.
 */
@Composable
internal fun AnimeSkipSection(viewModel: AccountViewModel = hiltViewModel(), focusRequester: FocusRequester) {
    val clientId by viewModel.clientId.collectAsStateWithLifecycle()
    val isEnabled by viewModel.isEnabled.collectAsStateWithLifecycle()
    var dialogOpen by remember { mutableStateOf(false) }
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        SettingsHeader(
            title = stringResource(R.string.animeskip_title),
            subtitle = stringResource(R.string.animeskip_subtitle),
        )
        // weight(1f) makes the panel take the remaining height of the surrounding Column below the
        // header.
        SettingsPanel(Modifier.fillMaxWidth().weight(1f)) {
            // The caller's FocusRequester is attached to the toggle wrapper, so focus sent into
            // this section from outside lands on the toggle first.
            Box(Modifier.focusRequester(focusRequester)) {
                ToggleRow(
                    title = stringResource(R.string.animeskip_title),
                    subtitle = stringResource(R.string.animeskip_subtitle),
                    checked = isEnabled,
                    onCheckedChange = viewModel::setEnabled,
                )
            }
            Spacer(Modifier.height(12.dp))
            // The row shows the stored id only while the feature is enabled. Otherwise it shows a
            // dash, and the dialog still opens on click in both cases.
            ActionRow(stringResource(R.string.animeskip_client_id_label), valueOrDash(clientId, isEnabled)) { dialogOpen = true }
        }
    }
    // The dialog is placed after the Column rather than inside it. SettingsDialog is expected to
    // draw above the section, and each of its three exits clears dialogOpen.
    if (dialogOpen) {
        AnimeSkipClientIdDialog(
            clientId = clientId,
            viewModel = viewModel,
            onSaved = { dialogOpen = false },
            onClear = {
                viewModel.clearAnimeSkipClientId()
                dialogOpen = false
            },
            onDismiss = { dialogOpen = false },
        )
    }
}

/**
 * Horizontal, scrollable picker for the launcher icon. The current option is marked and holds
 * initial focus, and choosing a different option is reported through onSelect.
 */
@Composable
internal fun AppIconPicker(state: AppIconSettingsState, onSelect: (AppIconOption) -> Unit, onDismiss: () -> Unit) {
    // The requester is attached only to the modifier of the active option (see below). Requesting
    // focus therefore always targets whichever option is active.
    val focusRequester = remember { FocusRequester() }
    // Move focus to the active icon whenever it changes.
    LaunchedEffect(state.activeOption) {
        focusRequester.requestFocus()
    }
    // When the last change failed, the subtitle shows the failure message in place of the normal
    // instructions.
    SettingsDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.appearance_app_icon_picker_title),
        subtitle = stringResource(
            if (state.changeFailed) {
                R.string.appearance_app_icon_change_failed
            } else {
                R.string.appearance_app_icon_picker_subtitle
            },
        ),
        width = 760.dp,
        scrollable = false,
        showCloseButton = false,
        horizontalPadding = 18.dp,
        verticalPadding = 12.dp,
        body = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // All items are disabled while a change is in progress, so a second selection
                // cannot start before the first one settles.
                state.availableOptions.forEach { option ->
                    AppIconItem(
                        option = option,
                        selected = option == state.activeOption,
                        enabled = !state.changing,
                        onClick = {
                            if (option != state.activeOption) {
                                // Clicking the option that is already active does nothing. Only a
                                // different option reaches onSelect.
                                onSelect(option)
                            }
                        },
                        modifier = if (option == state.activeOption) {
                            // Every item has the same fixed width of 104dp, and the row scrolls
                            // horizontally when the options are wider than the dialog.
                            Modifier.width(104.dp).focusRequester(focusRequester)
                        } else {
                            Modifier.width(104.dp)
                        },
                    )
                }
            }
        },
    )
}

/**
 * Two-button dialog that asks the user to confirm switching to the given icon, whose label is
 * formatted into the message.
 */
@Composable
internal fun AppIconConfirmDialog(option: AppIconOption, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is moved only once, when the dialog first appears.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    SettingsDialog(
        onDismissRequest = onDismiss,
        title = stringResource(R.string.appearance_app_icon_confirmation_title),
        subtitle = stringResource(
            R.string.appearance_app_icon_confirmation_message,
            option.label(),
        ),
        scrollable = false,
        body = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                Box(Modifier.weight(1f)) {
                    ActionButton(
                        label = stringResource(R.string.common_cancel),
                        onClick = onDismiss,
                    )
                }
                // The confirm button, not Cancel, gets initial focus, so pressing select at once
                // confirms the change.
                Box(Modifier.weight(1f).focusRequester(focusRequester)) {
                    ActionButton(
                        label = stringResource(R.string.common_change),
                        onClick = onConfirm,
                    )
                }
            }
        },
    )
}

/**
 * One tile in the icon picker: a preview image with a check mark when selected, plus the option's
 * label below it.
 */
@Composable
private fun AppIconItem(option: AppIconOption, selected: Boolean, enabled: Boolean, onClick: () -> Unit, modifier: Modifier) {
    val shape = RoundedCornerShape(12.dp)
    val appColors = LocalAppColors.current
    // A disabled tile stays focusable and drawn at 55% opacity, but clicks on it are swallowed by
    // the enabled check in onClick.
    Surface(
        onClick = { if (enabled) onClick() },
        modifier = modifier.alpha(if (enabled) 1f else 0.55f),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = appColors.surface,
            focusedContainerColor = appColors.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            border = if (selected) {
                // The selected tile keeps a thin border while unfocused. Any focused tile,
                // selected or not, shows the thick border instead.
                Border(LocalAppBorders.current.stroke(Dimens.borderThin, 1f), shape = shape)
            } else {
                Border.None
            },
            focusedBorder = Border(LocalAppBorders.current.stroke(Dimens.borderThick, 1f), shape = shape),
        ),
    ) {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // The 40dp preview sits centred in a 64dp box, which leaves room for the check mark to
            // sit in the bottom-end corner without covering the image.
            Box(
                modifier = Modifier.size(64.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The preview is decorative (null content description). The selection is announced
                // by the check icon's own description.
                Image(
                    painter = painterResource(option.previewRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp),
                )
                if (selected) {
                    Icon(
                        imageVector = Icons.Rounded.Check,
                        contentDescription = stringResource(R.string.appearance_app_icon_selected),
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(18.dp),
                        tint = appColors.textPrimary,
                    )
                }
            }
            Text(
                text = option.label(),
                style = MaterialTheme.typography.labelMedium,
                color = appColors.textPrimary,
                textAlign = TextAlign.Center,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
        }
    }
}

/**
 * Maps each icon option to its localized display name.
 */
@Composable
internal fun AppIconOption.label(): String {
    // The when is used as the function's result, so it must cover every enum constant. Adding a
    // constant to AppIconOption fails to compile until a label is added here.
    return when (this) {
        AppIconOption.ORIGINAL -> stringResource(R.string.appearance_app_icon_original)
        AppIconOption.ARCTIC_BLUE -> stringResource(R.string.appearance_app_icon_arctic_blue)
        AppIconOption.EMERALD -> stringResource(R.string.appearance_app_icon_emerald)
        AppIconOption.ROSE_GOLD -> stringResource(R.string.appearance_app_icon_rose_gold)
        AppIconOption.COPPER -> stringResource(R.string.appearance_app_icon_copper)
        AppIconOption.GRAPHITE -> stringResource(R.string.appearance_app_icon_graphite)
    }
}

/**
 * Full about page. The system back press is intercepted and routed to onBack.
 */
@Composable
internal fun AboutScreen(onOpenGitHub: () -> Unit, onOpenDiscord: () -> Unit, onBack: () -> Unit) {
    BackHandler { onBack() }
    SettingsPage(
        title = stringResource(R.string.about_title),
        subtitle = stringResource(R.string.about_subtitle),
    ) {
        AboutContent(onOpenGitHub = onOpenGitHub, onOpenDiscord = onOpenDiscord)
    }
}

/**
 * Text block about the installed app, two link rows that invoke the given callbacks, and a license
 * row.
 */
@Composable
internal fun AboutContent(onOpenGitHub: () -> Unit, onOpenDiscord: () -> Unit) {
    val aboutContext = LocalContext.current
    Column(modifier = Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        SettingsHeader(title = stringResource(R.string.about_title), subtitle = stringResource(R.string.about_subtitle))
        // The panel takes the rest of the Column's height below the header, and the list of
        // strings is drawn in the given order.
        SettingsPanel(Modifier.fillMaxWidth().weight(1f), null) {
            // Both the name and package lines are formatted with the running app's package name
            // taken from the Context.
            listOf(
                stringResource(R.string.about_name, aboutContext.packageName),
                stringResource(R.string.about_package, aboutContext.packageName),
                stringResource(R.string.about_version),
                stringResource(R.string.about_intro),
            ).forEach {
                // Every line is followed by the same 8dp gap, including the last one before the
                // link rows.
                Text(it, color = LocalAppColors.current.textSecondary, style = MaterialTheme.typography.bodyMedium)
                Spacer(Modifier.height(8.dp))
            }
            // The detail string is only displayed. The actual navigation is whatever the onOpen
            // callback does.
            ActionRow("GitHub", "https://app.example/github") { onOpenGitHub() }
            ActionRow("Discord", "https://app.example/discord") { onOpenDiscord() }
            // Placed after the links, so it is the last focusable row in the panel.
            LicenseRow()
        }
    }
}

/**
 * Developer screen that lists tools as lazy list items: a spinner sample, an error dialog trigger,
 * manual sign-in, library generation and a member tier override.
 */
@Composable
internal fun DebugScreen(viewModel: DebugViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Local flag that shows the sample error dialog. It is kept in remember, so it does not
    // survive recreation of the screen.
    var testTraktError by remember { mutableStateOf(false) }
    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            stringResource(R.string.debug_title),
            color = LocalAppColors.current.accent,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(Dimens.medium))
        Text(
            stringResource(R.string.debug_subtitle),
            color = LocalAppColors.current.textSecondary,
            style = MaterialTheme.typography.bodyMedium,
        )
        Spacer(Modifier.height(Dimens.xLarge))
        val listState = rememberLazyListState()
        // The Box lets the scroll indicator be drawn over the list, which fills the whole box.
        Box(modifier = Modifier.fillMaxSize()) {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                state = listState,
                contentPadding = PaddingValues(top = Dimens.large, bottom = Dimens.xxLarge),
                verticalArrangement = Arrangement.spacedBy(Dimens.large),
            ) {
                // Each item lambda holds both its header and its content, so the header scrolls
                // together with the control it labels.
                item {
                    UppercaseHeader(stringResource(R.string.debug_loading_section))
                    LoadingIndicator(stringResource(R.string.debug_loading_section), 32.dp)
                }
                item {
                    UppercaseHeader(
                        stringResource(R.string.debug_error_section),
                        stringResource(R.string.debug_error_section_subtitle),
                    )
                    ActionButton(
                        label = stringResource(R.string.debug_show_error),
                        onClick = { testTraktError = true },
                    )
                }
                item {
                    // The panel only reports the entered email and password. Running state and the
                    // status text come back from the view model's uiState.
                    ManualSignInPanel(
                        running = uiState.signingIn,
                        status = uiState.signInStatus,
                        onSignIn = { email, password -> viewModel.signIn(email, password) },
                    )
                }
                // Same pattern as sign-in: the view model runs the job and updates
                // generatingLibrary and generateLibraryStatus, which this panel redraws.
                item {
                    GenerateLibraryPanel(
                        running = uiState.generatingLibrary,
                        status = uiState.generateLibraryStatus,
                        onGenerate = { username -> viewModel.generateLibrary(username) },
                    )
                }
                item {
                    MemberTierPicker(
                        tier = uiState.memberTier,
                        onTierSelected = { nextTier -> viewModel.setMemberTier(nextTier) },
                    )
                }
            }
            // Shares the list's scroll state so the indicator follows the list's position.
            ScrollIndicator(listState, null)
        }
    }
    // Drawn outside the Column so it covers the whole screen. Both dismiss and OK clear the same
    // flag.
    if (testTraktError) {
        SettingsDialog(
            onDismissRequest = { testTraktError = false },
            title = stringResource(R.string.debug_error_dialog_title),
            subtitle = stringResource(R.string.debug_error_dialog_subtitle),
            body = {
                ActionButton(
                    label = stringResource(R.string.common_ok),
                    onClick = { testTraktError = false },
                )
            },
        )
    }
}

/**
 * Spinner of the given size with a label centred below it.
 */
@Composable
private fun LoadingIndicator(label: String, size: Dp) {
    Column(
        verticalArrangement = Arrangement.spacedBy(Dimens.medium),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        LoadingSpinner(Modifier.size(size))
        Text(
            label,
            color = LocalAppColors.current.textSecondary,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * Text field plus button that passes the entered username to onGenerate. It shows the latest
 * status line and changes the button label while a run is in progress.
 */
@Composable
private fun GenerateLibraryPanel(running: Boolean, status: String?, onGenerate: (String) -> Unit) {
    // The username is sent exactly as typed: it is neither trimmed nor checked for emptiness here.
    var username by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.small),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            stringResource(R.string.debug_generate_library_title),
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            stringResource(R.string.debug_generate_library_subtitle),
            color = LocalAppColors.current.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        SettingsTextField(
            value = username,
            onValueChange = { username = it },
            placeholder = stringResource(R.string.debug_generate_library_placeholder),
            keyboardType = KeyboardType.Text,
        )
        // Status color depends on the text: anything starting with "Failed" is drawn in the error
        // color, and everything else in the accent color. For example, "Failed: timeout" is
        // red-toned, while "Done" is accent. The view model's wording therefore decides the color.
        if (status != null) {
            Text(
                status,
                color = if (status.startsWith("Failed")) {
                    LocalAppColors.current.error
                } else {
                    LocalAppColors.current.accent
                },
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // While running, the label switches to the in-progress text and clicks are ignored. The
        // button stays focusable.
        ActionButton(
            label = if (running) {
                stringResource(R.string.debug_generating_library)
            } else {
                stringResource(R.string.debug_generate_library_button)
            },
            onClick = {
                if (!running) {
                    onGenerate(username)
                }
            },
        )
    }
}

/**
 * Row of three equal tiles for choosing a member tier, where null stands for no tier.
 */
@Composable
internal fun MemberTierPicker(tier: MemberTier?, onTierSelected: (MemberTier?) -> Unit) {
    // The list is rebuilt on each composition so the labels follow the current locale. Its order
    // fixes the tile order: none, SUPPORTER, SUPPORTER_PLUS.
    val options = listOf(
        null to stringResource(R.string.debug_member_tier_none),
        MemberTier.SUPPORTER to stringResource(R.string.debug_member_tier_one),
        MemberTier.SUPPORTER_PLUS to stringResource(R.string.debug_member_tier_two),
    )
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.large),
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(Dimens.small)) {
            Text(
                stringResource(R.string.debug_member_tier_title),
                color = LocalAppColors.current.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                stringResource(R.string.debug_member_tier_subtitle),
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(Dimens.medium),
        ) {
            // Selection is plain equality, so with tier == null the "none" tile is the one marked
            // selected.
            options.forEach { (optionTier, label) ->
                val selected = optionTier == tier
                val shape = RoundedCornerShape(Corners.small)
                val containerColor = if (selected) {
                    // The selected tile gets a 20%-alpha accent fill, which is replaced by the
                    // focused color while it has focus.
                    LocalAppColors.current.accent.copy(alpha = 0.2f)
                } else {
                    LocalAppColors.current.surface
                }
                // There is no guard against re-selecting: clicking the tile that is already
                // selected calls onTierSelected again with the same value.
                Surface(
                    onClick = { onTierSelected(optionTier) },
                    modifier = Modifier.weight(1f),
                    shape = ClickableSurfaceDefaults.shape(shape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = containerColor,
                        focusedContainerColor = LocalAppColors.current.surfaceFocused,
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.04f),
                    border = ClickableSurfaceDefaults.border(
                        border = if (selected) {
                            Border(LocalAppBorders.current.stroke(Dimens.borderThin, 1f), shape = shape)
                        } else {
                            Border.None
                        },
                        focusedBorder = Border(LocalAppBorders.current.stroke(Dimens.borderThick, 1f), shape = shape),
                    ),
                ) {
                    Text(
                        label,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }
    }
}

/**
 * Email and password form that passes both values to onSignIn. It shows the latest status and
 * blocks clicks while a sign-in runs.
 */
@Composable
private fun ManualSignInPanel(running: Boolean, status: String?, onSignIn: (String, String) -> Unit) {
    // Both fields use remember, not rememberSaveable, so typed credentials are lost if the screen
    // is recreated.
    var email by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    Column(
        modifier = Modifier.fillMaxWidth().padding(Dimens.small),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            stringResource(R.string.debug_manual_signin_title),
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.titleMedium,
        )
        Text(
            stringResource(R.string.debug_manual_signin_subtitle),
            color = LocalAppColors.current.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        SettingsTextField(
            value = email,
            onValueChange = { email = it },
            placeholder = stringResource(R.string.debug_email_placeholder),
            keyboardType = KeyboardType.Email,
        )
        // isPassword masks the typed characters in the shared text field.
        SettingsTextField(
            value = password,
            onValueChange = { password = it },
            placeholder = stringResource(R.string.debug_password_placeholder),
            isPassword = true,
        )
        // Uses the same "Failed" prefix rule as the library panel to choose between the error and
        // accent colors.
        if (status != null) {
            Text(
                status,
                color = if (status.startsWith("Failed")) {
                    LocalAppColors.current.error
                } else {
                    LocalAppColors.current.accent
                },
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Empty email or password values are still passed to onSignIn. Any checking happens in the
        // receiver.
        ActionButton(
            label = if (running) {
                stringResource(R.string.debug_signing_in)
            } else {
                stringResource(R.string.debug_sign_in)
            },
            onClick = {
                if (!running) {
                    onSignIn(email, password)
                }
            },
        )
    }
}

/**
 * Full-width clickable row showing a label over a secondary detail line.
 */
@Composable
private fun ActionRow(label: String, detail: String, onClick: () -> Unit) {
    var focused by remember { mutableStateOf(false) }
    val shape = RoundedCornerShape(Corners.medium)
    // Focus enlarges the row slightly (1.02) and draws the thick border. Unfocused rows have no
    // border.
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = LocalAppColors.current.surface,
            focusedContainerColor = LocalAppColors.current.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(LocalAppBorders.current.stroke(Dimens.borderThick, 1f), shape = shape),
        ),
    ) {
        Column(modifier = Modifier.padding(Dimens.medium)) {
            Text(label, color = LocalAppColors.current.textPrimary, style = MaterialTheme.typography.titleMedium)
            Text(detail, color = LocalAppColors.current.textSecondary, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/**
 * Static license row. The empty onClick still makes it a clickable, and so focusable, surface, so
 * it can take D-pad focus even though pressing it does nothing.
 */
@Composable
internal fun LicenseRow() {
    val shape = RoundedCornerShape(Corners.medium)
    Surface(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = LocalAppColors.current.surface,
            focusedContainerColor = LocalAppColors.current.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(LocalAppBorders.current.stroke(Dimens.borderThick, 1f), shape = shape),
        ),
    ) {
        Column(modifier = Modifier.padding(Dimens.medium)) {
            Text(
                stringResource(R.string.about_license),
                color = LocalAppColors.current.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            Text(
                stringResource(R.string.about_license_desc),
                color = LocalAppColors.current.textSecondary,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Settings row with a title, a subtitle and a trailing switch, where a click anywhere on the row
 * flips the value.
 */
@Composable
internal fun ToggleRow(title: String, subtitle: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    val shape = RoundedCornerShape(Corners.medium)
    // The row passes the inverse of the current value, for example checked = true sends false. The
    // caller must feed the new value back through checked for the switch to move.
    Surface(
        onClick = { onCheckedChange(!checked) },
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = LocalAppColors.current.surface,
            focusedContainerColor = LocalAppColors.current.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(LocalAppBorders.current.stroke(Dimens.borderThick, 1f), shape = shape),
        ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(Dimens.medium),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                Text(title, color = LocalAppColors.current.textPrimary, style = MaterialTheme.typography.titleMedium)
                Text(subtitle, color = LocalAppColors.current.textSecondary, style = MaterialTheme.typography.bodySmall)
            }
            // The switch reports through the same callback, so both the row and the switch toggle
            // the setting.
            Switch(checked = checked, onCheckedChange = onCheckedChange)
        }
    }
}

/**
 * Two-column row: a 170dp label column, a 10dp gap and a value that takes the rest of the width.
 * The value color defaults to the primary text color.
 */
@Composable
private fun LabeledRow(label: String, value: String, color: Color = LocalAppColors.current.textPrimary) {
    // Top alignment keeps the label on the first line when a long value wraps onto several lines.
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        Text(
            label,
            modifier = Modifier.width(170.dp),
            color = LocalAppColors.current.textSecondary,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.width(10.dp))
        Text(
            value,
            modifier = Modifier.fillMaxWidth(),
            color = color,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Padded card around arbitrary content. The no-op onClick lets it take focus, and it does not zoom
 * when focused.
 */
@Composable
internal fun ContentCard(content: @Composable () -> Unit) {
    val shape = RoundedCornerShape(10.dp)
    Surface(
        onClick = {},
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(shape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = LocalAppColors.current.surface,
            focusedContainerColor = LocalAppColors.current.surfaceFocused,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(LocalAppBorders.current.stroke(Dimens.borderThick, 0.5f), shape = shape),
        ),
    ) {
        Column(modifier = Modifier.padding(24.dp)) {
            content()
        }
    }
}

/**
 * Small uppercase section title with an optional subtitle and a trailing small spacer. It emits no
 * container of its own, so the caller's layout arranges these pieces.
 */
@Composable
internal fun UppercaseHeader(title: String, subtitle: String? = null) {
    Text(
        title.uppercase(),
        color = LocalAppColors.current.textTertiary,
        style = MaterialTheme.typography.labelSmall,
    )
    // When subtitle is null, only the title and the spacer are emitted.
    subtitle?.let {
        Text(
            it,
            color = LocalAppColors.current.textSecondary,
            fontSize = 11.sp,
            style = MaterialTheme.typography.bodySmall,
        )
    }
    Spacer(Modifier.height(Dimens.small))
}

/**
 * Returns the value to display, or "-" when there is nothing to show. Enabled with "abc" gives
 * "abc". Enabled with null, "" or "   " gives "-". Disabled gives "-" whatever the value is.
 */
private fun valueOrDash(value: String?, enabled: Boolean): String {
    return if (enabled) value?.takeIf { it.isNotBlank() } ?: "-" else "-"
}

/**
 * Full-width button whose width comes from its parent, as in the weighted Boxes above. It fills
 * with the accent color while focused.
 */
@Composable
private fun ActionButton(label: String, onClick: () -> Unit) {
    // Tracks focus so the label color can swap to match the container.
    var focused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { focused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(Corners.small)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = LocalAppColors.current.surface,
            focusedContainerColor = LocalAppColors.current.accent,
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f),
    ) {
        // While focused, the container becomes the accent color and the text takes the surface
        // color, which keeps the label readable against the accent fill.
        Text(
            label,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            color = if (focused) LocalAppColors.current.surface else LocalAppColors.current.textPrimary,
            textAlign = TextAlign.Center,
        )
    }
}
