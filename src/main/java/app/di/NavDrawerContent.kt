/*
 * Draws the body of a TV navigation drawer for a given drawer value. When open, it shows a header
 * above a scrolling list of items. The header is either a clickable profile row or the app-name
 * title. When closed, it shows a top spacer and the same list. The column width switches at once
 * between the open and closed widths, while each item's width animates over 180 ms. Each item gets
 * the focus requester stored under its route in itemBounds and a remembered ItemClickAction. Key
 * events reach DrawerCloseKeyHandler before any child, and that handler is given the same
 * expandedState and selectedState.
 */
package app.di

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.tv.material3.DrawerState
import androidx.tv.material3.DrawerValue
import androidx.tv.material3.NavigationDrawerScope
import androidx.tv.material3.Text
import components.Title
import app.profile.ProfileAvatar
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.text.font.FontWeight
import app.theme2.RadiusTokensHolder
import app.theme2.ThemeTokens
import app.theme2.ThemeTokens2
import app.theme2.ThemeWrapper
import app.theme2.SidebarComponentTokens
import com.teltavan.tv.R

/**
 * Holds the inputs the drawer lambda needs; the widths are plain Floats in dp units and are turned
 * into Dp with .dp where they are used.
 */
class NavDrawerContent(
    private val enabled: Boolean,
    private val openWidth: Float,
    private val closedWidth: Float,
    private val gesturesEnabled: Boolean,
    private val drawerState: DrawerState,
    private val expandedState: MutableState<Int>,
    private val selectedState: MutableState<Boolean>,
    private val openItemWidth: Float,
    private val showTitle: Boolean,
    private val title: String,
    private val sidebarColors: SidebarComponentTokens,
    private val onClick: () -> Unit,
    private val subtitle: String,
    private val description: String?,
    private val items: List<DrawerItem>,
    private val selectedId: String?,
    private val itemBounds: LinkedHashMap<String, FocusRequester>,
    private val onDismiss: SoftwareKeyboardController?,
    private val onItemSelected: (String) -> Unit,
    private val navController: NavController,
    private val route: String?
) {
    @Composable
    operator fun NavigationDrawerScope.invoke(drawerValue: DrawerValue) {
        // When disabled nothing is emitted, so the drawer has no content in either state.
        if (!enabled) return
        val isOpen = drawerValue == DrawerValue.Open
        // The column width jumps between the two values, while the item width below animates
        // toward its target.
        val w = if (isOpen) openWidth else closedWidth
        val colors = ThemeWrapper.ColorsLocal.current
        val spacing = ThemeTokens.theme
        val horizontalPadding = spacing.md
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(w.dp)
                .background(colors.surface, RectangleShape)
                .padding(horizontal = horizontalPadding)
                .semantics { isTraversalGroup = true }
                .onPreviewKeyEvent(
                    remember(gesturesEnabled, drawerState) {
                        DrawerCloseKeyHandler(gesturesEnabled, drawerState, expandedState, selectedState)
                    }
                ),
        ) {
            // Targets the open item width when open. When closed, the target is the rail width
            // minus padding on both sides; for example, closedWidth 80 with md of 12.dp gives 80 −
            // 24 = 56.dp.
            val itemWidth by animateDpAsState(
                // Collapsed, an item fills the rail inside its padding.
                targetValue = if (isOpen) openItemWidth.dp else closedWidth.dp - horizontalPadding * 2,
                animationSpec = tween(durationMillis = 180, easing = ThemeTokens2.motion.easings.standard),
                label = "legacySidebarItemWidth"
            )
            if (isOpen) {
                Column(modifier = Modifier.fillMaxWidth()) {
                    Spacer(Modifier.height(16.dp))
                    // The profile row appears only when showTitle is set and the title is
                    // non-empty; otherwise the app-name title is shown.
                    if (showTitle && title.length > 0) {
                        // Focus is tracked locally for this row and drives both its background and
                        // its text colour.
                        var focused by remember { mutableStateOf(false) }
                        val shape = RoundedCornerShape(RadiusTokensHolder.DEFAULT.medium.dp)
                        val avatarGap = spacing.lg + spacing.sm
                        val avatarSize = 28.dp
                        // Keeps the name aligned with the item labels, but never closer than the smallest step
                        val nameGap = (60.dp - avatarGap - avatarSize).coerceAtLeast(spacing.xs)
                        val background = if (focused) colors.selected else Color.Transparent
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            Row(
                                modifier = Modifier
                                    .width(itemWidth)
                                    .height(sidebarColors.itemHeight.dp)
                                    .background(background, shape)
                                    .onFocusChanged { focused = it.isFocused }
                                    .clickable {
                                        // The caller's action runs first, then the drawer is
                                        // closed.
                                        onClick()
                                        drawerState.setValue(DrawerValue.Closed)
                                    },
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Spacer(Modifier.width(avatarGap))
                                // The avatar receives the title, subtitle and optional
                                // description.
                                ProfileAvatar(title, subtitle, Modifier, avatarSize, description, false)
                                Spacer(Modifier.width(nameGap))
                                Text(
                                    text = title,
                                    color = if (focused) colors.textPrimary else colors.textSecondary,
                                    fontWeight = FontWeight.SemiBold,
                                    textAlign = TextAlign.Start,
                                    overflow = TextOverflow.Ellipsis,
                                    maxLines = 1
                                )
                            }
                        }
                    } else {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            val appName = stringResource(R.string.app_name)
                            // The title spans 90% of the drawer's width at a fixed 48.dp height,
                            // with its icon sized from the sidebar tokens.
                            Title(appName, Modifier.fillMaxWidth(0.9f).height(48.dp), sidebarColors.iconSize.dp)
                        }
                    }
                    Spacer(Modifier.height(14.dp))
                }
            } else {
                // In the collapsed rail there is no header, so only this gap sits above the items.
                Spacer(Modifier.height(20.dp))
            }
            // Scroll position is remembered at this place in the composition and survives
            // open/close changes of the drawer.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp),
                    horizontalAlignment = Alignment.Start
                ) {
                    for (item in items) {
                        // Keying by route ties each item's remembered click action to its route
                        // rather than to its position in the list.
                        key(item.route) {
                            // An item is selected only when its route equals selectedId; a null
                            // selectedId selects none.
                            val selected = selectedId == item.route
                            // The legacy item: a collapsed rail's items show but take no focus.
                            LegacySidebarItem(
                                item.label,
                                item.iconRes,
                                item.icon,
                                selected,
                                isOpen,
                                Modifier
                                    .focusRequester(itemBounds.getValue(item.route))
                                    .width(itemWidth)
                                    .offset(x = spacing.none),
                                remember(onDismiss, onItemSelected, item, navController, route, drawerState) {
                                    ItemClickAction(
                                        onDismiss,
                                        onItemSelected,
                                        item,
                                        navController,
                                        route,
                                        drawerState,
                                        selectedState
                                    )
                                },
                                currentComposer,
                                0
                            )
                        }
                    }
                }
            }
        }
    }
}
