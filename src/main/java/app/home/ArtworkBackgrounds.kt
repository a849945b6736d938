/*
 * Fills a Box with drawing driven by a color that follows the current artwork and the theme
 * accent. The composable keeps a target color in state, a collector effect recomputes that target
 * as the artwork changes, and the drawn color animates toward it. resolveArtworkColor picks a seed
 * from the artwork's seed text or the accent, runs it through clampColorLuminance, then returns it
 * directly or hands it to an image loader on the IO dispatcher.
 */
package app.home

import android.content.Context

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.teltavan.tv.domain.model.isPlaceholder

import app.catalog.ActionLambdas
import b2.b
import b2.c
import b2.e
import b2.l
import drawing.GradientDrawLambda

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import theme.LocalAppColors

object ArtworkBackgrounds {
    @JvmField
    val defaultContent = o1.s_2(1985379145, ActionLambdas(9), false)

    /**
     * Emits nothing when artworkEnabled is false; otherwise the Box reflects the latest color the
     * collector wrote, animated over 400 ms.
     */
    @Composable
    @JvmStatic
    fun showArtworkBackground(
        artworkProvider: () -> Any?,
        artworkEnabled: Boolean,
        modifier: (() -> Unit)?,
        content: (() -> Unit)?,
        accentColor: Modifier
    ) {
        if (!artworkEnabled) {
            return
        }

        val context = LocalContext.current
        val accent = LocalAppColors.current.accent
        // Keyed on accent, so a new accent builds a fresh cache and colors worked out under the
        // old accent are not reused.
        val activeAccent = remember(accent) { LruCache(0.75f, 256, 0, true) }
        // Target color shared with the collector: ArtworkColorUpdate writes it and the animation
        // below reads it.
        val activeHeroRequestKey = remember { mutableStateOf(b2.z(b2.z.l)) }

        val colorScheme = animateColorAsState(
            activeHeroRequestKey.value,
            tween(400),
            "classicFocusGradientColor"
        )

        // Restarts when context or accent changes, cancelling the previous collection, which only
        // ends through that cancellation.
        LaunchedEffect(context, accent) {
            ArtworkCollector(artworkProvider, modifier, content, activeAccent, context, accent, activeHeroRequestKey)
                .collect()
        }

        val backgroundModifier = b2.g0_2.q(accentColor, io.ktor.network.sockets.b_2(13))

        Box(y1.g_2.e(backgroundModifier, GradientDrawLambda(modifier, colorScheme, 25)))
    }

    @JvmStatic
    suspend fun resolveArtworkColor(
        context: Context,
        artwork: ClassicFocusArtwork,
        accent: Long
    ): Any? {
        val seedInput = artwork.seed
        // Blank or whitespace-only seed text falls back to the accent. Masking the hash to 32
        // unsigned bits keeps the remainder in 0 to 359: a hash of -1 becomes 4294967295, giving
        // hue 255.
        val resolvedSeed = if (seedInput.isBlank()) {
            clampColorLuminance(accent)
        } else {
            // Derives a stable hue from the seed text
            val hue = ((seedInput.hashCode().toLong() and 0xFFFFFFFFL) % 360L).toFloat()
            val derivedAccent = b2.g0_2.v(accent, io.sentry.util.h_2.k(hue, 0.58f), 0.58f)
            clampColorLuminance(derivedAccent)
        }

        val folderImageUrl = artwork.imageUrl
        val imageUrl = if (folderImageUrl.isNullOrBlank()) null else folderImageUrl

        // With an image the seed goes to PaletteColorLoader on the IO dispatcher; without one the
        // seed comes back wrapped in ResolvedArtworkColor with true.
        return if (imageUrl != null) {
            withContext(
                Dispatchers.IO,
                PaletteColorLoader(context, imageUrl, resolvedSeed, null, 0) as suspend CoroutineScope.() -> Any?
            )
        } else {
            ResolvedArtworkColor(resolvedSeed, true)
        }
    }

    /**
     * True only when the row is enabled and isPlaceholder accepts its first image's URL; with no
     * images that URL is null, and a first image that is not a ModernCarouselItem makes the cast
     * throw.
     */
    @JvmStatic
    fun DoubleRowView.isPlaceholderItem(): Boolean {
        val isEnabled = enabled
        val firstSourceImage = source.images.firstOrNull() as ModernCarouselItem?
        val firstSourceImageUrl = firstSourceImage?.imageUrl
        return isEnabled && isPlaceholder(firstSourceImageUrl)
    }

    // Keeps the color opaque and pulls very dark or very bright colors toward the middle
    @JvmStatic
    fun clampColorLuminance(accentSeed: Long): Long {
        val adjusted = b2.z.c(accentSeed, 1f)
        val clamped = b2.g0_2.w(adjusted).let {
            // Only values below 0.16 or above 0.72 go to b2.g0_2.v, with b2.z.e and 0.34 or b2.z.b
            // and 0.32; exactly 0.16 or 0.72 keeps the color as is.
            if (it < 0.16f) {
                b2.g0_2.v(adjusted, b2.z.e, 0.34f)
            } else if (it > 0.72f) {
                b2.g0_2.v(adjusted, b2.z.b, 0.32f)
            } else {
                adjusted
            }
        }
        return b2.z.c(clamped, 1f)
    }
}
