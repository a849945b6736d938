/*
 * Draws a row of stream badge images and can add a file-size pill after them. StreamBadgesRow
 * drops badges with no image, picks the fade and marquee effects, and then calls SingleBadge for
 * each image badge and FileSizeLabel for the size. SingleBadge reads its colors through
 * parseHexColor. It gets its image request from imageCache, which holds requests keyed by URL and
 * pixel size. It loads images with one ImageLoader that the first badge creates and stores in
 * imageLoader. Both of these live in the object, so all rows and compositions share them.
 */
package app.ui8

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.ThemeTokens
import coil3.ImageLoader
import coil3.compose.AsyncImage
import coil3.disk.DiskCache
import coil3.memory.MemoryCache
import coil3.request.CachePolicy
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.allowRgb565
import coil3.request.crossfade
import coil3.size.Precision
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.StreamBadge
import okio.Path.Companion.toOkioPath

/**
 * Stream badges renderer: a row of image badges followed by an optional
 * file-size pill.
 */
object StreamBadges {
    /**
     * Stays null until the first SingleBadge builds the loader. Every later badge reuses that
     * loader.
     */
    var imageLoader: ImageLoader? = null
    /**
     * Maps the memoryKey built in SingleBadge to its finished request, so each URL and size pair
     * is built only once.
     */
    val imageCache = HashMap<String, ImageRequest>(32)
    val badgeShape = RoundedCornerShape(6.dp)
    /**
     * Used only as the marquee velocity, which is read as dp per second.
     */
    val badgeHeight = 45f

    /** Renders a horizontal row of badges + optional file-size label. */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun StreamBadgesRow(
        badges: List<StreamBadge>,
        sizeBytes: Long?,
        showFileSize: Boolean,
        isClip: Boolean = false,
        isSelected: Boolean = false,
        modifier: Modifier = Modifier,
    ) {
        // Badges with a blank imageURL are dropped. The filter runs again only when badges
        // changes.
        val imageBadges = remember(badges) { badges.filter { it.imageURL.isNotBlank() } }

        val displaySize = if (showFileSize) sizeBytes else null
        // With no image badges and no size to show, the row draws nothing.
        if (imageBadges.isEmpty() && displaySize == null) return

        // A clip row fades from 0 to 1 once, when it enters composition. A non-clip row is fully
        // opaque at once.
        val alpha = if (isClip) {
            val anim = remember { Animatable(0f) }
            LaunchedEffect(Unit) { anim.animateTo(1f) }
            anim.value
        } else 1f

        // A selected row scrolls with no end, leaving 36dp between repeats.
        val selectedMod = if (isSelected) {
            Modifier.basicMarquee(
                iterations = Int.MAX_VALUE,
                spacing = MarqueeSpacing(36.dp),
                velocity = badgeHeight.dp,
            )
        } else Modifier

        // clipToBounds cuts off the part of the Row wider than the box. The alpha modifier is left
        // out once the fade reaches 1.
        Box(
            modifier = modifier.fillMaxWidth().clipToBounds().then(selectedMod)
                .then(if (alpha < 1f) Modifier.alpha(alpha) else Modifier),
            contentAlignment = Alignment.CenterStart,
        ) {
            // An unbounded width lets the Row measure at its full content width, which gives the
            // marquee something to scroll.
            Row(
                modifier = Modifier.wrapContentWidth(unbounded = true),
                horizontalArrangement = Arrangement.spacedBy(ThemeTokens.theme.xs),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                imageBadges.forEach { badge -> SingleBadge(badge) }
                if (displaySize != null) FileSizeLabel(displaySize)
            }
        }
    }

    @Composable
    fun FileSizeLabel(bytes: Long) {
        val gbFmt = stringResource(R.string.unit_size_gb)
        val mbFmt = stringResource(R.string.unit_size_mb)
        // Sizes use 1024-based units. 1,610,612,736 bytes is 1.5 GB and shows "1.5". Math.rint
        // rounds halves to even, so 1.25 GB becomes rint(12.5) = 12 and shows "1.2". An exact 2 GB
        // shows "2.0", because this is a Double's toString. Under 1 GB, 524,288,000 bytes shows
        // "500" in the MB format.
        val sizeStr = remember(bytes, gbFmt, mbFmt) {
            val gb = bytes / (1024.0 * 1024.0 * 1024.0)
            if (gb >= 1) {
                val rounded = (Math.rint(gb * 10.0) / 10.0).toString()
                gbFmt.format(rounded)
            } else {
                mbFmt.format(Math.rint(bytes / (1024.0 * 1024.0)).toInt().toString())
            }
        }
        // The fill and the border use the same dark color.
        Box(
            modifier = Modifier.height(20.dp)
                .clip(badgeShape)
                .background(Color(0xFF0A0C0C), badgeShape)
                .border(ThemeTokens.theme.hairline, Color(0xFF0A0C0C), badgeShape)
                .padding(horizontal = 6.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(R.string.streams_size, sizeStr),
                color = Color.White,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }

    @Composable
    fun SingleBadge(badge: StreamBadge) {
        val ctx = LocalContext.current
        val density = LocalDensity.current

        // Pre-parse colors once per badge instead of per draw.
        val parsedTagColor = remember(badge.tagColor, badge.tagStyle) {
            // A background is used only when the color parses and tagStyle is "filled" in any
            // case. Any other style draws no fill.
            val c = parseHexColor(badge.tagColor)
            if (c != null && badge.tagStyle.equals("filled", ignoreCase = true)) c else null
        }
        // The border does not depend on tagStyle. It is drawn whenever borderColor parses.
        val parsedBorderColor = remember(badge.borderColor) {
            parseHexColor(badge.borderColor)
        }

        // Images are decoded at twice the displayed pixel size; requests are
        // cached per URL and size.
        val reqSizePx = remember(density) { with(density) { (92.dp).roundToPx() * 2 } }
        // The height comes from the theme's lg size, doubled like the width.
        val reqHeightPx = remember(density) { with(density) { (ThemeTokens.theme.lg).roundToPx() * 2 } }
        // Pixel sizes are part of the key, so a change in density gives a new request. At density
        // 2, the width part is 92dp → 184px → 368.
        val memoryKey = "${badge.imageURL}_${reqSizePx}x$reqHeightPx"
        // Requests are built with the application context. The disk key is the URL alone, so
        // requests of different sizes share one disk entry while keeping separate memory entries.
        val imageRequest = remember(memoryKey) {
            imageCache.getOrPut(memoryKey) {
                ImageRequest.Builder(ctx.applicationContext)
                    .data(badge.imageURL)
                    .size(reqSizePx, reqHeightPx)
                    .memoryCacheKey(memoryKey)
                    .diskCacheKey(badge.imageURL)
                    .memoryCachePolicy(CachePolicy.ENABLED)
                    .diskCachePolicy(CachePolicy.ENABLED)
                    .crossfade(0)
                    .build()
            }
        }

        // The fill and border come before the padding, so they cover the padded area.
        Box(
            modifier = Modifier.height(20.dp)
                .then(if (parsedTagColor != null) Modifier.background(parsedTagColor, badgeShape) else Modifier)
                .then(
                    if (parsedBorderColor != null) {
                        Modifier.border(ThemeTokens.theme.hairline, parsedBorderColor, badgeShape)
                    } else Modifier
                )
                .padding(horizontal = ThemeTokens.theme.xxs),
            contentAlignment = Alignment.Center,
        ) {
            // The first badge drawn builds the loader. Its memory cache is a percentage of
            // available memory, and its disk cache is in cacheDir/badge_cache. Precision.EXACT
            // decodes at exactly the requested size.
            val loader = imageLoader ?: ImageLoader.Builder(ctx.applicationContext)
                .memoryCache { MemoryCache.Builder().maxSizePercent(ctx).build() }
                .diskCache { DiskCache.Builder().directory(ctx.cacheDir.resolve("badge_cache").toOkioPath()).build() }
                .precision(Precision.EXACT)
                .crossfade(false)
                .allowHardware(true)
                .allowRgb565(true)
                .build().also { imageLoader = it }
            // The image height is lg and its width is held between 34dp and 92dp. Fit keeps the
            // image's aspect ratio inside those bounds.
            AsyncImage(
                model = imageRequest,
                contentDescription = badge.name,
                imageLoader = loader,
                modifier = Modifier.height(ThemeTokens.theme.lg).widthIn(34.dp, 92.dp).clip(badgeShape),
                contentScale = ContentScale.Fit,
            )
        }
    }

    /**
     * Trims whitespace and an optional leading "#". Six hex digits get an opaque FF alpha put in
     * front, so "#1A2B3C" becomes 0xFF1A2B3C. Eight digits are read as AARRGGBB. Any other length,
     * or text that is not hex, returns null.
     */
    fun parseHexColor(hex: String): Color? {
        val s = hex.trim().removePrefix("#")
        val argb = when (s.length) {
            6 -> ("FF" + s).toLongOrNull(16)
            8 -> s.toLongOrNull(16)
            else -> null
        } ?: return null
        return Color(argb)
    }
}
