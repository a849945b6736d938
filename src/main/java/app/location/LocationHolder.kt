/*
 * Keeps three untyped slots (first, second, third) whose meaning depends on the constructor used,
 * with kind recording which one; getters and methods cast the slots back to the types that
 * constructor stored. Kind 8 holds a label and a chain of values, kind 9 a clock, a pause function
 * and a deadline, kind 0 parallel lists built from entries, kind 4 a location manager with state,
 * and kind 5 QR segments with a chosen version. Each cast assumes the slot layout of one
 * constructor, so callers must use only the members that match the kind; toString also branches on
 * kind.
 */
package app.location

import android.content.ClipDescription
import android.content.Context
import android.location.LocationManager
import android.net.Uri
import common.BitArray
import common.CharacterSetEci
import entries.ListEntry
import enumsupport.Ordinals
import holder.ProviderHolder
import inputcontent.ContentInfoSource
import io.sentry.d5_2
import io.sentry.i0_2
import io.sentry.internal.debugmeta.c_2
import io.sentry.n7_2
import java.io.File
import java.util.Collections
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.delay
import locationstate.LocationState
import qrcode.Mode
import qrcode.Version
import qrencoder.Edge
import qrencoder.EncoderInput
import qrencoder.QrEncoding
import qrencoder.Segment
import textcursor.TextPosition
import writer.WriterException

class LocationHolder(
    first: Any?,
    second: Any?,
    third: Any?,
    val kind: Int
) : ContentInfoSource {

    /**
     * Only this class can reassign first and second; third stays publicly writable.
     */
    var first: Any? = first
        private set
    var second: Any? = second
        private set
    var third: Any? = third

    companion object {
        @JvmField
        var INSTANCE: LocationHolder? = null

        @JvmStatic
        fun getInstance(context: Context): LocationHolder? {
            // Built once from the application Context, with kind 4, and reused by every later
            // call.
            if (INSTANCE == null) {
                val appContext = context.applicationContext
                val locationManager =
                    appContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

                INSTANCE = LocationHolder(appContext, locationManager)
            }
            return INSTANCE
        }
    }

    constructor(text: String, kind: Int) : this(null, null, null, kind) {
        when (kind) {
            8 -> {
                // One node is both head (second) and tail (third); appendDebugMeta links after the
                // tail, and toString starts at second.f, so the head's own e is never printed.
                val head = c_2(12, false)
                second = head
                third = head
                first = text
            }

            else -> {
                first = text
                third = text.split('\n')
                // The cursor is built only for non-empty text; empty text leaves second null.
                second = if (text.length > 0) TextPosition(this, 0, -1, -1).move(1) else null
            }
        }
    }

    constructor() : this(null, null, null, 9) {
        val currentTimeMillis: () -> Long = { System.currentTimeMillis() }
        val pause: suspend (Long) -> Unit = { delay(it) }
        first = currentTimeMillis
        second = pause
        // The deadline starts at zero, so awaitCondition returns at once until a later time is
        // stored in third.
        third = AtomicLong(0L)
    }

    constructor(list: List<*>) : this(null, null, null, 0) {
        third = list
        first = ArrayList<Any?>(list.size)
        second = ArrayList<Any?>(list.size)
        // Keeps first and second index-aligned with the list: entry i yields an ItemSequence over
        // its source items in first and its provider's created value in second; a non-ListEntry
        // element throws ClassCastException.
        for (i in 0 until list.size) {
            val items = first as ArrayList<Any?>
            val source = (list[i] as ListEntry).source
            items.add(ItemSequence(source.items as List<*>))
            val provider = (list[i] as ListEntry).provider
            (second as ArrayList<Any?>).add(provider.create())
        }
    }

    constructor(value: n7_2, rate: Double?) : this(value, rate, Collections.EMPTY_MAP, 1)

    constructor(context: Context, locationManager: LocationManager?) :
        this(context, locationManager, LocationState(), 4)

    /**
     * Builds the segment list by walking the edge chain backwards, inserting ECI and
     * FNC1 segments where needed, then picks the smallest version in the size class
     * that still fits the encoded bits.
     */
    constructor(input: EncoderInput, version: Version, lastEdge: Edge?) : this(null, null, null, 5) {
        third = input
        val segments = ArrayList<Segment>()
        first = segments

        var edge = lastEdge
        var length = 0
        var hasCharsetSwitch = false
        // Walks from the last edge back to the first, adding up lengths until a run of one mode
        // and charset begins.
        while (edge != null) {
            val charsetIndex = edge.charsetIndex
            length += edge.length
            val previous = edge.previous
            val mode = edge.mode
            // A charset switch is a change from the previous edge's charset, or a first edge in
            // BYTE mode whose charset index is not zero.
            val switchesCharset = mode == Mode.BYTE && previous == null && charsetIndex != 0 ||
                previous != null && charsetIndex != previous.charsetIndex
            if (previous == null || previous.mode != mode || switchesCharset) {
                // Inserting at index 0 while walking backwards leaves the list in forward order;
                // e.g. edges BYTE, BYTE, then NUMERIC give [BYTE with both lengths, NUMERIC].
                segments.add(0, Segment(this, mode, edge.start, charsetIndex, length))
                length = 0
            }
            if (switchesCharset) {
                // The ECI goes in front of the segment just added, so the charset change is
                // written before that segment's data.
                segments.add(0, Segment(this, Mode.ECI, edge.start, edge.charsetIndex, 0))
                hasCharsetSwitch = true
            }
            edge = previous
        }

        val errorCorrection = input.errorCorrection
        if (input.fnc1First) {
            val head = segments[0]
            // With FNC1 first and any charset switch, a leading charset-0 ECI is added unless the
            // list already starts with an ECI.
            if (head != null && head.mode != Mode.ECI && hasCharsetSwitch) {
                segments.add(0, Segment(this, Mode.ECI, 0, 0, 0))
            }
            val newHead = segments[0]
            // FNC1 goes after a leading ECI, otherwise at the very front.
            segments.add(
                if (newHead.mode == Mode.ECI) 1 else 0,
                Segment(this, Mode.FNC1_FIRST_POSITION, 0, 0, 0)
            )
        }

        var number = version.number
        var upper = 26
        var lower = 1
        val sizeClass = Ordinals.ordinal(if (number <= 9) 1 else if (number <= 26) 2 else 3)
        // The ordinal selects the version range: 0 gives 1 to 9, 1 gives 10 to 26, anything else
        // 27 to 40.
        if (sizeClass != 0) {
            if (sizeClass != 1) {
                lower = 27
                upper = 40
            } else {
                lower = 10
            }
        } else {
            upper = 9
        }
        // The bit length is computed once with the version passed in and reused for every
        // candidate checked below.
        val bitLength = calculateBitLength(version)
        // Grows the number until the bits fit or the range's top is reached, then shrinks it while
        // the next smaller version still fits, ending at the smallest fitting version not below
        // the range's bottom.
        while (number < upper && !QrEncoding.willFit(bitLength, Version.forNumber(number), errorCorrection)) {
            number++
        }
        while (number > lower && QrEncoding.willFit(bitLength, Version.forNumber(number - 1), errorCorrection)) {
            number--
        }
        second = Version.forNumber(number)
    }

    override fun getValueOrNull(): Any? = null

    override fun reset() {
    }

    override fun getFirstUri(): Uri? = first as Uri?
    override fun getThirdUri(): Uri? = third as Uri?


    fun appendDebugMeta(value: Any?) {
        val next = c_2(12, /* flag: */ false)
        (third as c_2).f = next
        third       = next
        next.e = value
    }


    /** Waits until the stored deadline has passed, pausing for the remaining time. */
    suspend fun awaitCondition() {
        // Needs the kind 9 layout from the no-argument constructor.
        val delay = second as suspend (Long) -> Unit
        val deadline = third as AtomicLong
        val now  = first as () -> Long

        while (true) {
            // The deadline is re-read on each pass, so a deadline moved later while paused causes
            // another pause instead of an early return.
            val remaining = deadline.get() - now()
            if (remaining <= 0L) {
                return
            }
            delay(remaining)
        }
    }

    /** Writes every segment's mode, count and data bits. */
    @Throws(WriterException::class)
    fun writeSegments(bitsOut: BitArray) {
        for (seg in first as ArrayList<Segment>) {
            val idx    = seg.charsetIndex
            val mode   = seg.mode
            // Text and encoders come from the EncoderInput of the segment's owner, not from this
            // instance.
            val qr     = (seg.owner.third as EncoderInput).encoderSet

            bitsOut.appendBits(mode.bits, 4)
            // Zero-length segments, such as the ECI and FNC1 markers, get no character count.
            if (seg.length > 0) {
                bitsOut.appendBits(seg.getEncodedLength(), mode.getCharacterCountBits(seg.owner.second as Version))
            }
            if (mode == Mode.ECI) {
                // An ECI writes the first value of the ECI entry for its encoder's charset in 8
                // bits.
                bitsOut.appendBits(CharacterSetEci.forCharset(qr.encoders[idx].charset()).values[0], 8)
            } else if (seg.length > 0) {
                val txt = (seg.owner.third as EncoderInput).text.substring(seg.start,
                    seg.start + seg.length)
                QrEncoding.appendBytes(txt, mode, bitsOut, qr.encoders[idx].charset())
            }
        }
    }

    /** Total number of bits the segments need for the given version. */
    fun calculateBitLength(ver: Version): Int {
        var total = 0
        for (seg in first as ArrayList<Segment>) {
            val n     = seg.length
            // Every segment is charged a 4-bit mode indicator plus its count width, whatever its
            // length.
            total += seg.mode.getCharacterCountBits(ver) + 4                      // mode indicator + count
            // data bits depend on the mode, selected by its ordinal
            total += when (seg.mode.ordinal) {
                // Ordinal 1 costs 10 bits per three characters plus 4 or 7 for one or two left
                // over; e.g. 7 characters give 2*10+4 = 24.
                1 -> n / 3 * 10 + when (n % 3) { 1 -> 4; 2 -> 7; else -> 0 }
                // Ordinal 2 costs 11 bits per pair plus 6 for an odd last character; 5 characters
                // give 2*11+6 = 28.
                2 -> n / 2 * 11 + if (n % 2 == 1) 6 else 0
                4 -> seg.getEncodedLength() * 8
                5 -> 8
                6 -> n * 13
                else -> 0
            }
        }
        return total
    }

    override fun getDescription(): ClipDescription? = second as ClipDescription?

    fun getHintsHolder(): ProviderHolder? = third as ProviderHolder?

    fun getSignInDebugInfo(): d5_2? = when (kind) {
        // Both branches read first, so the result does not depend on kind.
        2 -> first as d5_2?
        else -> first as d5_2?
    }

    fun getCacheFile(): File? = second as File?

    fun getHints(): io.sentry.hints.c_2? = third as io.sentry.hints.c_2?

    fun getEventHolder(): i0_2? = second as i0_2?

    fun getList(): ArrayList<*>? = first as ArrayList<*>?

    fun getTokenHolder(): List<*>? = third as List<*>?

    fun getCreated(): ArrayList<*>? = second as ArrayList<*>?

    fun getVersion(): Version? = second as Version?

    override fun toString(): String {
        when (kind) {
            8 -> {
                val sb = StringBuilder(32)

                sb.append(first as String?)
                sb.append('{')

                var cur: c_2? = (second as c_2).f as c_2?
                var sep = ""
                while (cur != null) {
                    val arg = cur.e
                    sb.append(sep)
                    // Arrays are wrapped and deep-printed, then the outer brackets are cut off, so
                    // an IntArray of 1 and 2 prints as [1, 2] inside the braces.
                    if (arg != null && arg.javaClass.isArray) {
                        val printed = arrayOf(arg)
                            .contentDeepToString()
                        sb.append(printed, 1, printed.length - 1)
                    } else {
                        sb.append(arg)
                    }
                    cur = cur.f as c_2?
                    sep = ", "
                }
                sb.append('}')
                return sb.toString()
            }

            5 -> {
                // Joins the segments' own strings with commas and no spaces.
                val segs = first as ArrayList<Segment>
                val sb = StringBuilder()
                var prev: Segment? = null

                for (seg in segs) {
                    if (prev != null) sb.append(",")
                    sb.append(seg.toString())
                    prev = seg
                }
                return sb.toString()
            }

            else -> return super.toString()
        }
    }
}
