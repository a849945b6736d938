package app.profile.lock

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.profile.ProfileAvatar
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem
import com.teltavan.tv.domain.model.CosmeticEntitlement
import com.teltavan.tv.domain.model.ProfileBackgroundSelection
import com.teltavan.tv.domain.model.UserProfile

/** The colours a profile without a catalog avatar can take. */
private val avatarColors = listOf("#1E88E5", "#E53935", "#43A047", "#FB8C00", "#8E24AA", "#00ACC1")

/**
 * Edits one profile in Management mode: its name, its avatar (a colour or a picture from the
 * server's catalog) and its background (none, or one from the server's catalog). A profile with
 * id 0 is a new one; catalog avatars and backgrounds are offered to an account whose member access
 * includes them. [onDelete] is null for the primary profile, which can't be removed; [onPin]
 * asks for a new PIN. The catalogs are empty when the server can't be reached.
 */
@Composable
fun ProfileEditor(profile: UserProfile, viewModel: CollectionSourceViewModel, onSave: (UserProfile) -> Unit, onDelete: (() -> Unit)?,
    onPin: (() -> Unit)?, onCancel: () -> Unit) {
    // The cursor starts after the name, so typing adds to it.
    val name = remember(profile) { mutableStateOf(TextFieldValue(profile.name, TextRange(profile.name.length))) }
    val edited = remember(profile) { mutableStateOf(profile) }
    val avatars = remember { mutableStateOf<List<Pair<AvatarCatalogItem, String?>>>(emptyList()) }
    val backgrounds = remember { mutableStateOf<List<ProfileBackgroundCatalogItem>>(emptyList()) }
    val focus = remember { FocusRequester() }
    // Each row hands DOWN to the first choice of the next, so the remote walks name, avatar,
    // background, actions.
    val firstColor = remember { FocusRequester() }
    val firstBackground = remember { FocusRequester() }
    val saveButton = remember { FocusRequester() }
    LaunchedEffect(Unit) {
        // A server that can't be reached leaves the catalogs empty; colours and "normal" remain.
        runCatching {
            val catalog = viewModel.avatarRepository.getAvatarCatalog(false)
            avatars.value = catalog.map { it to viewModel.avatarRepository.getAvatarImageUrl(it.id, catalog) }
        }
        runCatching { backgrounds.value = viewModel.backgroundRepository.getBackgroundCatalog() }
    }
    LaunchedEffect(profile) { runCatching { focus.requestFocus() } }
    val current = edited.value
    // A picked catalog background is fetched ahead, so it shows at once where the profile opens.
    LaunchedEffect(current.profileBackgroundId) {
        BackgroundSelectionLoader(current.profileBackgroundId?.let { ProfileBackgroundSelection.Catalog(it, current.profileBackgroundUrl) }, viewModel).invoke(this)
    }
    val access = viewModel.memberAccessManager.accessFlow.collectAsState().value
    Column(
        Modifier.fillMaxSize().background(Color(0xF00B0F17)).padding(32.dp).testTag("profile_editor"),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(stringResource(R.string.profile_edit_label), color = Color.White, fontSize = 26.sp)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            ProfileAvatar(name.value.text.ifBlank { "?" }, current.avatarColorHex, Modifier, 64.dp, current.avatarUrl, false)
            BasicTextField(name.value, { name.value = it }, singleLine = true, textStyle = TextStyle(color = Color.White, fontSize = 18.sp),
                cursorBrush = SolidColor(Color.White),
                modifier = Modifier.width(320.dp).focusRequester(focus).testTag("profile_name")
                    .onPreviewKeyEvent { it.type == KeyEventType.KeyDown && it.key == Key.DirectionDown && firstColor.requestFocus(FocusDirection.Down) }
                    .background(Color(0xFF1F2733), RoundedCornerShape(8.dp)).padding(10.dp))
        }
        // A colour clears a catalog avatar; a catalog avatar brings its own colour.
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            for (hex in avatarColors) {
                EditorChip("", current.avatarId == null && current.avatarColorHex.equals(hex, true), AvatarColors.parse(hex), "avatar_color_$hex",
                    if (hex == avatarColors[0]) firstColor else null, firstBackground) {
                    edited.value = current.copy(avatarColorHex = hex, avatarId = null, avatarUrl = null)
                }
            }
            // Catalog avatars are a supporter's (PROFILE_AVATARS); a non-member keeps the colours.
            if (access.entitlements.includes(CosmeticEntitlement.PROFILE_AVATARS)) for ((item, url) in avatars.value) {
                EditorChip(item.displayName, current.avatarId == item.id, null, "avatar_${item.id}", null, firstBackground) {
                    edited.value = current.copy(avatarId = item.id, avatarUrl = url, avatarColorHex = item.bgColor ?: current.avatarColorHex)
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            EditorChip(stringResource(R.string.profile_background_normal), current.profileBackgroundId == null, null, "background_normal",
                firstBackground, saveButton) {
                edited.value = current.copy(profileBackgroundId = null, profileBackgroundUrl = null)
            }
            // Catalog backgrounds likewise need PROFILE_BACKGROUNDS; "normal" is everyone's.
            if (access.entitlements.includes(CosmeticEntitlement.PROFILE_BACKGROUNDS)) for (item in backgrounds.value) {
                EditorChip(item.displayName, current.profileBackgroundId == item.id, null, "background_${item.id}", null, saveButton) {
                    edited.value = current.copy(profileBackgroundId = item.id, profileBackgroundUrl = item.imageUrl)
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            EditorChip("Save", false, null, "profile_save", saveButton, null) { onSave(edited.value.copy(name = name.value.text)) }
            if (onPin != null) EditorChip(stringResource(if (profile.pinProtected) R.string.profile_pin_change else R.string.profile_pin_set), false, null, "profile_pin", null, null) { onPin() }
            if (onDelete != null) EditorChip(stringResource(R.string.profile_delete_btn), false, null, "profile_delete", null, null) { onDelete() }
            EditorChip("Cancel", false, null, "profile_cancel", null, null) { onCancel() }
        }
    }
}

/**
 * A focusable choice: a label, or a colour swatch when [swatch] is set; a ring marks the selected
 * one. [requester] names it for the row above; [down] is where DOWN goes from it.
 */
@Composable
private fun EditorChip(label: String, selected: Boolean, swatch: Color?, tag: String, requester: FocusRequester?, down: FocusRequester?,
    onClick: () -> Unit) {
    val interaction = remember { MutableInteractionSource() }
    val focused by interaction.collectIsFocusedAsState()
    val shape = RoundedCornerShape(20.dp)
    Row(
        Modifier.testTag(tag).then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
            .focusProperties { if (down != null) this.down = down }
            .border(2.dp, if (focused) Color.White else if (selected) Color(0xFF64B5F6) else Color.Transparent, shape)
            .background(swatch ?: if (focused) Color(0xFF2E3A4A) else Color(0xFF1F2733), shape)
            .clickable(interaction, null, onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 8.dp),
    ) {
        Text(if (swatch != null && label.isEmpty()) "   " else label, color = Color.White, fontSize = 15.sp)
    }
}
