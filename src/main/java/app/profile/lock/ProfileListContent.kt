package app.profile.lock

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import com.teltavan.tv.domain.model.UserProfile

/** Lays out the profile items and the optional add item in a row, tightening the spacing when the row would not fit. */
@Composable
fun BoxWithConstraintsScope.ProfileListContent(visibleCount: Int, profiles: List<UserProfile>, showAddButton: Boolean, avatarLayouts: List<FocusRequester>, onSelect: (UserProfile?) -> Unit,
    onAddClick: () -> Unit, avatarUrlsById: Map<String, String>, onEdit: (UserProfile) -> Unit, onDelete: (UserProfile) -> Unit) {
    val collapsed: Dp = GridSpacing.itemWidth
    val gap: Dp = GridSpacing.gap
    val spreadGap: Dp = GridSpacing.spreadGap
    val count: Int = visibleCount
    var compact = false
    // Width at the normal gap; with 100.dp items and a 16.dp gap, three items need 332.dp. A count
    // of zero or below needs no width.
    val spread: Dp = if (count <= 0) { 0.dp } else { val i = count; collapsed.times(i) + (count - 1).times(gap) }
    val collapsedWidth: Dp = if (count <= 0) { 0.dp } else { val j = count; collapsed.times(j) + (count - 1).times(spreadGap) }
    // Items shrink only when the row overflows even with spreadGap.
    if (spread > maxWidth && collapsedWidth > maxWidth) { compact = true }
    // spreadGap replaces gap whenever the normal width overflows, even if items also shrink.
    val avatarSpacing: Dp = if (spread > maxWidth) { spreadGap } else { gap }
    Row(horizontalArrangement = Arrangement.spacedBy(avatarSpacing)) {
        profiles.forEachIndexed { index, profile ->
            // A non-blank avatar URL wins, then an avatar id that is itself a URL, then the URL mapped to the avatar id.
            val avatarUrl: String? = profile.avatarUrl?.takeIf { !it.isBlank() }
                ?: profile.avatarId?.takeIf { it.startsWith("http://") || it.startsWith("https://") }
                ?: profile.avatarId?.let { avatarUrlsById[it] }
            // avatarLayouts needs one requester per profile, or this index throws.
            ProfileItem(profile, avatarUrl, avatarLayouts[index], compact, { onSelect.invoke(profile) }, { onEdit.invoke(profile) }, { onDelete.invoke(profile) })
        }
        // The add item takes the requester after the last profile, so avatarLayouts must hold
        // profiles.size + 1 entries when it is shown.
        if (showAddButton) { AddProfileItem(avatarLayouts[profiles.size], compact, { onSelect.invoke(null) }, onAddClick) } }
}
