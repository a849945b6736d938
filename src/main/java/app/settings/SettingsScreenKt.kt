/*
 * Builds the settings screen as a category rail beside a detail pane, along with the detail
 * composables that the pane switches between. SettingsScreen waits for the experience mode,
 * filters the category list, and keeps the selection, the open or closed state of the detail pane,
 * and pending focus requests in remembered state. SettingsCategoryContent maps the current
 * category to its detail composable. It hands down a focus requester only while the detail pane is
 * open. Focus moves into the pane when a token is bumped, which re-runs an effect, and moves back
 * to the rail by scrolling the rail first and then focusing the row.
 */
package app.settings

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BugReport
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Dashboard
import androidx.compose.material.icons.filled.Explore
import androidx.compose.material.icons.filled.Link
import androidx.compose.material.icons.filled.Palette
import androidx.compose.material.icons.filled.People
import androidx.compose.material.icons.filled.Sync
import androidx.compose.material.icons.filled.Tune
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.profile.lock.ProfileIndexChecker
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.ExperienceMode
import com.teltavan.tv.domain.model.SettingsUiStyle
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import theme.AppDimens
import theme.LocalAppColors
import theme.LocalSettingsUiStyle
import androidx.compose.ui.input.key.Key

/**
 * Detail pane for content discovery. The Hilt view model and the state collected from it both go
 * to ContentDiscoveryOptions, and a null focusRequester is passed through unchanged.
 */
@Composable
fun ContentDiscoverySettingsContent(
    onOpenCatalogs: () -> Unit,
    onOpenAddons: () -> Unit,
    focusRequester: FocusRequester?,
    viewModel: ContentDiscoveryViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
    ) {
        SettingsDetailHeader(
            stringResource(R.string.settings_content_discovery),
            stringResource(R.string.settings_content_discovery_subtitle)
        )
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth()) {
            ContentDiscoveryOptions(
                viewModel = viewModel,
                uiState = uiState,
                focusRequester = focusRequester,
                onOpenCatalogs = onOpenCatalogs,
                onOpenAddons = onOpenAddons
            )
        }
    }
}

/**
 * Detail pane for integrations. It is a small navigator: page 0 is a hub that opens the other
 * pages through onPageChange, and pages 1 to 4 are sub pages. Each page has its own focus
 * requester, so focus can land on whichever page is visible.
 */
@Composable
fun IntegrationSettingsContent(
    page: IntegrationPage,
    onPageChange: (IntegrationPage) -> Unit,
    entryFocusRequester: FocusRequester?,
    hubFocusRequester: FocusRequester,
    bellebexFocusRequester: FocusRequester,
    sourcesFocusRequester: FocusRequester,
    providersFocusRequester: FocusRequester,
    servicesFocusRequester: FocusRequester,
    focusContent: Boolean
) {
    // Enabled only on a sub page, where back returns to the hub instead of closing the pane. This
    // handler is registered after the screen's own handler, so the dispatcher gives it the back
    // press first.
    BackHandler(enabled = page != IntegrationPage.Hub) { onPageChange(IntegrationPage.Hub) }

    // SettingsCategoryContent passes a non-null entryFocusRequester only while the detail pane is
    // open. In that case the hub uses the requester that the screen's focus effect targets;
    // otherwise it uses the local hub requester.
    val hubFocus = entryFocusRequester ?: hubFocusRequester

    // Moves focus into the page that is currently shown
    LaunchedEffect(page, focusContent) {
        if (focusContent) {
            // Relies on the declaration order of IntegrationPage. For example, ordinal 2 focuses
            // the sources page. Any ordinal above 3 falls to the services requester, whereas the
            // rendering below throws for ordinals above 4.
            val target = when (page.ordinal) {
                0 -> hubFocus
                1 -> bellebexFocusRequester
                2 -> sourcesFocusRequester
                3 -> providersFocusRequester
                else -> servicesFocusRequester
            }
            // The target page may not be attached to a focus node yet. Any exception from
            // requestFocus is caught and dropped, so the effect ends quietly.
            runCatching { target.requestFocus() }
        }
    }

    // Must use the same ordinal-to-page mapping as the effect above, so that the focused requester
    // belongs to the page being drawn.
    when (page.ordinal) {
        0 -> Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(14.dp)
        ) {
            SettingsDetailHeader(
                stringResource(R.string.settings_integrations_section),
                stringResource(R.string.settings_integrations_section_subtitle)
            )
            // weight(1f) lets the panel fill the height left under the header, instead of the
            // whole pane.
            SettingsDetailPanel(modifier = Modifier.fillMaxWidth().weight(1f)) {
                IntegrationHub(onOpenPage = onPageChange, focusRequester = hubFocus)
            }
        }
        1 -> BellebexSettingsContent(null, bellebexFocusRequester)
        2 -> SourcesIntegrationContent(focusRequester = sourcesFocusRequester)
        3 -> ProvidersIntegrationContent(null, providersFocusRequester)
        4 -> ServicesIntegrationContent(null, servicesFocusRequester)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Shows one card that opens a confirmation dialog. In the dialog, the first callback sets ADVANCED
 * on the view model and the second callback clears the flag. This composable is also used as the
 * Advanced pane in essential mode.
 */
@Composable
fun ExperienceModeSettingsContent(
    experienceModeViewModel: ExperienceModeViewModel,
    focusRequester: FocusRequester?
) {
    // Kept with remember rather than rememberSaveable, so the dialog is closed again after the
    // activity is recreated.
    var showSwitchDialog by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing)
    ) {
        SettingsDetailHeader(
            stringResource(R.string.settings_advanced),
            stringResource(R.string.experience_mode_switch_to_advanced_header_subtitle)
        )
        SettingsDetailPanel(modifier = Modifier.fillMaxWidth()) {
            SwitchToAdvancedCard(
                focusRequester = focusRequester,
                onClick = { showSwitchDialog = true }
            )
        }
    }
    if (showSwitchDialog) {
        ExperienceModeSwitchDialog(
            ExperienceMode.ADVANCED,
            { experienceModeViewModel.setMode(ExperienceMode.ADVANCED) },
            { showSwitchDialog = false }
        )
    }
}

/**
 * Picks the detail composable for the current category. Each branch gets its requester from
 * focusRequesters only when focusContent is true and gets null otherwise, so a closed pane never
 * claims focus.
 */
@Composable
fun SettingsCategoryContent(
    category: SettingsCategory,
    isEssential: Boolean,
    focusContent: Boolean,
    focusRequesters: Map<SettingsCategory, FocusRequester>,
    experienceModeViewModel: ExperienceModeViewModel,
    integrationPage: IntegrationPage,
    onIntegrationPageChange: (IntegrationPage) -> Unit,
    hubFocusRequester: FocusRequester,
    bellebexFocusRequester: FocusRequester,
    sourcesFocusRequester: FocusRequester,
    providersFocusRequester: FocusRequester,
    servicesFocusRequester: FocusRequester,
    onManageProfiles: () -> Unit,
    onOpenCatalogs: () -> Unit,
    onOpenAddons: () -> Unit
) {
    // The when covers every SettingsCategory, so a new enum entry will not compile until it has a
    // branch here.
    when (category) {
        SettingsCategory.EXPERIENCE -> ExperienceModeSettingsContent(
            experienceModeViewModel,
            if (focusContent) focusRequesters[SettingsCategory.EXPERIENCE] else null
        )
        SettingsCategory.PROFILES -> ProfilesSettingsContent(
            onManageProfiles,
            if (focusContent) focusRequesters[SettingsCategory.PROFILES] else null
        )
        SettingsCategory.APPEARANCE -> AppearanceSettingsContent(
            focusRequester = if (focusContent) focusRequesters[SettingsCategory.APPEARANCE] else null
        )
        SettingsCategory.LAYOUT -> LayoutSettingsContent(
            focusRequester = if (focusContent) focusRequesters[SettingsCategory.LAYOUT] else null,
            isEssential = isEssential
        )
        SettingsCategory.CONTENT_DISCOVERY -> ContentDiscoverySettingsContent(
            onOpenCatalogs,
            onOpenAddons,
            if (focusContent) focusRequesters[SettingsCategory.CONTENT_DISCOVERY] else null
        )
        // In essential mode, ADVANCED shows the switch-to-advanced card. It reuses the ADVANCED
        // requester, not the EXPERIENCE one.
        SettingsCategory.ADVANCED -> if (isEssential) {
            ExperienceModeSettingsContent(
                experienceModeViewModel,
                if (focusContent) focusRequesters[SettingsCategory.ADVANCED] else null
            )
        } else {
            AdvancedSettingsContent(
                if (focusContent) focusRequesters[SettingsCategory.ADVANCED] else null,
                null,
                experienceModeViewModel
            )
        }
        SettingsCategory.PLAYBACK -> if (isEssential) {
            EssentialPlaybackSettingsContent(
                if (focusContent) focusRequesters[SettingsCategory.PLAYBACK] else null,
                null
            )
        } else {
            PlaybackSettingsContent(
                focusRequester = if (focusContent) focusRequesters[SettingsCategory.PLAYBACK] else null
            )
        }
        // Integration is the only pane that also receives focusContent itself, because its own
        // effect moves focus between sub pages.
        SettingsCategory.INTEGRATION -> IntegrationSettingsContent(
            integrationPage,
            onIntegrationPageChange,
            if (focusContent) focusRequesters[SettingsCategory.INTEGRATION] else null,
            hubFocusRequester,
            bellebexFocusRequester,
            sourcesFocusRequester,
            providersFocusRequester,
            servicesFocusRequester,
            focusContent
        )
        SettingsCategory.BELLEBEX -> BellebexSettingsContent(
            null,
            if (focusContent) focusRequesters[SettingsCategory.BELLEBEX] else null
        )
        // Tracking is an External kind of category and draws nothing in the pane.
        SettingsCategory.TRACKING -> Unit
        SettingsCategory.DEBUG -> DebugSettingsContent(null)
    }
}

/**
 * Root of the settings screen. It shows nothing until the experience mode arrives, then draws the
 * rail and the detail pane. It coordinates focus between the two through the tokens, flags and
 * requesters declared below.
 */
@Composable
fun SettingsScreen(
    fullScreen: Boolean,
    onBack: () -> Unit,
    onOpenOnboarding: () -> Unit,
    onOpenCatalogs: () -> Unit,
    onOpenAbout: () -> Unit,
    onOpenAddons: () -> Unit,
    onOpenLogs: () -> Unit,
    onOpenSupport: () -> Unit,
    profileSyncViewModel: ProfileSyncViewModel = hiltViewModel(),
    experienceModeViewModel: ExperienceModeViewModel = hiltViewModel()
) {
    val profilesEnabled by profileSyncViewModel.profilesEnabled.collectAsStateWithLifecycle()
    // The mapped flow is remembered per view model. Without this, every recomposition would build
    // a new flow and restart the collection.
    val experienceStateFlow = remember(experienceModeViewModel) {
        experienceModeViewModel.mode.map { ExperienceModeReady(it) }
    }
    // ExperienceModeLoading is used until the first mode is emitted.
    val experienceState by experienceStateFlow.collectAsStateWithLifecycle<ExperienceModeState>(
        initialValue = ExperienceModeLoading
    )
    val experienceMode = (experienceState as? ExperienceModeReady)?.mode

    // Nothing is shown until the experience mode is known
    if (experienceState !is ExperienceModeReady) {
        // The early return also means that none of the effects and state below exist until the
        // mode is ready. The startup LaunchedEffect therefore runs when the rail first appears,
        // not while the mode is loading.
        Box(Modifier.fillMaxSize().background(LocalAppColors.current.background))
        return
    }

    val isEssential = experienceMode == ExperienceMode.ESSENTIAL

    // The order of this list is the order of the rail, and it is also where first() takes the
    // default selection from.
    val categories = listOf(
        SettingsCategoryItem(
            SettingsCategory.EXPERIENCE,
            stringResource(R.string.settings_experience),
            Icons.Filled.Tune,
            stringResource(R.string.settings_experience_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.PROFILES,
            stringResource(R.string.settings_profiles),
            Icons.Filled.People,
            stringResource(R.string.settings_profiles_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.APPEARANCE,
            stringResource(R.string.appearance_title),
            Icons.Filled.Palette,
            stringResource(R.string.appearance_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.LAYOUT,
            stringResource(R.string.settings_layout),
            Icons.Filled.Dashboard,
            stringResource(R.string.settings_layout_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.CONTENT_DISCOVERY,
            stringResource(R.string.settings_content_discovery),
            Icons.Filled.Explore,
            stringResource(R.string.settings_content_discovery_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.INTEGRATION,
            stringResource(R.string.settings_integration),
            Icons.Filled.Link,
            "",
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.BELLEBEX,
            "Bellebex",
            v3.j_2.k(),
            stringResource(R.string.bellebex_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.PLAYBACK,
            stringResource(R.string.settings_playback),
            Icons.Rounded.PlayArrow,
            stringResource(R.string.settings_playback_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.TRACKING,
            stringResource(R.string.settings_tracking_title),
            Icons.Filled.Sync,
            stringResource(R.string.settings_tracking_subtitle),
            SettingsCategoryKind.External
        ),
        SettingsCategoryItem(
            SettingsCategory.ADVANCED,
            stringResource(R.string.settings_advanced),
            Icons.Filled.Build,
            stringResource(R.string.settings_advanced_subtitle),
            SettingsCategoryKind.Inline
        ),
        SettingsCategoryItem(
            SettingsCategory.DEBUG,
            stringResource(R.string.settings_debug),
            Icons.Filled.BugReport,
            stringResource(R.string.settings_debug_subtitle),
            SettingsCategoryKind.Inline
        )
    )

    // EXPERIENCE and DEBUG are always hidden, PROFILES depends on the sync flag, and the other
    // eight always pass. The result is never empty, so first() below cannot throw. With profiles
    // off, APPEARANCE comes first; with profiles on, PROFILES comes first.
    val visibleCategories = remember(profilesEnabled, isEssential, categories) {
        categories.filter { item ->
            when (item.section) {
                SettingsCategory.EXPERIENCE, SettingsCategory.DEBUG -> false
                SettingsCategory.PROFILES -> profilesEnabled
                SettingsCategory.APPEARANCE,
                SettingsCategory.LAYOUT,
                SettingsCategory.CONTENT_DISCOVERY,
                SettingsCategory.INTEGRATION,
                SettingsCategory.BELLEBEX,
                SettingsCategory.PLAYBACK,
                SettingsCategory.ADVANCED,
                SettingsCategory.TRACKING -> true
            }
        }
    }

    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val isHorizon = LocalSettingsUiStyle.current == SettingsUiStyle.HORIZON

    // Saved across recreation. Only the first visible category at first composition decides the
    // start value; later changes in visibility are handled by the effect further down.
    var selectedCategory by rememberSaveable {
        mutableStateOf(visibleCategories.first().section)
    }
    // Rebuilt whenever the visible list changes, for example when profiles are toggled. Each
    // visible row then gets a fresh requester.
    val categoryFocusRequesters = remember(visibleCategories) {
        visibleCategories.associate { it.section to FocusRequester() }
    }
    // TRACKING and DEBUG have no entry, so a focus request for them finds null and does nothing.
    // The EXPERIENCE entry is never handed out by SettingsCategoryContent.
    val contentFocusRequesters = remember {
        mapOf(
            SettingsCategory.APPEARANCE to FocusRequester(),
            SettingsCategory.EXPERIENCE to FocusRequester(),
            SettingsCategory.PROFILES to FocusRequester(),
            SettingsCategory.LAYOUT to FocusRequester(),
            SettingsCategory.CONTENT_DISCOVERY to FocusRequester(),
            SettingsCategory.INTEGRATION to FocusRequester(),
            SettingsCategory.BELLEBEX to FocusRequester(),
            SettingsCategory.PLAYBACK to FocusRequester(),
            SettingsCategory.ADVANCED to FocusRequester()
        )
    }
    val railFocusRequester = remember { FocusRequester() }
    val hubFocusRequester = remember { FocusRequester() }
    val bellebexFocusRequester = remember { FocusRequester() }
    val sourcesFocusRequester = remember { FocusRequester() }
    val providersFocusRequester = remember { FocusRequester() }
    val servicesFocusRequester = remember { FocusRequester() }
    // Not saveable, so the integration pane reopens on the hub after recreation.
    var integrationPage by remember { mutableStateOf(IntegrationPage.Hub) }
    // Paired with focusToken: the category is the target, and the token is bumped to re-run the
    // focus effect even when the same category is selected twice.
    var pendingFocusCategory by remember { mutableStateOf<SettingsCategory?>(null) }
    var focusToken by remember { mutableLongStateOf(0L) }
    // Both flags survive recreation. detailFocused decides, at the first start of the effect,
    // whether focus goes back into the pane or onto the rail.
    var detailFocused by rememberSaveable { mutableStateOf(false) }
    var detailOpen by rememberSaveable { mutableStateOf(false) }
    // Stores the enum name as a String. It is resolved against SettingsCategory.entries below, and
    // a name with no matching entry falls back to selectedCategory.
    var savedCategoryName by rememberSaveable { mutableStateOf<String?>(null) }

    // A saved category only wins while it is still visible
    val currentCategory = savedCategoryName
        ?.let { name -> SettingsCategory.entries.firstOrNull { it.name == name } }
        ?.takeIf { category -> visibleCategories.any { it.section == category } }
        ?: selectedCategory

    val railState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Passed to the rail while a scroll animation runs.
    var isScrolling by remember { mutableStateOf(false) }
    var scrollTarget by remember { mutableStateOf<SettingsCategory?>(null) }
    var lastFocusedIndex by remember { mutableLongStateOf(-1L) }
    var focusedCategory by remember { mutableStateOf<SettingsCategory?>(null) }
    var scrollToken by remember { mutableLongStateOf(0L) }

    // Moves focus to a rail row. Categories that are not visible give index -1 and are ignored.
    // The rail is scrolled to the row first and only then focused, so the row is attached when
    // focus is requested.
    val focusCategory: (SettingsCategory) -> Unit = { category ->
        val index = visibleCategories.indexOfFirst { it.section == category }
        if (index >= 0) {
            focusedCategory = category
            scrollTarget = category
            lastFocusedIndex = index.toLong()
            scrollToken++
            scope.launch {
                isScrolling = true
                railState.animateScrollToItem(index)
                isScrolling = false
                // A newer focusCategory call replaces scrollTarget. Only the call whose scroll
                // finished last for the current target takes focus, so a fast series of calls ends
                // on the newest target.
                if (scrollTarget == category) {
                    // Falls back to the rail's own requester when the category has no row
                    // requester.
                    val requester = categoryFocusRequesters[category] ?: railFocusRequester
                    runCatching { requester.requestFocus() }
                }
            }
        }
    }

    // Closes the pane and returns focus to the current category's row on the rail.
    BackHandler(enabled = detailOpen) {
        detailOpen = false
        detailFocused = false
        focusCategory(currentCategory)
    }

    val focusManager = LocalFocusManager.current

    // Runs when visibility changes. If the selected category disappeared, for example profiles
    // were turned off while PROFILES was selected, the selection moves to the first visible row.
    LaunchedEffect(visibleCategories) {
        if (visibleCategories.none { it.section == selectedCategory }) {
            selectedCategory = visibleCategories.first().section
        }
    }

    // Runs once per entry into composition. When the pane had focus before recreation, the token
    // bump sends focus back into the restored category.
    LaunchedEffect(Unit) {
        if (detailFocused) {
            pendingFocusCategory = selectedCategory
            focusToken++
        } else {
            // Two frames first, as the other pages' first focus: the rail's rows attach in layout.
            ProfileIndexChecker(listOf(railFocusRequester), 0)(this)
        }
    }

    // The first run, with token 0 and no pending category, returns at once. After that, each bump
    // re-runs the effect for the pending category.
    LaunchedEffect(focusToken) {
        val target = pendingFocusCategory ?: return@LaunchedEffect
        // In the HORIZON style, the current focus is cleared before the pane's requester is asked.
        if (isHorizon) focusManager.clearFocus()
        contentFocusRequesters[target]?.let { runCatching { it.requestFocus() } }
    }

    // The top padding depends on fullScreen. The other three sides always use the shared screen
    // paddings.
    Box(
        modifier = Modifier.fillMaxSize().padding(
            start = AppDimens.screenHorizontalPadding,
            top = if (fullScreen) AppDimens.screenVerticalPadding else 68.dp,
            end = AppDimens.screenHorizontalPadding,
            bottom = AppDimens.screenVerticalPadding
        )
    ) {
        SettingsFrame(Modifier.fillMaxSize()) {
            Row(modifier = Modifier.fillMaxSize()) {
                // onSelect opens the pane for the chosen row: it stores the choice in both
                // selection states, sets both detail flags, and bumps the token so the focus
                // effect moves into the pane.
                SettingsCategoryRail(
                    categories = visibleCategories,
                    selected = currentCategory,
                    listState = railState,
                    focusRequesters = categoryFocusRequesters,
                    railFocusRequester = railFocusRequester,
                    isHorizon = isHorizon,
                    isRtl = isRtl,
                    isScrolling = isScrolling,
                    onSelect = { category ->
                        selectedCategory = category
                        savedCategoryName = category.name
                        detailOpen = true
                        detailFocused = true
                        pendingFocusCategory = category
                        focusToken++
                    },
                    onBack = onBack
                )
                // focusContent follows detailOpen, so content requesters are attached only while
                // the pane is open.
                SettingsCategoryContent(
                    category = currentCategory,
                    isEssential = isEssential,
                    focusContent = detailOpen,
                    focusRequesters = contentFocusRequesters,
                    experienceModeViewModel = experienceModeViewModel,
                    integrationPage = integrationPage,
                    onIntegrationPageChange = { integrationPage = it },
                    hubFocusRequester = hubFocusRequester,
                    bellebexFocusRequester = bellebexFocusRequester,
                    sourcesFocusRequester = sourcesFocusRequester,
                    providersFocusRequester = providersFocusRequester,
                    servicesFocusRequester = servicesFocusRequester,
                    onManageProfiles = onOpenOnboarding,
                    onOpenCatalogs = onOpenCatalogs,
                    onOpenAddons = onOpenAddons
                )
            }
        }
    }
}

/**
 * Returns true when keyCode matches any of the four direction keys. The checks run Up, Down, Left,
 * Right and stop at the first match.
 */
fun isNavigationKey(keyCode: Long): Boolean =
    m2.a_2.a(keyCode, Key.DirectionUp.keyCode) || m2.a_2.a(keyCode, Key.DirectionDown.keyCode) ||
        m2.a_2.a(keyCode, Key.DirectionLeft.keyCode) || m2.a_2.a(keyCode, Key.DirectionRight.keyCode)
