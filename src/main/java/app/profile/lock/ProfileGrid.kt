package app.profile.lock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.teltavan.tv.domain.model.UserProfile

/**
 * The picker's profile row, [title] and [subtitle] above it (when not blank) and the profiles'
 * [refusals] below. A tile goes to [onSelect], or in management mode ([isEditing]) to
 * [onProfileClick] (its editor; the add tile, shown while [canAdd], hands on null), where the
 * delete key goes to [onSelect]. Acting on the row first [onDismiss]es the title's message; leaving
 * it runs [onLeave]. The profile whose id is [focusedId] (else the first) takes focus.
 */
@Composable
fun ProfileGrid(title: String, subtitle: String, focusedId: String, isEditing: Boolean, profiles: List<UserProfile>, visibleCount: Int, canAdd: Boolean,
    refusals: Map<String, String>, avatarUrls: Map<String, String>, onProfileClick: (Any?) -> Unit, onSelect: (UserProfile) -> Unit,
    onLeave: () -> Unit, onDismiss: () -> Unit) {
    val requesters = remember(profiles.size) { List(profiles.size + 1) { FocusRequester() } }
    // The row takes focus when it shows, so the D-pad picks at once.
    LaunchedEffect(requesters) { ProfileIndexChecker(requesters, profiles.indexOfFirst { it.id.toString() == focusedId }.coerceAtLeast(0))(this) }
    DisposableEffect(Unit) { onDispose(onLeave) }
    BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        ProfileListContent(
            visibleCount, profiles, isEditing && canAdd, requesters,
            { profile -> onDismiss(); if (isEditing) onProfileClick(profile) else if (profile != null) onSelect(profile) },
            {}, avatarUrls, { if (isEditing) { onDismiss(); onProfileClick(it) } }, { if (isEditing) { onDismiss(); onSelect(it) } },
        )
        Column(Modifier.align(Alignment.TopCenter).padding(top = 32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            if (title.isNotBlank()) Text(title, Modifier.testTag("pin_message"), color = Color.White, fontSize = 18.sp)
            if (subtitle.isNotBlank()) Text(subtitle, color = Color(0xFFB0B8C4), fontSize = 14.sp)
        }
        Column(Modifier.align(Alignment.BottomCenter).padding(bottom = 48.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            for (message in refusals.values) Text(message, Modifier.testTag("profile_refusal"), color = Color(0xFFFF6B6B), fontSize = 16.sp)
        }
    }
}
