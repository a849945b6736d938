/*
 * Renders many small pieces of TV UI through one Function3: settings cards, add-on install
 * controls, anime search fields, collection editor headers, library empty states, media covers,
 * player text and dialog buttons. The kind field picks which body runs. Each instance holds a
 * single MutableState<Any?>, and most bodies cast state.value to the exact type they expect
 * (AddonManagerUiState, Boolean, a Set, a callback and so on), so kind and the state's contents
 * must match or the cast throws. invoke receives an optional first argument, then the composer and
 * the change flags, and runComposable feeds the last two into the chosen composable body. Kind 13
 * runs no composable and instead forwards its three arguments to a callback held in state.
 */
package app.ui4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Reorder
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Icon as TvIcon
import androidx.tv.material3.Text as TvText
import app.anime.AnimeSearchUiState
import app.audiobook.Audiobook
import app.catalog.CollectionEditorUiState
import app.dialog.DialogTextButton
import app.library.LibraryUiState
import app.library.providerLabel
import app.manga.MangaDetailsUiState
import app.music.MusicSource
import app.music.MusicTrack
import app.player.PlayerComponents
import app.player.PlayerUiState
import app.theme2.AppIcons
import app.theme2.LocalAppColors
import app.theme2.SpacingTokens
import app.ui2.PainterUtils
import app.ui2.ContentPanel
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.LibrarySourceMode

/**
 * state is the one value every body reads or writes. kind is fixed at construction and selects the
 * body in invoke: 0 to 28 map to specific bodies, and any other value, negatives included, falls
 * through to the dismiss button.
 */
class SettingsScreenRenderer(
    val state: MutableState<Any?>,
    val kind: Int,
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Runs a composable body with the composer and change flags this lambda was invoked with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun runComposable(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit)(composer as Composer, changed as Int)
    }

    /**
     * Header row for the installed add-ons section; state must hold an AddonManagerUiState here.
     */
    @Composable
    private fun renderAddonsHeader() {
        val uiState = state.value as AddonManagerUiState
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TvText(
                text = stringResource(R.string.addon_installed_section),
                color = LocalAppColors.current.textPrimary,
                style = MaterialTheme.typography.titleLarge,
            )
            Spacer(Modifier.width(SpacingTokens.xl))
            // The indicator appears only while loading with an empty list: if isLoading is true
            // but addons already holds entries, the row shows the title alone.
            if (uiState.isLoading && uiState.addons.isEmpty()) {
                PainterUtils.loadingIndicator(Modifier.height(SpacingTokens.xxxl))
            }
        }
    }

    /** Focusable settings card: leading icon, title and subtitle, trailing arrow. */
    @Composable
    private fun renderSettingsCard(icon: ImageVector, title: String, subtitle: String) {
        // Here state holds the card's focus flag as a Boolean, and only the leading icon tint
        // reacts to it: accent when true, textSecondary when false.
        val isFocused = state.value as Boolean
        // SpaceBetween puts the icon-and-text group at the start and the trailing icon at the end
        // of the full-width row.
        Row(
            modifier = Modifier.fillMaxWidth().padding(20.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                TvIcon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = if (isFocused) LocalAppColors.current.accent else LocalAppColors.current.textSecondary,
                )
                Spacer(Modifier.width(SpacingTokens.xxl))
                Column {
                    TvText(
                        text = title,
                        color = LocalAppColors.current.textPrimary,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
                    )
                    TvText(
                        text = subtitle,
                        color = LocalAppColors.current.textSecondary,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }
            // The trailing icon keeps the textSecondary tint whatever the focus flag is.
            TvIcon(
                imageVector = v7.d_2.g(),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = LocalAppColors.current.textSecondary,
            )
        }
    }

    /**
     * Passes literal title and subtitle strings rather than string resources, so this card's text
     * is not localized like the other cards. state must still hold a Boolean, because
     * renderSettingsCard casts it.
     */
    @Composable
    private fun renderHttpProviderCard() {
        renderSettingsCard(
            AppIcons.cardIcon(),
            "TeltaVanHTTP (Built-in)",
            "Configure 40+ HTTP streaming providers & extensions (Cinejoy, IStreamCDN, 111477, etc.)",
        )
    }

    /**
     * Same card layout as the other settings cards, with resource strings; the focus Boolean comes
     * from state through renderSettingsCard.
     */
    @Composable
    private fun renderReorderCard() {
        renderSettingsCard(
            Icons.Filled.Reorder,
            stringResource(R.string.addon_reorder_title),
            stringResource(R.string.addon_reorder_subtitle),
        )
    }

    /**
     * Uses the same leading icon as the built-in provider card and differs only in its resource
     * strings.
     */
    @Composable
    private fun renderCollectionsCard() {
        renderSettingsCard(
            AppIcons.cardIcon(),
            stringResource(R.string.collections_card_title),
            stringResource(R.string.collections_card_subtitle),
        )
    }

    @Composable
    private fun renderInstallButton() {
        // isInstalling swaps the label between the in-progress and the idle install strings.
        val uiState = state.value as AddonManagerUiState
        TvText(
            if (uiState.isInstalling) stringResource(R.string.addon_installing)
            else stringResource(R.string.addon_install_btn)
        )
    }

    @Composable
    private fun renderInstallError() {
        // A null errorMessage still lays out the Text with its 10 dp top padding and shows an
        // empty string.
        val uiState = state.value as AddonManagerUiState
        TvText(
            text = uiState.errorMessage ?: "",
            modifier = Modifier.padding(top = 10.dp),
            color = LocalAppColors.current.error,
            style = MaterialTheme.typography.bodyMedium,
        )
    }

    @Composable
    private fun renderInstallUrlField(innerTextField: @Composable () -> Unit) {
        // The placeholder is emitted only while installUrl is empty. innerTextField is called on
        // both paths, because a text field's decoration box must call it exactly once.
        if ((state.value as AddonManagerUiState).installUrl.isEmpty()) {
            TvText(
                text = stringResource(R.string.addon_install_placeholder),
                color = LocalAppColors.current.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        innerTextField()
    }

    @Composable
    private fun renderAdultToggle() {
        // showAdult selects between the ON and OFF literal labels; the text is white and bold
        // either way.
        val searchState = state.value as AnimeSearchUiState
        TvText(
            text = if (searchState.showAdult) "\ud83d\udd1e 18+ ON" else "\ud83d\udd1e 18+ OFF",
            style = MaterialTheme.typography.labelMedium.copy(color = Color.White, fontWeight = FontWeight.Bold),
        )
    }

    @Composable
    private fun renderAnimeSearchField(innerTextField: @Composable () -> Unit) {
        // The placeholder shows only while query is empty. isArabicMode chooses between two
        // literal placeholder strings, both drawn at 45 percent white alpha and 18 sp.
        if ((state.value as AnimeSearchUiState).query.isEmpty()) {
            TvText(
                text = if ((state.value as AnimeSearchUiState).isArabicMode)
                    "\u0628\u062d\u062b \u0639\u0646 \u0623\u0646\u0645\u064a (\u0628\u0627\u0644\u0639\u0631\u0628\u064a\u0629 \u0623\u0648 \u0627\u0644\u0625\u0646\u062c\u0644\u064a\u0632\u064a\u0629)..."
                else "Search anime by title, studio, or character...",
                style = MaterialTheme.typography.bodyLarge.copy(
                    color = Color.White.copy(alpha = 0.45f),
                    fontSize = 18.sp,
                ),
            )
        }
        innerTextField()
    }

    @Composable
    private fun renderAnimeModeToggle() {
        // isArabic drives both the label and its colour: 0xFF38BDF8 when true, plain white when
        // false.
        val isArabic = (state.value as AnimeSearchUiState).isArabicMode
        TvText(
            text = if (isArabic) "\ud83c\udf19 Arabic Anime" else "\ud83c\udf10 Normal Anime",
            style = MaterialTheme.typography.labelMedium.copy(
                color = if (isArabic) Color(0xFF38BDF8) else Color.White,
                fontWeight = FontWeight.Bold,
            ),
        )
    }

    @Composable
    private fun renderAudiobookCover() {
        // A null audiobook or a blank coverUrl falls back to a centred icon at 30 percent white.
        // Otherwise Coil loads coverUrl with a crossfade, and the image is cropped to fill the
        // space.
        val audiobook = state.value as Audiobook?
        if (audiobook != null && audiobook.coverUrl.isNotBlank()) {
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(audiobook.coverUrl)
                .crossfade(true)
                .build()
            PainterUtils.drawPainterImage(
                imageRequest,
                audiobook.title,
                Modifier.fillMaxSize(),
                null,
                ContentScale.Crop,
            )
        } else {
            // The fallback Box fills the same space as the image would, so the layout does not
            // shift between the two cases.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                TvIcon(
                    imageVector = v7.d_2.e(),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = Color.White.copy(alpha = 0.3f),
                )
            }
        }
    }

    @Composable
    private fun renderFolderSection() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            TvText(
                text = stringResource(R.string.collections_editor_folders),
                color = LocalAppColors.current.textPrimary,
                style = MaterialTheme.typography.titleMedium,
            )
            // The resource is chosen by exact count: 1 folder selects the _one string, while 0, 2
            // or 5 select _other. The size is also passed as the format argument, so 3 folders
            // format with 3.
            val folders = (state.value as CollectionEditorUiState).folders
            TvText(
                text = stringResource(
                    if (folders.size == 1) R.string.collection_editor_folder_count_one
                    else R.string.collection_editor_folder_count_other,
                    (state.value as CollectionEditorUiState).folders.size,
                ),
                color = LocalAppColors.current.textMuted,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Spacer(Modifier.height(SpacingTokens.xl))
    }

    @Composable
    private fun renderEditorHeader() {
        // isNew picks the new-collection title over the edit title; the xxxl spacer after it sets
        // the gap before the editor body.
        val editor = state.value as CollectionEditorUiState
        TvText(
            text = if (editor.isNew) stringResource(R.string.collections_new)
            else stringResource(R.string.collections_editor_edit_collection),
            color = LocalAppColors.current.textPrimary,
            style = MaterialTheme.typography.headlineMedium,
        )
        Spacer(Modifier.height(SpacingTokens.xxxl))
    }

    /**
     * Not composable: state holds a callback taking a row key, a position and a selection flag.
     * Kind 13 in invoke routes its three arguments here unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onRowChanged(rowKey: String, position: Int, selected: Boolean) {
        (state.value as (String, Int, Boolean) -> Unit).invoke(rowKey, position, selected)
    }

    @Composable
    private fun renderDeleteButton() {
        // state holds the selection as a Set, and its size goes into the label, so 3 selected
        // entries read Delete (3) and an empty set reads Delete (0).
        val selectedFolders = state.value as Set<*>
        Icon(
            imageVector = v7.d_2.h(),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(Modifier.width(4.dp))
        Text("Delete (${selectedFolders.size})", fontSize = 13.sp)
    }

    @Composable
    private fun renderDownloadButton() {
        // While isDownloading is true, a 16 dp white spinner and the progress label replace the
        // icon and the idle label. The spacer is 8 dp in that branch and 6 dp in the other.
        val isDownloading = state.value as Boolean
        if (isDownloading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
            Spacer(Modifier.width(8.dp))
            Text("Downloading...")
        } else {
            Icon(v7.d_2.c(), null, Modifier.size(16.dp))
            Spacer(Modifier.width(6.dp))
            Text("Download & Save Playlist")
        }
    }

    @Composable
    private fun renderDeleteSmallButton() {
        // Smaller variant of the delete label: a 15 dp icon, 12 sp text and a single line, so the
        // count cannot wrap.
        val selectedFiles = state.value as Set<*>
        Icon(
            imageVector = v7.d_2.h(),
            contentDescription = null,
            modifier = Modifier.size(15.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text("Delete (${selectedFiles.size})", fontSize = 12.sp, maxLines = 1)
    }

    @Composable
    private fun renderSourceLabelButton() {
        // The label is the literal Source: prefix joined with source.name, limited to one line.
        val source = state.value as MusicSource
        Icon(
            imageVector = AppIcons.home(),
            contentDescription = null,
            modifier = Modifier.size(14.dp),
        )
        Spacer(Modifier.width(6.dp))
        Text("Source: " + source.name, fontSize = 12.sp, maxLines = 1)
    }

    @Composable
    private fun renderScrapeButton() {
        // isWorking swaps only the leading element between a spinner and an icon. The spacer and
        // the label follow on both paths, and the label rereads state.value for the same Boolean.
        val isWorking = state.value as Boolean
        if (isWorking) {
            CircularProgressIndicator(
                modifier = Modifier.size(14.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Icon(
                imageVector = v7.d_2.s(),
                contentDescription = null,
                modifier = Modifier.size(14.dp),
            )
        }
        Spacer(Modifier.width(6.dp))
        Text(text = if (state.value as Boolean) "Scraping..." else "Scrape Portals", fontSize = 12.sp, maxLines = 1)
    }

    @Composable
    private fun renderConnectButton() {
        // While connecting, only the spinner is emitted and no text; otherwise only the text is
        // emitted.
        val isConnecting = state.value as Boolean
        if (isConnecting) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                color = Color.White,
                strokeWidth = 2.dp,
            )
        } else {
            Text("Connect & Save")
        }
    }

    @Composable
    private fun renderRefreshButton() {
        // cloudSync.isSyncing selects between the syncing and refresh labels; state must hold a
        // LibraryUiState.
        val uiState = state.value as LibraryUiState
        val syncLabel = if (uiState.cloudSync.isSyncing) stringResource(R.string.library_syncing_btn)
        else stringResource(R.string.cloud_library_refresh)
        TvText(syncLabel)
    }

    @Composable
    private fun renderEmptyState() {
        val uiState = state.value as LibraryUiState
        val typeTab = uiState.selectedTypeTab
        // mediaLabel is the provider label for the selected type tab, lowercased. With no tab
        // selected, it falls back to the generic items string. It feeds only the three titles that
        // take a format argument.
        val mediaLabel = typeTab?.let { providerLabel(it.key) }?.lowercase() ?: stringResource(R.string.library_type_items)
        // These flags hold only for TRAKT and IXRIVO sources. LOCAL mode ignores
        // isTrackingAuthenticated.
        val isTraktAuth = uiState.sourceMode == LibrarySourceMode.TRAKT && !uiState.isTrackingAuthenticated
        val isIxrivoAuth = uiState.sourceMode == LibrarySourceMode.IXRIVO && !uiState.isTrackingAuthenticated

        // Order matters: the unauthenticated checks come first. So TRAKT with
        // isTrackingAuthenticated false gets the not-auth title, and only TRAKT with it true
        // reaches the empty-list title with mediaLabel. Any mode other than TRAKT or IXRIVO falls
        // to the local title.
        val titleText = when {
            isTraktAuth -> stringResource(R.string.library_empty_trakt_not_auth_title)
            isIxrivoAuth -> stringResource(R.string.library_empty_ixrivo_not_auth_title)
            uiState.sourceMode == LibrarySourceMode.TRAKT -> stringResource(R.string.library_empty_trakt_title, mediaLabel)
            uiState.sourceMode == LibrarySourceMode.IXRIVO -> stringResource(R.string.library_empty_ixrivo_title, mediaLabel)
            else -> stringResource(R.string.library_empty_local_title, mediaLabel)
        }

        // The subtitle uses the same conditions in the same order as the title, so the two strings
        // come from the same case.
        val subtitleText = when {
            isTraktAuth -> stringResource(R.string.library_empty_trakt_not_auth_subtitle)
            isIxrivoAuth -> stringResource(R.string.library_empty_ixrivo_not_auth_subtitle)
            uiState.sourceMode == LibrarySourceMode.TRAKT -> stringResource(R.string.library_empty_trakt_subtitle)
            uiState.sourceMode == LibrarySourceMode.IXRIVO -> stringResource(R.string.library_empty_ixrivo_subtitle)
            else -> stringResource(R.string.library_empty_local_subtitle)
        }

        // The outline bookmark icon is used for every empty-state variant; only the two strings
        // change.
        ContentPanel(
            title = titleText,
            subtitle = subtitleText,
            icon = AppIcons.bookmarkOutline(),
        )
    }

    @Composable
    private fun renderBookmarkButton() {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // isLiked drives the icon, the tint and the label together: the filled icon,
            // 0xFF38BDF8 and Saved when true; the outline icon, white and Bookmark when false.
            val uiState = state.value as MangaDetailsUiState
            val bookmarkIcon = if (uiState.isLiked) Icons.Filled.Bookmark else AppIcons.bookmarkOutline()
            val iconTint = if (uiState.isLiked) Color(0xFF38BDF8) else Color.White
            TvIcon(
                imageVector = bookmarkIcon,
                contentDescription = "Bookmark",
                modifier = Modifier.size(18.dp),
                tint = iconTint,
            )
            Spacer(Modifier.width(6.dp))
            TvText(
                text = if (uiState.isLiked) "Saved" else "Bookmark",
                style = MaterialTheme.typography.labelMedium.copy(color = Color.White, fontWeight = FontWeight.SemiBold),
            )
        }
    }

    @Composable
    private fun renderPosterSurface() {
        // Only a null track triggers the placeholder icon. Unlike the audiobook cover, a non-null
        // track with a blank thumbnailUrl still goes into the image request.
        val selectedTrack = state.value as MusicTrack?
        if (selectedTrack != null) {
            val imageRequest = ImageRequest.Builder(LocalContext.current)
                .data(selectedTrack.thumbnailUrl)
                .crossfade(true)
                .build()
            PainterUtils.drawPainterImage(
                imageRequest,
                selectedTrack.trackTitle,
                Modifier.fillMaxSize(),
                null,
                ContentScale.Crop,
            )
        } else {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                TvIcon(
                    imageVector = v3.j_2.n(),
                    contentDescription = null,
                    modifier = Modifier.size(56.dp),
                    tint = Color.White.copy(alpha = 0.3f),
                )
            }
        }
    }

    @Composable
    private fun renderFilterChip() {
        // state holds the selected filter name as a nullable String; null or any name other than
        // All leaves this chip unselected.
        val isSelected = (state.value as String?) == "All"
        // Clicking writes All into state. That recomposes readers of the state and switches this
        // chip to the selected colour.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(14.dp))
                .clickable { state.value = "All" },
            color = Color(if (isSelected) 0xFF0284C7 else 0xFF1E293B),
        ) {
            TvText("All")
        }
    }

    @Composable
    private fun renderPlayerNotice() {
        // The three player bodies each pass one PlayerUiState field to a PlayerComponents
        // function; state must hold a PlayerUiState.
        PlayerComponents.Notice((state.value as PlayerUiState).notice)
    }

    @Composable
    private fun renderPlayerBanner() {
        PlayerComponents.Banner((state.value as PlayerUiState).banner)
    }

    @Composable
    private fun renderSwitchingTitle() {
        // The fixed switching-title resource goes in first, with the current title from state as
        // the second argument.
        PlayerComponents.TitleText(
            stringResource(R.string.player_engine_switching_title),
            (state.value as PlayerUiState).title,
        )
    }

    @Composable
    private fun renderPlaceholderField(innerTextField: @Composable () -> Unit) {
        // This check uses isBlank rather than isEmpty, so a value of only spaces still shows the
        // placeholder, unlike the add-on and anime fields.
        if ((state.value as String).isBlank()) {
            val phText = stringResource(R.string.animeskip_dialog_placeholder)
            TvText(
                text = phText,
                color = LocalAppColors.current.textMuted,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        innerTextField()
    }

    @Composable
    private fun renderDismissButton() {
        // Clicking writes false into state, so the state behind this kind must accept a Boolean.
        DialogTextButton(
            stringResource(R.string.debug_dismiss),
            { state.value = false },
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (kind) {
            0 -> runComposable(p2, p3) { renderAddonsHeader() }
            1 -> runComposable(p2, p3) { renderHttpProviderCard() }
            2 -> runComposable(p2, p3) { renderReorderCard() }
            3 -> runComposable(p2, p3) { renderCollectionsCard() }
            4 -> runComposable(p2, p3) { renderInstallButton() }
            5 -> runComposable(p2, p3) { renderInstallError() }
            6 -> runComposable(p2, p3) { renderInstallUrlField(p1 as @Composable () -> Unit) }
            7 -> runComposable(p2, p3) { renderAdultToggle() }
            8 -> runComposable(p2, p3) { renderAnimeSearchField(p1 as @Composable () -> Unit) }
            9 -> runComposable(p2, p3) { renderAnimeModeToggle() }
            10 -> runComposable(p2, p3) { renderAudiobookCover() }
            11 -> runComposable(p2, p3) { renderFolderSection() }
            12 -> runComposable(p2, p3) { renderEditorHeader() }
            // Kind 13 reads the arguments as a row key, a position and a selected flag, so a
            // caller using it passes no composer.
            13 -> onRowChanged(p1 as String, p2 as Int, p3 as Boolean)
            14 -> runComposable(p2, p3) { renderDeleteButton() }
            15 -> runComposable(p2, p3) { renderDownloadButton() }
            16 -> runComposable(p2, p3) { renderDeleteSmallButton() }
            17 -> runComposable(p2, p3) { renderSourceLabelButton() }
            18 -> runComposable(p2, p3) { renderConnectButton() }
            19 -> runComposable(p2, p3) { renderScrapeButton() }
            20 -> runComposable(p2, p3) { renderRefreshButton() }
            21 -> runComposable(p2, p3) { renderEmptyState() }
            22 -> runComposable(p2, p3) { renderBookmarkButton() }
            23 -> runComposable(p2, p3) { renderPosterSurface() }
            24 -> runComposable(p2, p3) { renderFilterChip() }
            25 -> runComposable(p2, p3) { renderPlayerNotice() }
            26 -> runComposable(p2, p3) { renderPlayerBanner() }
            27 -> runComposable(p2, p3) { renderSwitchingTitle() }
            28 -> runComposable(p2, p3) { renderPlaceholderField(p1 as @Composable () -> Unit) }
            else -> runComposable(p2, p3) { renderDismissButton() }
        }
    }
}
