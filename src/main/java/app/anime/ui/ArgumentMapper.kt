/*
 * One Function1 whose behaviour is fixed by variant at construction. Some variants build a string
 * key from a prefix and an item's id or title. Others rebuild text value wrappers from an Int or
 * from a saved two-element list. The rest configure a Ktor retry or response-validation block,
 * clear a focus property, or only cast their argument and return Unit. An argument of the wrong
 * type for the chosen variant fails at the cast.
 */
package app.anime.ui

import app.text.range.TextOutputWrapper
import app.text.range.RangeValue
import app.text.range.RangeFlagged
import app.text.style.ValueWrapper
import app.text.style.StyleCode
import app.text.style.FlaggedValueWrapper
import app.util3.MiscHelpers
import app.audiobook.Audiobook
import app.audiobook.AudiobookProgress
import app.audiobook.AudiobookRow
import app.home.LibraryItem
import app.util.log.StringBuilderHelper
import com.teltavan.tv.core.anime.model.AnimeMedia
import com.teltavan.tv.core.anime.model.AnimeStreamResult
import com.teltavan.tv.data.local.RetryPolicy
import com.teltavan.tv.domain.model.MetaPreview
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.HttpRequestRetryConfig
import app.ui2.AutoStartMode
import app.focus.FocusPropertiesScope

class ArgumentMapper(
    val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * Every branch casts o to the type its variant expects, so the caller must pair each variant
     * with the matching argument type.
     */
    override fun invoke(o: Any?): Any? {
        when (variant) {
            0 -> {
                val media = o as AnimeMedia
                // Variants 0 to 3 differ only in prefix, so the same title gets different keys in
                // the search list and in the popular, trending and top-rated rows.
                return StringBuilderHelper.concat("search_", media.id)
            }
            1 -> {
                val media = o as AnimeMedia
                return StringBuilderHelper.concat("disc_pop_", media.id)
            }
            2 -> {
                val media = o as AnimeMedia
                return StringBuilderHelper.concat("disc_trend_", media.id)
            }
            3 -> {
                val media = o as AnimeMedia
                return StringBuilderHelper.concat("disc_top_", media.id)
            }
            4 -> {
                val result = o as AnimeStreamResult
                // Maps a stream result to its URL.
                return result.streamUrl
            }
            5 -> {
                // restores a saved [flag, rangeValue] pair
                val list = o as List<Any>
                val first = list[0]
                var restored: RangeValue? = null
                val flag: Boolean? = if (first != null) first as Boolean else null
                val booleanValue = flag!!
                val second = list[1]
                // An element equal to false or null is not restored, and only any other value is
                // passed through rangeValueSaver.restore.
                val areEqual = second == false
                val saver = TextOutputWrapper.rangeValueSaver
                if (!areEqual && second != null) {
                    // The saver's restore function is cast to a function from Any to RangeValue
                    // before it is called.
                    restored = (saver.restore as (Any) -> RangeValue).invoke(second)
                }
                val code = restored!!.value
                // Built from the restored value's code followed by the flag, the reverse of the
                // saved list's order.
                return RangeFlagged(code, booleanValue)
            }
            6 -> {
                val intValue = o as Int
                // Wraps a raw Int; variants 7 and 9 do the same for StyleCode and ValueWrapper.
                return RangeValue(intValue)
            }
            7 -> {
                val intValue = o as Int
                return StyleCode(intValue)
            }
            8 -> {
                // restores a saved [valueWrapper, flag] pair
                val list = o as List<Any>
                val first = list[0]
                // Same rule as variant 5, but applied to the first element: false or null means no
                // saved wrapper is restored.
                val areEqual = first == false
                var flag: Boolean? = null
                val saver = TextOutputWrapper.valueWrapperSaver
                val restored: ValueWrapper?
                if (areEqual || first == null) {
                    restored = null
                } else {
                    restored = (saver.restore as (Any) -> ValueWrapper).invoke(first)
                }
                val code = restored!!.value
                // The flag is read from the second element here, the opposite position to variant
                // 5.
                val second = list[1]
                if (second != null) {
                    flag = second as Boolean
                }
                val booleanValue = flag!!
                // The result again takes the code first and the flag second.
                return FlaggedValueWrapper(code, booleanValue)
            }
            9 -> {
                val intValue = o as Int
                return ValueWrapper(intValue)
            }
            10 -> {
                val row = o as AudiobookRow
                // Audiobook keys pair a prefix with a title; variants 10 to 12 differ only in the
                // prefix and in which object holds the title.
                return MiscHelpers.concatStrings("row_", row.title)
            }
            11 -> {
                val progress = o as AudiobookProgress
                return MiscHelpers.concatStrings("continue_", progress.audiobook.title)
            }
            12 -> {
                val book = o as Audiobook
                return MiscHelpers.concatStrings("search_", book.title)
            }
            13 -> {
                val config = o as HttpRequestRetryConfig
                // Installs a retry predicate and a delay function, each supplied as another
                // function object, on the Ktor retry config.
                config.retryIf(1, ComposeContentLambda(17))
                config.delayMillis(false, AutoStartMode(14))
                return Unit
            }
            14 -> {
                (o as HttpCallValidatorConfig).validateResponse(RetryPolicy(2, 8, null))
                return Unit
            }
            15, 16, 17, 18, 19, 20, 21, 22, 23, 24 -> {
                o as Long
                return Unit
            }
            25 -> {
                o as LibraryItem
                return Unit
            }
            26 -> {
                val scope = o as FocusPropertiesScope
                // Sets canFocus to false on the focus properties it receives.
                scope.setCanFocus(false)
                return Unit
            }
            27, 28 -> {
                o as Long
                return Unit
            }
            else -> {
                o as MetaPreview
                return Unit
            }
        }
    }
}
