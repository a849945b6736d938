/*
 * Acts as one Function1 whose kind picks a body. The bodies build fade content transforms with
 * various tween durations, extract keys from several item types, cancel focus movement in all
 * directions, format bytes as hex, trim element text and build episode mapping entries. Each body
 * casts p1 to the type it expects, so passing the wrong argument for a kind throws
 * ClassCastException. Any kind not listed, such as 29 or above, falls into else and expects a
 * Video.
 */
package app.player

import animation.ContentTransforms
import animation.SlideSpecs
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Video
import focus.FocusProperties
import focus.FocusRequester
import motion.AnimationSpecs
import okio.internal.ResourceFileSystem
import okio.internal.ZipEntry
import okio.internal.ZipFilesKt
import org.jsoup.nodes.Element
import app.theme2.MotionDurations
import app.trakt.EpisodeMappingEntry
import app.trakt.StreamAttemptFailure

// Shared single-argument lambda; `kind` selects which body runs.
class ValueMapper(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val motionTokens = MotionDurations.defaults.tokens
            ContentTransforms.togetherWith(
                SlideSpecs.fadeIn(AnimationSpecs.tween(180, 6, null), 2),
                SlideSpecs.fadeOut(AnimationSpecs.tween(120, 6, null), 2)
            )
        }
        // Returns a pair of the normalized apiType and the normalized id.
        1 -> IdKeys.normalizeKey((p1 as MetaPreview).apiType) to IdKeys.normalizeKey(p1.id)
        2 -> {
            val transform = ContentTransforms.togetherWith(
                SlideSpecs.fadeIn(MotionDurations.standardSpec(), 2),
                SlideSpecs.fadeOut(MotionDurations.standardSpec(), 2)
            )
            // Kinds 2, 5 and 8 clear the size transform; kinds 0, 4 and 7 keep the default.
            transform.sizeTransform = null
            transform
        }
        3 -> (p1 as PostPlayRecommendation).id
        4 -> ContentTransforms.togetherWith(
            SlideSpecs.fadeIn(AnimationSpecs.tween(600, 6, null), 2),
            SlideSpecs.fadeOut(AnimationSpecs.tween(240, 6, null), 2)
        )
        5, 8 -> {
            val transform = ContentTransforms.togetherWith(
                SlideSpecs.fadeIn(MotionDurations.standardSpec(), 2),
                SlideSpecs.fadeOut(MotionDurations.standardSpec(), 2)
            )
            transform.sizeTransform = null
            transform
        }
        6, 9 -> (p1 as PostPlayRecommendation).id
        7 -> ContentTransforms.togetherWith(
            SlideSpecs.fadeIn(AnimationSpecs.tween(140, 6, null), 2),
            SlideSpecs.fadeOut(AnimationSpecs.tween(100, 6, null), 2)
        )
        // These kinds, and kind 24, ignore their argument and return Unit.
        10, 11, 12, 13, 14, 16, 17, 18 -> Unit
        // Setting cancel on up, down, left and right stops directional focus from leaving the
        // element.
        15 -> with(p1 as FocusProperties) {
            val cancel = FocusRequester.cancel
            setUp(cancel)
            setDown(cancel)
            setLeft(cancel)
            setRight(cancel)
            Unit
        }
        // A missing first capture group yields "" instead of null.
        19 -> (p1 as MatchResult).groups[1]?.value ?: ""
        20 -> (p1 as SubtitleLanguageRailItem).key
        21 -> (p1 as LanguageOption).id
        22 -> ResourceFileSystem.e(p1 as ZipEntry)
        23 -> ZipFilesKt.b(p1 as ZipEntry)
        24 -> Unit
        25 -> (p1 as Element).text().trim()
        26 -> "%02x".format(p1 as Byte)
        // Masking to 0..255 first means byte -1 becomes 255 and prints as "ff".
        27 -> "%02x".format((p1 as Byte).toInt() and 0xFF)
        28 -> "${(p1 as StreamAttemptFailure).addonName}: ${p1.detail}"
        else -> {
            val video = p1 as Video
            val season = video.season
            val episode = video.episode
            when {
                // A missing season or episode, or a season of 0 or below, yields null instead of
                // an entry.
                season == null || episode == null || season <= 0 -> null
                else -> {
                    val title = video.title
                    // A blank video id is stored as null.
                    val id = video.id.takeIf { it.isNotBlank() }
                    EpisodeMappingEntry(season, episode, title, id)
                }
            }
        }
    }
}
