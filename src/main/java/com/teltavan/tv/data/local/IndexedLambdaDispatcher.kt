/*
 * Packs many one-argument functions into one class: the index fixed at construction picks a
 * branch, which casts the argument to the type that branch expects and returns a value derived
 * from it. Branches read labels and flags from stream tags and watch progress, choose file names
 * and sizes, restore saved text styles, spans and units from lists, and build pairs, wrappers and
 * font weights. Several branches ignore their argument and return Unit or a constant.
 */
package com.teltavan.tv.data.local

import com.fasterxml.jackson.annotation.a_2
import com.teltavan.tv.data.remote.dto.PremiumizeDirectDownloadFileDto
import com.teltavan.tv.domain.model.BellebexStreamAudioChannel
import com.teltavan.tv.domain.model.BellebexStreamAudioTag
import com.teltavan.tv.domain.model.BellebexStreamVisualTag
import com.teltavan.tv.domain.model.WatchProgress
import common.Defaults
import androidx.compose.ui.text.font.FontWeight
import input.ActionHolder
import item.ItemEvent
import json.JsonConfig
import layout.LayoutEvent
import app.profileselect.PlaybackController
import playback.PlaybackHost
import app.sync4.ScreenEvent
import scroll.ScrollDefaults
import scroll.ScrollState
import style.FloatPair
import style.IntWrapper
import style.LongPair
import app.text.range.AnnotatedText
import text.RangeBase
import text.RangeHolder
import text.RangeSpan
import app.text.range.TextStyleParams
import text.TextStyleRegistry
import text.TextStyleStates
import unit.PackedValue
import util.HashUtils

/** One function object whose behaviour is chosen by [switchIndex]. */
class IndexedLambdaDispatcher(@JvmField val switchIndex: Int) : (Any?) -> Any? {

    /**
     * Ignores both arguments and always selects branch 8, which returns Unit.
     */
    constructor(index: Int, host: PlaybackHost) : this(8)

    /**
     * An index from 0 through 28 picks its own branch, and any other index, negatives included,
     * builds a FontWeight; a value of the wrong type for the branch throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Only branch 16 uses this, to hold the chosen name.
        var result: Any? = null
        when (this.switchIndex) {
            // Ignores the event and returns whatever Defaults.create() gives.
            0 -> { val event = value as ScreenEvent; return Defaults.create() }
            // Sets the two flags on the given config in place and returns Unit.
            1 -> { val config = value as JsonConfig; config.ignoreUnknownKeys = true; config.encodeDefaults = false; return Unit }
            2 -> {
                val args = arrayOfNulls<Any>(1)
                // The byte must arrive boxed as Byte; an Int of the same value fails the cast.
                val byte = value as Byte
                args[0] = byte
                return a_2.o(args, 1, "%02x", "format(...)")
            }
            // True only when both season and episode are set; if either one is null the result is
            // false.
            3 -> { val progress = value as WatchProgress; return progress.season != null && progress.episode != null }
            4 -> { val progress = value as WatchProgress; return progress.contentId }
            5 -> { val callback = value as Function0<*>; callback.invoke(); return Unit }
            6 -> { val event = value as ItemEvent?; return Unit }
            7 -> {
                val list = value as List<*>
                val companion = PlaybackController.companion
                // Expects at least two numeric entries; toInt truncates, so 2.9 becomes 2, and a
                // shorter list throws IndexOutOfBoundsException.
                val first = (list[0] as Number).toInt()
                val second = (list[1] as Number).toInt()
                return PlaybackController(first, second)
            }
            8 -> { val event = value as LayoutEvent?; return Unit }
            // A null action is skipped; the result is Unit either way.
            9 -> { val action = (value as ActionHolder).action; action?.invoke(); return Unit }
            10 -> { val text = value as String?; return a_2.B(text, "it", text) }
            11 -> { val text = value as String?; return a_2.B(text, "it", text) }
            // Blank means empty or whitespace only, so "  " gives false and "a " gives true.
            12 -> { val text = value as String; return !text.isBlank() }
            13 -> { val tag = value as BellebexStreamVisualTag; return tag.label }
            14 -> { val tag = value as BellebexStreamAudioTag; return tag.label }
            15 -> { val channel = value as BellebexStreamAudioChannel; return channel.label }
            16 -> {
                val dto = value as PremiumizeDirectDownloadFileDto
                val path = dto.path
                // Uses path when it is non-null and not blank; null, "" or "   " falls through to
                // displayName().
                if (path != null) {
                    if (!path.isBlank()) result = path
                    if (result != null) return result
                }
                result = dto.displayName()
                return result
            }
            // A missing size reads as 0L.
            17 -> { val dto = value as PremiumizeDirectDownloadFileDto; val size = dto.size; return size ?: 0L }
            18 -> { val event = value as ItemEvent?; return Unit }
            19 -> {
                val list = value as List<*>
                val companion = ScrollState.companion
                val first = (list[0] as Number).toInt()
                val second = (list[1] as Number).toInt()
                return ScrollState(first, second)
            }
            // Ignores the index and returns an empty list.
            20 -> { val index = value as Int; return emptyList<Any?>() }
            // Returns -1 for every index; the config read does not change that.
            21 -> { val index = value as Int; val config = ScrollDefaults.config; return -1 }
            // A null value also passes, since null is not a RangeHolder, so only RangeHolder
            // instances give false.
            22 -> { return (value as RangeBase?) !is RangeHolder }
            23 -> {
                val span = value as RangeSpan
                // For start 3 the builder holds "[3, " before end and ')' are handed to
                // HashUtils.appendClosing.
                return HashUtils.appendClosing(StringBuilder("[").append(span.start).append(", "), span.end, ')')
            }
            24 -> {
                // Needs four entries; each false or null entry stays null, and the others are
                // restored through styleSaver into TextStyleParams.
                val list = value as List<Any?>
                val first = list[0]
                val restore = TextStyleRegistry.styleSaver.restore as Function1<Any?, Any?>
                val firstStyle = if (first == false || first == null) null else restore.invoke(first) as TextStyleParams?
                val second = list[1]
                val secondStyle = if (second == false || second == null) null else restore.invoke(second) as TextStyleParams?
                val third = list[2]
                val thirdStyle = if (third == false || third == null) null else restore.invoke(third) as TextStyleParams?
                val fourth = list[3]
                var fourthStyle: TextStyleParams? = null
                if (fourth != false && fourth != null) {
                    fourthStyle = restore.invoke(fourth) as TextStyleParams?
                }
                return TextStyleStates(firstStyle, secondStyle, thirdStyle, fourthStyle)
            }
            25 -> {
                // Entry 1 holds saved spans, restored through listSaver unless it is false or
                // null; entry 0 must be a non-null String or text!! throws.
                val list = value as List<Any?>
                val second = list[1]
                val listSaver = TextStyleRegistry.listSaver
                val spans = if (second == false || second == null) null
                else (listSaver.restore as Function1<Any?, Any?>).invoke(second) as List<*>?
                val first = list[0]
                var text: String? = null
                if (first != null) {
                    text = first as String
                }
                return AnnotatedText(spans, text!!)
            }
            26 -> { val number = value as Int; return IntWrapper(number) }
            27 -> {
                // Reads the first two floats; a shorter list throws.
                val list = value as List<Float>
                val first = list[0]
                val second = list[1]
                return FloatPair(first, second)
            }
            28 -> {
                val list = value as List<Any>
                val companion = LongPair.companion
                val first = list[0]
                val types = PackedValue.types
                val restore = TextStyleRegistry.unitSaver.restore
                // Both entries must restore to a non-null PackedValue; a null entry or a null
                // restore result makes !! throw NullPointerException.
                val firstUnit: PackedValue? = if (first != null) restore.invoke(first) as PackedValue? else null
                val firstValue = firstUnit!!.value
                val second = list[1]
                var secondUnit: PackedValue? = null
                if (second != null) {
                    secondUnit = restore.invoke(second) as PackedValue?
                }
                val secondValue = secondUnit!!.value
                return LongPair(firstValue, secondValue)
            }
            else -> {
                // Reached for any index other than 0 to 28; the value must be an Int.
                val companion = FontWeight.companion
                val weight = value as Int
                return FontWeight(weight)
            }
        }
    }
}
