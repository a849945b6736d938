/*
 * Holds different kinds of value in one class, and allowAliens selects the kind: gradient or color
 * results, token cursors, node-list builders and a reflective serializer. parseGradient reads an
 * XML color resource and returns a wrapper carrying either a Shader or a ColorStateList's default
 * color. Cursor wrappers share one token cache and step through its filtered tokens. getEntry maps
 * each position to a raw token, and charAt and the type properties are built on it. Range-start
 * wrappers point at a node-list wrapper and append typed ranges to its list. serialize turns
 * objects into maps, lists and primitives, using value as the set of objects currently being
 * visited and index as the depth limit.
 */
package io.sentry

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import android.graphics.LinearGradient
import android.graphics.RadialGradient
import android.graphics.Shader
import android.graphics.SweepGradient
import android.util.Xml
import app.ui2.TokenCache
import fe.TextNode
import io.sentry.util.JsonSerializationUtils
import oe.TokenRange
import ue.TypedRange
import v2.GradientColors
import x3.GradientAttributes
import z3.ColorStateListParser
import z3.TypedArrayHelper
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.util.Calendar
import java.util.Currency
import java.util.Locale
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

// Holds a gradient shader or color, a cursor over a token cache, a node list, a range start, or a
// reflective serializer's state, depending on allowAliens.
class ValueWrapper(
    /**
     * For gradients this is the shader, for cursors a [TokenCache] (the index is a position in its filtered
     * tokens), for range starts the owning node-list wrapper, for node lists the list itself and for the
     * serializer the set of objects being visited.
     */
    var value: Any?,
    var index: Int,
    val allowAliens: Int,
) {

    /**
     * This only works on wrappers whose value is null or a Shader. Any other non-null value makes
     * the cast throw ClassCastException.
     */
    val shader: Shader? get() = value as Shader?

    private val tokenCache get() = value as TokenCache

    /**
     * This is true when a shader is present or the stored color is non-zero. A selector whose
     * default color is 0 therefore reports no content.
     */
    val hasContent: Boolean get() = (value as Shader?) != null || index != 0

    /**
     * Creates a node-list wrapper, mode 3, that starts with an empty list for addNodes and
     * addRange to fill.
     */
    constructor() : this(arrayListOf<Any>(), 0, 3)

    /**
     * Creates a mode-0 wrapper that carries only a number.
     */
    constructor(index: Int) : this(null, index, 0)

    /**
     * Creates a mode-5 wrapper. Only the shader and the index are stored, and the ColorStateList
     * parameter is not kept.
     */
    constructor(shader: Shader?, value: ColorStateList?, index: Int) : this(shader, index, 5)

    /**
     * Creates a range start, mode 2, that remembers the node-list wrapper and that wrapper's
     * current index as the start position.
     */
    constructor(wrapper: ValueWrapper) : this(wrapper, wrapper.index, 2)

    /**
     * Cursor wrappers, mode 4, print their position and the current token's type. This needs value
     * to be a TokenCache.
     */
    override fun toString(): String {
        return when (allowAliens) {
            4 -> "Iterator: $index: $type"
            else -> super.toString()
        }
    }

    companion object {
        /**
         * The element must be a gradient or a selector, or XmlPullParserException is thrown. The
         * parser is closed on every path.
         */
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun parseGradient(res: Resources, el: Int, theme: Resources.Theme?): ValueWrapper {
            val parser: XmlResourceParser = res.getXml(el)
            try {
            val attrs = Xml.asAttributeSet(parser)
            var type: Int
            // Skips any leading events until the first start tag. If the document ends first, the
            // check below throws.
            while (parser.next().also { type = it } != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            }
            if (type != XmlPullParser.START_TAG) {
                throw XmlPullParserException("No start tag found")
            }

            val name = parser.name
            if (name == "gradient") {
                val attrName = parser.name
                if (attrName != "gradient") {
                    throw XmlPullParserException(parser.positionDescription + ": invalid gradient color tag " + attrName)
                }

                val a: TypedArray = TypedArrayHelper.obtainAttributes(res, theme, attrs, GradientAttributes.gradient)

                var startX = 0f
                // Each attribute is read from the typed array only when the android-namespace
                // attribute is present; otherwise it stays 0.
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null) {
                    startX = a.getFloat(8, 0.0f)
                }

                var startY = 0f
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null) {
                    startY = a.getFloat(9, 0.0f)
                }

                var endX = 0f
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null) {
                    endX = a.getFloat(10, 0.0f)
                }

                var endY = 0f
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null) {
                    endY = a.getFloat(11, 0.0f)
                }

                var centerX = 0f
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null) {
                    centerX = a.getFloat(3, 0.0f)
                }

                var centerY = 0f
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null) {
                    centerY = a.getFloat(4, 0.0f)
                }

                var type = 0
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null) {
                    type = a.getInt(2, 0)
                }

                var startColor = 0
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null) {
                    startColor = a.getColor(0, 0)
                }

                // Decides later whether the fallback colors are start, center and end, or just
                // start and end.
                val hasCenterColor = parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                var centerColor = 0
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null) {
                    centerColor = a.getColor(7, 0)
                }

                var endColor = 0
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null) {
                    endColor = a.getColor(1, 0)
                }

                var tileMode = 0
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null) {
                    tileMode = a.getInt(6, 0)
                }

                var gradientRadius = 0f
                if (parser.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                    gradientRadius = a.getFloat(5, 0.0f)
                }

                a.recycle()
                // Item elements are direct children of the gradient, one level deeper than it.
                val innerDepth = parser.depth + 1
                val pos: ArrayList<Float> = ArrayList(20)
                val colArray: ArrayList<Int> = ArrayList(20)

                // Each pass of the outer loop consumes one item element. The inner loop returns a
                // shader once the gradient closes or the document ends.
                while (true) {
                    var depth: Int
                    while (true) {
                        val next = parser.next()
                        if (next == XmlPullParser.END_DOCUMENT) {
                            // Any item elements take precedence over the start, center and end
                            // color attributes.
                            val colors = if (colArray.isNotEmpty()) {
                                GradientColors(colArray, pos)
                            } else if (hasCenterColor) {
                                GradientColors(startColor, centerColor, endColor)
                            } else {
                                GradientColors(startColor, endColor)
                            }

                            // tileMode 1 maps to REPEAT and 2 to MIRROR; every other value,
                            // including a missing attribute, maps to CLAMP.
                            val tileModeEnum =
                                if (tileMode != 1) {
                                    if (tileMode != 2) {
                                        Shader.TileMode.CLAMP
                                    } else {
                                        Shader.TileMode.MIRROR
                                    }
                                } else {
                                    Shader.TileMode.REPEAT
                                }

                            // type 1 builds a radial gradient that needs a positive radius, and 2
                            // builds a sweep gradient, which takes no tile mode. Any other type
                            // builds a linear gradient.
                            val shader: Shader = when (type) {
                                1 -> {
                                    if (gradientRadius <= 0.0f) {
                                        throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                                    }

                                    RadialGradient(centerX, centerY, gradientRadius, colors.colors, colors.offsets, tileModeEnum)
                                }

                                2 -> SweepGradient(centerX, centerY, colors.colors, colors.offsets)
                                else -> LinearGradient(startX, startY, endX, endY, colors.colors, colors.offsets, tileModeEnum)
                            }

                            // The Shader and ColorStateList overload resolves here, so the result
                            // is mode 5 with index 0.
                            return ValueWrapper(shader, null, 0)
                        }

                        depth = parser.depth
                        // An end tag above the item level is the gradient's own closing tag. The
                        // same shader is built as at end of document.
                        if (depth < innerDepth && next == XmlPullParser.END_TAG) {
                            val colors = if (colArray.isNotEmpty()) {
                                GradientColors(colArray, pos)
                            } else if (hasCenterColor) {
                                GradientColors(startColor, centerColor, endColor)
                            } else {
                                GradientColors(startColor, endColor)
                            }

                            val tileModeEnum =
                                if (tileMode != 1) {
                                    if (tileMode != 2) {
                                        Shader.TileMode.CLAMP
                                    } else {
                                        Shader.TileMode.MIRROR
                                    }
                                } else {
                                    Shader.TileMode.REPEAT
                                }

                            val shader: Shader = when (type) {
                                1 -> {
                                    if (gradientRadius <= 0.0f) {
                                        throw XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type")
                                    }

                                    RadialGradient(centerX, centerY, gradientRadius, colors.colors, colors.offsets, tileModeEnum)
                                }

                                2 -> SweepGradient(centerX, centerY, colors.colors, colors.offsets)
                                else -> LinearGradient(startX, startY, endX, endY, colors.colors, colors.offsets, tileModeEnum)
                            }

                            return ValueWrapper(shader, null, 0)
                        }

                        // Start tags that are not items, or that are nested deeper, are skipped.
                        if (next == XmlPullParser.START_TAG && depth <= innerDepth && parser.name == "item") {
                            break
                        }
                    }

                    val a2 = TypedArrayHelper.obtainAttributes(res, theme, attrs, GradientAttributes.gradientItem)
                    val hasColor = a2.hasValue(0)
                    val hasOffset = a2.hasValue(1)
                    // Each item must have both a color and an offset. Otherwise parsing stops with
                    // an exception that includes the parser position.
                    if (!hasColor || !hasOffset) {
                        throw XmlPullParserException(
                            parser.positionDescription + ": <item> tag requires a 'color' attribute and a 'offset' " + "attribute!"
                        )
                    }

                    val color = a2.getColor(0, 0)
                    val offset = a2.getFloat(1, 0.0f)
                    a2.recycle()
                    // Colors and offsets are appended in matching order, so index i in each list
                    // refers to the same stop.
                    colArray.add(color)
                    pos.add(offset)
                }
            } else if (name == "selector") {
                val cs: ColorStateList = ColorStateListParser.inflate(
                    res, parser,
                    attrs,
                    theme
                )
                // For a selector, only the default color is stored, in index. The value is null
                // and the mode is 5.
                return ValueWrapper(null, cs, cs.defaultColor)
            } else {
                throw XmlPullParserException(parser.positionDescription + ": unsupported complex color tag " + name)
            }
            } finally {
                parser.close()
            }
        }
    }

    /**
     * Returns the type of the current token. nextType looks one raw token ahead, and length is the
     * current token's end minus its start.
     */
    val type: TextNode? get() = getEntry(0).type

    val nextType: TextNode? get() = getEntry(1).type

    val length: Int get() = getEntry(0).end - getEntry(0).start

    /**
     * Only valid for node-list wrappers, whose value is the list.
     */
    fun addNodes(nodes: Collection<TypedRange>) {
        @Suppress("UNCHECKED_CAST")
        (value as ArrayList<TypedRange>).addAll(nodes)
    }

    /**
     * The new cursor shares the same token cache and points at the next filtered token.
     */
    fun nextCursor(): ValueWrapper {
        return ValueWrapper(tokenCache, index + 1, 4)
    }

    /**
     * An offset of 0 reads the current token's first character, -1 the character just before it,
     * and 1 the character at its end. Other positive offsets read the start of the token that many
     * raw tokens ahead. Negative offsets read the character just before the token offset+1 away;
     * for example, -2 reads the character before the previous token.
     */
    fun charAt(offset: Int): Char {
        val editor = tokenCache
        if (offset == 0) {
            return editor.getChar(getEntry(0).start)
        }
        if (offset == -1) {
            return editor.getChar(getEntry(0).start - 1)
        }
        if (offset == 1) {
            return editor.getChar(getEntry(0).end)
        }
        return editor.getChar(
            if (offset > 0) getEntry(offset).start else getEntry(offset + 1).start - 1,
        )
    }

    /**
     * The range runs from this start's index to the node-list wrapper's index at call time. For
     * example, a start of 3 and a holder index of 7 give 3..7, tagged with type.
     */
    fun addRange(type: TextNode) {
        val holder = value as ValueWrapper
        val range = IntRange(index, holder.index)
        @Suppress("UNCHECKED_CAST")
        (holder.value as ArrayList<Any>).add(TypedRange(range, type))
    }

    /**
     * index is a position in the filtered tokens. It is converted to that token's position in the
     * raw token list, and offset is then counted in raw tokens.
     */
    fun getEntry(offset: Int): TokenRange {
        val editor = tokenCache
        val target = index
        val originalRange = editor.textRange as IntRange
        val tokens = editor.filteredTokens as ArrayList<*>
        val rawTokens = editor.tokens as ArrayList<*>
        // A position before the first filtered token gives an empty token at the start of the
        // text. A position past one-after-the-end gives an empty token just after the text.
        if (target < 0) return TokenRange(null, originalRange.first, originalRange.first, 0, 0)
        if (target > tokens.size) return TokenRange(null, originalRange.last + 1, originalRange.last + 1, 0, 0)
        // Exactly one past the last filtered token maps to the raw list's size. With 5 filtered
        // tokens, index 5 and offset -1 reach the last raw token.
        val tempIdx = if (target < tokens.size) (tokens[target] as TokenRange).index else rawTokens.size
        val candidate = tempIdx + offset

        // Positions outside the token list yield an empty token at the start or end of the text
        return if (candidate < 0) TokenRange(null, originalRange.first, originalRange.first, 0, 0) else if (candidate >= rawTokens.size) TokenRange(null, originalRange.last + 1, originalRange.last + 1, 0, 0) else rawTokens[candidate] as TokenRange
    }

    /**
     * Keys are converted with toString, and a null key throws because of the !! assertion. Null
     * values are kept as null entries rather than dropped.
     */
    fun serializeMap(map: Map<*, *>, logger: ILogger): HashMap<String, Any?> {
        val result: HashMap<String, Any?> = HashMap()
        for (k in map.keys) {
            val v: Any? = map[k]
            if (v != null) {
                result[k!!.toString()] = serialize(logger, v)
            } else {
                result[k!!.toString()] = null
            }
        }
        return result
    }

    /**
     * Converts simple values directly and handles containers and other objects recursively. value
     * holds the set of objects on the current path, created on first use, and index caps how many
     * can be on that path. Any exception below a container or object makes its whole result null.
     */
    fun serialize(logger: ILogger, bean: Any?): Any? {
        if (bean == null) {
            return null
        }

        if (bean is Char) {
            return bean.toString()
        }

        if (bean is Number) {
            return bean
        }

        if (bean is Boolean) {
            return bean
        }

        if (bean is String) {
            return bean
        }

        if (bean is Locale) {
            return bean.toString()
        }

        if (bean is AtomicIntegerArray) {
            return JsonSerializationUtils.atomicIntegerArrayToList(bean)
        }

        if (bean is AtomicBoolean) {
            return bean.get()
        }

        if (bean is URI) {
            return bean.toString()
        }

        if (bean is InetAddress) {
            return bean.toString()
        }

        if (bean is UUID) {
            return bean.toString()
        }

        if (bean is Currency) {
            return bean.toString()
        }

        if (bean is Calendar) {
            return JsonSerializationUtils.calendarToMap(bean)
        }

        if (bean.javaClass.isEnum) {
            return bean.toString()
        }

        // Only valid on a wrapper whose value is null or a HashSet, because any other value fails
        // the cast.
        if ((value as HashSet<*>?) == null) {
            value = HashSet<Any>()
        }

        @Suppress("UNCHECKED_CAST")
        val visiting = value as HashSet<Any>

        // Membership uses equals and hashCode. Two distinct but equal objects on the same path are
        // also treated as a cycle.
        if (visiting.contains(bean)) {
            logger.log(SentryLevel.INFO, "Cyclic reference detected. Calling toString() on object.")
            return bean.toString()
        }

        // With index 2, the root makes the set size 1 and its child makes it 2. A grandchild makes
        // it 3, which exceeds 2, so the grandchild is rendered with toString.
        visiting.add(bean)

        // index is the maximum nesting depth
        if (visiting.size > index) {
            visiting.remove(bean)
            logger.log(SentryLevel.INFO, "Max depth exceeded. Calling toString() on object.")
            return bean.toString()
        }

        var result: Any? = null
        try {
            // Primitive arrays such as int[] are not Array<Any?>, so the cast throws and the catch
            // below returns null for them.
            if (bean.javaClass.isArray) {
                @Suppress("UNCHECKED_CAST")
                val arr = bean as Array<Any?>
                val aResult = ArrayList<Any?>()
                result = aResult

                val length = arr.size
                for (i in 0 until length) {
                    aResult.add(serialize(logger, arr[i]))
                }
            } else if (bean is Collection<*>) {
                val col = bean
                val aResult = ArrayList<Any?>()
                result = aResult

                for (o in col) {
                    aResult.add(serialize(logger, o))
                }
            } else if (bean is Map<*, *>) {
                result = serializeMap(bean, logger)
            } else {
                val map = serializeFields(logger, bean)

                // Avoid serialized objects without field to output toString()
                if (map.isEmpty()) {
                    result = bean.toString()
                } else {
                    result = map
                }
            }
        } catch (e: Exception) {
            logger.log(SentryLevel.INFO, "Not serializing object due to throwing sub-path.", e)
            return null
        } finally {
            // Removing the object when it is finished keeps the set limited to the current path.
            // The same object reached again through a sibling branch is then serialized normally.
            visiting.remove(bean)
        }
        return result
    }

    /**
     * Only fields declared on the object's own class are read, not inherited fields. If a field
     * cannot be read, it is left out and logged, and the rest are still serialized.
     */
    fun serializeFields(logger: ILogger, bean: Any): HashMap<String, Any?> {
        val map: HashMap<String, Any?> = HashMap()
        val fields: Array<Field> = bean.javaClass.declaredFields
        for (field in fields) {
            // ignore transient and static fields
            if (Modifier.isTransient(field.modifiers) || Modifier.isStatic(field.modifiers)) {
                continue
            }

            val fieldName: String = field.name
            try {
                // Nested failures do not reach this catch, because serialize handles its own
                // exceptions and returns null. Only reflective access problems skip the field.
                field.isAccessible = true
                val fieldValue: Any? = field[bean]
                map[fieldName] = serialize(logger, fieldValue)
                field.isAccessible = false
            } catch (ignored: Exception) {
                logger.log(SentryLevel.INFO, "Cannot access field $fieldName.")
            }
        }
        return map
    }
}
