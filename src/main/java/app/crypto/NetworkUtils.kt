/*
 * Gathers unrelated static helpers that share no state and need no order of calls. They cover
 * retry loops over compare-and-set on field updaters and atomic references, Ktor statement
 * execution, and string and StringBuilder assembly. The rest are small list, set and map builders,
 * argument checks that throw, a clamped preference write and a blocking executor shutdown.
 * @JvmStatic lets Java call them as plain static methods.
 */
package app.crypto

import android.content.Context
import android.util.Log

import com.google.common.util.concurrent.n0_2

import e1.j_2
import app.state.p_2

import e4.d_2

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.util.collections.CopyOnWriteHashMap
import io.ktor.util.internal.LockFreeLinkedListNode

import java.util.Collections
import java.util.concurrent.ExecutorService
import java.util.concurrent.ForkJoinPool
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import kotlin.text.MatchResult

import t4.e_2

import u1.n_2
import u1.q_2

import u2.i_2

object NetworkUtils {

    /**
     * Returns true once the swap succeeds, and returns false as soon as the field no longer holds
     * current by identity, so it never overwrites a value another thread installed.
     */
    @JvmStatic
    fun compareAndSetNode(
        updater: AtomicReferenceFieldUpdater<LockFreeLinkedListNode, LockFreeLinkedListNode>,
        node: LockFreeLinkedListNode,
        current: LockFreeLinkedListNode,
        update: LockFreeLinkedListNode
    ): Boolean {
        while (true) {
            if (updater.compareAndSet(node, current, update)) {
                return true
            }
            if (updater.get(node) !== current) {
                return false
            }
        }
    }

    /**
     * Uses the same retry rule as compareAndSetNode, applied to a field typed Any?.
     */
    @JvmStatic
    fun compareAndSetNodeValue(
        updater: AtomicReferenceFieldUpdater<LockFreeLinkedListNode, Any?>,
        node: LockFreeLinkedListNode,
        current: Any?,
        update: LockFreeLinkedListNode
    ): Boolean {
        while (true) {
            if (updater.compareAndSet(node, current, update)) {
                return true
            }
            if (updater.get(node) !== current) {
                return false
            }
        }
    }

    /**
     * The marker and unused arguments are ignored, so this behaves like executeStatement with its
     * arguments in a different order.
     */
    @JvmStatic
    suspend fun executeStatementMarked(
        builder: HttpRequestBuilder,
        client: HttpClient,
        @Suppress("UNUSED_PARAMETER") marker: Int,
        @Suppress("UNUSED_PARAMETER") unused: Int
    ): HttpResponse {
        val statement = HttpStatement(builder, client)
        return statement.execute()
    }

    @JvmStatic
    suspend fun executeStatement(client: HttpClient, builder: HttpRequestBuilder): HttpResponse {
        val statement = HttpStatement(builder, client)
        return statement.execute()
    }

    /**
     * Index 0 is the whole match and 1 onward are the groups; an index out of range throws
     * IndexOutOfBoundsException.
     */
    @JvmStatic
    fun groupValue(destructured: MatchResult.Destructured, index: Int): Any =
        destructured.match.groupValues[index]

    /**
     * Capacity only presizes the buffer, and a null s is appended as the text "null".
     */
    @JvmStatic
    fun stringWithCapacity(capacity: Int, s: String?): String =
        StringBuilder(capacity).append(s).toString()

    /**
     * The label is ignored, and every occurrence of oldValue is replaced: "Hi X, X" with X to Y
     * gives "Hi Y, Y".
     */
    @JvmStatic
    fun formatString(
        context: Context,
        resId: Int,
        @Suppress("UNUSED_PARAMETER") expressionLabel: String,
        oldValue: String,
        newValue: String
    ): String {
        val string = context.getString(resId)
        return string.replace(oldValue, newValue)
    }

    // Drops trailing whitespace, walking back by code point.
    @JvmStatic
    fun trimTrailingWhitespace(s: String): String {
        var length = s.length
        while (length > 0) {
            val codePoint = Character.codePointBefore(s, length)
            if (!Character.isWhitespace(codePoint)) {
                break
            }
            // A surrogate pair counts as two chars. "ab  " shrinks from length 4 to 2 and gives
            // "ab", and an all-whitespace string gives "".
            length -= Character.charCount(codePoint)
        }
        return s.substring(0, length)
    }

    /**
     * Uses the list's own toString, so "(", [1, 2] and ")" give "([1, 2])"; a null list or suffix
     * appears as "null".
     */
    @JvmStatic
    fun wrapList(prefix: String, suffix: String?, list: List<*>?): String =
        StringBuilder(prefix).append(list).append(suffix).toString()

    @JvmStatic
    fun layoutAndGetString(modifier: n_2, size: Float, composer: p_2, resId: Int, stringComposer: p_2): String {
        app.dispatch.PaddingModifiers.spacer(composer, androidx.compose.foundation.layout.b_2.h(modifier, size))
        return wb.m_2.M(resId, stringComposer)
    }

    /**
     * Ignores its argument and always returns a new empty builder.
     */
    @JvmStatic
    fun newStringBuilder(@Suppress("UNUSED_PARAMETER") result: Any?): StringBuilder = StringBuilder()

    /**
     * Replaces any existing entry for the key with a new empty list and returns that list for the
     * caller to fill.
     */
    @JvmStatic
    fun putNewList(map: LinkedHashMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
        val list = ArrayList<Any?>()
        map[key] = list
        return list
    }

    /**
     * A null element throws NullPointerException, and the result cannot be modified.
     */
    @JvmStatic
    fun listOfOne(first: d_2?): List<d_2> {
        val list = ArrayList<d_2>(1)
        list.add(first ?: throw NullPointerException())
        return Collections.unmodifiableList(list)
    }

    /**
     * Elements are checked in order. If second is null, first has already been added, but the list
     * is thrown away with the exception.
     */
    @JvmStatic
    fun listOfTwo(first: d_2?, second: d_2?): List<d_2> {
        val list = ArrayList<d_2>(2)
        for (item in arrayOf(first, second)) {
            list.add(item ?: throw NullPointerException())
        }
        return Collections.unmodifiableList(list)
    }

    /**
     * A null detail is logged as "null", and the result is always an empty list.
     */
    @JvmStatic
    fun logAndEmpty(message: String, detail: String?, tag: String?): List<Any?> {
        Log.d(tag, StringBuilder(message).append(detail).toString())
        return emptyList()
    }

    @JvmStatic
    fun setCoercedInt(value: Int, min: Int, max: Int, preferences: t4.b_2, key: e_2<Int>) {
        // coerceIn clamps the value, so 15 with bounds 0 to 10 stores 10; it throws
        // IllegalArgumentException if min is greater than max.
        preferences.e(key, value.coerceIn(min, max))
    }

    @JvmStatic
    fun putTwo(firstValue: Int, map: HashMap<String?, Int>, firstKey: String?, secondValue: Int, secondKey: String?) {
        // If both keys are equal, the second value overwrites the first.
        map[firstKey] = firstValue
        map[secondKey] = secondValue
    }

    // Shuts the executor down and waits for it, keeping the thread's interrupt status.
    @JvmStatic
    fun closeExecutor(executor: n0_2) {
        val delegate: ExecutorService = executor.c
        // The common ForkJoinPool is compared by identity and is never shut down, and an executor
        // that has already terminated returns at once.
        if ((executor as Any) !== ForkJoinPool.commonPool()) {
            var terminated = delegate.isTerminated
            if (!terminated) {
                executor.shutdown()
                var interrupted = false
                while (!terminated) {
                    try {
                        // Each wait lasts up to a day, and the loop repeats until termination is
                        // confirmed.
                        terminated = delegate.awaitTermination(1L, TimeUnit.DAYS)
                    } catch (e: InterruptedException) {
                        // Only the first interrupt escalates to shutdownNow; later interrupts just
                        // keep waiting.
                        if (!interrupted) {
                            executor.shutdownNow()
                            interrupted = true
                        }
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt()
                }
            }
        }
    }

    @JvmStatic
    fun applyNodeUpdates(composer: p_2, key: Int?, secondComposer: p_2, thirdComposer: p_2, value: q_2) {
        j_2.E(composer, key, i_2.g)
        j_2.A(secondComposer, node.NodeSetters.applyOnDeactivated)
        j_2.E(thirdComposer, value, i_2.d)
    }

    @JvmStatic
    fun requireArguments(
        value: Int?,
        first: androidx.compose.animation.AnimatedContentScope?,
        firstName: String,
        second: g5.m_2?,
        secondName: String
    ) {
        // value is checked first and throws NullPointerException with no message; first and second
        // then throw with their given names as the message.
        value!!
        if (first == null) throw NullPointerException(firstName)
        if (second == null) throw NullPointerException(secondName)
    }

    @JvmStatic
    fun throwClassCast(@Suppress("UNUSED_PARAMETER") value: Any?) {
        // Always throws, whatever the value.
        throw ClassCastException()
    }

    @JvmStatic
    fun appendWrappedList(first: String?, second: String?, suffix: String?, builder: StringBuilder, list: List<*>?) {
        // Appends in the order first, second, list, suffix; null values appear as "null".
        builder.append(first)
        builder.append(second)
        builder.append(list)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendIntPair(builder: StringBuilder, first: Int?, separator: String?, second: Int?, suffix: String?) {
        // Null ints appear as "null"; 3, "x", 4 and "" give "3x4".
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
    }

    @JvmStatic
    fun appendListPair(builder: StringBuilder, first: List<*>?, separator: String?, second: List<*>?, suffix: String?) {
        builder.append(first)
        builder.append(separator)
        builder.append(second)
        builder.append(suffix)
    }

    @JvmStatic
    fun addFour(set: HashSet<String?>, first: String?, second: String?, third: String?, fourth: String?) {
        // Duplicates collapse in the HashSet, and null can be one element.
        set.add(first)
        set.add(second)
        set.add(third)
        set.add(fourth)
    }

    @JvmStatic
    fun throwIfNotNull(list: List<*>?) {
        // Any non-null list throws, even an empty one; only null returns normally.
        if (list != null) {
            throw ClassCastException()
        }
    }

    @JvmStatic
    fun setIfAbsent(reference: AtomicReference<RuntimeException?>, e: RuntimeException?) {
        // Returns once the reference holds a value; if another thread set it first, e is
        // discarded. A null e succeeds at once without changing anything.
        do {
            if (reference.compareAndSet(null, e)) {
                return
            }
        } while (reference.get() == null)
    }

    @JvmStatic
    fun compareAndSetMap(
        updater: AtomicReferenceFieldUpdater<CopyOnWriteHashMap<*, *>, Any?>,
        map: CopyOnWriteHashMap<*, *>,
        current: Any?,
        update: HashMap<*, *>?
    ): Boolean {
        // Retries only while the field still holds current by identity and returns false once it
        // changes.
        do {
            if (updater.compareAndSet(map, current, update)) {
                return true
            }
        } while (updater.get(map) === current)
        return false
    }

}
