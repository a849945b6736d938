/*
 * Gathers small stateless steps that callers share: string building, null checks that name the
 * failing expression, hash and offset arithmetic, remembering new objects in a SlotRecorder, JSON
 * token names, property references, map entries written through a ProviderHolder, and a Ktor body
 * type. The object keeps no fields, so calls may come in any order. Only the branch aliases and
 * property1 delegate to other functions here.
 */
package app.retry

import android.content.Context
import android.os.Bundle
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import android.util.Log
import app.focus.FocusHandle
import app.provider.ProviderHolder
import app.state.IntHolder
import app.state.SlotRecorder
import app.validation.IntValidator
import com.teltavan.tv.domain.model.WatchProgress
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.reflect.TypeInfo
import io.sentry.ILogger
import java.io.IOException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KClass
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.KType
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

/** Steps that compiled code shares, called as CodeHelpers.<name> from Kotlin and Java. */
object CodeHelpers {

/**
 * Lowercases with the given locale and compares the result to expected. For example, "ABC" with
 * expected "abc" gives true, and a null expected always gives false.
 */
@JvmStatic
fun lowercaseEquals(text: String, locale: Locale, expressionName: String?, expected: String?): Boolean {
    val lower = text.lowercase(locale)
    // Throws a NullPointerException that names expressionName if the lowercase call yields null,
    // so the comparison never sees a null.
    Intrinsics.checkNotNullExpressionValue(lower, expressionName)
    return lower == expected
}

/**
 * Parts join in the order param0, param1, id, param2, suffix, and a null part becomes the text
 * "null". For example, ("a", "b", 3, "c", 4) in that order gives "ab3c4".
 */
@JvmStatic
fun concatParts(id: Int, param0: String?, param1: String?, param2: String?, suffix: Int): String = param0 + param1 + id + param2 + suffix

/**
 * Returns everything in the builder, including any text it held before, not just the two appended
 * values.
 */
@JvmStatic
fun appendIntAndString(num: Int, text: String?, builder: StringBuilder): String = builder.append(num).append(text).toString()

/**
 * Starts from a fresh builder, so the result is exactly text, then num, then ch. For example, "x",
 * 5, ';' gives "x5;".
 */
@JvmStatic
fun buildIntAndChar(text: String, num: Int, ch: Char): String = StringBuilder(text).append(num).append(ch).toString()

/**
 * Like appendIntAndString, the result includes the builder's earlier content, and the flag is
 * written as "true" or "false".
 */
@JvmStatic
fun appendBoolAndString(builder: StringBuilder, flag: Boolean, text: String?): String = builder.append(flag).append(text).toString()

/**
 * Puts a new empty list under key, replacing any list already there, and returns that same list so
 * the caller can fill the map entry in place.
 */
@JvmStatic
fun LinkedHashMap<String?, Any?>.putNewMap(key: String?): ArrayList<Any?> = ArrayList<Any?>().also { this[key] = it }

/**
 * Adds left to the list's hash and then multiplies by result, with Int overflow wrapping. For
 * example, an empty list hashes to 1, so left 1 and result 31 give (1 + 1) * 31 = 62.
 */
@JvmStatic
fun hashCombine(left: Int, result: Int, right: List<*>): Int = (right.hashCode() + left) * result

/**
 * Maps a position relative to start onto a scaled scale from base. For example, position 5, start
 * 2, factor 10 and base 100 give 130.
 */
@JvmStatic
fun scaleOffset(position: Int, start: Int, factor: Int, base: Int): Int = (position - start) * factor + base

/**
 * The passed value is the left operand, so a negative result means lastWatched sorts before the
 * user's value. compareValues treats null as smaller than any non-null value.
 */
@JvmStatic
fun compareLastWatched(user: WatchProgress, lastWatched: Long?): Int {
    return compareValues(lastWatched, user.lastWatched)
}

/**
 * For example, (1..5).endInclusivePlus(2) gives 7. The range's start is ignored.
 */
@JvmStatic
fun IntRange.endInclusivePlus(offset: Int): Int = endInclusive + offset

/**
 * Both checks run before the lookup, and each throws with the given parameter name if its value is
 * null. value is checked only and is not used otherwise.
 */
@JvmStatic
fun getBundleValue(bundle: Bundle?, bundleName: String?, value: String?, valueName: String?, key: String?): Any? {
    Intrinsics.checkNotNullParameter(bundle, bundleName)
    Intrinsics.checkNotNullParameter(value, valueName)
    return bundle!!.get(key)
}

/**
 * The new holder is stored as the recorder's remembered value and is returned as the same
 * instance.
 */
@JvmStatic
fun createIntHolder(index: Int, recorder: SlotRecorder): IntHolder {
    val holder = IntHolder(index)
    recorder.updateRememberedValue(holder)
    return holder
}

/**
 * Registers the empty map with the recorder before returning it, so the caller and the recorder
 * share one map.
 */
@JvmStatic
fun createRememberedMap(recorder: SlotRecorder): LinkedHashMap<Any?, Any?> {
    val map = LinkedHashMap<Any?, Any?>()
    recorder.updateRememberedValue(map)
    return map
}

/**
 * Registers the new FocusHandle with the recorder before returning it, as createIntHolder does for
 * a holder.
 */
@JvmStatic
fun createFocusHandle(recorder: SlotRecorder): FocusHandle {
    val handle = FocusHandle()
    recorder.updateRememberedValue(handle)
    return handle
}

// Closes the open group and hands back the exception for the caller to throw.
@JvmStatic
fun finishGroupWithoutBranch(recorder: SlotRecorder, key: Int, flag: Boolean): NoWhenBranchMatchedException {
    // The group is opened under key and closed right away, so the recorder's group nesting stays
    // balanced before the caller throws.
    recorder.startReplaceGroup(key)
    recorder.endGroup(flag)
    return NoWhenBranchMatchedException()
}

// The same step under the names other callers give it.
@JvmStatic
fun noBranch(recorder: SlotRecorder, key: Int, flag: Boolean): NoWhenBranchMatchedException = finishGroupWithoutBranch(recorder, key, flag)

/**
 * A second alias with the same effect as noBranch.
 */
@JvmStatic
fun unmatchedBranch(recorder: SlotRecorder, key: Int, flag: Boolean): NoWhenBranchMatchedException = finishGroupWithoutBranch(recorder, key, flag)

/**
 * Turns a token code into its name. Any unlisted code gives the lowercase text "null", which
 * differs from the "NULL" that code 9 gives.
 */
@JvmStatic
fun jsonTokenName(token: Int): String = when (token) {
    9 -> "NULL"
    1 -> "BEGIN_ARRAY"
    2 -> "END_ARRAY"
    3 -> "BEGIN_OBJECT"
    4 -> "END_OBJECT"
    5 -> "NAME"
    6 -> "STRING"
    7 -> "NUMBER"
    8 -> "BOOLEAN"
    10 -> "END_DOCUMENT"
    else -> "null"
}

/**
 * Counts from the end starting at 1. For example, in a list of 3, index 1 returns list[2]. Index 0
 * reads list[size] and throws IndexOutOfBoundsException.
 */
@JvmStatic
fun elementFromEnd(index: Int, list: ArrayList<*>): Any? = list[list.size - index]

/**
 * Wraps the named property in a reference object and passes it through Reflection, which returns
 * the property as a KMutableProperty1.
 */
@JvmStatic
fun mutablePropertyRef(owner: Class<*>, name: String, signature: String, flags: Int): KMutableProperty1<*, *> =
    Reflection.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

/**
 * The read-only counterpart of mutablePropertyRef, built from the same owner, name, signature and
 * flags.
 */
@JvmStatic
fun propertyRef(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> =
    Reflection.property1(PropertyReference1Impl(owner, name, signature, flags))

// preferencesDataStore(name, corruptionHandler) as the compiled delegates call its default form; flags bit 1: no handler given.
@JvmStatic
fun createDataStore(name: String, corruptionHandler: ReplaceFileCorruptionHandler<Preferences>?, flags: Int): ReadOnlyProperty<Context, DataStore<Preferences>> =
    preferencesDataStore(name, if (flags and 2 != 0) null else corruptionHandler)

// A store delegate's property reference, as the compiled delegates name it.
@JvmStatic
fun property1(owner: Class<*>, name: String, signature: String, flags: Int): KProperty1<*, *> = propertyRef(owner, name, signature, flags)

/**
 * Appends identifier as one segment under parent. For example, parent a.b and identifier c give
 * a.b.c.
 */
@JvmStatic
fun childFqName(identifier: String, expressionName: String?, parent: FqName): FqName {
    val name = Name.identifier(identifier)
    Intrinsics.checkNotNullExpressionValue(name, expressionName)
    return parent.child(name)
}

/**
 * Checks each value in argument order, from first to fifth.
 */
@JvmStatic
fun validateAll(first: Int, second: Int, third: Int, fourth: Int, fifth: Int) {
    IntValidator.validate(first)
    IntValidator.validate(second)
    IntValidator.validate(third)
    IntValidator.validate(fourth)
    IntValidator.validate(fifth)
}

/**
 * Works by reading the value and then writing it back. For example, a holder at 3 with amount 2
 * ends at 5, and a negative amount subtracts.
 */
@JvmStatic
fun addToHolder(amount: Int, holder: IntHolder) {
    holder.value = holder.value + amount
}

/**
 * Writes in the order num, text, flag, suffix, so flag comes before suffix even though the
 * parameters list them the other way. Nothing is returned, and the caller reads the result from
 * builder.
 */
@JvmStatic
fun appendFields(num: Int, text: String?, suffix: String?, builder: StringBuilder, flag: Boolean) {
    builder.append(num)
    builder.append(text)
    builder.append(flag)
    builder.append(suffix)
}

/**
 * Returns normally only for null. Any non-null value throws ClassCastException.
 */
@JvmStatic
fun throwCastIfPresent(value: Any?) {
    if (value != null) {
        throw ClassCastException()
    }
}

/**
 * Null parts are logged as "null". For example, prefix "a=" with parts "1", null, "!" logs
 * "a=1null!".
 */
@JvmStatic
fun logDebugMessage(prefix: String, part1: String?, part2: String?, part3: String?, tag: String?) {
    Log.d(tag, StringBuilder(prefix).append(part1).append(part2).append(part3).toString())
}

/**
 * The name is written before the value. A missing key writes a null value.
 */
@JvmStatic
@Throws(IOException::class)
fun writeMapEntry(map: HashMap<String?, Any?>, key: String?, writer: ProviderHolder, name: String, logger: ILogger) {
    val value = map[key]
    writer.name(name)
    writer.value(logger, value)
}

/**
 * The same steps as writeMapEntry, for a ConcurrentHashMap. The value is read once before anything
 * is written.
 */
@JvmStatic
@Throws(IOException::class)
fun writeConcurrentMapEntry(map: ConcurrentHashMap<String, Any>, key: String, writer: ProviderHolder, name: String, logger: ILogger) {
    val value = map[key]
    writer.name(name)
    writer.value(logger, value)
}

// bodyType is Ktor's internal API, which the request's typed body is set through.
@OptIn(io.ktor.utils.io.InternalAPI::class)
@JvmStatic
fun setTypedBody(type: KClass<*>, kotlinType: KType?, builder: HttpRequestBuilder) {
    // kotlinType may be null, and only type then identifies the body.
    builder.bodyType = TypeInfo(type, kotlinType)
}

/** Appends the last field and the closing text (toString steps that compiled data classes share). */
@JvmStatic
fun finishToString(last: Int, closing: String, builder: StringBuilder): String = builder.append(last).append(closing).toString()
}
