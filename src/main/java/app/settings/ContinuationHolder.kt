/*
 * Maps one argument to a result according to the integer kind fixed at construction, so a single
 * class can serve as many different one-argument lambdas. Kinds 0–10 extract a label, title, value
 * or id from a typed item; kinds 14 and 15 compute a string or number; kinds from 21 on configure
 * navigation, focus or graphics-layer builders; the rest only cast the argument and return Unit.
 */
package app.settings

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.PopUpToBuilder
import app.trakt.DevelopmentSponsor
import app.trakt.GitHubContributor
import app.trakt.OptionItem
import app.util3.MiscHelpers
import com.teltavan.tv.domain.model.BellebexStreamLanguage
import kotlin.text.MatchResult

/** Shared single-argument callback whose behaviour is selected by [kind]. */
class ContinuationHolder(
    val kind: Int,
) : Function1<Any?, Any?> {
    @Override
    override fun invoke(p1: Any?): Any? {
        // Every branch casts the argument to the type it expects, so passing another type throws
        // ClassCastException; casts to nullable types let null through.
        when (this.kind) {
            0 -> {
                return (p1 as BellebexStreamLanguage).label
            }
            1 -> {
                return (p1 as BellebexStreamLanguage).label
            }
            2 -> {
                return (p1 as BellebexStreamLanguage).label
            }
            3 -> {
                return p1 as String
            }
            4 -> {
                return (p1 as CategoryItem).title
            }
            5 -> {
                return (p1 as CategoryItem).title
            }
            6 -> {
                // The cast is kept for its check only: a non-Long argument throws, and the value
                // itself is ignored.
                p1 as Long
                return Unit
            }
            7 -> {
                p1 as Long
                return Unit
            }
            8 -> {
                return (p1 as OptionItem).value
            }
            9 -> {
                return (p1 as DevelopmentSponsor).id
            }
            10 -> {
                return (p1 as GitHubContributor).id
            }
            11 -> {
                p1 as Long
                return Unit
            }
            12 -> {
                p1 as List<*>?
                return Unit
            }
            13 -> {
                p1 as SettingsEntry?
                return Unit
            }
            14 -> {
                val token = p1 as MatchResult
                // With fewer than six groups, or no fifth group, the result depends on whether
                // group 4 matched; otherwise only group 5 is used.
                if (token.groups.size <= 5 || token.groups.get(5) == null) {
                    if (token.groups.get(4) != null) {
                        return token.value
                    }
                    // Neither group 4 nor group 5 matched, so "&" and the match text minus its
                    // first character are passed to MiscHelpers.concatWithBuilder.
                    return MiscHelpers.concatWithBuilder("&", token.value.substring(1))
                }
                // Returns only the first character of group 5, as a one-character string.
                return token.groups.get(5)!!.value.get(0).toString()
            }
            15 -> {
                // toInt truncates toward zero: 25 gives 1.5f and becomes 1, and 10 gives 0.6f and
                // becomes 0.
                return ((p1 as Int) * 0.06f).toInt()
            }
            16 -> {
                p1 as Long
                return Unit
            }
            17 -> {
                p1 as Long
                return Unit
            }
            18 -> {
                p1 as Long
                return Unit
            }
            19 -> {
                p1 as Long
                return Unit
            }
            20 -> {
                p1 as Long
                return Unit
            }
            21 -> {
                val navigate = p1 as NavOptionsBuilder
                // Pops the back stack up to the stream route; kind 22 sets inclusive, so the
                // stream destination itself is removed as well.
                navigate.popUpTo("stream/{videoId}/{contentType}/{title}?poster={poster}&backdrop={backdrop}&logo={logo}&season={season}&episode={episode}&episodeName={episodeName}&genres={genres}&year={year}&contentId={contentId}&contentName={contentName}&runtime={runtime}&manualSelection={manualSelection}&returnToDetailOnBack={returnToDetailOnBack}&returnToHomeOnBack={returnToHomeOnBack}&startFromBeginning={startFromBeginning}&contentLanguage={contentLanguage}", ContinuationHolder(22) as PopUpToBuilder.() -> Unit)
                // Prevents a second copy of the target when it is already on top of the back
                // stack.
                navigate.launchSingleTop = true
                return Unit
            }
            22 -> {
                (p1 as PopUpToBuilder).inclusive = true
                return Unit
            }
            23 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                return Unit
            }
            24 -> {
                (p1 as NavOptionsBuilder).launchSingleTop = true
                return Unit
            }
            25 -> {
                (p1 as PopUpToBuilder).saveState = false
                return Unit
            }
            26 -> {
                (p1 as FocusProperties).canFocus = false
                return Unit
            }
            27 -> {
                (p1 as PopUpToBuilder).saveState = true
                return Unit
            }
            28 -> {
                (p1 as GraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                return Unit
            }
            else -> {
                // Any kind outside 0–28 lands here and expects a Long argument.
                p1 as Long
                return Unit
            }
        }
    }
}
