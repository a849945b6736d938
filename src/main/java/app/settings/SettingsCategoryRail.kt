package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.SelectableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import theme.AppDimens
import theme.LocalAppColors

/** The hub's frame: the card that holds the rail and the content pane. */
@Composable
fun SettingsFrame(modifier: Modifier, content: @Composable () -> Unit) {
    Box(
        modifier
            .background(LocalAppColors.current.surface, RoundedCornerShape(20.dp))
            .padding(AppDimens.itemSpacing)
    ) { content() }
}

/**
 * The category rail. A row is chosen with select, which opens its content; back on the rail is the
 * screen's onBack (the detail pane's own back handler takes it while the pane is open).
 */
@Composable
fun SettingsCategoryRail(
    categories: List<SettingsCategoryItem>,
    selected: SettingsCategory,
    listState: LazyListState,
    focusRequesters: Map<SettingsCategory, FocusRequester>,
    railFocusRequester: FocusRequester,
    isHorizon: Boolean,
    isRtl: Boolean,
    isScrolling: Boolean,
    onSelect: (SettingsCategory) -> Unit,
    onBack: () -> Unit,
) {
    val colors = LocalAppColors.current
    val openExternal = LocalOpenExternalCategory.current
    LazyColumn(
        state = listState,
        modifier = Modifier
            .width(if (isHorizon) 240.dp else 280.dp)
            .fillMaxHeight()
            .onKeyEvent { event ->
                if (event.key != Key.Back) return@onKeyEvent false
                if (event.type == KeyEventType.KeyUp) onBack()
                true
            },
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        items(categories, key = { it.section.name }) { item ->
            val isSelected = item.section == selected
            // The selected row also answers the rail's requester, so focus enters the rail there.
            var rowModifier = Modifier.fillMaxWidth()
            focusRequesters[item.section]?.let { rowModifier = rowModifier.focusRequester(it) }
            if (isSelected) rowModifier = rowModifier.focusRequester(railFocusRequester)
            Surface(
                selected = isSelected,
                // A scroll in flight moves focus when it ends; a press meanwhile is dropped.
                // An External category opens a screen of its own and leaves the selection as it was.
                onClick = { if (!isScrolling) if (item.kind == SettingsCategoryKind.External) openExternal(item.section) else onSelect(item.section) },
                modifier = rowModifier,
                shape = SelectableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
                colors = SelectableSurfaceDefaults.colors(
                    containerColor = colors.card.copy(alpha = 0f),
                    contentColor = colors.textSecondary,
                    focusedContainerColor = colors.textPrimary,
                    focusedContentColor = colors.background,
                    // A tint of the text colour reads on every theme's surface.
                    selectedContainerColor = colors.textPrimary.copy(alpha = 0.14f),
                    selectedContentColor = colors.textPrimary,
                ),
                scale = ClickableSurfaceDefaults.scale(1.02f),
            ) {
                Row(
                    modifier = Modifier.padding(horizontal = 14.dp, vertical = 10.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // In right-to-left layouts Row already mirrors, so the icon stays on the leading side.
                    Icon(item.icon, contentDescription = null, modifier = Modifier.size(22.dp))
                    Spacer(Modifier.width(12.dp))
                    Column {
                        Text(item.title, fontSize = 16.sp, fontWeight = FontWeight.SemiBold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        if (item.subtitle.isNotEmpty()) {
                            Text(item.subtitle, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                    }
                }
            }
        }
    }
}

/** A content pane's title and subtitle. */
@Composable
fun SettingsDetailHeader(title: String, subtitle: String) {
    val colors = LocalAppColors.current
    Column(Modifier.padding(start = 24.dp, top = 8.dp)) {
        Text(title, color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
        if (subtitle.isNotEmpty()) Text(subtitle, color = colors.textSecondary, fontSize = 14.sp)
    }
}

/** The card a content pane's settings sit in. */
@Composable
fun SettingsDetailPanel(modifier: Modifier, content: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier
            .padding(start = 24.dp)
            .background(LocalAppColors.current.textPrimary.copy(alpha = 0.06f), RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        content = content,
    )
}
