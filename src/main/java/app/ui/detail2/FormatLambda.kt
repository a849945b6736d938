/*
 * Implements many small single-argument callbacks in one class, with the behaviour chosen by the
 * constructor's kind: integer scaling, property selectors on domain models, string normalising,
 * do-nothing consumers, layer setup, and date, time and offset format builders. Each branch casts
 * its argument, so a wrong argument type throws ClassCastException. The time and offset branches
 * nest formats by creating further FormatLambda instances (24, 25, 26, 29) and handing them to the
 * DSL.
 */
package app.ui.detail2

import app.datetime.DateFields
import app.datetime.DateFormatBuilder
import app.datetime.FractionDirective
import app.datetime.OffsetFormatBuilder
import app.datetime.OffsetFormatLambda
import app.datetime.TimeFormatBuilder
import app.datetime.TimeStructureBuilder
import app.datetime.parts.FieldStructure
import app.dsl.FormatDsl
import app.lambda.LayerScope
import com.teltavan.tv.domain.model.LibraryListTab
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.MetaTrailer
import com.teltavan.tv.domain.model.TraktCommentReview
import com.teltavan.tv.domain.model.Video
import java.util.Locale

/**
 * The kind is never range-checked; any value other than 0 to 28, negative ones included, falls
 * through to the else branch, the offset-minutes format.
 */
class FormatLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Integer division truncates toward zero, so 12 gives 2 and 4 gives 0.
            0 -> (p1 as Int) / 5
            // The value is negated before dividing and truncation still goes toward zero, so 12
            // gives -2 and 7 gives -1.
            1 -> -(p1 as Int) / 5
            2 -> -(p1 as Int) / 5
            3 -> (p1 as Int) / 5
            4 -> (p1 as TraktCommentReview).id
            5 -> (p1 as Video).id
            6 -> p1 as Int
            // Kinds 7, 8, 9, 19, 20 and 24 only check the argument's type and return Unit.
            7 -> {
                p1 as Long
                Unit
            }
            8 -> {
                p1 as Long
                Unit
            }
            9 -> {
                p1 as Long
                Unit
            }
            10 -> {
                (p1 as LayerScope).setCompositingMode(1)
                Unit
            }
            11 -> {
                (p1 as LayerScope).setCompositingMode(1)
                Unit
            }
            12 -> {
                // Joins group and key with a colon, so group a and key b give "a:b".
                val entry = p1 as KeyedEntry
                "${entry.group}:${entry.key}"
            }
            13 -> p1 as Int
            14 -> {
                (p1 as LayerScope).setCompositingMode(1)
                Unit
            }
            15 -> (p1 as Video).season
            16 -> (p1 as Video).episode
            17 -> (p1 as LibraryListTab).key
            // Null becomes the empty string; otherwise " Movies " becomes "movies", and
            // Locale.ROOT keeps the lowercasing independent of the device locale.
            18 ->
                (p1 as String?)?.trim()?.toString()?.lowercase(Locale.ROOT)
                    ?: ""
            19 -> {
                p1 as MetaPreview
                Unit
            }
            20 -> {
                p1 as MetaTrailer
                Unit
            }
            // Year, month and day with no separators; kind 22 is the same sequence with hyphens
            // between the fields.
            21 -> {
                val builder = p1 as DateFormatBuilder
                DateFields.year(builder)
                DateFields.monthNumber(builder)
                DateFormatBuilder.dayOfMonth(builder)
                Unit
            }
            22 -> {
                val builder = p1 as DateFormatBuilder
                DateFields.year(builder)
                FormatDsl.literal(builder, '-')
                DateFields.monthNumber(builder)
                FormatDsl.literal(builder, '-')
                DateFormatBuilder.dayOfMonth(builder)
                Unit
            }
            23 -> {
                val builder = p1 as TimeFormatBuilder
                TimeFormatBuilder.hour(builder)
                FormatDsl.literal(builder, ':')
                TimeFormatBuilder.minute(builder)
                // The array holds kind 24, which adds no fields, while kind 25 adds a colon,
                // seconds and an optional fraction.
                FormatDsl.alternativeParsing(builder, arrayOf<Function1<*, *>>(FormatLambda(24)), FormatLambda(25))
                Unit
            }
            24 -> {
                p1 as TimeFormatBuilder
                Unit
            }
            25 -> {
                val builder = p1 as TimeFormatBuilder
                FormatDsl.literal(builder, ':')
                TimeFormatBuilder.second(builder)
                FormatDsl.optionalOr(builder, "", FormatLambda(26))
                Unit
            }
            // The builder must also be a TimeStructureBuilder or the cast throws.
            26 -> {
                val builder = p1 as TimeFormatBuilder
                FormatDsl.literal(builder, '.')
                (builder as TimeStructureBuilder).addStructure(FieldStructure(FractionDirective()))
                Unit
            }
            27 -> {
                val builder = p1 as OffsetFormatBuilder
                OffsetFormatBuilder.offsetHours(builder)
                FormatDsl.literal(builder, ':')
                OffsetFormatBuilder.offsetMinutes(builder)
                FormatDsl.optionalOr(builder, "", OffsetFormatLambda(0))
                Unit
            }
            // Hours are required; kind 29 adds optional minutes, which nests OffsetFormatLambda(1)
            // as a further optional part.
            28 -> {
                val builder = p1 as OffsetFormatBuilder
                OffsetFormatBuilder.offsetHours(builder)
                FormatDsl.optional(builder, FormatLambda(29))
                Unit
            }
            else -> {
                val builder = p1 as OffsetFormatBuilder
                OffsetFormatBuilder.offsetMinutes(builder)
                FormatDsl.optional(builder, OffsetFormatLambda(1))
                Unit
            }
        }

}
