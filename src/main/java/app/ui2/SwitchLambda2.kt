/*
 * Packs many unrelated one-argument callbacks into a single function type. caseId picks the
 * branch, captured holds that branch's one captured value, and the argument g is cast to whatever
 * the branch expects, so a wrong captured or argument type fails with ClassCastException at the
 * cast. The branches cover text link styling, two drag-to-scroll handlers, a shutdown handler, a
 * watched-object collector, settings fingerprinting, credential payload building, country naming
 * and delegations into HTTP client helpers. Any caseId outside 0 to 28 goes to the final semantics
 * branch.
 */
package app.ui2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import android.content.Context
import androidx.compose.ui.node.LayoutNode
import app.ixrivo.AuthErrorCode
import app.ixrivo.IxrivoAuthStore
import app.ixrivo.IxrivoAuthorization
import app.sync2.ApiKeyEntry
import app.sync2.ProgressStore
import app.sync2.SyncSettingsFilter
import app.util.log.StringBuilderHelper
import com.teltavan.tv.data.local.SortComparator
import com.teltavan.tv.domain.model.DiscoverLocation
import io.github.jan.supabase.postgrest.executor.RestRequestExecutor
import io.github.jan.supabase.postgrest.request.PostgrestRequest
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.HttpClientKt
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.utils.io.ByteChannel
import io.ktor.utils.io.ByteWriteChannelOperationsKt
import java.io.IOException
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import kotlinx.coroutines.CancellationException
import okhttp3.ResponseBody

class SwitchLambda2(
    val captured: Any?,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Secondary form for settings fingerprinting, which captures settings and fixes caseId to 18.
     */
    constructor(settings: wd.b0_2, store: ProgressStore) : this(settings, 18)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(g: Any?): Any? {
        when (caseId) {
            0 -> {
                val linkStyles = captured as f3.o0_2
                var range = g as f3.e_2
                val annotation = range.a as f3.b_2
                // Only annotations whose b is still null get the link styles. An f3.l_2 match
                // returns at once, an f3.k match falls through to return the rebuilt range, and
                // any other annotation type returns range unchanged.
                if (annotation is f3.l_2 && annotation.b == null) {
                    val url = annotation.a
                    val listener = annotation.c
                    return f3.e_2.a(range, f3.l_2(url, linkStyles, listener), 0, 14)
                }
                if (annotation is f3.k && annotation.b == null) {
                    val tag = annotation.a
                    val listener = annotation.c
                    range = f3.e_2.a(range, f3.k(tag, linkStyles, listener), 0, 14)
                }
                return range
            }
            1 -> {
                val source = captured as f1.e_2
                val value = source.c
                // Only the first f slots of c are visited, so entries past f in the backing array
                // are left alone, and an f of zero visits nothing.
                val length = source.f
                var i = 0
                while (i < length) {
                    (value[i] as s2.v0_2).d()
                    i += 1
                }
                return Unit
            }
            2 -> {
                val source = captured as c6.g_2
                // The cast only checks the argument type; any other Throwable fails here before o
                // is set.
                g as IOException
                source.o = true
                return Unit
            }
            3 -> {
                val owner = captured as cb.x_2
                return cb.w0(owner, 0)
            }
            4 -> {
                return captured
            }
            5 -> {
                val provider = captured as e0.o_2
                return provider.u(g as Int, provider.h)
            }
            6 -> {
                val state = captured as e0.d0_2
                // Scroll by the negated drag delta and report the consumed part
                var dragConsumedNow = -(g as Float)
                var consumed = 0f
                // The delta is applied only when its direction is allowed: a negative delta needs
                // d() true and a positive one needs c() true. A zero delta always passes this
                // check and yields a zero result.
                if ((!(dragConsumedNow < 0f) || state.d()) && (!(dragConsumedNow > 0f) || state.c())) {
                    // Pending scroll left over from an earlier call is expected to be within 0.5;
                    // if it is not, c is called with the message.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        b0.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += dragConsumedNow
                    // Deltas up to 0.5 in magnitude only accumulate in h. Once the total passes
                    // 0.5 it is rounded (for example, a pending -2.6 becomes -3) and offered to
                    // the current value's f, with the negation of b as the second argument.
                    if (Math.abs(state.h) > 0.5f) {
                        val pending = state.h
                        val roundToInt = Math.round(pending)
                        val returnValue =
                            (state.f.getValue() as e0.r_2).f(roundToInt, !state.b)
                        var result: e0.r_2? = null
                        // A non-null result from f is accepted only if c holds no approach value,
                        // or if c's own f also returns non-null for the same rounded amount; in
                        // that case the approach result replaces c.
                        if (returnValue != null) {
                            val approach = state.c
                            if (approach != null) {
                                val approachResult = approach.f(roundToInt, true)
                                if (approachResult != null) {
                                    state.c = approachResult
                                    result = returnValue
                                }
                            } else {
                                result = returnValue
                            }
                        }
                        if (result != null) {
                            state.g(result, state.b, true)
                            state.w_3.setValue(Unit)
                            state.i(pending - state.h, result)
                        } else {
                            val remeasurement = state.l
                            if (remeasurement != null) {
                                (remeasurement as LayoutNode).k()
                            }
                            state.i(pending - state.h, state.h())
                        }
                    }
                    // Any pending amount still above 0.5 after the calls counts as unconsumed. For
                    // a delta of -10 with h left at -3, consumed becomes -7, h is reset to 0, and
                    // 7 is returned once the sign is flipped back.
                    if (!(Math.abs(state.h) <= 0.5f)) {
                        dragConsumedNow -= state.h
                        state.h = 0f
                    }
                    consumed = dragConsumedNow
                }
                return -consumed
            }
            7 -> {
                val prefetchStrategy = captured as e0.a_2
                val list = g as List<*>
                // The list must hold at least two numbers. The first two become the first two
                // constructor arguments, and any further entries are ignored.
                val first = (list[0] as Number).toInt()
                val second = (list[1] as Number).toInt()
                return e0.d0_2(first, second, prefetchStrategy)
            }
            8 -> {
                (captured as e1.u_2).c(g)
                return Unit
            }
            9 -> {
                val recomposer = captured as e1.r2_2
                val cause = g as Throwable?
                val potentialCancellationException =
                    CancellationException("Recomposer effect job completed", cause)
                // Holding the lock on c makes the job check and the state changes one step. With a
                // job present, the state moves to ShuttingDown, the job is cancelled with an
                // exception whose cause is the completion cause, r_3 is cleared and a completion
                // handler is added. With no job, the exception is stored in e and the state goes
                // straight to ShutDown.
                synchronized(recomposer.c) {
                    val job = recomposer.d
                    if (job != null) {
                        recomposer.u.setValue(e1.m2_2.ShuttingDown)
                        job.cancel(potentialCancellationException)
                        recomposer.r_3 = null
                        job.invokeOnCompletion(c0.g1_2(recomposer, cause, 6) as (Throwable?) -> Unit)
                    } else {
                        recomposer.e = potentialCancellationException
                        recomposer.u.setValue(e1.m2_2.ShutDown)
                    }
                }
                return Unit
            }
            10 -> {
                val manager = captured as e1.a3_2
                // j must be non-null here, or the !! throws NullPointerException before anything
                // is recorded.
                val j = manager.j!!
                if (manager.j != j) {
                    e1.d2_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions")
                }
                val set = manager.i
                val soleObject = manager.g
                // Watched objects are stored lazily. The first sits alone in g; the second moves
                // both into a new p0_2 set held in i and clears g; later ones go straight into
                // that set. g is meant to be null whenever i is set, which the else branch checks.
                if (set == null) {
                    if (soleObject == null) {
                        manager.g = g
                    } else {
                        val set2 = r.p0_2()
                        set2.d(soleObject)
                        set2.d(g)
                        manager.i = set2
                        manager.g = null
                    }
                } else {
                    if (soleObject != null) {
                        e1.d2_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null")
                    }
                    set.d(g)
                }
                return Unit
            }
            11 -> {
                val provider = captured as f0.v_2
                return provider.c(g as Int)
            }
            12 -> {
                val state = captured as f0.z
                // Scroll by the negated drag delta and report the consumed part
                var dragConsumedNow = -(g as Float)
                var consumed = 0f
                // Same accumulation as case 6, but on the fields g, e, r and j of f0.z, and
                // without setting the d flag before applying the delta.
                if ((!(dragConsumedNow < 0f) || state.d()) && (!(dragConsumedNow > 0f) || state.c())) {
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        b0.b_2.c("entered drag with non-zero pending scroll")
                    }
                    state.g += dragConsumedNow
                    if (Math.abs(state.g) > 0.5f) {
                        val pending = state.g
                        val roundToInt = pending.roundToInt()
                        val returnValue =
                            (state.e.getValue() as f0.o_2).f(roundToInt, !state.b)
                        var result: f0.o_2? = null
                        if (returnValue != null) {
                            val approach = state.c
                            if (approach != null) {
                                val approachResult = approach.f(roundToInt, true)
                                if (approachResult != null) {
                                    state.c = approachResult
                                    result = returnValue
                                }
                            } else {
                                result = returnValue
                            }
                        }
                        if (result != null) {
                            state.f(result, state.b, true)
                            state.r.setValue(Unit)
                            state.h(pending - state.g, result)
                        } else {
                            val remeasurement = state.j
                            if (remeasurement != null) {
                                (remeasurement as LayoutNode).k()
                            }
                            state.h(pending - state.g, state.g())
                        }
                    }
                    if (!(Math.abs(state.g) <= 0.5f)) {
                        dragConsumedNow -= state.g
                        state.g = 0f
                    }
                    consumed = dragConsumedNow
                }
                return -consumed
            }
            13 -> {
                val owner = captured as g0.y_2
                return d.f_2(owner, 3)
            }
            14 -> {
                val owner = captured as g0.j0_2
                return d.f_2(owner, 5)
            }
            15 -> {
                val callback = captured as r1.e_2?
                return if (callback != null) callback.e(g) else true
            }
            16 -> {
                val ref = captured as Ref.ObjectRef<Any?>
                val node = (g as g0.p1_2).r
                // The list lives in the captured ref so it survives across calls. It is created on
                // the first node and appended to on later calls, in call order.
                var list = ref.element as MutableList<g0.o0_2>?
                if (list != null) {
                    list.add(node)
                } else {
                    list = mutableListOf(node)
                }
                ref.element = list
                // Each call adds exactly one node and returns SkipSubtreeAndContinueTraversal.
                return u2.j2_2.SkipSubtreeAndContinueTraversal
            }
            17 -> {
                val store = captured as IxrivoAuthStore
                val authorization = g as IxrivoAuthorization
                // Every authorization passed in is reported as AUTHORIZATION_REVOKED, carrying its
                // id and description.
                store.notifyAuthEvent(
                    AuthErrorCode.AUTHORIZATION_REVOKED,
                    authorization.id(),
                    authorization.description(),
                )
                return Unit
            }
            18 -> {
                val settings = captured as wd.b0_2
                val feature = g as String
                // A feature with no entry is treated as an empty object, so nothing is rewritten
                // and the joined entry list is empty.
                val nested = settings.get(feature) as wd.o_2?
                var normalized = if (nested != null) {
                    wd.p_2.f(nested)
                } else {
                    wd.b0_2(emptyMap())
                }
                val values = normalized.c as Map<String, wd.o_2>
                // Only layout_settings is rewritten, and only when it holds the legacy
                // search_discover_enabled key, a discover_location key or an ignored layout key. A
                // readable discover_location with none of the others leaves the map as it is.
                if (feature == "layout_settings") {
                    val hasLegacyDiscover = normalized.containsKey("search_discover_enabled")
                    val hasWritableLocation = normalized.containsKey("discover_location")
                    val hasIgnored = values.keys.any { it in SyncSettingsFilter.ignoredLayoutKeys }
                    if (hasLegacyDiscover || hasWritableLocation || hasIgnored) {
                        val baseLocation = ProgressStore.readDiscoverLocation(normalized)
                        if (hasLegacyDiscover || baseLocation == null || hasIgnored) {
                            val map = LinkedHashMap<String, wd.o_2>()
                            for ((key, value) in values) {
                                // The rebuilt map drops search_discover_enabled and every ignored
                                // key, and drops discover_location when it could not be read. All
                                // other entries are kept in iteration order.
                                if (key != "search_discover_enabled" &&
                                    (key != "discover_location" || baseLocation != null) &&
                                    key !in SyncSettingsFilter.ignoredLayoutKeys
                                ) {
                                    map[key] = value
                                }
                            }
                            // Translate the legacy search_discover_enabled flag into discover_location
                            if (baseLocation == null && hasLegacyDiscover) {
                                val legacy = normalized.get("search_discover_enabled") as? wd.b0_2
                                var enabled: Boolean? = null
                                if (legacy != null) {
                                    val legacyValue = legacy.get("value") as wd.o_2?
                                    if (legacyValue != null) {
                                        val content = wd.p_2.d(wd.p_2.g(legacyValue))
                                        if (content != null) {
                                            // toBooleanStrictOrNull accepts only the exact strings
                                            // true and false, so a value such as TRUE or 1 leaves
                                            // enabled null and no discover_location is added.
                                            enabled = content.toBooleanStrictOrNull()
                                        }
                                    }
                                }
                                // The replacement is stored under discover_location as an object
                                // with type string and, as its value, the name of the
                                // DiscoverLocation derived from the flag.
                                if (enabled != null) {
                                    val builder = wd.c0_2()
                                    ub.p_2.B("type", "string", builder)
                                    ub.p_2.B(
                                        "value",
                                        DiscoverLocation.Companion.fromLegacySearchDiscoverEnabled(enabled).name,
                                        builder,
                                    )
                                    map["discover_location"] = builder.a()
                                }
                            }
                            normalized = wd.b0_2(map)
                        }
                    }
                }
                return StringBuilderHelper.concat(feature, "={",
                    (normalized.c as Map<String, wd.o_2>).entries.filterNot {
                        SyncSettingsFilter.isExcludedKey(feature, it.key)
                    }.sortedWith(SortComparator(7)).joinToString(
                        "|",
                        transform = f3.a0_2(29) as (Map.Entry<String, wd.o_2>) -> CharSequence,
                    ), "}")
            }
            19 -> {
                val entry = captured as ApiKeyEntry
                val builder = g as wd.c0_2
                // The payload carries provider at the top level and a nested credential_json
                // object with a single entry named by credentialKey. The value is trimmed of
                // surrounding whitespace, so " abc " is sent as "abc".
                ub.p_2.B("provider", entry.provider, builder)
                val credential = wd.c0_2()
                ub.p_2.B(entry.credentialKey, entry.credentialValue.trim().toString(), credential)
                builder.b("credential_json", credential.a())
                return Unit
            }
            20 -> {
                val context = captured as Context
                g as String
                return ud.a_2.V(context, g)
            }
            21 -> {
                val locale = captured as Locale
                g as String
                val v = com.fasterxml.jackson.annotation.a_2.B(g, "part", g)
                // Only an exact two-letter code is looked up as a country, and a lowercase code
                // works because Locale upper-cases the country. A blank display name, or any other
                // form of v such as a three-letter code, falls back to v itself.
                val displayName = if (Regex("[A-Za-z]{2}").matches(v)) {
                    val name = Locale("", v).getDisplayCountry(locale)
                    if (!name.isBlank()) name else null
                } else {
                    null
                }
                return displayName ?: v
            }
            22 -> {
                val request = captured as PostgrestRequest
                g as HttpRequestBuilder
                return RestRequestExecutor.a(request, g)
            }
            23 -> {
                val client = captured as HttpClient
                g as Throwable
                return HttpClient.e(client, g)
            }
            24 -> {
                val plugin = captured as HttpClientPlugin
                g as HttpClient
                return HttpClientConfig.b(plugin, g)
            }
            25 -> {
                val engine = captured as HttpClientEngine
                g as Throwable
                return HttpClientKt.a(engine, g)
            }
            26 -> {
                val body = captured as ResponseBody
                return OkHttpEngine.m(body, g as Throwable)
            }
            27 -> {
                val channel = captured as ByteChannel
                g as Throwable
                return ByteWriteChannelOperationsKt.b(channel, g)
            }
            28 -> {
                val resolver = captured as j3.k
                val request = g as j3.e0_2
                // The request is copied with its first field set to null and the other four kept,
                // and the resolver's result is unwrapped with getValue() before it is returned.
                val copy = j3.e0_2(null, request.b, request.c, request.d, request.e)
                return resolver.a(copy).getValue()
            }
            else -> {
                // Any caseId not listed above, including negative ones, ends up here.
                val handle = captured as v0.m_2
                g as SemanticsPropertyReceiver
                g.a(v0.k0_2.c, v0.j0_2(k0.m0_2.Cursor, handle.a(), v0.i0_2.Middle, true))
                return Unit
            }
        }
    }
}
