/*
 * Gathers static helpers for a home screen and the composable code that draws it. Small pure
 * functions cover packed-float offsets, rounding and overflow-aware long arithmetic, ASCII case
 * handling, Cache-Control parsing, a least-squares polynomial fit, stream and episode keys,
 * view-tag lookups, and setup of a preferences data store and an emoji font request. homeContent
 * reads uiState, rowsState and focusState and picks one of three layouts: a loading box, a
 * fallback grid, or the full catalog list with a hero trailer surface. It keeps focus, scroll and
 * trailer values in objects obtained through the private cached helpers, so later passes reuse
 * them. buildContinueWatchingState checks the displayed continue-watching cards against ixrivo
 * progress, next-up seeds and watched history, and returns one diagnostic for each tracked card.
 * Apart from composition state, the only shared mutable data are the two volatile session-token
 * fields and the tags the helpers store on views.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.Signature
import android.content.res.Configuration
import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.FocusedPosterTrailerPlaybackTarget
import com.teltavan.tv.domain.model.MetaPreview
import com.teltavan.tv.domain.model.Stream
import com.teltavan.tv.domain.model.WatchProgress
import com.teltavan.tv.domain.model.WatchedItem
import java.io.File
import java.math.RoundingMode
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.abs
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import okio.FileSystem
import app.playback.StreamPlaybackInfo
import e1.U
import e1.X
import e1.c
import e1.d
import e1.d0
import e1.e
import e1.f
import e1.f0
import e1.g
import e1.h
import e1.j
import e1.k
import e1.r0
import e1.u
import androidx.compose.ui.unit.Density

/**
 * Every instance of a given concrete subclass gets the same hashCode and toString, both taken from
 * the runtime class's simple name. variant is a non-open val fixed at 27, so only the 27 branches
 * ever run.
 */
abstract class HomeSupportUtils {
    /**
     * Because this is fixed at 27 and cannot be overridden, the else branches in hashCode and
     * toString are never taken.
     */
    val variant: Int = 27

    override fun hashCode(): Int =
        when (variant) {
            27 -> toString().hashCode()
            else -> super.hashCode()
        }

    override fun toString(): String =
        when (variant) {
            // simpleName is null for anonymous subclasses, and there !! throws
            // NullPointerException. Both toString and hashCode (which calls toString) therefore
            // need a named subclass.
            27 -> this::class.simpleName!!
            else -> super.toString()
        }

    companion object {
        @JvmField
        @Volatile
        var sessionTokenA: String? = null

        /**
         * Follows the same visibility rules as sessionTokenA. Nothing in this file writes either
         * token.
         */
        @JvmField
        @Volatile
        var sessionTokenB: String? = null

        /**
         * Reads the current value with R() and runs create only when that value is the very
         * instance e1.o_2.a, compared with ===. The new value is passed to o0 and returned; any
         * other value is returned unchanged. create is inline, so it can capture locals of the
         * calling function without allocating a lambda object.
         */
        private inline fun e1.n0_2.cached(create: () -> Any?): Any? {
            var value = R()
            if (value === e1.o_2.a) {
                value = create()
                o0(value)
            }
            return value
        }

        /**
         * Works like the single-argument form, except that a true invalid also forces create to
         * run. Callers build invalid by OR-ing composerImpl checks on the inputs the stored value
         * captures. The value is therefore rebuilt whenever one of those checks returns true.
         */
        private inline fun e1.n0_2.cached(invalid: Boolean, create: () -> Any?): Any? {
            var value = R()
            if (invalid || value === e1.o_2.a) {
                value = create()
                o0(value)
            }
            return value
        }

        /**
         * Returns true when source is exactly "ixrivo_playback" (case-sensitive), or when
         * trackingProviderId equals "ixrivo" in any case, such as "IXRIVO".
         * buildContinueWatchingState applies this test to both live progress and next-up seeds; it
         * matches watched items on trackingProviderId alone.
         */
        @JvmStatic
        fun isIxrivoProgress(progress: WatchProgress): Boolean =
            progress.source == "ixrivo_playback" ||
                progress.trackingProviderId.equals("ixrivo", ignoreCase = true)

        /**
         * The input long holds two float bit patterns, one in the high 32 bits and one in the low
         * 32 bits. Each float is rounded with Math.round and the two resulting ints are packed
         * back in the same layout. Math.round rounds halves toward positive infinity, so 1.5 and
         * -2.5 become 2 and -2. NaN rounds to 0, and values outside the int range clamp to
         * Int.MIN_VALUE or Int.MAX_VALUE.
         */
        @JvmStatic
        fun roundPackedFloats(packed: Long): Long {
            val leftBits = (packed shr 32).toInt()
            val rightBits = packed.toInt()
            val leftRounded = Math.round(java.lang.Float.intBitsToFloat(leftBits))
            val rightRounded = Math.round(java.lang.Float.intBitsToFloat(rightBits))
            // toLong sign-extends, so the low int must be masked to 32 bits. Without the mask, a
            // negative right value such as -2 would fill the high half with ones and erase the
            // left value.
            return (leftRounded.toLong() shl 32) or (rightRounded.toLong() and 0xffff_fffFL)
        }

        /**
         * Divides x by y and rounds the result according to roundingMode. Long division truncates
         * toward zero, so the code starts from that quotient and adds signum (+1 or -1, pointing
         * away from zero) when the mode and the remainder call for it. A y of 0 throws
         * ArithmeticException from the first division.
         */
        @JvmStatic
        fun divideRounded(x: Long, y: Long, roundingMode: RoundingMode): Long {
            val quotient = x / y
            val remainder = x - y * quotient
            // An exact division needs no rounding in any mode, so every mode returns the plain
            // quotient here; for example, 6 / 3 gives 2.
            if (remainder == 0L) return quotient
            // x xor y is negative exactly when the signs differ. shr 63 turns that into -1 or 0,
            // and or 1 then gives -1 or +1. For x = -7 and y = 2, the quotient is -3 and signum is
            // -1: FLOOR returns -4, while CEILING keeps -3.
            val signum = 1 or (((x xor y) shr 63).toInt())
            when (roundingMode) {
                RoundingMode.UNNECESSARY -> l7.t_2.r(remainder == 0L)
                RoundingMode.DOWN -> Unit
                RoundingMode.UP -> return (quotient + signum)
                RoundingMode.CEILING -> return if (signum > 0) quotient + signum else quotient
                RoundingMode.FLOOR -> return if (signum < 0) quotient + signum else quotient
                RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                    val absRemainder = abs(remainder)
                    // Compares |remainder| with |y| - |remainder| instead of halving y, so odd
                    // divisors never need a truncated half. For y = 3 and remainder 1 the result
                    // is -1, and the quotient stays. A result of zero means an exact tie. For x =
                    // 7 and y = 2 (quotient 3, remainder 1), a tie gives 4 for HALF_UP, 3 for
                    // HALF_DOWN, and 4 for HALF_EVEN because 3 is odd.
                    val cmpRemainderToHalfDivisor = absRemainder - (abs(y) - absRemainder)
                    if (cmpRemainderToHalfDivisor == 0L) {
                        if (roundingMode == RoundingMode.HALF_UP ||
                            (roundingMode == RoundingMode.HALF_EVEN && (quotient and 1L) != 0L)
                        ) {
                            return quotient + signum
                        }
                        return quotient
                    }
                    if (cmpRemainderToHalfDivisor > 0) return quotient + signum
                    return quotient
                }
                else -> throw AssertionError()
            }
            // DOWN ends here with the truncated quotient. The UNNECESSARY branch also reaches this
            // point if l7.t_2.r returns.
            return quotient
        }

        /**
         * Orders episode keys by season, then by episode. A null season counts as -1, so it sorts
         * before season 0 and every numbered season. For example, (season null, episode 9) comes
         * before (season 1, episode 1), and (1, 2) comes before (1, 5). buildContinueWatchingState
         * uses the sign of the result to decide whether the next-up episode comes after the seed.
         */
        @JvmStatic
        fun compareEpisodeKeys(left: EpisodeKey, right: EpisodeKey): Int {
            val leftSeason = left.season ?: -1
            val rightSeason = right.season ?: -1
            val seasonCompare = leftSeason.compareTo(rightSeason)
            if (seasonCompare != 0) return seasonCompare
            return left.episode.compareTo(right.episode)
        }

        /**
         * Returns the n4.a_2 stored on view under pooling_container_listener_holder_tag, creating
         * and storing one on first use. Every later call for the same view returns that same
         * instance. disposeViewTreeComposers reads the holder's a list through this method, so it
         * also attaches an empty holder to any view that had none.
         */
        @JvmStatic
        fun getPoolingContainerListener(view: View): n4.a_2 {
            var listener = view.getTag(R.id.pooling_container_listener_holder_tag) as n4.a_2?
            if (listener == null) {
                listener = n4.a_2()
                view.setTag(R.id.pooling_container_listener_holder_tag, listener)
            }
            return listener
        }

        /** Adds an integer offset (packed ints) to a float offset (packed floats). */
        @JvmStatic
        fun addPackedFloats(leftPacked: Long, rightPacked: Long): Long {
            val leftHigh = (leftPacked shr 32).toInt()
            val leftLow = leftPacked.toInt()
            val rightHigh = (rightPacked shr 32).toInt()
            val rightLow = rightPacked.toInt()
            // Each half is added separately. The left halves are read as float bits; the right
            // halves are plain ints, widened to float. For example, left floats (1.5, 2.0) plus
            // right ints (3, -1) give floats (4.5, 1.0), repacked with the high half first.
            val resultHigh = java.lang.Float.intBitsToFloat(leftHigh) + rightHigh
            val resultLow = java.lang.Float.intBitsToFloat(leftLow) + rightLow
            // Uses the same low-half masking as roundPackedFloats. floatToRawIntBits keeps NaN bit
            // patterns exactly as they are, instead of collapsing them to one canonical NaN.
            return (java.lang.Float.floatToRawIntBits(resultHigh).toLong() shl 32) or
                (java.lang.Float.floatToRawIntBits(resultLow).toLong() and 0xffff_fffFL)
        }

        /**
         * Packs first into the high 32 bits and second into the low 32 bits, the layout that
         * roundPackedFloats and addPackedFloats read back. Raw bits are kept, so -0.0f stays
         * distinct from 0.0f. The mask on the low half stops the sign extension of a negative
         * second value from overwriting first.
         */
        @JvmStatic
        fun packFloats(first: Float, second: Float): Long {
            val firstBits = java.lang.Float.floatToRawIntBits(first).toLong()
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (firstBits shl 32)
        }

        /**
         * Reads the display density and fontScale from context.resources once, at call time, and
         * passes the two floats on. The third argument is s3.b_2.a(fontScale) when that is
         * non-null; otherwise it is a new r3.o_2 built from the same fontScale.
         */
        @JvmStatic
        fun createDensity(context: Context): r3.e_2 {
            val fontScale = context.resources.configuration.fontScale
            return r3.e_2(
                context.resources.displayMetrics.density,
                fontScale,
                s3.b_2.a(fontScale) ?: r3.o_2(fontScale)
            )
        }

        @JvmStatic
        fun parseCacheControl(headers: k6.s_2): m6.a_2 {
            var headerValue: String? = null
            var noCache = false
            var noStore = false
            var maxAgeSeconds = -1
            var mustRevalidate = false
            var maxStaleSeconds = -1
            var minFreshSeconds = -1

            for (entry in headers.a.entries) {
                val name = entry.key as String
                // firstOrNull gives null for an empty list, and continue then skips the entry
                // before its name is compared.
                val value = (entry.value as List<*>).firstOrNull() as String? ?: continue
                if (name.equals("Cache-Control", ignoreCase = true)) {
                    // Only the first Cache-Control value is kept in headerValue. Every matching
                    // entry still runs through the directive loop below, so a later header's
                    // max-age overwrites an earlier one.
                    if (headerValue == null) {
                        headerValue = value
                    }
                } else if (!name.equals("Pragma", ignoreCase = true)) {
                    continue
                }
                var pos = 0
                // Each pass consumes one directive and its optional argument, leaving pos at the
                // next separator or past the end. Example "max-age=60, no-cache": the first pass
                // reads max-age with "60" and stops on the comma. The second pass sees an empty
                // directive at the comma and steps over it. The third pass trims " no-cache" and
                // sets noCache.
                while (pos < value.length) {
                    val tokenStart = pos
                    // The directive name runs until '=', ',' or ';'. A name ended by ',', by ';',
                    // or by the end of the string has no argument.
                    while (pos < value.length && !"=,;".contains(value[pos])) {
                        pos++
                    }
                    val directive = value.substring(tokenStart, pos).trim()
                    val argument: String?
                    if (pos != value.length && value[pos] != ',' && value[pos] != ';') {
                        pos++
                        while (pos < value.length && (value[pos] == ' ' || value[pos] == '\t')) {
                            pos++
                        }
                        // A quoted argument runs to the next '"', with no escape handling. If the
                        // closing quote is missing, the argument is null and pos jumps to the end,
                        // which ends the loop. For example, max-age="30" gives "30" and leaves pos
                        // just past the closing quote.
                        if (pos < value.length && value[pos] == '"') {
                            pos++
                            val end = value.indexOf('"', pos)
                            argument = if (end < 0) null else value.substring(pos, end)
                            pos = if (end < 0) value.length else end + 1
                        } else {
                            // A bare argument runs to the next ',' or ';' and is trimmed. pos
                            // stays on that separator, which the next pass reads as an empty
                            // directive and steps over.
                            var end = pos
                            while (end < value.length && !",;".contains(value[end])) {
                                end++
                            }
                            argument = value.substring(pos, end).trim()
                            pos = end
                        }
                    } else {
                        // Steps over the separator that ended the name. At the end of the string,
                        // this just moves pos past the length and the loop stops.
                        pos++
                        argument = null
                    }

                    when {
                        "no-cache".equals(directive, ignoreCase = true) -> noCache = true
                        "no-store".equals(directive, ignoreCase = true) -> noStore = true
                        "max-age".equals(directive, ignoreCase = true) -> maxAgeSeconds = m6.c_2.a(argument, -1)
                        "s-maxage".equals(directive, ignoreCase = true) -> m6.c_2.a(argument, -1)
                        "private".equals(directive, ignoreCase = true) -> Unit
                        "public".equals(directive, ignoreCase = true) -> Unit
                        "must-revalidate".equals(directive, ignoreCase = true) -> mustRevalidate = true
                        "max-stale".equals(directive, ignoreCase = true) -> maxStaleSeconds = m6.c_2.a(argument, Int.MAX_VALUE)
                        "min-fresh".equals(directive, ignoreCase = true) -> minFreshSeconds = m6.c_2.a(argument, -1)
                        // Recognized directives that are not tracked.
                        "only-if-cached".equals(directive, ignoreCase = true) -> Unit
                        "no-transform".equals(directive, ignoreCase = true) -> Unit
                        else -> "immutable".equals(directive, ignoreCase = true)
                    }
                }
            }

            // max-age and min-fresh come from m6.c_2.a with -1 as its second argument; max-stale
            // comes from it with Int.MAX_VALUE. Fields that no directive touched keep the -1 and
            // false values set at the top.
            return m6.a_2(noCache, noStore, maxAgeSeconds, mustRevalidate, maxStaleSeconds, minFreshSeconds)
        }

        @JvmStatic
        fun playableUrl(stream: StreamPlaybackInfo): String? =
            stream.url?.takeIf { it.isNotBlank() }
                ?: stream.infoHash?.takeIf { stream.isTorrent }?.let { "torrent://$it" }

        /**
         * Lowercases only the ASCII letters A to Z and leaves every other character untouched,
         * including non-ASCII letters, so the result never depends on the default locale. When the
         * string has no uppercase ASCII letter, the same instance is returned and nothing is
         * allocated.
         */
        @JvmStatic
        fun toLowerAscii(value: String): String {
            var hasUpperAscii = false
            for (i in value.indices) {
                if (value[i] in 'A'..'Z') {
                    hasUpperAscii = true
                    break
                }
            }
            if (!hasUpperAscii) return value

            val builder = StringBuilder(value.length)
            for (i in value.indices) {
                val c = value[i]
                // Setting bit 0x20 moves 'A' (65) to 'a' (97). The range check keeps the operation
                // away from characters such as '@' (64), which would otherwise turn into '`'.
                builder.append(if (c in 'A'..'Z') (c.code or 0x20).toChar() else c)
            }
            return builder.toString()
        }

        /**
         * Mirrors toLowerAscii for 'a' to 'z'. Other characters are left unchanged, and s itself
         * is returned when it contains no lowercase ASCII letter.
         */
        @JvmStatic
        fun toUpperAscii(s: String): String {
            var containsLowerCase = false
            for (i in s.indices) {
                if (s[i] in 'a'..'z') {
                    containsLowerCase = true
                    break
                }
            }
            if (!containsLowerCase) {
                return s
            }
            val sb = java.lang.StringBuilder(s.length)
            for (i in s.indices) {
                val c: Char = s.get(i)
                // xor with 32 clears that bit for 'a' to 'z'; for example, 'q' (113) becomes 'Q'
                // (81).
                sb.append(if (c in 'a'..'z') (c.code xor 32).toChar() else c)
            }
            return sb.toString()
        }

        /**
         * Compares two strings, treating only ASCII letters as case-insensitive; both arguments
         * must be non-null. The same instance returns true at once, and strings of different
         * lengths return false before any character is read.
         */
        @JvmStatic
        fun equalsIgnoreCaseAscii(nullabe: String, nullable: String): Boolean {
            val length = nullabe.length
            if (nullabe === nullable) {
                return true
            }
            if (length != nullable.length) {
                return false
            }
            for (i in 0 until length) {
                val c = nullabe[i]
                val c2 = nullable[i]
                if (c != c2) {
                    // (code or 32) - 97 maps both cases of a letter to a value from 0 to 25; 'a'
                    // and 'A' both map to 0. Read as a Char, the result is unsigned, so
                    // non-letters that fall below 'a' wrap to large values and fail the < 26 test.
                    // For example, 'Q' and 'q' both give 16 and match, while '[' and '{' both give
                    // 26 and the method returns false.
                    val lower: Char = ((c.code or 32) - 97).toChar()
                    if (lower >= '\u001a' || lower != ((c2.code or 32) - 97).toChar()) {
                        return false
                    }
                }
            }
            return true
        }

        /**
         * Fits a polynomial of degree min(2, n - 1) to the first n points by least squares and
         * writes the coefficients into outCoefficients in ascending powers, constant first. It
         * builds Vandermonde rows, orthonormalizes them with Gram-Schmidt into qMatrix and an
         * upper-triangular rMatrix, then solves by back substitution. xs and ys need at least n
         * entries, and outCoefficients needs at least degree + 1. When n is 0, r2.a_2.a is called
         * with the message before anything else.
         */
        @JvmStatic
        fun fitPolynomial(xs: FloatArray, ys: FloatArray, n: Int, outCoefficients: FloatArray) {
            if (n == 0) {
                r2.a_2.a("At least one point must be provided")
            }
            val degree = if (2 < n) 2 else n - 1
            val numCoefficients = degree + 1
            // Row d holds xs[j] raised to the power d. Row 0 is all ones, and each later row
            // multiplies the previous row by xs[j].
            val vandermond = Array(numCoefficients) { FloatArray(n) }

            for (j in 0 until n) {
                vandermond[0][j] = 1.0f
                for (d in 1 until numCoefficients) {
                    vandermond[d][j] = vandermond[d - 1][j] * xs[j]
                }
            }

            val qMatrix = Array(numCoefficients) { FloatArray(n) }
            val rMatrix = Array(numCoefficients) { FloatArray(numCoefficients) }

            for (d in 0 until numCoefficients) {
                val vUnnormalized = qMatrix[d]

                vandermond[d].copyInto(vUnnormalized, endIndex = n)

                // Each projection is taken against the partly reduced vector rather than the
                // original row. This keeps the rows closer to orthogonal under float rounding.
                for (p in 0 until d) {
                    val qProjected = qMatrix[p]
                    val dotProjection = dotProduct(vUnnormalized, qProjected)
                    for (j in 0 until n) {
                        vUnnormalized[j] -= qProjected[j] * dotProjection
                    }
                }
                // The norm is floored at 1e-6, so a row that is nearly dependent on earlier rows
                // is divided by a small number instead of zero. This happens, for example, when
                // all xs are equal.
                val util = sqrt(dotProduct(vUnnormalized, vUnnormalized)).coerceAtLeast(1.0E-6f)
                val divider = 1.0f / util
                for (j in 0 until n) {
                    vUnnormalized[j] *= divider
                }

                val rRow = rMatrix[d]

                // rMatrix[d][p] is q_d dotted with Vandermonde row p for p >= d, and 0 below the
                // diagonal. R times the coefficients therefore reproduces the projected fit.
                for (p in 0 until numCoefficients) {
                    rRow[p] = if (p < d) {
                        0f
                    } else {
                        dotProduct(vUnnormalized, vandermond[p])
                    }
                }
            }

            // Worked example with points (0, 1) and (1, 3), giving degree 1. q0 = (0.707, 0.707)
            // with r00 = 1.414 and r01 = 0.707. q1 = (-0.707, 0.707) with r11 = 0.707. Back
            // substitution gives c1 = 1.414 / 0.707 = 2, then c0 = (2.828 - 0.707 * 2) / 1.414 =
            // 1, so y = 1 + 2x.
            for (i in degree downTo 0) {
                // qMatrix[i] is passed first so that dotProduct walks its n entries and reads only
                // the first n values of ys.
                var dotProduct = dotProduct(qMatrix[i], ys)
                val rRow = rMatrix[i]
                for (p in degree downTo i + 1) {
                    dotProduct -= rRow[p] * outCoefficients[p]
                }
                outCoefficients[i] = dotProduct / rRow[i]
            }
        }

        /**
         * Sums the products over first's indices, so second must be at least as long as first;
         * extra entries in second are ignored. An empty first gives 0.
         */
        @JvmStatic
        fun dotProduct(first: FloatArray, second: FloatArray): Float {
            var sum = 0.0f
            for (i in first.indices) {
                sum += first[i] * second[i]
            }
            return sum
        }

        /**
         * Trims surrounding whitespace and lowercases with the invariant locale, so " TT0123 " and
         * "tt0123" give the same key. buildContinueWatchingState uses this key to join displayed
         * cards, progress, seeds and watched items.
         */
        @JvmStatic
        fun normalizeContentId(value: String): String =
            value.trim().lowercase()

        /**
         * Builds a NextUpKey from season, episode and the normalized content id. Next-up items
         * whose ids differ only in case or padding therefore get the same id part.
         */
        @JvmStatic
        fun toContentKey(nextUp: NextUpEpisode): NextUpKey =
            NextUpKey(nextUp.season, nextUp.episode, normalizeContentId(nextUp.contentId))

        /**
         * Builds a key that starts with addonName and adds the first available identity. The order
         * is: the lowercased infoHash with fileIdx (empty when null); else the url; else the
         * client-resolve filename or infoHash; else name, title and the hash of the description
         * (an empty string when null). For example, addon "A" with hash "ABC" and no file index
         * gives "A|abc:", and with only url "u" it gives "A|u".
         */
        @JvmStatic
        fun streamKey(stream: Stream): String {
            val hash = stream.infoHash?.lowercase()
            val identity = stream.url
                ?: stream.clientResolve?.let { client -> client.stream?.raw?.filename ?: client.infoHash }
            return when {
                hash != null -> "${stream.addonName}|$hash:${stream.fileIdx ?: ""}"
                identity != null -> "${stream.addonName}|$identity"
                else -> "${stream.addonName}|${stream.name}:${stream.title}:${stream.description.orEmpty().hashCode()}"
            }
        }

        /**
         * Stores owner under view_tree_saved_state_registry_owner, or clears the tag when owner is
         * null. findSavedStateRegistryOwner reads the same key while walking up from a view.
         */
        @JvmStatic
        fun setViewTreeSavedStateRegistryOwner(view: View, owner: k5.e_2?) {
            view.setTag(R.id.view_tree_saved_state_registry_owner, owner)
        }

        /**
         * Returns null for a null progress or for a progress without an episode. EpisodeKey takes
         * the episode first and the season second. The episode is narrowed with toInt; a null
         * season is kept, and compareEpisodeKeys later sorts it as -1.
         */
        @JvmStatic
        fun toEpisodeKey(progress: WatchProgress?): EpisodeKey? {
            return progress
                ?.let { item ->
                    val episode = item.episode
                    if (episode != null) {
                        EpisodeKey(
                            episode.toInt(),
                            item.season
                        )
                    } else {
                        null
                    }
                }
        }

        /**
         * Maps the integer constants 1 to 5 to names; note that 4 is StartEllipsis and 5 is
         * MiddleEllipsis. Any other value, including 0 and negatives, gives "Invalid".
         */
        @JvmStatic
        fun overflowName(value: Int): String =
            when (value) {
                1 -> "Clip"
                2 -> "Ellipsis"
                5 -> "MiddleEllipsis"
                3 -> "Visible"
                4 -> "StartEllipsis"
                else -> "Invalid"
            }

        /**
         * Draws the hero trailer surface by passing its arguments to
         * HomeHeroComponents.playerSurface, together with the background from vb.a1_2.a and a
         * combined modifier. Only widthPx, heightPx and modifier are checked into dirty; changed
         * supplies the bits for the remaining arguments.
         */
        @JvmStatic
        fun trailerPlayerSurface(
            onPlay: Function0<*>,
            onStop: Function0<*>,
            widthPx: Int,
            heightPx: Int,
            modifier: u1.q_2,
            onReady: Function0<*>,
            onEnded: Function0<*>,
            composer: e1.p_2,
            changed: Int
        ) {
            val composerImpl = composer as e1.n0_2
            composerImpl.f0(2085409248)
            // Each checked argument adds one bit of a pair: 256 or 128 for widthPx, 2048 or 1024
            // for heightPx, and 16384 or 8192 for modifier. The higher value is used when the
            // check on composerImpl returns true.
            val dirty = changed or (if (composerImpl.d(widthPx)) 256 else 128) or
                (if (composerImpl.d(heightPx)) 2048 else 1024) or
                (if (composerImpl.f(modifier)) 16384 else 8192)
            // The drawing branch runs when composerImpl.U returns true, given dirty's low bit and
            // whether the bits under 0x92493 differ from 599186. Otherwise composerImpl.X() is
            // called and nothing is drawn in this pass.
            if (composerImpl.U(dirty and 1, (0x92493 and dirty) != 599186)) {
                val reducedEffects = composerImpl.j(wb.n_2.a) as Boolean
                val background = (composerImpl.j(vb.a1_2.a) as vb.f_2).a
                val base = u1.n_2.b
                // When the value read for wb.n_2.a is true, the base modifier is first passed
                // through wb.n_2.a and then appended to modifier.
                val surfaceModifier = modifier.d(if (reducedEffects) wb.n_2.a(base) else base)
                // Shifting dirty left by 6 moves the width bits into the 0xe000 range and the
                // height bits into 0x70000. The flags for the other arguments come from the
                // constants 0x36 and 0xd80000.
                val shifted = dirty shl 6
                HomeHeroComponents.playerSurface(
                    onPlay, onStop, background, surfaceModifier, widthPx, heightPx, onReady, onEnded, composerImpl,
                    (shifted and 0x70000) or ((0xe000 and shifted) or 0x36) or 0xd80000
                )
            } else {
                composerImpl.X()
            }
            val scope = composerImpl.u()
            if (scope != null) {
                // After either branch, when composerImpl.u() is non-null, its d field receives an
                // h7_2. The h7_2 holds all the original arguments and the incoming changed value,
                // not the computed dirty.
                scope.d = h7_2(onPlay, onStop, widthPx, heightPx, modifier, onReady, onEnded, changed)
            }
        }

        /**
         * Draws the whole home screen. changed, changed1 and changed2 arrive with per-argument bit
         * slots, which are completed into dirty, dirty1 and dirty2. defaults marks the arguments
         * that take built-in values: 0x10 heroPreview, 0x800 onItemFocused, 0x1000 onRowFocused,
         * 0x2000 isRefreshing, 0x800000 onTrailerStateChanged, 0x2000000 onHeroChanged, 0x8000000
         * isVisible. Every exit hands the result of composerImpl.u() a b7_2 with all arguments and
         * a tag. The tag is 0 for the loading box, 1 for the empty-rows case, and 2 for both the
         * full screen and a skipped pass.
         */
        @JvmStatic
        fun homeContent(
            uiState: HomeUiState,
            rowsState: HomeRowsState?,
            focusState: HomeFocusState,
            screenKey: String?,
            heroPreview: MetaPreview?,
            itemStates: Map<*, *>?,
            hiddenKeys: Set<*>?,
            posterOverrides: Map<*, *>?,
            logoOverrides: Map<*, *>?,
            onNavigateToDetail: Function3<*, *, *, *>,
            onContinueWatchingClick: Function1<*, *>,
            onItemFocused: Function1<*, *>?,
            onRowFocused: Function1<*, *>?,
            isRefreshing: Boolean,
            onRequestTrailerPreview: Function4<*, *, *, *, *>,
            onLoadMoreCatalog: Function3<*, *, *, *>,
            onRemoveContinueWatching: Function4<*, *, *, *, *>,
            onShowAll: Function1<*, *>?,
            onItemLongPress: Function2<*, *, *>?,
            onCatalogSeeAll: Function2<*, *, *>?,
            onFallbackItemFocused: Function1<*, *>?,
            onMoreOptions: Function1<*, *>?,
            onSaveFocusState: Function7<*, *, *, *, *, *, *, *>,
            onTrailerStateChanged: Function1<*, *>?,
            scrollToIndexRequest: Int,
            onHeroChanged: Function1<*, *>?,
            posterContent: Function3<*, *, *, *>?,
            isVisible: Boolean,
            composer: e1.p_2,
            changed: Int,
            changed1: Int,
            changed2: Int,
            defaults: Int
        ) {
            val composerImpl = composer as e1.n0_2
            composerImpl.f0(-616398078)

            // For each argument whose slot in changed is still 0, the slot is filled from a check
            // on composerImpl. The values are 4 or 2 for uiState, then 32 or 16, 256 or 128, and
            // so on up the word, with the higher value when the check returns true. A non-zero
            // slot from the caller is kept as given.
            var dirty = if ((changed and 6) == 0) (if (composerImpl.f(uiState)) 4 else 2) or changed else changed
            if ((changed and 0x30) == 0) dirty = dirty or (if (composerImpl.f(rowsState)) 32 else 16)
            if ((changed and 0x180) == 0) dirty = dirty or (if (composerImpl.f(focusState)) 256 else 128)
            if ((changed and 0xc00) == 0) dirty = dirty or (if (composerImpl.f(screenKey)) 2048 else 1024)
            if ((changed and 0x30000) == 0) dirty = dirty or (if (composerImpl.f(itemStates)) 131072 else 65536)
            if ((changed and 0x180000) == 0) dirty = dirty or (if (composerImpl.f(hiddenKeys)) 1048576 else 524288)
            if ((changed and 0xc00000) == 0) dirty = dirty or (if (composerImpl.f(posterOverrides)) 8388608 else 4194304)
            if ((changed and 0x6000000) == 0) dirty = dirty or (if (composerImpl.f(logoOverrides)) 67108864 else 33554432)
            if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (composerImpl.h(onNavigateToDetail)) 536870912 else 268435456)
            }

            var dirty1 = if ((changed1 and 6) == 0) {
                (if (composerImpl.h(onContinueWatchingClick)) 4 else 2) or changed1
            } else {
                changed1
            }
            // An argument flagged in defaults gets its whole slot set (here 0x30) without any
            // check, because its value is replaced in the body.
            val itemFocusedDefault = defaults and 0x800
            if (itemFocusedDefault != 0) {
                dirty1 = dirty1 or 0x30
            } else if ((changed1 and 0x30) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(onItemFocused)) 32 else 16)
            }
            val rowFocusedDefault = defaults and 0x1000
            if (rowFocusedDefault != 0) {
                dirty1 = dirty1 or 0x180
            } else if ((changed1 and 0x180) == 0) {
                dirty1 = dirty1 or (if (composerImpl.h(onRowFocused)) 256 else 128)
            }
            val refreshingDefault = defaults and 0x2000
            if (refreshingDefault != 0) {
                dirty1 = dirty1 or 0xc00
            } else if ((changed1 and 0xc00) == 0) {
                dirty1 = dirty1 or (if (composerImpl.g(isRefreshing)) 2048 else 1024)
            }
            if ((changed1 and 0x6000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onRequestTrailerPreview)) 16384 else 8192)
            if ((changed1 and 0x30000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onLoadMoreCatalog)) 131072 else 65536)
            if ((changed1 and 0x180000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onRemoveContinueWatching)) 1048576 else 524288)
            if ((changed1 and 0xc00000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onShowAll)) 8388608 else 4194304)
            if ((changed1 and 0x6000000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onItemLongPress)) 67108864 else 33554432)
            if ((changed1 and 0x30000000) == 0) dirty1 = dirty1 or (if (composerImpl.h(onCatalogSeeAll)) 536870912 else 268435456)

            var dirty2 = if ((changed2 and 6) == 0) {
                changed2 or (if (composerImpl.h(onFallbackItemFocused)) 4 else 2)
            } else {
                changed2
            }
            if ((changed2 and 0x30) == 0) dirty2 = dirty2 or (if (composerImpl.h(onMoreOptions)) 32 else 16)
            if ((changed2 and 0x180) == 0) dirty2 = dirty2 or (if (composerImpl.h(onSaveFocusState)) 256 else 128)
            val trailerStateDefault = defaults and 0x800000
            if (trailerStateDefault != 0) {
                dirty2 = dirty2 or 0xc00
            } else if ((changed2 and 0xc00) == 0) {
                dirty2 = dirty2 or (if (composerImpl.h(onTrailerStateChanged)) 2048 else 1024)
            }
            if ((changed2 and 0x6000) == 0) dirty2 = dirty2 or (if (composerImpl.d(scrollToIndexRequest)) 16384 else 8192)
            val heroChangedDefault = defaults and 0x2000000
            if (heroChangedDefault != 0) {
                dirty2 = dirty2 or 0x30000
            } else if ((changed2 and 0x30000) == 0) {
                dirty2 = dirty2 or (if (composerImpl.h(onHeroChanged)) 131072 else 65536)
            }
            // With isVisible defaulted, both the 0x180000 and 0xc00000 slots are filled. Otherwise
            // 0x180000 is always set, and only the 0xc00000 slot depends on the check on
            // isVisible.
            val visibleDefault = defaults and 0x8000000
            if (visibleDefault != 0) {
                dirty2 = dirty2 or 0xd80000
            } else {
                dirty2 = dirty2 or 0x180000
                if ((changed2 and 0xc00000) == 0) {
                    dirty2 = dirty2 or (if (composerImpl.g(isVisible)) 8388608 else 4194304)
                }
            }

            val resolvedPreview: MetaPreview?
            val resolvedItemFocused: Function1<*, *>?
            val resolvedRowFocused: Function1<*, *>?
            val resolvedRefreshing: Boolean
            val resolvedTrailerStateChanged: Function1<*, *>?
            val resolvedHeroChanged: Function1<*, *>?
            val resolvedPosterContent: Function3<*, *, *, *>?
            val resolvedVisible: Boolean

            // When all three masked words equal their constants, the first argument is false, and
            // composerImpl decides from dirty's low bit whether the body still runs. If the body
            // does not run, the else branch calls X() and passes the incoming arguments on
            // unchanged.
            if (composerImpl.shouldExecute((dirty and 0x12490493) != 306775186 ||
                        (dirty1 and 0x12492493) != 306783378 ||
                        (dirty2 and 0x492493) != 4793490, dirty and 1)
            ) {
                // Each default lambda below comes from cached with no invalid flag. It is
                // therefore built only when rememberedValue() returns the marker, and later runs return the
                // stored instance.
                val preview = if ((defaults and 0x10) != 0) null else heroPreview
                val itemFocused = if (itemFocusedDefault != 0) {
                    composerImpl.cached { io.ktor.network.sockets.b_2(27) } as Function1<*, *>
                } else {
                    onItemFocused
                }
                val rowFocused = if (rowFocusedDefault != 0) {
                    composerImpl.cached { io.ktor.network.sockets.b_2(28) } as Function1<*, *>
                } else {
                    onRowFocused
                }
                // Defaulted isRefreshing and isVisible both become false.
                val refreshing = if (refreshingDefault != 0) false else isRefreshing
                val trailerStateChanged = if (trailerStateDefault != 0) {
                    composerImpl.cached { io.ktor.network.sockets.b_2(29) } as Function1<*, *>
                } else {
                    onTrailerStateChanged
                }
                val heroChanged = if (heroChangedDefault != 0) {
                    composerImpl.cached { g7_2(0) } as Function1<*, *>
                } else {
                    onHeroChanged
                }
                // The poster slot built further down uses this stored hb.p2_2(10) instance.
                val defaultPosterContent = composerImpl.cached { hb.p2_2(10) } as Function3<*, *, *, *>
                val visible = if (visibleDefault != 0) false else isVisible

                val posterContentState = e1.j_2.D(defaultPosterContent, composerImpl)
                val bringIntoViewSpec = composerImpl.j(y.e_2.a()) as y.c_2
                val localFlag = composerImpl.j(u8.p0_2.m()) as Boolean
                // Rebuilt from z6(localFlag, 0) whenever composerImpl.g(localFlag) returns true.
                val localFlagState = composerImpl.cached(composerImpl.g(localFlag)) {
                    e1.j_2.i(z6(localFlag, 0))
                } as e1.k3_2
                val lifecycleOwner = composerImpl.j(a5.g_2.a()) as androidx.lifecycle.x_2
                val modernLayout = uiState.isModernLayout
                val ratingsVisibility = uiState.imdbRatingsVisibility
                val fullWidthTrailer = uiState.useFullWidthTrailer
                val trailerTarget = uiState.focusedPosterTrailerPlaybackTarget
                // Poster trailers need focusedPosterTrailersEnabled plus either the modern layout
                // or heroTrailersEnabled. Example: modern layout, hero trailers off, poster
                // trailers on, target HERO_MEDIA gives posterTrailersActive true,
                // expandedCardTrailer false, heroTrailerVisible false and heroMediaTrailer true.
                // The classic layout with hero trailers on makes heroTrailerVisible and
                // heroMediaTrailer true, whatever the poster setting.
                val posterTrailersActive =
                    uiState.focusedPosterTrailersEnabled && (modernLayout || uiState.heroTrailersEnabled)
                val expandedCardTrailer = modernLayout && posterTrailersActive &&
                    trailerTarget == FocusedPosterTrailerPlaybackTarget.EXPANDED_CARD
                // && binds tighter than ||, so this reads as (heroTrailersEnabled and not modern)
                // or expandedCardTrailer.
                val heroTrailerVisible = uiState.heroTrailersEnabled && !modernLayout || expandedCardTrailer
                val heroMediaTrailer = heroTrailerVisible ||
                    (posterTrailersActive && trailerTarget == FocusedPosterTrailerPlaybackTarget.HERO_MEDIA)
                // rowsState must be non-null once the body runs, even though the parameter is
                // nullable; !! throws NullPointerException otherwise.
                val rows = rowsState!!.rows
                // The scan for LoadingCatalogRow entries reruns only when the check on
                // uiState.catalogRows returns true.
                val hasLoadingRows = composerImpl.cached(composerImpl.f(uiState.catalogRows)) {
                    uiState.catalogRows.any { it is LoadingCatalogRow }
                } as Boolean
                val noLoadedRows = uiState.loadedRows.isEmpty()
                val root = u1.n_2.b

                // The loading box is drawn only when all four conditions hold: it is the initial
                // load, some catalog row is still a LoadingCatalogRow, no row has loaded, and at
                // least one row is expected. A single loaded row, or an expectedRowCount of zero,
                // skips it. This path returns early, so it registers its own b7_2 with tag 0
                // before leaving.
                if (hasLoadingRows && noLoadedRows && uiState.expectedRowCount > 0 && uiState.isInitialLoad) {
                    composerImpl.d0(-2126628437)
                    val loadingModifier = androidx.compose.foundation.layout.b_2.e(root)
                    val loadingPolicy = c0.p_2.d(u1.b_2.e, false)
                    val loadingKey = e1.j_2.o(composerImpl).hashCode()
                    val loadingLocals = composerImpl.B()
                    val loadingMaterialized = u1.a_2.c(composerImpl, loadingModifier)
                    val loadingFactory = u0.m_2.q(u2.j_2.b, composerImpl)
                    if (composerImpl.F()) {
                        composerImpl.k(loadingFactory)
                    } else {
                        composerImpl.r0()
                    }
                    u0.m_2.y(
                        composerImpl,
                        u0.m_2.f(composerImpl, loadingPolicy, composerImpl, loadingLocals, loadingKey),
                        composerImpl, composerImpl, loadingMaterialized
                    )
                    ud.a_2.G(null, 0L, composerImpl, 0, 3)
                    composerImpl.r()
                    composerImpl.s()
                    // If u() returns null, the function returns without registering anything.
                    val scope = composerImpl.u() ?: return
                    scope.g(
                        b7_2(
                            uiState, rowsState, focusState, screenKey, preview, itemStates, hiddenKeys,
                            posterOverrides, logoOverrides, onNavigateToDetail, onContinueWatchingClick,
                            itemFocused, rowFocused, refreshing, onRequestTrailerPreview, onLoadMoreCatalog,
                            onRemoveContinueWatching, onShowAll, onItemLongPress, onCatalogSeeAll,
                            onFallbackItemFocused, onMoreOptions, onSaveFocusState, trailerStateChanged,
                            scrollToIndexRequest, heroChanged, defaultPosterContent, visible,
                            changed, changed1, changed2, defaults, 0
                        )
                    )
                    return
                }

                composerImpl.d0(-2126485248)
                composerImpl.s()
                val alignment = u1.b_2.a
                // With no rows, the fallback grid is drawn only when showFallbackGrid is set and
                // fallbackItems is non-empty; otherwise this pass draws nothing. Either way the
                // path returns early after registering a b7_2 with tag 1, so none of the focus or
                // trailer state below is created in that pass.
                if (rows.a().isEmpty()) {
                    composerImpl.d0(-2126427991)
                    if (uiState.showFallbackGrid && !uiState.fallbackItems.isEmpty()) {
                        composerImpl.d0(-2126355606)
                        val gridBoxModifier = androidx.compose.foundation.layout.b_2.e(root)
                        val gridPolicy = c0.p_2.d(alignment, false)
                        val gridKey = e1.j_2.o(composerImpl).hashCode()
                        val gridLocals = composerImpl.B()
                        val gridMaterialized = u1.a_2.c(composerImpl, gridBoxModifier)
                        val gridFactory = u0.m_2.q(u2.j_2.b, composerImpl)
                        if (composerImpl.F()) {
                            composerImpl.k(gridFactory)
                        } else {
                            composerImpl.r0()
                        }
                        u0.m_2.y(
                            composerImpl,
                            u0.m_2.f(composerImpl, gridPolicy, composerImpl, gridLocals, gridKey),
                            composerImpl, composerImpl, gridMaterialized
                        )
                        val gridItems = ud.b_2.L(uiState.fallbackItems)
                        val showRatings = ratingsVisibility.showRatings
                        // Rebuilt when the onNavigateToDetail slot holds 536870912, the value set
                        // when the check on onNavigateToDetail returned true. The grid's focus
                        // callback follows the same pattern, using the value 4 in the
                        // onFallbackItemFocused slot.
                        val onGridItemClick = composerImpl.cached((dirty and 0x70000000) == 536870912) {
                            r_2(5, onNavigateToDetail)
                        } as Function1<*, *>
                        val onGridItemFocused = composerImpl.cached((dirty2 and 0xe) == 4) {
                            com.dokar.quickjs.binding.a_2(12, onFallbackItemFocused)
                        } as Function1<*, *>
                        xa.l1_2.a(
                            gridItems, onGridItemClick, onGridItemFocused, null, null, showRatings, false, 0.0f,
                            null, composerImpl, 0, 472
                        )
                        composerImpl.r()
                        composerImpl.s()
                    } else {
                        composerImpl.d0(-2125873184)
                        composerImpl.s()
                    }
                    composerImpl.s()
                    val scope = composerImpl.u() ?: return
                    scope.g(
                        b7_2(
                            uiState, rowsState, focusState, screenKey, preview, itemStates, hiddenKeys,
                            posterOverrides, logoOverrides, onNavigateToDetail, onContinueWatchingClick,
                            itemFocused, rowFocused, refreshing, onRequestTrailerPreview, onLoadMoreCatalog,
                            onRemoveContinueWatching, onShowAll, onItemLongPress, onCatalogSeeAll,
                            onFallbackItemFocused, onMoreOptions, onSaveFocusState, trailerStateChanged,
                            scrollToIndexRequest, heroChanged, defaultPosterContent, visible,
                            changed, changed1, changed2, defaults, 1
                        )
                    )
                    return
                }

                composerImpl.d0(-2125852352)
                composerImpl.s()
                // The four lookups and the loaded-key set come precomputed from rowsState.index,
                // so this body never rebuilds them from rows.
                val rowIndex = rowsState.index
                val rowKeyByIndex = rowIndex.rowKeyByIndex
                val rowByKey = rowIndex.rowByKey
                val rowIndexByKey = rowIndex.rowIndexByKey
                val rowKeySet = rowIndex.rowKeySet
                val loadedRowKeys = rowIndex.loadedRowKeys
                // The list position starts from the first visible index and offset saved in
                // focusState.
                val listState = e0.h0_2.b(focusState.firstVisibleIndex, focusState.firstVisibleOffset, composerImpl, 0, 0)
                val scrollingState = composerImpl.cached(composerImpl.f(listState)) {
                    e1.j_2.i(ib.m5_2(listState, 4))
                } as e1.k3_2
                // Creates three maps keyed by row key: item index per row, scroll offset per row,
                // and focused index per row. Each is created once and wrapped in a wb.q_2 holder
                // below.
                val itemIndexByRow = composerImpl.cached { androidx.compose.runtime.snapshots.SnapshotStateMap() } as androidx.compose.runtime.snapshots.SnapshotStateMap
                val rowScrollOffsets = composerImpl.cached { androidx.compose.runtime.snapshots.SnapshotStateMap() } as androidx.compose.runtime.snapshots.SnapshotStateMap
                val focusedIndexByRow = composerImpl.cached { androidx.compose.runtime.snapshots.SnapshotStateMap() } as androidx.compose.runtime.snapshots.SnapshotStateMap
                val rowItemKeys = composerImpl.R().let {
                    if (it === e1.o_2.a) g0.h1_2.m(composerImpl) else it
                } as MutableMap<Any?, Any?>
                val focusedIndexHolder = composerImpl.cached { wb.q_2(focusedIndexByRow) } as wb.q_2
                val itemIndexHolder = composerImpl.cached { wb.q_2(itemIndexByRow) } as wb.q_2
                val rowScrollHolder = composerImpl.cached { wb.q_2(rowScrollOffsets) } as wb.q_2

                // Restores the saved focus position of the focused row on first composition.
                if (focusedIndexByRow.isEmpty() && focusState.hasSavedFocus) {
                    // Restoring needs four things: a saved row key, a saved item key for that row,
                    // the row still present, and the item still in it. If any is missing, the map
                    // stays empty. For example, saved row "popular" with item "movie:tt1", now at
                    // index 4, stores 4 under "popular".
                    val savedRowKey = focusState.focusedRowKey
                    if (savedRowKey != null) {
                        val savedItemKey = focusState.focusedItemKeyByRow[savedRowKey] as String?
                        if (savedItemKey != null) {
                            val savedRow = rows.a().firstOrNull { (it as HomeRow).key == savedRowKey } as HomeRow?
                            if (savedRow != null) {
                                val savedIndex = savedRow.items.a().indexOfFirst { (it as HomeRowItem).key == savedItemKey }
                                if (savedIndex >= 0) {
                                    focusedIndexByRow.put(savedRowKey, savedIndex)
                                }
                            }
                        }
                    }
                }

                val rowFocusRegistry = composerImpl.cached { FocusRegistry() } as FocusRegistry
                val focusedRowKey = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val focusedRowIndex = composerImpl.cached { androidx.compose.runtime.mutableIntStateOf(0) } as androidx.compose.runtime.MutableIntState
                val pendingScrollRowKey = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val openedFolderRow = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val openedFolderItem = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val folderScrollIndex = composerImpl.cached { androidx.compose.runtime.mutableIntStateOf(0) } as androidx.compose.runtime.MutableIntState
                val initialFocusApplied = composerImpl.cached { e1.j_2.t(false) } as e1.l1_2
                val heroContent = composerImpl.cached {
                    val firstRow = rows.a().firstOrNull() as HomeRow?
                    val firstItem = firstRow?.items?.a()?.firstOrNull() as HomeRowItem?
                    e1.j_2.t(firstItem?.heroContent)
                } as e1.l1_2
                val optionsItem = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                // Starts at -1. It is written through onItemIndexChanged and passed to ib.h5_2 for
                // the continue-watching removal action.
                val focusedItemIndex = composerImpl.cached { androidx.compose.runtime.mutableIntStateOf(-1) } as androidx.compose.runtime.MutableIntState
                val lastFocusChangeTime = composerImpl.cached { androidx.compose.runtime.mutableLongStateOf(0L) } as androidx.compose.runtime.MutableLongState
                // Starts at 450. onDebounceChanged can replace it, and both settleEffect and
                // heroContentEffect capture it together with lastFocusChangeTime.
                val focusDebounceMillis = composerImpl.cached { androidx.compose.runtime.mutableLongStateOf(450L) } as androidx.compose.runtime.MutableLongState
                val rowScrollInProgress = composerImpl.cached { e1.j_2.t(false) } as e1.l1_2
                val heroFocusSettled = composerImpl.cached { e1.j_2.t(false) } as e1.l1_2
                val focusedItem = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val trailerRequestKey = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val focusedPreview = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val focusedColumn = composerImpl.cached { androidx.compose.runtime.mutableIntStateOf(0) } as androidx.compose.runtime.MutableIntState
                val loadedTrailerKey = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val heroChangeCounter = composerImpl.cached { androidx.compose.runtime.mutableIntStateOf(0) } as androidx.compose.runtime.MutableIntState
                val coroutineScope = composerImpl.cached {
                    e1.h0_2.i(EmptyCoroutineContext, composerImpl)
                } as CoroutineScope
                val collapseRequested = composerImpl.cached { e1.j_2.t(false) } as e1.l1_2
                val trailerPlaying = composerImpl.cached { e1.j_2.t(false) } as e1.l1_2
                val stopTrailerAction = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                // The enabled flag for k6.g_2.a is built from four holders: collapseRequested,
                // trailerPlaying, focusedRowKey and focusedIndexByRow.
                val backEnabledState = composerImpl.cached {
                    e1.j_2.i(db.w_2(9, collapseRequested, trailerPlaying, focusedRowKey, focusedIndexByRow))
                } as e1.k3_2
                val backEnabled = backEnabledState.value as Boolean
                // Rebuilt only when the check on coroutineScope returns true. It captures the
                // trailer, focus and folder holders along with the scope itself.
                val onBack = composerImpl.cached(composerImpl.h(coroutineScope)) {
                    k(
                        trailerPlaying, stopTrailerAction, focusedRowKey, itemIndexByRow, focusedIndexByRow,
                        openedFolderRow, openedFolderItem, folderScrollIndex, coroutineScope
                    )
                } as Function0<*>
                k6.g_2.a(backEnabled, onBack, composerImpl, 0, 0)

                // Rebuilt when the scrollToIndexRequest slot holds 16384 or the check on listState
                // returns true. It is passed to e1.h0_2.d with scrollToIndexRequest as its key.
                val scrollRequestEffect = composerImpl.cached(
                    ((dirty2 and 0xe000) == 16384) or composerImpl.f(listState)
                ) {
                    e0.c0_2(scrollToIndexRequest, listState, null)
                } as Function2<*, *, *>
                e1.h0_2.d(composerImpl, scrollToIndexRequest, scrollRequestEffect)

                val view = composerImpl.j(LocalView) as View
                val rootView = view.rootView
                // One f5.k is kept per root view under metricsStateHolder. The first composition
                // that finds the tag empty creates it, and every composition under that root then
                // shares it.
                var metricsTag = rootView.getTag(R.id.metricsStateHolder)
                if (metricsTag == null) {
                    metricsTag = f5.k()
                    rootView.setTag(R.id.metricsStateHolder, metricsTag)
                }
                val metricsHolder = metricsTag as f5.k
                val listMetricsEffect = composerImpl.cached(
                    composerImpl.f(listState) or composerImpl.h(metricsHolder)
                ) {
                    a1.j_2(11, listState, metricsHolder, null)
                } as Function2<*, *, *>
                e1.h0_2.d(composerImpl, listState, listMetricsEffect)
                // 2048 in this slot is the value set when the check on screenKey returned true. It
                // feeds the screen metrics effect and the visible-items state.
                val screenKeyChanged = dirty and 0x1c00
                val screenMetricsEffect = composerImpl.cached(
                    composerImpl.h(metricsHolder) or (screenKeyChanged == 2048)
                ) {
                    androidx.lifecycle.r_2(8, metricsHolder, screenKey, null)
                } as Function2<*, *, *>
                e1.h0_2.d(composerImpl, screenKey, screenMetricsEffect)

                // Seven values form the key array given to e1.h0_2.g with heroTrailerEffect: the
                // focused item key, the hero change counter, heroMediaTrailer, the target, the
                // hero item key, listState.b() and the local flag.
                val trailerKeys = arrayOf<Any?>(
                    (focusedItem.value as FocusedItem?)?.key,
                    heroChangeCounter.h(),
                    heroMediaTrailer,
                    trailerTarget,
                    uiState.heroItemKey,
                    listState.b(),
                    localFlagState.value
                )
                val heroTrailerEffect = composerImpl.cached(
                    composerImpl.g(heroMediaTrailer) or composerImpl.f(localFlagState) or composerImpl.f(listState) or
                        ((dirty and 0xe) == 4) or composerImpl.h(lifecycleOwner)
                ) {
                    i7_2(focusedPreview, heroMediaTrailer, localFlagState, listState, focusedItem, uiState, lifecycleOwner, null)
                } as Function2<*, *, *>
                e1.h0_2.g(trailerKeys, heroTrailerEffect, composerImpl)

                val focusedKey = (focusedItem.value as FocusedItem?)?.key
                val listScrolling = listState.b()
                val trailerPreviewEffect = composerImpl.cached(
                    composerImpl.g(posterTrailersActive) or composerImpl.f(listState) or ((dirty1 and 0xe000) == 16384)
                ) {
                    i7_2(posterTrailersActive, listState, focusedItem, onRequestTrailerPreview, trailerRequestKey, null)
                } as Function2<*, *, *>
                e1.h0_2.e(focusedKey, posterTrailersActive, listScrolling, trailerPreviewEffect, composerImpl)

                // Keeps each row's focused index pointing at the same item after the row content changes.
                rowItemKeys.keys.retainAll(rowKeySet)
                // Entries for rows that have left rowKeySet are removed first. Each row's item
                // keys are "type:id", "folder:id", or "cw:" plus a hash. An index saved against
                // the old keys is moved to where the same key now sits: with old keys [b, c] and
                // saved index 1 (c), new keys [a, b, c] move it to 2. If the key is gone, or the
                // row has no earlier keys, the index is left as it was.
                for (rowValue in rows.a()) {
                    val row = rowValue as HomeRow
                    val itemKeys = row.items.a().map { itemValue ->
                        when (val content = (itemValue as HomeRowItem).content) {
                            is MetaItemContent -> "${content.type}:${content.id}"
                            is FolderItemContent -> "folder:${content.folderId}"
                            is ContinueWatchingItemContent -> "cw:${content.item.hashCode()}"
                            else -> throw NoWhenBranchMatchedException()
                        }
                    }
                    val savedIndex = focusedIndexByRow.get(row.key) as Int?
                    val remappedIndex: Int? = if (savedIndex != null) {
                        ((rowItemKeys[row.key] as List<*>?)?.getOrNull(savedIndex) as String?)
                            ?.let { previousKey -> itemKeys.indexOf(previousKey).takeIf { it >= 0 } }
                    } else {
                        null
                    }
                    if (remappedIndex != null && remappedIndex != savedIndex) {
                        focusedIndexByRow.put(row.key, remappedIndex)
                    }
                    // The current keys are saved after the comparison, so the next pass can detect
                    // moved items.
                    rowItemKeys.put(row.key, itemKeys)
                }

                val hasSavedFocus = focusState.hasSavedFocus
                // Rebuilt when a check on the row lookups or the registry returns true, when the
                // focusState slot holds 256, or when the uiState slot holds 4. It is keyed on rows
                // and hasSavedFocus.
                val rowsEffect = composerImpl.cached(
                    composerImpl.f(rowKeySet) or composerImpl.f(loadedRowKeys) or composerImpl.f(rows) or
                        composerImpl.h(rowFocusRegistry) or composerImpl.f(rowByKey) or
                        ((dirty and 0x380) == 256) or ((dirty and 0xe) == 4) or composerImpl.f(rowIndexByKey)
                ) {
                    j7_2(
                        itemIndexByRow, rowKeySet, rowScrollOffsets, focusedItem, focusedPreview, rowFocusRegistry,
                        rows, initialFocusApplied, focusState, uiState, rowIndexByKey, focusedRowKey, focusedRowIndex,
                        focusedIndexByRow, heroContent, openedFolderRow, openedFolderItem, folderScrollIndex,
                        loadedRowKeys, rowByKey, trailerRequestKey, pendingScrollRowKey, null
                    )
                } as Function2<*, *, *>
                e1.h0_2.f(rows, hasSavedFocus, rowsEffect, composerImpl)

                val firstVisibleIndex = focusState.firstVisibleIndex
                val firstVisibleOffset = focusState.firstVisibleOffset
                val listPositionEffect = composerImpl.cached(
                    ((dirty and 0x380) == 256) or composerImpl.f(listState)
                ) {
                    a1.j_2(12, focusState, listState, null)
                } as Function2<*, *, *>
                e1.h0_2.f(firstVisibleIndex, firstVisibleOffset, listPositionEffect, composerImpl)

                // currentRowState is built from focusedRowKey and rowByKey. currentItemIndexState
                // adds focusedRowIndex on top of it, and focusedItemKeyState combines both.
                val currentRowState = composerImpl.cached(composerImpl.f(rows) or composerImpl.f(rowByKey)) {
                    e1.j_2.i(ab.t_2(focusedRowKey, rowByKey, 24))
                } as e1.k3_2
                val currentItemIndexState = composerImpl.cached(composerImpl.f(currentRowState.value as HomeRow?)) {
                    e1.j_2.i(ab.t_2(currentRowState, focusedRowIndex, 23))
                } as e1.k3_2
                val currentRowKey = (currentRowState.value as HomeRow?)?.key
                val currentRowSize: Int? = (currentRowState.value as HomeRow?)?.items?.size()
                val rowChangeEffect = composerImpl.cached(
                    composerImpl.f(currentRowState) or composerImpl.h(rowFocusRegistry)
                ) {
                    com.teltavan.tv.data.local.j0_2(
                        focusedIndexByRow, rowFocusRegistry, focusedRowIndex, currentRowState, null, 12
                    )
                } as Function2<*, *, *>
                e1.h0_2.f(currentRowKey, currentRowSize, rowChangeEffect, composerImpl)

                val currentRow = currentRowState.value as HomeRow?
                val currentItemIndex = (currentItemIndexState.value as Number).toInt()
                val focusedItemKeyState = composerImpl.cached(
                    composerImpl.f(currentRow) or composerImpl.d(currentItemIndex)
                ) {
                    e1.j_2.i(w6_2(currentRowState, currentItemIndexState, 0))
                } as e1.k3_2
                val lastSettledKey = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val focusedItemKey = focusedItemKeyState.value as String?
                val settleEffect = composerImpl.cached(composerImpl.f(focusedItemKeyState)) {
                    ca.b_2(
                        focusedRowKey, lastFocusChangeTime, lastSettledKey, heroFocusSettled, focusDebounceMillis,
                        focusedItemKeyState, null
                    )
                } as Function2<*, *, *>
                e1.h0_2.d(composerImpl, focusedItemKey, settleEffect)
                val currentRowUpdated = e1.j_2.D(currentRowState.value, composerImpl)
                val currentItemIndexUpdated =
                    e1.j_2.D((currentItemIndexState.value as Number).toInt(), composerImpl)
                val latestFocusedItemKey = focusedItemKeyState.value as String?
                val heroContentEffect = composerImpl.cached(
                    composerImpl.f(listState) or composerImpl.f(focusedItemKeyState) or
                        composerImpl.f(currentRowUpdated) or composerImpl.f(currentItemIndexUpdated)
                ) {
                    k7_2(
                        listState, focusDebounceMillis, lastFocusChangeTime, heroContent, focusedItemKeyState,
                        currentRowUpdated, currentItemIndexUpdated, null
                    )
                } as Function2<*, *, *>
                e1.h0_2.f(latestFocusedItemKey, listState, heroContentEffect, composerImpl)

                // Each pass hands the current value to e1.j_2.D. saveFocusEffect captures these
                // results and goes to e1.h0_2.b under the constant key Unit.
                val latestRow = e1.j_2.D(currentRowState.value, composerImpl)
                val latestRows = e1.j_2.D(rows, composerImpl)
                val latestListState = e1.j_2.D(listState, composerImpl)
                val latestRowKeyByIndex = e1.j_2.D(rowKeyByIndex, composerImpl)
                val saveStateChanged = composerImpl.f(latestRow) or composerImpl.f(latestRowKeyByIndex) or
                    composerImpl.f(latestRows)
                val saveFocusEffect = composerImpl.cached(
                    ((dirty2 and 0x380) == 256) or saveStateChanged or composerImpl.f(latestListState)
                ) {
                    eb.h_2(
                        focusedRowIndex, onSaveFocusState, latestRow, latestRowKeyByIndex, latestRows,
                        focusedIndexByRow, itemIndexByRow, latestListState, 2
                    )
                } as Function1<*, *>
                e1.h0_2.b(Unit, saveFocusEffect, composerImpl)

                val posterWidth = uiState.posterCardWidth
                val posterHeight = uiState.posterCardHeight
                // Focused poster cards are 0.84 * 1.08 = 0.9072 of the base size. Wide cards are
                // 1.24 * 1.34 = 1.6616 times the base width, with a width-to-height ratio of 1.77.
                // For example, a 140 by 210 poster gives a 127.0 by 190.5 focused card and a 232.6
                // by 131.4 wide card.
                val focusedPosterWidth = posterWidth * 0.84f * 1.08f
                val focusedPosterHeight = posterHeight * 0.84f * 1.08f
                val wideCardWidth = 1.24f * posterWidth * 1.34f
                val wideCardHeight = wideCardWidth / 1.77f
                val cardStyle = uiState.continueWatchingCardStyle
                val styleCases = p7_2.`$SwitchMap$com$teltavan$tv$domain$model$ContinueWatchingCardStyle`
                // styleCases maps the card style's ordinal to 1, 2 or 3; any other value throws
                // NoWhenBranchMatchedException. With a base width of 140: case 1 gives the focused
                // card (127.0 wide); case 2 gives 294 by 117.6 (width 2.1 times base, height 0.4
                // of width); case 3 gives the wide card, 232.6 by 131.4.
                val continueWatchingWidth = when (styleCases[cardStyle.ordinal]) {
                    1 -> focusedPosterWidth
                    2 -> posterWidth * 2.1f
                    3 -> wideCardWidth
                    else -> throw NoWhenBranchMatchedException()
                }
                val continueWatchingHeight = when (styleCases[cardStyle.ordinal]) {
                    1 -> focusedPosterHeight
                    2 -> 0.4f * continueWatchingWidth
                    3 -> continueWatchingWidth / 1.77f
                    else -> throw NoWhenBranchMatchedException()
                }
                // screenWidthDp and screenHeightDp are in dp and drive the hero, trailer and
                // overlay sizes below.
                val configuration = composerImpl.j(LocalConfiguration) as Configuration
                val screenWidth = configuration.screenWidthDp.toFloat()
                val screenHeight = configuration.screenHeightDp.toFloat()

                val contentBoxModifier = androidx.compose.foundation.layout.b_2.e(root)
                val contentPolicy = c0.p_2.d(alignment, false)
                val contentKey = e1.j_2.o(composerImpl).hashCode()
                val contentLocals = composerImpl.B()
                val contentMaterialized = u1.a_2.c(composerImpl, contentBoxModifier)
                val contentFactory = u0.m_2.q(u2.j_2.b, composerImpl)
                if (composerImpl.F()) {
                    composerImpl.k(contentFactory)
                } else {
                    composerImpl.r0()
                }
                u0.m_2.y(
                    composerImpl,
                    u0.m_2.f(composerImpl, contentPolicy, composerImpl, contentLocals, contentKey),
                    composerImpl, composerImpl, contentMaterialized
                )

                // Recomputed only when the check on catalogRowSpacing returns true.
                val rowSpacing = (composerImpl.cached(composerImpl.d(uiState.catalogRowSpacing)) {
                    r3.f_2.a(uiState.catalogRowSpacing.toFloat())
                } as r3.f_2).e()
                val heroStartPadding = 52f
                val focusedRowState = composerImpl.cached(composerImpl.f(rows) or composerImpl.f(rowByKey)) {
                    e1.j_2.i(bb.a0_2(focusedRowKey, rowByKey, focusedRowIndex))
                } as e1.k3_2
                val continueWatchingEnabled = uiState.continueWatchingEnabled
                // Visible items are rebuilt when any of these checks is true: the focused row
                // state check, the itemStates slot (131072), the screenKey slot (2048), the
                // hiddenKeys slot (1048576), the ratings ordinal, or continueWatchingEnabled.
                val visibleItemsInputsChanged = composerImpl.f(focusedRowState) or
                    ((dirty and 0x70000) == 131072) or (screenKeyChanged == 2048)
                val visibleItemsState = composerImpl.cached(
                    composerImpl.g(continueWatchingEnabled) or visibleItemsInputsChanged or
                        composerImpl.d(ratingsVisibility.ordinal) or ((dirty and 0x380000) == 1048576)
                ) {
                    e1.j_2.i(x6_2(focusedRowState, screenKey, uiState, hiddenKeys, focusedRowKey, itemStates, rowByKey))
                } as e1.k3_2
                val focusedPreviewPairState = composerImpl.cached {
                    e1.j_2.i(cb.s1_2(focusedItem, focusedPreview, 1))
                } as e1.k3_2
                val posterOverridesChanged = dirty and 0x1c00000
                val logoOverridesChanged = dirty and 0xe000000
                // The (poster, logo) pair is rebuilt only when the posterOverrides or
                // logoOverrides slot holds its true value. Its first and second parts feed the
                // poster and logo providers below.
                val artworkState = composerImpl.cached(
                    (posterOverridesChanged == 8388608) or (logoOverridesChanged == 67108864)
                ) {
                    e1.j_2.i(bb.a0_2(focusedPreviewPairState, posterOverrides, logoOverrides, 10))
                } as e1.k3_2
                val artworkPoster = (artworkState.value as Pair<*, *>).first as String?
                val artworkLogo = (artworkState.value as Pair<*, *>).second as String?

                val focusedContent = (focusedItem.value as FocusedItem?)?.content
                val folderTrailer = (focusedContent as? FolderItemContent)?.trailerSource
                val focusedKeyNow = (focusedItem.value as FocusedItem?)?.key
                val column = focusedColumn.h()
                val trailerKeyInputsChanged = composerImpl.f(focusedKeyNow) or composerImpl.f(folderTrailer)
                // The key is "itemKey::column::source". It is non-null only when an item key
                // exists and the focused item is a folder with a non-blank trailerSource; for
                // example, key "m1", column 2 and source "s" give "m1::2::s". Any other focused
                // content gives null. The column inside the key is read again through
                // focusedColumn.h().
                val trailerCacheKey = composerImpl.cached(composerImpl.d(column) or trailerKeyInputsChanged) {
                    val itemKey = (focusedItem.value as FocusedItem?)?.key
                    val source = if (folderTrailer != null && !folderTrailer.isBlank()) folderTrailer else null
                    if (itemKey != null && source != null) itemKey + "::" + focusedColumn.h() + "::" + source else null
                } as String?
                val scrollingDerived = composerImpl.cached(composerImpl.f(listState)) {
                    e1.j_2.i(ib.m5_2(listState, 3))
                } as e1.k3_2
                val trailerAllowedState = composerImpl.cached(
                    composerImpl.f(scrollingDerived) or composerImpl.g(posterTrailersActive) or
                        composerImpl.d(trailerTarget.ordinal) or composerImpl.f(artworkState) or
                        composerImpl.f(localFlagState)
                ) {
                    e1.j_2.i(
                        y6_2(scrollingDerived, posterTrailersActive, localFlagState, heroFocusSettled, trailerTarget, artworkState)
                    )
                } as e1.k3_2
                val loadedKey = loadedTrailerKey.value as String?
                val trailerSourceState = composerImpl.cached(
                    composerImpl.f(scrollingDerived) or composerImpl.f(folderTrailer) or composerImpl.f(trailerCacheKey) or
                        composerImpl.f(loadedKey) or composerImpl.f(localFlagState)
                ) {
                    e1.j_2.i(fb.i_2(scrollingDerived, localFlagState, folderTrailer, trailerCacheKey, loadedTrailerKey))
                } as e1.k3_2
                val trailerTripleState = composerImpl.cached(
                    composerImpl.f(trailerSourceState) or composerImpl.f(folderTrailer) or
                        composerImpl.f(artworkState) or composerImpl.f(trailerCacheKey)
                ) {
                    e1.j_2.i(db.w_2(5, trailerSourceState, artworkState, folderTrailer, trailerCacheKey))
                } as e1.k3_2
                val trailerActiveState = composerImpl.cached(
                    composerImpl.f(trailerAllowedState) or composerImpl.f(trailerSourceState)
                ) {
                    e1.j_2.i(w6_2(trailerAllowedState, trailerSourceState, 1))
                } as e1.k3_2
                val trailerSoundState = composerImpl.cached(composerImpl.g(uiState.trailerSoundEnabled)) {
                    e1.j_2.i(a1.a_2(uiState, 12))
                } as e1.k3_2
                // An effect keyed by the third value of the trailer triple receives trailerEnded
                // through l7_2(trailerEnded, null, 0).
                val trailerEnded = composerImpl.cached { e1.j_2.t(false) } as e1.l1_2
                val trailerIdentity = (trailerTripleState.value as Triple<*, *, *>).third
                val resetTrailerEnded = composerImpl.cached { l7_2(trailerEnded, null, 0) } as Function2<*, *, *>
                e1.h0_2.d(composerImpl, trailerIdentity, resetTrailerEnded)
                val trailerPlayingState = composerImpl.cached(
                    composerImpl.g(fullWidthTrailer) or composerImpl.f(trailerAllowedState) or
                        composerImpl.f(trailerSourceState)
                ) {
                    e1.j_2.i(a7(0, trailerAllowedState, trailerSourceState, trailerEnded, fullWidthTrailer))
                } as e1.k3_2
                // Written on every pass so that backEnabledState and onBack, which captured this
                // holder earlier, read the current value. stopTrailerAction is refreshed the same
                // way just below.
                trailerPlaying.value = trailerPlayingState.value
                val stopTrailer = composerImpl.cached { cb.s1_2(focusedItem, focusedPreview, 2) }
                stopTrailerAction.value = stopTrailer as Function0<*>
                val trailerRequestState = composerImpl.cached(
                    composerImpl.f(visibleItemsState) or composerImpl.f(trailerActiveState) or
                        composerImpl.f(trailerTripleState) or composerImpl.f(trailerSoundState) or
                        composerImpl.g(fullWidthTrailer)
                ) {
                    e1.j_2.i(
                        y6_2(visibleItemsState, trailerTripleState, trailerActiveState, trailerSoundState, fullWidthTrailer, trailerEnded)
                    )
                } as e1.k3_2
                val lastPlayerRequest = composerImpl.cached { e1.j_2.t(null) } as e1.l1_2
                val playerRequestEffect = composerImpl.cached(
                    composerImpl.f(trailerRequestState) or composerImpl.f(listState)
                ) {
                    a9.o_2(trailerRequestState, listState, heroFocusSettled, lastPlayerRequest, null, 21)
                } as Function2<*, *, *>
                e1.h0_2.d(composerImpl, Unit, playerRequestEffect)
                val latestRequest = e1.j_2.D(trailerRequestState.value, composerImpl)
                val latestScrolling = e1.j_2.D(listState.b(), composerImpl)
                val latestSettled = e1.j_2.D(heroFocusSettled.value, composerImpl)
                val playTrailer = composerImpl.cached {
                    db.w_2(6, lastPlayerRequest, latestRequest, latestScrolling, latestSettled)
                } as Function0<*>
                val request = trailerRequestState.value as TrailerRequest
                // During composition, lastPlayerRequest is set to the current request when three
                // conditions hold: listState.b() is false, heroFocusSettled is false, and the
                // request is not idle. In addition, either the content must have a non-blank id
                // that differs from the last content, or the key must be non-null and differ from
                // the last key. For example, a last key "k1" and a new key "k2" update it; a
                // request with a null key and a blank content id never does.
                if (!listState.b() && !(heroFocusSettled.value as Boolean) && !request.isIdle) {
                    val requestContent = request.content
                    val hasNewContent = if (requestContent != null) {
                        val contentId = requestContent.id
                        if (contentId != null && !contentId.isBlank()) {
                            (lastPlayerRequest.value as TrailerRequest?)?.content != request.content
                        } else {
                            false
                        }
                    } else {
                        false
                    }
                    val hasNewKey = if (request.key != null) {
                        (lastPlayerRequest.value as TrailerRequest?)?.key != request.key
                    } else {
                        false
                    }
                    if (hasNewContent || hasNewKey) {
                        lastPlayerRequest.value = request
                    }
                }
                // Created once with derivedStateOf over trailerRequestState. isPlayerVisible reads
                // it through c1.p_2 and is handed to the trailer surface as its second callback.
                val playerVisibleState = composerImpl.cached {
                    androidx.compose.runtime.derivedStateOf(c1.p_2(trailerRequestState, 6))
                } as e1.k3_2
                val isPlayerVisible = composerImpl.cached { c1.p_2(playerVisibleState, 7) } as Function0<*>
                val density = composerImpl.consume(v2.n1_2.c()) as Density
                // The hero takes 49% of the screen height in the modern layout and 52% otherwise.
                // A screen 540 dp tall gives 264.6 or 280.8.
                val heroFraction = if (modernLayout) 0.49f else 0.52f
                val heroHeight = (composerImpl.cached(
                    composerImpl.c(screenHeight) or composerImpl.c(heroFraction)
                ) {
                    r3.f_2.a(heroFraction * screenHeight)
                } as r3.f_2).e()
                val titleLineHeight = (composerImpl.consume(p5.i2_2.a) as p5.h2_2).e().b.c
                val titleHeight = (composerImpl.cached(
                    composerImpl.e(titleLineHeight) or composerImpl.f(density)
                ) {
                    // If the conversion through density throws, runCatching falls back to the
                    // value from vb.o0_2.a.f().
                    val measured = runCatching { r3.f_2.a(density.n(titleLineHeight)) }
                    val fallback = r3.f_2.a(vb.o0_2.a.f())
                    r3.f_2.a(measured.getOrDefault(fallback).e())
                } as r3.f_2).e()
                val heroContentHeight = (composerImpl.cached(
                    composerImpl.c(screenHeight) or composerImpl.c(heroHeight) or composerImpl.c(titleHeight)
                ) {
                    // The content height is screenHeight - heroHeight + titleHeight + 14, capped
                    // at screenHeight; for example, 540 - 280.8 + 24 + 14 = 297.2. The cap only
                    // applies when titleHeight + 14 exceeds heroHeight.
                    r3.f_2.a(
                        r3.f_2.a(screenHeight - heroHeight + titleHeight + 14)
                            .coerceAtMost(r3.f_2.a(screenHeight)).e()
                    )
                } as r3.f_2).e()
                val scrollSpecInputsChanged = composerImpl.f(density)
                val scrollSpec = composerImpl.cached(scrollSpecInputsChanged or composerImpl.f(bringIntoViewSpec)) {
                    val offsetPx = density.j0(HomeLayoutDefaults.rowFocusOffset)
                    RowScrollSpec(bringIntoViewSpec, offsetPx, listState)
                } as RowScrollSpec
                val focusRequester = composerImpl.j(u8.p0_2.b) as z1.x_2
                // The trailer's pixel size uses the full screen for a full-width trailer.
                // Otherwise it uses 72% of the width and heroContentHeight as the height. Both are
                // computed through density.I and floored at 1, so the size is never 0 or negative.
                val trailerWidthPx = (composerImpl.cached(
                    composerImpl.c(screenWidth) or composerImpl.f(density) or composerImpl.g(fullWidthTrailer)
                ) {
                    (if (fullWidthTrailer) density.I(screenWidth) else density.I(0.72f * screenWidth)).coerceAtLeast(1)
                } as Number).toInt()
                val trailerHeightPx = (composerImpl.cached(
                    composerImpl.c(heroContentHeight) or composerImpl.c(screenHeight) or composerImpl.f(density) or
                        composerImpl.g(fullWidthTrailer)
                ) {
                    (if (fullWidthTrailer) density.I(screenHeight) else density.I(heroContentHeight)).coerceAtLeast(1)
                } as Number).toInt()
                val boxScope = c0.u_2.a
                val trailerModifier = composerImpl.cached(
                    composerImpl.c(heroContentHeight) or composerImpl.c(screenHeight) or composerImpl.g(fullWidthTrailer)
                ) {
                    // The full-width modifier spans the screen and is screenHeight tall. The other
                    // modifier aligns with u1.b_2.c, adds start padding, applies the same 0.72
                    // factor as the pixel width, and uses heroContentHeight as its height.
                    if (fullWidthTrailer) {
                        androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.g(boxScope.a(root, alignment)),
                            screenHeight
                        )
                    } else {
                        val aligned = boxScope.a(root, u1.b_2.c)
                        val startPadding = vb.o0_2.a.a()
                        androidx.compose.foundation.layout.b_2.h(
                            androidx.compose.foundation.layout.b_2.f(c0.b_2.r(aligned, startPadding, 0.0f, 2), 0.72f),
                            heroContentHeight
                        )
                    }
                } as u1.q_2
                val fullWidthUpdated = e1.j_2.D(fullWidthTrailer, composerImpl)
                val trailerAllowedUpdated = e1.j_2.D(trailerAllowedState.value, composerImpl)
                val trailerSourceUpdated = e1.j_2.D(trailerSourceState.value, composerImpl)
                val trailerEndedValue = trailerEnded.value as Boolean
                val trailerEndedUpdated = e1.j_2.D(trailerEndedValue, composerImpl)
                val onTrailerReady = composerImpl.cached(
                    composerImpl.f(trailerSourceState) or composerImpl.f(trailerCacheKey)
                ) {
                    db.w_2(trailerSourceState, trailerCacheKey, focusedPreview, loadedTrailerKey, 7)
                } as Function0<*>
                val onTrailerEnded = composerImpl.cached { bb.z(trailerEnded, 29) } as Function0<*>
                trailerPlayerSurface(
                    playTrailer, isPlayerVisible, trailerWidthPx, trailerHeightPx, trailerModifier,
                    onTrailerReady, onTrailerEnded, composerImpl, 1769526
                )
                // Content fades to alpha 0 only for a full-width trailer that is allowed or has a
                // source and has not ended. Every other case keeps alpha 1. The target alpha goes
                // through u.e_2.b under the label trailerContentFade.
                val contentAlpha = if ((fullWidthUpdated.value as Boolean) &&
                    ((trailerAllowedUpdated.value as Boolean) || (trailerSourceUpdated.value as Boolean)) &&
                    !(trailerEndedUpdated.value as Boolean)
                ) {
                    0.0f
                } else {
                    1.0f
                }
                val fadeSpec = u.d_2.n(480, 6, null)
                val contentAlphaState = u.e_2.b(contentAlpha, fadeSpec, "trailerContentFade", null, composerImpl, 3120, 20)
                val isTrailerShowing = composerImpl.cached {
                    cb.s1_2(trailerAllowedUpdated, trailerSourceUpdated, 3)
                } as Function0<*>
                val isTrailerFinished = composerImpl.cached { c7_2(trailerEndedUpdated, 0) } as Function0<*>
                // Rebuilt when the check on heroHeight returns true. The overlay aligns at
                // u1.b_2.g, with start padding 52 and a bottom offset of theme.b() + theme.d() +
                // heroHeight; 0.42f is passed alongside.
                val overlayModifier = composerImpl.cached(composerImpl.c(heroHeight)) {
                    val aligned = boxScope.a(root, u1.b_2.g)
                    val theme = vb.o0_2.a
                    val endPadding = theme.i()
                    val bottomOffset = theme.d() + heroHeight
                    androidx.compose.foundation.layout.b_2.f(
                        c0.b_2.x(aligned, heroStartPadding, 0.0f, endPadding, theme.b() + bottomOffset, 2),
                        0.42f
                    )
                } as u1.q_2
                val onOverlayPlay = composerImpl.cached { ib.o1_2(playTrailer, heroFocusSettled, 5) } as Function0<*>
                val onOverlayStop = composerImpl.cached { ib.o1_2(heroFocusSettled, playTrailer, 6) } as Function0<*>
                val showOverlayDetails = !modernLayout
                val showRatings = ratingsVisibility.showRatings
                val onOverlayToggle = composerImpl.cached {
                    db.w_2(8, heroFocusSettled, playTrailer, isTrailerShowing, isTrailerFinished)
                } as Function0<*>
                HomeHeroComponents.heroOverlay(
                    onOverlayPlay, onOverlayStop, showOverlayDetails, showRatings, onOverlayToggle, overlayModifier,
                    composerImpl, 24630
                )

                val latestTrailerStateChanged = e1.j_2.D(trailerStateChanged, composerImpl)
                val onRowFocus = composerImpl.cached {
                    b1.d2_2(rowFocusRegistry, focusedRowKey, latestTrailerStateChanged, 12)
                } as Function1<*, *>
                val onRowIndexFocus = composerImpl.cached {
                    ab.w_2(rowFocusRegistry, focusedRowIndex, 26)
                } as Function1<*, *>
                val onFocusTimeChanged = composerImpl.cached { d7_2(lastFocusChangeTime, 0) } as Function1<*, *>
                val onDebounceChanged = composerImpl.cached { d7_2(focusDebounceMillis, 1) } as Function1<*, *>
                val onItemIndexChanged = composerImpl.cached { ib.y4(1, focusedItemIndex) } as Function1<*, *>
                val onFocusedItemChanged = composerImpl.cached { u_2(focusedItem, 3) } as Function1<*, *>
                val onColumnChanged = composerImpl.cached { e7_2(0, focusedColumn) } as Function1<*, *>
                val onHeroCounterChanged = composerImpl.cached { e7_2(1, heroChangeCounter) } as Function1<*, *>
                val onRowScrollChanged = composerImpl.cached { u_2(rowScrollInProgress, 4) } as Function1<*, *>
                val onPreviewChanged = composerImpl.cached { u_2(focusedPreview, 5) } as Function1<*, *>
                val bumpHeroCounter = composerImpl.cached { a1.a_2(heroChangeCounter, 13) } as Function0<*>
                val onOptionsRequested = composerImpl.cached { u_2(optionsItem, 6) } as Function1<*, *>
                val closeFolder = composerImpl.cached {
                    cb.s1_2(openedFolderRow, openedFolderItem, 4)
                } as Function0<*>
                val posterSlot = composerImpl.cached(composerImpl.f(posterContentState)) {
                    db.j_2(posterContentState, 13)
                } as Function3<*, *, *, *>
                val contentAlphaProvider = composerImpl.cached { c1.p_2(contentAlphaState, 8) } as Function0<*>
                val artworkPosterProvider = composerImpl.cached(composerImpl.f(artworkState)) {
                    c1.p_2(artworkState, 9)
                } as Function0<*>
                val artworkLogoProvider = composerImpl.cached(composerImpl.f(artworkState)) {
                    c1.p_2(artworkState, 10)
                } as Function0<*>
                // The holder is created once, but on every pass its value is replaced with a new
                // ud.b_2.M(itemStates). The list therefore reads the current item states even
                // though the holder instance never changes.
                val itemStatesState = composerImpl.cached {
                    e1.j_2.t(ud.b_2.M(itemStates))
                } as e1.l1_2
                itemStatesState.value = ud.b_2.M(itemStates)
                // Converted again only when the posterOverrides slot (8388608) or the
                // logoOverrides slot (67108864) holds its true value.
                val immutablePosterOverrides = composerImpl.cached(posterOverridesChanged == 8388608) {
                    ud.b_2.M(posterOverrides)
                } as wb.p_2
                val immutableLogoOverrides = composerImpl.cached(logoOverridesChanged == 67108864) {
                    ud.b_2.M(logoOverrides)
                } as wb.p_2
                val onHeroItemChanged = composerImpl.cached((dirty2 and 0x70000) == 131072) {
                    com.dokar.quickjs.binding.a_2(13, heroChanged)
                } as Function1<*, *>
                val onRowItemFocused = composerImpl.cached((dirty2 and 0xe) == 4) {
                    com.dokar.quickjs.binding.a_2(14, onFallbackItemFocused)
                } as Function1<*, *>
                val onRowMoreOptions = composerImpl.cached((dirty2 and 0x70) == 32) {
                    com.dokar.quickjs.binding.a_2(15, onMoreOptions)
                } as Function1<*, *>
                val horizontalPadding = vb.o0_2.a.d()
                val showCatalogTitles = uiState.showCatalogTitles
                val trailerSoundEnabled = uiState.trailerSoundEnabled
                val showPosterLabels = uiState.showPosterLabels
                val showAddonNames = uiState.showAddonNames
                val catalogRowSpacing = uiState.catalogRowSpacing.toFloat()
                val listBaseModifier = boxScope.a(root, u1.b_2.g)
                val onListFocusChanged = composerImpl.cached { u_2(collapseRequested, 7) } as Function1<*, *>
                val listModifier = z1.d_2.i(listBaseModifier, onListFocusChanged)
                // The four packed flag words for HomeCatalogList.content move selected slots of
                // dirty, dirty1 and dirty2 by shifts and fill the remaining bits with constants.
                HomeCatalogList.content(
                    scrollingState, rows, listState, focusedIndexHolder, itemIndexHolder, rowScrollHolder, focusState,
                    focusedRowKey, focusedRowIndex, rowScrollInProgress, onRowScrollChanged, focusRequester, heroHeight,
                    horizontalPadding, contentAlphaProvider, scrollSpec, posterSlot, onNavigateToDetail,
                    onCatalogSeeAll, onLoadMoreCatalog, onContinueWatchingClick, onOptionsRequested, onHeroItemChanged,
                    bumpHeroCounter, onPreviewChanged, onShowAll, onItemLongPress, onRowItemFocused, onRowMoreOptions,
                    itemStatesState, immutablePosterOverrides, immutableLogoOverrides, modernLayout, showCatalogTitles,
                    rowSpacing, trailerSoundEnabled, heroTrailerVisible, posterTrailersActive, trailerTarget,
                    focusedPreview, artworkPosterProvider, artworkLogoProvider, focusedPosterWidth, focusedPosterHeight,
                    wideCardWidth, wideCardHeight, continueWatchingWidth, continueWatchingHeight, showPosterLabels,
                    showAddonNames, cardStyle, catalogRowSpacing, openedFolderRow, openedFolderItem, folderScrollIndex,
                    closeFolder, onRowFocus, onRowIndexFocus, lastFocusChangeTime, onFocusTimeChanged,
                    onDebounceChanged, focusedItemIndex, onItemIndexChanged, focusedItem, onFocusedItemChanged,
                    focusedColumn, onColumnChanged, onHeroCounterChanged, visible, listModifier, composerImpl,
                    (dirty shl 12 and 0x380000) or 0x36c36c00,
                    (dirty shr 6 and 0x1c00000) or 0x6006 or (dirty1 shr 3 and 0xe000000) or
                        (dirty1 shl 12 and 0x70000000),
                    (dirty1 and 0xe) or 0x6c30 or (dirty1 shr 6 and 0x70000) or (dirty1 shr 6 and 0x380000),
                    (dirty2 shl 3 and 0xe000000) or 0xdb6db6
                )
                composerImpl.r()

                // The options sheet is drawn only while optionsItem holds a
                // ContinueWatchingDisplayItem. Each action is rebuilt when the check on
                // optionsTarget returns true or the slot of the callback it wraps holds its true
                // value, for example 1048576 for onRemoveContinueWatching.
                val optionsTarget = optionsItem.value as ContinueWatchingDisplayItem?
                if (optionsTarget != null) {
                    composerImpl.d0(-2070669965)
                    val dismissOptions = composerImpl.cached { c7_2(optionsItem, 1) } as Function0<*>
                    val removeFromContinueWatching = composerImpl.cached(
                        ((dirty and 0xe) == 4) or ((dirty1 and 0x380000) == 1048576) or composerImpl.f(optionsTarget)
                    ) {
                        ib.h5_2(
                            uiState, focusedItemIndex, openedFolderRow, openedFolderItem, folderScrollIndex,
                            onRemoveContinueWatching, optionsTarget, optionsItem
                        )
                    } as Function0<*>
                    val openDetail = composerImpl.cached(
                        ((dirty and 0x70000000) == 536870912) or composerImpl.f(optionsTarget)
                    ) {
                        bb.a0_2(onNavigateToDetail, optionsTarget, optionsItem, 11)
                    } as Function0<*>
                    val focusOptionsItem = composerImpl.cached(
                        ((dirty1 and 0x70) == 32) or composerImpl.f(optionsTarget)
                    ) {
                        f7_2(itemFocused, optionsTarget, optionsItem, 0)
                    } as Function0<*>
                    val rowActionChanged = (dirty1 and 0x380) == 256
                    val focusOptionsRow = composerImpl.cached(composerImpl.f(optionsTarget) or rowActionChanged) {
                        f7_2(rowFocused, optionsTarget, optionsItem, 1)
                    } as Function0<*>
                    xa.r0_2.c(
                        optionsTarget, dismissOptions, removeFromContinueWatching, openDetail, focusOptionsItem,
                        refreshing, focusOptionsRow, composerImpl, (dirty1 shl 6 and 0x70000) or 0x30
                    )
                    composerImpl.s()
                } else {
                    composerImpl.d0(-2069212128)
                    composerImpl.s()
                }

                // The values actually used, with defaults applied, go into the final b7_2 with tag
                // 2. The skipped branch below passes the incoming arguments instead.
                resolvedPreview = preview
                resolvedItemFocused = itemFocused
                resolvedRowFocused = rowFocused
                resolvedRefreshing = refreshing
                resolvedTrailerStateChanged = trailerStateChanged
                resolvedHeroChanged = heroChanged
                resolvedPosterContent = defaultPosterContent
                resolvedVisible = visible
            } else {
                composerImpl.X()
                resolvedPreview = heroPreview
                resolvedItemFocused = onItemFocused
                resolvedRowFocused = onRowFocused
                resolvedRefreshing = isRefreshing
                resolvedTrailerStateChanged = onTrailerStateChanged
                resolvedHeroChanged = onHeroChanged
                resolvedPosterContent = posterContent
                resolvedVisible = isVisible
            }

            val scope = composerImpl.u()
            if (scope != null) {
                scope.g(
                    b7_2(
                        uiState, rowsState, focusState, screenKey, resolvedPreview, itemStates, hiddenKeys,
                        posterOverrides, logoOverrides, onNavigateToDetail, onContinueWatchingClick,
                        resolvedItemFocused, resolvedRowFocused, resolvedRefreshing, onRequestTrailerPreview,
                        onLoadMoreCatalog, onRemoveContinueWatching, onShowAll, onItemLongPress, onCatalogSeeAll,
                        onFallbackItemFocused, onMoreOptions, onSaveFocusState, resolvedTrailerStateChanged,
                        scrollToIndexRequest, resolvedHeroChanged, resolvedPosterContent, resolvedVisible,
                        changed, changed1, changed2, defaults, 2
                    )
                )
            }
        }

        @JvmStatic
        fun buildContinueWatchingState(
            displayedItems: List<ContinueWatchingDisplayItem>,
            liveProgress: List<WatchProgress>,
            nextUpSeeds: List<WatchProgress>,
            watchedItems: List<WatchedItem>,
            freshNextUpItems: List<NextUpDisplayItem>,
            olderResolvedNextUpItems: List<NextUpDisplayItem>,
            cachedNextUpItems: List<NextUpDisplayItem>,
            hasLoadedRemoteProgress: Boolean,
            isFirstLoad: Boolean
        ): ContinueWatchingState {
            // aliasFor is invoked with the raw content id, and its result is cast to String to
            // label each diagnostic.
            val aliasFor = ha_2(0)
            // If no progress, seed or watched entry comes from ixrivo, no diagnostics are produced
            // and the result only records how many items are displayed.
            if (liveProgress.none { isIxrivoProgress(it) } &&
                nextUpSeeds.none { isIxrivoProgress(it) } &&
                watchedItems.none { it.trackingProviderId.equals("ixrivo", ignoreCase = true) }
            ) {
                return ContinueWatchingState(displayedItems.size, emptyList(), isFirstLoad)
            }

            val ixrivoProgress = liveProgress.filter { isIxrivoProgress(it) }
            val ixrivoSeeds = nextUpSeeds.filter { isIxrivoProgress(it) }
            val ixrivoWatched = watchedItems.filter { it.trackingProviderId.equals("ixrivo", ignoreCase = true) }
            // Progress and watched items are grouped into lists per normalized id. Seeds use
            // associateBy instead, which keeps the last seed when two share an id.
            val progressByContent = ixrivoProgress.groupBy { normalizeContentId(it.contentId) }
            val seedByContent = ixrivoSeeds.associateBy { normalizeContentId(it.contentId) }
            val watchedByContent = ixrivoWatched.groupBy { normalizeContentId(it.contentId) }
            // Only displayed cards whose normalized id appears in at least one of these three maps
            // get an entry.
            val trackedContentIds = buildSet {
                addAll(progressByContent.keys)
                addAll(seedByContent.keys)
                addAll(watchedByContent.keys)
            }
            // Holds the fresh, older-resolved and cached next-up keys, which are checked in that
            // order to label a card's source.
            val freshKeys = freshNextUpItems.mapTo(LinkedHashSet()) { toContentKey(it.nextUp) }
            val olderResolvedKeys = olderResolvedNextUpItems.mapTo(LinkedHashSet()) { toContentKey(it.nextUp) }
            val cachedKeys = cachedNextUpItems.mapTo(LinkedHashSet()) { toContentKey(it.nextUp) }

            val entries = ArrayList<ContinueWatchingDiagnostic>()
            for (item in displayedItems) {
                val contentId = when (item) {
                    is InProgressDisplayItem -> item.progress.contentId
                    is NextUpDisplayItem -> item.nextUp.contentId
                    else -> throw NoWhenBranchMatchedException()
                }
                val key = normalizeContentId(contentId)
                var entry: ContinueWatchingDiagnostic? = null
                if (key in trackedContentIds) {
                    // A watched item counts only if it has a season, an episode, and a season
                    // other than 0. Of (0, 1), (1, 3) and (1, 4), only the last two count toward
                    // history and furthest.
                    val watched = (watchedByContent[key] ?: emptyList()).filter { watchedItem ->
                        watchedItem.season != null && watchedItem.episode != null && watchedItem.season != 0
                    }
                    // furthest is the maximum under the three selectors, applied in order, with
                    // each later selector deciding only ties. It is null when no watched item
                    // survived the filter.
                    val furthest = watched.maxWithOrNull(
                        compareBy(
                            i4_2(23) as (WatchedItem) -> Comparable<*>?,
                            i4_2(24) as (WatchedItem) -> Comparable<*>?,
                            ia_2.c as (WatchedItem) -> Comparable<*>?
                        )
                    )
                    val furthestEpisode = furthest?.let { f -> f.episode?.let { EpisodeKey(it.toInt(), f.season) } }
                    if (item is NextUpDisplayItem) {
                        val nextUp = item.nextUp
                        val alias = aliasFor.invoke(contentId) as String
                        val seed = seedByContent[key]
                        val nextUpKey = toContentKey(nextUp)
                        // A key present in several lists takes the first match, in this order:
                        // FRESH, then OLDER_RESOLVED, then CACHE. A key in none of them is
                        // PREVIOUS_STATE.
                        val source = when {
                            nextUpKey in freshKeys -> ContinueWatchingSource.FRESH
                            nextUpKey in olderResolvedKeys -> ContinueWatchingSource.OLDER_RESOLVED
                            nextUpKey in cachedKeys -> ContinueWatchingSource.CACHE
                            else -> ContinueWatchingSource.PREVIOUS_STATE
                        }
                        // The next-up card's own episode and season form this key, with the
                        // episode passed first as in every EpisodeKey.
                        val nextEpisode = EpisodeKey(nextUp.episode, nextUp.season)
                        val seedEpisode = toEpisodeKey(seed)
                        // null when there is no seed. Otherwise true only when a watched item has
                        // the seed's season and episode and a watchedAt equal to the seed's
                        // lastWatched.
                        val seedInHistory: Boolean? = seed?.let { s ->
                            watched.any {
                                it.season == s.season && it.episode == s.episode && it.watchedAt == s.lastWatched
                            }
                        }
                        val nextAlreadyWatched = watched.any {
                            it.season == nextEpisode.season && it.episode == nextEpisode.episode
                        }
                        // The first true case wins. Example: seed S1E3, next S1E4, history holding
                        // S1E3 at the seed's time, furthest S1E3, and remote progress loaded.
                        // Every check fails, so the card is CONSISTENT_NEXT_UP. If the next-up
                        // were S1E3 from FRESH, it would be RESOLVER_RETURNED_WATCHED_EPISODE;
                        // from CACHE, it would be WATCHED_EPISODE_FROM_CACHE.
                        val verdict = when {
                            nextAlreadyWatched &&
                                source in setOf(ContinueWatchingSource.CACHE, ContinueWatchingSource.PREVIOUS_STATE) ->
                                ContinueWatchingVerdict.WATCHED_EPISODE_FROM_CACHE
                            nextAlreadyWatched -> ContinueWatchingVerdict.RESOLVER_RETURNED_WATCHED_EPISODE
                            seed == null -> ContinueWatchingVerdict.CARD_WITHOUT_ACTIVE_SEED
                            watched.isEmpty() -> ContinueWatchingVerdict.NO_EXACT_HISTORY_FOR_CARD
                            seedInHistory == false -> ContinueWatchingVerdict.SEED_NOT_IN_EXACT_HISTORY
                            // Any difference counts, whether the seed is behind, ahead, or has no
                            // episode. This check only runs after remote progress has loaded.
                            hasLoadedRemoteProgress && seedEpisode != furthestEpisode ->
                                ContinueWatchingVerdict.SEED_BEHIND_FURTHEST
                            // Next S1E3 against seed S1E3 compares as 0, giving
                            // NEXT_NOT_AFTER_SEED. S2E1 against S1E9 compares as positive and
                            // passes.
                            seedEpisode != null && compareEpisodeKeys(nextEpisode, seedEpisode) <= 0 ->
                                ContinueWatchingVerdict.NEXT_NOT_AFTER_SEED
                            else -> ContinueWatchingVerdict.CONSISTENT_NEXT_UP
                        }
                        entry = ContinueWatchingDiagnostic(
                            alias, ContinueWatchingEntryKind.NEXT_UP, source, seedEpisode, nextEpisode, watched.size,
                            furthestEpisode, seedInHistory, nextAlreadyWatched, verdict
                        )
                    } else {
                        if (item !is InProgressDisplayItem) {
                            throw NoWhenBranchMatchedException()
                        }
                        val alias = aliasFor.invoke(contentId) as String
                        val progressForContent = progressByContent[key] ?: emptyList()
                        val current = item.progress
                        val currentEpisode = toEpisodeKey(current)
                        // The newest live ixrivo progress for the same season and episode takes the
                        // place of the displayed one. When there is none, the displayed progress
                        // is used and the source is PREVIOUS_STATE.
                        val live = progressForContent
                            .filter { it.season == current.season && it.episode == current.episode }
                            .maxByOrNull { it.lastWatched }
                        // effective is the live entry when one exists, so its progressPercentage
                        // and lastWatched drive the verdict. The currentEpisode key still comes
                        // from the displayed progress.
                        val effective = live ?: current
                        // The match uses currentEpisode's fields. When the current progress has no
                        // episode, the null key matches nothing, because every kept watched item
                        // has a season and an episode.
                        val matchingWatched = watched
                            .filter { it.season == currentEpisode?.season && it.episode == currentEpisode?.episode }
                            .maxByOrNull { it.watchedAt }
                        val verdict = when {
                            // Checked in order. Progress of 0.85 gives COMPLETED_PLAYBACK_VISIBLE
                            // regardless of history. At 0.3 with no matching watch, the result is
                            // OPEN_PLAYBACK. A matching watch at time 100 against lastWatched 90
                            // gives STALE_PLAYBACK_NOT_RECONCILED, and against 120 gives
                            // NEWER_PLAYBACK_REWATCH. Equal times count as stale.
                            effective.progressPercentage >= 0.8f -> ContinueWatchingVerdict.COMPLETED_PLAYBACK_VISIBLE
                            matchingWatched == null -> ContinueWatchingVerdict.OPEN_PLAYBACK
                            matchingWatched.watchedAt >= effective.lastWatched ->
                                ContinueWatchingVerdict.STALE_PLAYBACK_NOT_RECONCILED
                            else -> ContinueWatchingVerdict.NEWER_PLAYBACK_REWATCH
                        }
                        val source = if (live == null) {
                            ContinueWatchingSource.PREVIOUS_STATE
                        } else {
                            ContinueWatchingSource.LIVE_PLAYBACK
                        }
                        entry = ContinueWatchingDiagnostic(
                            alias, ContinueWatchingEntryKind.IN_PROGRESS, source, null, currentEpisode, watched.size,
                            furthestEpisode, null, matchingWatched != null, verdict
                        )
                    }
                }
                // Displayed items whose content id has no ixrivo data get no entry. The entries
                // list can therefore be shorter than displayedItems.size.
                if (entry != null) {
                    // Only tracked cards produce an entry, so entries keeps the order of
                    // displayedItems but may skip some of them.
                    entries.add(entry)
                }
            }
            return ContinueWatchingState(displayedItems.size, entries, isFirstLoad)
        }

        /**
         * Multiplies two longs. On overflow, it returns Long.MAX_VALUE when the true product is
         * positive and Long.MIN_VALUE when it is negative.
         */
        @JvmStatic
        fun saturatingMultiply(aArg: Long, bArg: Long): Long {
            // Summing the leading zeros of each value and of its complement measures how many bits
            // the two operands need together. Above 65 the product surely fits: 3 * 5 sums 62 + 0
            // + 61 + 0 = 123 and returns 15 at once. Below 64 it surely overflows: 2^40 * 2^30
            // sums 23 + 0 + 33 + 0 = 56.
            val leadingZeros = java.lang.Long.numberOfLeadingZeros(aArg) +
                java.lang.Long.numberOfLeadingZeros(aArg.inv()) +
                java.lang.Long.numberOfLeadingZeros(bArg) +
                java.lang.Long.numberOfLeadingZeros(bArg.inv())

            if (leadingZeros > Long.SIZE + 1) {
                return aArg * bArg
            }

            // MAX_VALUE plus 1 wraps to MIN_VALUE when the signs differ, so limit is the saturated
            // value with the correct sign.
            val limit = Long.MAX_VALUE + ((aArg xor bArg) ushr 63)
            var badMul = leadingZeros < Long.SIZE

            // A negative operand times Long.MIN_VALUE always overflows.
            badMul = badMul or ((if (aArg < 0L) 1 else 0) and (if (bArg == Long.MIN_VALUE) 1 else 0) != 0)

            if (!badMul) {
                val result = aArg * bArg
                // Sums of 64 or 65 are checked by dividing back. The aArg == 0 test avoids
                // dividing by zero; a zero product is always exact.
                if (aArg == 0L || result / aArg == bArg) {
                    return result
                }
            }
            return limit
        }

        /**
         * Computes the greatest common divisor by the binary method, after handing each argument
         * to l7.t_2.q with its name. Common factors of two are removed first and restored at the
         * end, and the odd parts are reduced by repeated subtraction. Example gcd(12, 18): the odd
         * parts are 3 and 9, one step leaves 3 and 3, and shifting by min(2, 1) = 1 gives 6.
         * gcd(0, b) is b.
         */
        @JvmStatic
        fun gcd(a: Long, b: Long): Long {
            l7.t_2.q("a", a)
            l7.t_2.q("b", b)
            if (a == 0L) return b
            if (b == 0L) return a
            val az = java.lang.Long.numberOfTrailingZeros(a)
            var aTmp = a shr az
            val bzRaw = java.lang.Long.numberOfTrailingZeros(b)
            var bTmp = b shr bzRaw
            while (aTmp != bTmp) {
                val delta = aTmp - bTmp
                // delta shr 63 is all ones for a negative delta, so minDeltaOrZero is min(delta,
                // 0) without a branch. absDelta is then |delta|, and bTmp becomes min(aTmp, bTmp).
                val minDeltaOrZero = delta and (delta shr (Long.SIZE - 1))
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                bTmp += minDeltaOrZero
                // The difference of two odd numbers is even, so shifting out its trailing zeros
                // keeps aTmp odd. The loop ends when both values are equal.
                aTmp = absDelta shr java.lang.Long.numberOfTrailingZeros(absDelta)
            }
            val minTz = minOf(az, bzRaw)
            return aTmp.shl(minTz)
        }

        /**
         * Adds with overflow detection. The third argument to l7.t_2.p is true exactly when no
         * overflow occurred: either the signs of x and y differ, or the result keeps x's sign.
         * Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and passes false.
         */
        @JvmStatic
        fun checkedAddLong(x: Long, y: Long): Long {
            val result = x + y
            l7.t_2.p(x, y, x xor y < 0 || (x xor result) >= 0)
            return result
        }

        /**
         * Throws NullPointerException with a fixed message when value is null; otherwise does
         * nothing.
         */
        @JvmStatic
        fun checkProvidedNotNull(value: Any?) {
            if (value == null) {
                throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            }
        }

        /**
         * Walks upward from v and returns the first k5.e_2 found under
         * view_tree_saved_state_registry_owner, checking the view's own tag before any ancestor's.
         * findViewParent lets the walk cross a disjoint-parent tag. The walk stops with null once
         * a parent is not a View, such as the root of a window.
         */
        @JvmStatic
        fun findSavedStateRegistryOwner(v: View): k5.e_2? {
            var currentView: View? = v
            while (currentView != null) {
                val savedRegistryOwner = currentView.getTag(R.id.view_tree_saved_state_registry_owner) as? k5.e_2
                if (savedRegistryOwner != null) {
                    return savedRegistryOwner
                }
                currentView = findViewParent(currentView) as? View
            }
            return null
        }

        /**
         * Prefers the real parent and uses the view_tree_disjoint_parent tag only when parent is
         * null. A tag that is not a ViewParent gives null.
         */
        @JvmStatic
        fun findViewParent(view: View): ViewParent? {
            val parent = view.parent
            if (parent != null) {
                return parent
            }
            return view.getTag(R.id.view_tree_disjoint_parent) as? ViewParent
        }

        /** Notifies the pooling container listeners of every view in the tree, last added first. */
        @JvmStatic
        fun disposeViewTreeComposers(view: View) {
            // Listeners are called from the last index down to 0. Each entry must be a v2.u2_2, or
            // the cast throws ClassCastException.
            for (child in sequence(i4.v0_2(view, null) as suspend SequenceScope<View>.() -> Unit)) {
                val listeners = getPoolingContainerListener(child).a
                for (index in listeners.lastIndex downTo 0) {
                    (listeners[index] as v2.u2_2).a.e()
                }
            }
        }

        /**
         * For name "settings", the file is filesDir/datastore/settings.preferences_pb. Using
         * applicationContext gives the same path from any Context of the app. Building the File
         * object creates neither the file nor its directory.
         */
        @JvmStatic
        fun preferencesDataStoreFile(context: Context, name: String): File {
            return File(context.applicationContext.filesDir, "datastore/$name.preferences_pb")
        }

        /**
         * Builds storage on FileSystem.SYSTEM at the file that produceFile returns. It uses
         * io.sentry.util.h_2 as the corruption handler when none is given, and wraps migrations in
         * the single initializer a1.j_2(16, migrations, null). The p4.c0_2 store runs in scope and
         * is wrapped in t4.c_2 twice; the outer wrapper is returned.
         */
        @JvmStatic
        fun createPreferencesDataStore(
            corruptionHandler: q4.a_2?,
            migrations: List<*>,
            scope: CoroutineScope,
            produceFile: Function0<*>
        ): t4.c_2 {
            val storage = r4.f_2(FileSystem.SYSTEM, t4.d_2(produceFile))
            val handler: p4.c_2 = corruptionHandler ?: io.sentry.util.h_2()
            val initializers = listOf(a1.j_2(16, migrations, null))
            val dataStore = p4.c0_2(storage, initializers, handler, scope)
            val preferencesStore = t4.c_2(dataStore)
            return t4.c_2(preferencesStore)
        }

        /**
         * Looks for a content provider that handles androidx.content.action.LOAD_EMOJI_FONT,
         * accepting only the first whose application carries FLAG_SYSTEM. It returns null when
         * none is found or when the package's signatures cannot be read. Otherwise the authority,
         * package name and signature bytes form an e4.d_2 request, wrapped in u4.t_2. The helper
         * type depends on whether SDK_INT is 28 or higher.
         */
        @JvmStatic
        fun createEmojiFontConfig(context: Context): u4.t_2? {
            val helper: io.sentry.hints.j_2 =
                if (Build.VERSION.SDK_INT >= 28) u4.c_2() else io.sentry.hints.j_2()
            val packageManager = context.packageManager
            t6.a_2.i(packageManager, "Package manager required to locate emoji font provider")
            val intent = Intent("androidx.content.action.LOAD_EMOJI_FONT")
            var providerInfo: ProviderInfo? = null
            for (resolveInfo in packageManager.queryIntentContentProviders(intent, 0)) {
                val info = resolveInfo.providerInfo ?: continue
                val applicationInfo = info.applicationInfo
                if (applicationInfo != null &&
                    (applicationInfo.flags and ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM
                ) {
                    providerInfo = info
                    break
                }
            }
            val fontRequest: e4.d_2? = if (providerInfo != null) {
                try {
                    val authority = providerInfo.authority
                    val packageName = providerInfo.packageName
                    val signatures: Array<Signature> = helper.l(packageManager, packageName)
                    val certificates = ArrayList<ByteArray>()
                    // All signature byte arrays go into one list, which listOf wraps again, so the
                    // request carries a single certificate set.
                    for (signature in signatures) {
                        certificates.add(signature.toByteArray())
                    }
                    e4.d_2(authority, packageName, "emojicompat-emoji-font", listOf(certificates))
                } catch (e: PackageManager.NameNotFoundException) {
                    // A missing package is logged with Log.wtf and yields null instead of
                    // propagating the exception.
                    Log.wtf("emoji2.text.DefaultEmojiConfig", e)
                    null
                }
            } else {
                null
            }
            return fontRequest?.let { u4.t_2(u4.s_2(context, it)) }
        }

        /**
         * Returns true when x lies between c.a and c.c and y lies between c.b and c.d, with the
         * edges included. If c.a is greater than c.c, or c.b is greater than c.d, that range is
         * empty and the result is false.
         */
        @JvmStatic
        fun containsPoint(c: a2.c_2, x: Float, y: Float): Boolean {
            return (x in c.a..c.c) && (y in c.b..c.d)
        }
    }
}
