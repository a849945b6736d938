/*
 * Draws a TV sidebar panel: a column whose fill, edge and optional blur depend on useGradient,
 * hazeEnabled, isCompact and expandProgress, with a header (profile chip or app title) above a
 * scrolling list of clickable drawer entries. SidebarActionRow lays everything out and routes
 * callbacks, while SidebarItem and ProfileHeader each keep their own focus flag. Both report focus
 * upward through onDrawerItemFocused: drawer entries by their list index, the profile header by
 * drawerItems.size. Every drawer route must have an entry in drawerItemFocusRequesters. Whether
 * entries and header can take focus follows isExpanded.
 */
package app.di

import com.teltavan.tv.R

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface

import app.theme2.AppTokens
import app.theme2.EffectTokenDefaults
import app.theme2.RadiusTokensHolder
import app.theme2.StrokeDefaults
import app.theme2.ThemeTokens
import app.theme2.ThemeWrapper
import components.Title
import dev.chrisbanes.haze.HazeState
import haze.hazeEffect

/**
 * Sidebar drawer panel with an optional haze glass effect, a profile or title header and the
 * scrollable list of drawer items. Named as its compiled restart lambda, SettingsRowContent, calls it.
 */
@Composable
fun SidebarActionRow(
    drawerItems: List<DrawerItem>,
    selectedRoute: String?,
    isExpanded: Boolean,
    iconSize: Dp,
    itemWidth: Dp,
    expandProgress: Float,
    hazeEnabled: Boolean,
    isCompact: Boolean,
    useGradient: Boolean,
    sidebarHazeState: HazeState,
    panelShape: RoundedCornerShape,
    drawerItemFocusRequesters: Map<String, FocusRequester>,
    onDrawerItemFocused: (index: Int) -> Unit,
    onDrawerItemClick: (DrawerItem) -> Unit,
    activeProfileName: String,
    activeProfileColorHex: String,
    activeProfileSubtitle: String?,
    showProfile: Boolean,
    onSwitchProfile: () -> Unit
) {
    // Reveal content smoothly as the panel expands back toward full width.
    val contentAlpha = ((expandProgress - 0.34f) / 0.66f).coerceIn(0f, 1f)

    // Panel fill: three glass tones when the gradient is used, otherwise tint to base.
    val themeColors = ThemeWrapper.ColorsLocal.current
    // Colors come from the theme composition local, so a theme change recomposes the panel with
    // new tones.
    val glassTint = themeColors.toggleColors.accentTint
    val chromeColors = themeColors.toggleColors
    val basePanel = themeColors.surface
    val highlight = themeColors.highlight
    // The brush is rebuilt only when useGradient, glassTint, basePanel or the glass tones change.
    val panelBrush = remember(useGradient, glassTint, basePanel, chromeColors.glassTop, chromeColors.glassMiddle, chromeColors.glassBottom) {
        if (useGradient) {
            Brush.linearGradient(
                listOf(
                    chromeColors.glassTop,
                    chromeColors.glassMiddle,
                    chromeColors.glassBottom,
                )
            )
        } else {
            // Without the gradient flag the fill runs from the accent tint to the surface color;
            // with the default start and end, linearGradient spans the drawn bounds diagonally.
            Brush.linearGradient(listOf(glassTint, basePanel))
        }
    }
    // With the gradient the edge is a faint accent line at 14% alpha; otherwise the highlight
    // color at 90% alpha is used, so the flat panel gets a clearly visible outline.
    val edge = remember(useGradient, highlight, themeColors.accent.base) {
        if (useGradient) {
            themeColors.accent.base.copy(alpha = 0.14f)
        } else {
            highlight.copy(alpha = 0.9f)
        }
    }
    // Haze is attached only when all four conditions hold; contentAlpha > 0 means expandProgress
    // is above 0.34, so a nearly collapsed panel skips the blur entirely.
    val panelHazeModifier = if (
        useGradient &&
        hazeEnabled &&
        !isCompact &&
        contentAlpha > 0f
    ) {
        // Blur radius and tint grow with contentAlpha. At expandProgress 0.67, contentAlpha is
        // (0.67 - 0.34) / 0.66 = 0.5, giving half of blurPanel and tintAlpha 0.02. At 1.0 it gives
        // the full blurPanel and 0.04.
        Modifier.hazeEffect(
            state = sidebarHazeState,
            shape = panelShape,
            tint = Color.Unspecified,
            backgroundRadius = EffectTokenDefaults.effect.blurPanel.dp * contentAlpha,
            tintAlpha = contentAlpha * 0.04f,
        )
    } else {
        Modifier
    }

    // Modifier order matters here. The first layer fades the whole panel, haze included, by
    // expandProgress, so at 0 nothing shows. Clipping comes before background and border so both
    // stay within the rounded shape. Padding comes last, so the insets sit inside the border. The
    // vertical inset is lg minus xxs.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .graphicsLayer { alpha = expandProgress }
            .then(panelHazeModifier)
            .graphicsLayer {
                // This clip on the layer keeps the haze output inside the rounded corners as well
                // as the children.
                shape = panelShape
                clip = true
            }
            .clip(panelShape)
            .background(panelBrush, shape = panelShape)
            .border(
                StrokeDefaults.stroke.hairline.dp,
                edge,
                shape = panelShape,
            )
            .padding(
                horizontal = ThemeTokens.theme.md,
                vertical = ThemeTokens.theme.lg - ThemeTokens.theme.xxs,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header: the profile chip when profiles are shown, otherwise the app title.
        if (showProfile && activeProfileName.isNotEmpty()) {
            // The profile chip needs both the showProfile flag and a non-empty name; an empty name
            // falls back to the title even when profiles are on.
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ThemeTokens.theme.xs)
            ) {
                // ProfileHeader always passes 0, so the reported index is drawerItems.size, one
                // past the last item index. With 5 items, focusing the header reports 5, which
                // keeps it distinct from every drawer entry.
                ProfileHeader(
                    name = activeProfileName,
                    colorHex = activeProfileColorHex,
                    subtitle = activeProfileSubtitle,
                    isExpanded = isExpanded,
                    iconSize = iconSize,
                    onSelect = { index -> onDrawerItemFocused(drawerItems.size + index) },
                    modifier = Modifier.fillMaxWidth(0.92f),
                    onSwitch = onSwitchProfile
                )
            }
        } else {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = ThemeTokens.theme.xs)
            ) {
                // The title takes its base font size from iconSize, inside a fixed 48 dp tall box
                // at 90% of the width.
                Title(
                    text = stringResource(R.string.app_name),
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .height(48.dp),
                    baseFontSize = iconSize
                )
            }
        }
        // This gap separates the header from the scrolling list and does not scroll with it.
        Spacer(modifier = Modifier.height(ThemeTokens.theme.md))

        // Menu items column - weight 1f so the list scrolls within the remaining height
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Bottom padding xl lets the last entry scroll clear of the panel's lower edge;
            // entries are spaced by sm minus xxs.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = ThemeTokens.theme.xl),
                verticalArrangement = Arrangement.spacedBy(ThemeTokens.theme.sm - ThemeTokens.theme.xxs),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // key(item.route) ties each row's remembered focus state and animations to its
                // route rather than its position. The index passed to onDrawerItemFocused is still
                // the current position in drawerItems.
                drawerItems.forEachIndexed { index, item ->
                    key(item.route) {
                        // Selection is by route equality, so a null selectedRoute highlights no
                        // row.
                        val isSelected = selectedRoute == item.route
                        // The focus requester is looked up with getValue, so a route missing from
                        // drawerItemFocusRequesters throws NoSuchElementException during
                        // composition.
                        SidebarItem(
                            label = item.label,
                            iconRes = item.iconRes,
                            icon = item.icon,
                            isSelected = isSelected,
                            isExpanded = isExpanded,
                            onClick = { onDrawerItemClick(item) },
                            iconSize = iconSize,
                            itemWidth = itemWidth,
                            onFocus = { focused -> if (focused) onDrawerItemFocused(index) },
                            modifier = Modifier
                                .fillMaxWidth(0.92f)
                                .focusRequester(drawerItemFocusRequesters.getValue(item.route))
                        )
                    }
                }
            }
        }
    }
}

private val sidebarTopInset = AppTokens.tokens.sidebar.leadingVisual.dp
private val sidebarBottomInset = AppTokens.tokens.sidebar.contentGap.dp
private val sidebarContentOffset = sidebarBottomInset + ThemeTokens.theme.xs

/**
 * Renders one drawer row. Its local focus flag drives an animated container and border, and every
 * focus change, gain or loss, is passed to onFocus; the caller only acts on gains.
 */
@Composable
private fun SidebarItem(
    label: String,
    iconRes: Int?,
    icon: ImageVector?,
    isSelected: Boolean,
    isExpanded: Boolean,
    iconSize: Dp,
    itemWidth: Dp,
    onFocus: (Boolean) -> Unit,
    modifier: Modifier,
    onClick: () -> Unit
) {
    // Focus state lives only in this composition and resets if the row leaves the list.
    var isFocused by remember { mutableStateOf(false) }
    val colors = ThemeWrapper.ColorsLocal.current
    val restrainedShape = RoundedCornerShape(RadiusTokensHolder.DEFAULT.medium.dp)
    // Container priority is selected, then focused, then transparent, animated over 180 ms. A
    // focused row that is also selected keeps the selection color.
    val container by animateColorAsState(
        targetValue = when {
            isSelected -> colors.selection.container
            isFocused -> colors.accent.base.copy(alpha = (0.18f))
            else -> Color.Transparent
        },
        animationSpec = tween(durationMillis = 180),
        label = "sidebarItemBackground"
    )
    // The border tracks focus only, so a selected but unfocused row shows no outline.
    val border by animateColorAsState(
        targetValue = if (isFocused) colors.accent.base.copy(alpha = (0.38f)) else Color.Transparent,
        animationSpec = tween(durationMillis = 180),
        label = "sidebarItemBorder"
    )
    // A selected row uses the selection content color for both label and icon. Otherwise the label
    // uses the accent color and the icon the muted color.
    val labelColor = if (isSelected) colors.selection.content else colors.accent.base
    val iconTint = if (isSelected) colors.selection.content else colors.mutedContent

    // The Surface's focused container color is set to the same animated value, so its own focus
    // styling does not override the fade. canFocus follows isExpanded, so a collapsed sidebar's
    // rows are skipped by D-pad navigation.
    Surface(
        onClick = onClick,
        modifier = modifier
            .onFocusChanged {
                // hasFocus also counts a focused descendant. onFocus fires with false too when
                // focus leaves.
                isFocused = it.isFocused || it.hasFocus
                onFocus(isFocused)
            }
            .focusProperties { canFocus = isExpanded },
        shape = ClickableSurfaceDefaults.shape(restrainedShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = container,
            focusedContainerColor = container
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border.None,
            focusedBorder = Border(
                border = BorderStroke(StrokeDefaults.stroke.focus.dp, border),
                shape = restrainedShape
            )
        )
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeTokens.theme.md,
                    vertical = ThemeTokens.theme.sm,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Always show icon to keep consistent size and alignment
            Box(
                modifier = androidx.compose.ui.Modifier.size(iconSize),
                contentAlignment = Alignment.Center
            ) {
                // A resource icon takes precedence over a vector. If both are null the sized box
                // stays empty, which keeps labels aligned across rows.
                if (iconRes != null) {
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = label,
                        colorFilter = ColorFilter.tint(iconTint),
                        modifier = androidx.compose.ui.Modifier.size(iconSize)
                    )
                } else if (icon != null) {
                    Icon(
                        imageVector = icon,
                        contentDescription = label,
                        tint = iconTint,
                        modifier = androidx.compose.ui.Modifier.size(iconSize)
                    )
                }
            }

            // The label width is itemWidth minus iconSize minus xl. For example, with itemWidth
            // 200 dp, iconSize 24 dp and xl 32 dp it would be 144 dp, and longer labels end in an
            // ellipsis.
            Spacer(modifier = androidx.compose.ui.Modifier.width(ThemeTokens.theme.md))
            Text(
                text = label,
                style = androidx.compose.material3.MaterialTheme.typography.bodyLarge,
                color = labelColor,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = androidx.compose.ui.Modifier.width(itemWidth - iconSize - ThemeTokens.theme.xl)
            )
        }
    }
}

/**
 * Renders the profile chip. Unlike SidebarItem its focus colors switch instantly with no
 * animation, and a click calls onSwitch rather than a route action.
 */
@Composable
private fun ProfileHeader(
    name: String,
    colorHex: String,
    subtitle: String?,
    isExpanded: Boolean,
    iconSize: Dp,
    onSelect: (Int) -> Unit,
    modifier: Modifier,
    onSwitch: () -> Unit
) {
    var isFocused by remember { mutableStateOf(false) }
    val colors = ThemeWrapper.ColorsLocal.current
    val restrainedShape = RoundedCornerShape(RadiusTokensHolder.DEFAULT.medium.dp)
    val container = if (isFocused) {
        colors.accent.base.copy(alpha = (0.18f))
    } else {
        Color.Transparent
    }
    val border = if (isFocused) {
        colors.accent.base.copy(alpha = (0.38f))
    } else {
        Color.Transparent
    }
    Surface(
        onClick = onSwitch,
        modifier = modifier
            .onFocusChanged {
                isFocused = it.isFocused || it.hasFocus
                // Only focus gains are reported, always as 0; SidebarActionRow offsets this past
                // the drawer items.
                if (it.isFocused || it.hasFocus) onSelect(0)
            }
            .focusProperties { canFocus = isExpanded },
        shape = ClickableSurfaceDefaults.shape(restrainedShape),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = container,
            focusedContainerColor = container
        ),
        border = ClickableSurfaceDefaults.border(
            border = Border.None,
            focusedBorder = Border(
                border = BorderStroke(StrokeDefaults.stroke.focus.dp, border),
                shape = restrainedShape
            )
        )
    ) {
        Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = ThemeTokens.theme.md,
                    vertical = ThemeTokens.theme.sm,
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Profile icon - always visible
            Box(
                modifier = androidx.compose.ui.Modifier
                    .size(iconSize)
                    .clip(RoundedCornerShape(RadiusTokensHolder.DEFAULT.medium.dp))
                    .background(colors.textSecondary.copy(alpha = (0.2f))),
                contentAlignment = Alignment.Center
            ) {
                // The glyph is drawn white at 68% of iconSize on a translucent tile; a 24 dp
                // iconSize gives about a 16.3 dp glyph.
                Icon(
                    painter = painterResource(R.drawable.ic_profile),
                    contentDescription = "Profile",
                    tint = Color.White,
                    modifier = androidx.compose.ui.Modifier.size(iconSize * 0.68f)
                )
            }

            // Name + optional subtitle tinted with the profile color
            Spacer(modifier = androidx.compose.ui.Modifier.width(ThemeTokens.theme.md))
            Column {
                Text(
                    text = name,
                    color = Color.White,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(
                        fontWeight = FontWeight.Medium
                    ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The local copy lets the null check smart-cast the subtitle for the condition and
                // the Text below.
                val subtitleText = subtitle
                // A null or blank subtitle skips both the second line and the color parse.
                if (subtitleText != null && subtitleText.isNotBlank()) {
                    // Only one leading '#' is stripped before the length check.
                    val clean = colorHex.removePrefix("#")
                    val profileColor = try {
                        // Six hex digits get an opaque FF alpha prefix: "#3366CC" becomes
                        // FF3366CC. Eight digits are read as ARGB as given. Any other length gives
                        // white, and a non-hex string makes toLong throw, which is also caught as
                        // white.
                        if (clean.length == 6) Color(("FF$clean").toLong(16))
                        else if (clean.length == 8) Color(clean.toLong(16))
                        else Color.White
                    } catch (_: Exception) { Color.White }
                    // The subtitle is drawn at 70% of the parsed profile color's opacity, beneath
                    // the white name.
                    Text(
                        text = subtitleText,
                        color = profileColor.copy(alpha = (0.7f)),
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}
