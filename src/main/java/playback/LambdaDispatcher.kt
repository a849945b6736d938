/*
 * Bundles many small callbacks into one Function1 whose behaviour is picked by an integer case.
 * Each branch casts its argument to the type that case expects, so a wrong argument throws
 * ClassCastException. It then either changes that object (format builders, focus, semantics role,
 * subtitle view, view model) and returns Unit, or maps it to a new value. An unknown case returns
 * the argument unchanged.
 */
package playback

import androidx.media3.ui.SubtitleView
import app.lambda.StreamViewModel
import app.model.DateBuilder
import app.model.EntityKind
import app.model.NameFormats
import app.model.NameFormatter
import app.player.EpisodeState
import app.profile.lock.ContentColorProvider
import app.profile.lock.Easings
import app.state3.CollectionUiState
import app.text.range.EventHolder
import app.theme2.ThemeTokens2
import app.trakt.AddonCatalogSource
import app.trakt.SourceFailure
import app.tv.ui.FocusPropertiesScope
import app.util3.MiscHelpers
import com.teltavan.tv.domain.model.Subtitle
import com.teltavan.tv.domain.model.Video
import ui.theme.DrawerValue
import ui.theme.MutableStateHolder
import encoding.HashUtils
import formatting.appendChar
import formatting.formatPluralWith
import formatting.formatWithAlternatives
import nodes.LeafNode
import semantics.SemanticsHelper
import semantics.SemanticsPropertyReceiver
import settings.SettingsState
import animation.AnimatableFactory
import tracking.WatchProgressSource
import transitions.AnimatedContentScope2
import transitions.ContentTransforms
import transitions.SlideSpecs
import java.util.Locale

/** Runs one of several small lambdas, selected by [caseId]. */
class LambdaDispatcher(val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            // Appends the literal Z to the format builder.
            0 -> {
                val format = p1 as EntityKind
                format.appendLiteral("Z")
                Unit
            }

            // Calls formatPluralWith with the text GMT and the CollectionUiState callback for case
            // 26.
            1 -> {
                val addQuantity = p1 as EntityKind
                val quantity = "GMT"
                addQuantity.formatPluralWith(quantity, CollectionUiState(26))
                Unit
            }

            // Appends a leaf node using the default name formatter, then adds alternatives built
            // from the CollectionUiState cases 24 and 25.
            2 -> {
                val builder = p1 as EntityKind
                builder.appendNode(LeafNode(NameFormatter(NameFormats.DEFAULT)))
                val choices = arrayOf<Function1<*, *>>(CollectionUiState(24))
                builder.formatWithAlternatives(choices, CollectionUiState(25))
                Unit
            }

            // Cases 3 and 4 append separator characters, a hyphen and a space respectively.
            3 -> {
                val addAmPm = p1 as EntityKind
                addAmPm.appendChar('-')
                Unit
            }

            4 -> {
                val addAmPm = p1 as EntityKind
                addAmPm.appendChar(' ')
                Unit
            }

            // Delegates to DateBuilder to append a time zone offset to the builder.
            5 -> {
                val appendTimeZoneOffset = p1 as EntityKind
                DateBuilder.appendOffset(appendTimeZoneOffset)
                Unit
            }

            // A null season or episode yields 0, so callers always get a non-null Int.
            6 -> (p1 as Video).season ?: 0
            7 -> (p1 as Video).episode ?: 0
            // Renders an entry as key=value, with CR and LF turned into spaces and the value cut
            // to 160 characters; for example a value "a\nb" gives key=a b. A null value fails the
            // String cast.
            8 -> {
                val (key, value) = p1 as Map.Entry<*, *>
                val src = (value as String)
                    .replace('\n', ' ')
                    .replace('\r', ' ')
                    .take(160)
                "$key=$src"
            }
            9 -> {
                val s = p1 as String
                // Locale.US is passed for both locale arguments of the helper calls.
                val locale = Locale.US
                com.fasterxml.jackson.annotation.a_2.n(
                    locale,
                    "US",
                    com.fasterxml.jackson.annotation.a_2.B(s, "it", s),
                    locale,
                    "toLowerCase(...)"
                )
            }
            // Marks the focus target as not focusable.
            10 -> {
                val focus = p1 as FocusPropertiesScope
                focus.canFocus = false
                Unit
            }
            11 -> {
                // Clears the view's sidecar generation tag and then removes every displayed cue.
                val view = p1 as SubtitleView
                view.setTag(
                    com.teltavan.tv.R.id.player_view_sidecar_generation_tag,
                    null
                )
                view.setCues(emptyList())
                Unit
            }

            // True exactly when an EpisodeState is present.
            12 -> (p1 as EpisodeState?) != null
            13 -> {
                val code = (p1 as Map.Entry<*, *>).key as String
                if (code == "__unknown__") "\uFFFF"
                else if (code == "__off__") Subtitle.languageCodeToName("none").lowercase()
                else Subtitle.languageCodeToName(code).lowercase()
            }
            // Extracts the position from an indexed value.
            14 -> (p1 as IndexedValue<*>).index
            // Cases 15 and 18 set semantics role 0, and case 16 sets role 1.
            15 -> {
                val semantics = p1 as SemanticsPropertyReceiver
                SemanticsHelper.setRole(semantics, 0)
                Unit
            }
            16 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                SemanticsHelper.setRole(receiver, 1)
                Unit
            }

            17 -> MutableStateHolder((p1 as DrawerValue))
            18 -> {
                val receiver = p1 as SemanticsPropertyReceiver
                SemanticsHelper.setRole(receiver, 0)
                Unit
            }

            // Performs only the cast, so it succeeds for an EventHolder and throws otherwise.
            19 -> {
                val holder = p1 as EventHolder
                Unit
            }

            20 -> {
                // Switches the stream view model to mode 1.
                val retry = p1 as StreamViewModel
                retry.setMode(1)
                Unit
            }

            // Case 21 trims surrounding whitespace, and case 22 tests for any non-whitespace
            // character.
            21 -> (p1 as String).trim()
            22 -> (p1 as String).isNotBlank()
            23 -> {
                // Key and value each pass through encodeAndReplace with UTF-8 and the + to %20
                // replacement arguments, then are joined as k=v. Both must be Strings or the casts
                // throw.
                val (key, value) = p1 as Map.Entry<*, *>
                val k = HashUtils.encodeAndReplace(key as String, "UTF-8", "encode(...)", "+", "%20")
                val v = HashUtils.encodeAndReplace(value as String, "UTF-8", "encode(...)", "+", "%20")
                MiscHelpers.concatThree(k, "=", v)
            }
            24 -> {
                val failure = p1 as SourceFailure
                // Produces text such as "source: reason".
                MiscHelpers.concatThree(failure.source, ": ", failure.reason)
            }

            // Returns 100 when no progress source is given, otherwise 0, as a Long.
            25 -> if ((p1 as WatchProgressSource?) == null) 100L else 0L
            26 -> {
                // The enter transition fades in over 240 and slides in over 320 with standard
                // easing. The exit transition fades out over 180 and slides out over 240. Slide
                // directions come from ContentColorProvider with flag 0 for in and 1 for out, and
                // togetherWith pairs enter with exit.
                val scope = p1 as AnimatedContentScope2
                val fadeIn = SlideSpecs.fadeIn(AnimatableFactory.tween(240, 6, null), 2)
                val slideInSpec = AnimatableFactory.tween(320, 2, Easings.standard)
                val enter = fadeIn.plus(SlideSpecs.slideIn(ContentColorProvider(scope, 0), slideInSpec))
                val motion = ThemeTokens2.motion
                val fadeOut = SlideSpecs.fadeOut(AnimatableFactory.tween(180, 6, null), 2)
                val slideOutSpec = AnimatableFactory.tween(240, 6, null)
                ContentTransforms.togetherWith(
                    enter,
                    fadeOut.plus(SlideSpecs.slideOut(ContentColorProvider(scope, 1), slideOutSpec))
                )
            }

            27 -> {
                // Only checks that the argument is a Long and returns Unit.
                p1 as Long
                Unit
            }
            // Wraps the map in a new SettingsState.
            28 -> (p1 as Map<*, *>).let { SettingsState(it) }
            else -> p1
        }
    }

    /**
     * Ignores the catalog source and always selects case 23.
     */
    constructor(source: AddonCatalogSource) : this(23)
}
