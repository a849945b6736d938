/*
 * Implements a single Function1 whose behavior is fixed by the integer kind chosen at
 * construction, so one class can serve as many different callbacks. Kinds 0 to 14 cast the
 * argument to an app type and then filter a watch-progress entry, read a video field, return Unit
 * or a constant, or apply settings to a builder or focus object. Kinds 15 to 28 hand the cast
 * argument to a static helper from the Supabase, Ktor or OkHttp client setup. Any kind outside 0
 * to 28 falls into the final forwarding branch.
 */
package app.sync2

import com.teltavan.tv.domain.model.MetaCastMember
import com.teltavan.tv.domain.model.Video
import com.teltavan.tv.domain.model.WatchProgress

import io.github.jan.supabase.SupabaseClientBuilder
import io.github.jan.supabase.UtilsKt
import io.github.jan.supabase.auth.SettingsSessionManagerKt
import io.github.jan.supabase.network.KtorSupabaseHttpClient
import io.github.jan.supabase.postgrest.Postgrest
import io.github.jan.supabase.postgrest.query.request.RpcRequestBuilder
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.BodyProgressKt
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig

import java.util.Locale

import app.home.ContentKeys
import focus.FocusSettings
import focus.FocusTargets
import json.JsonConfig
import app.model.OptionalBuilder
import app.sync4.ScreenEvent
import semantics.SemanticsHelper
import semantics.SemanticsWriter
import semantics.SettingsDefaults

import okhttp3.OkHttpClient

/** Several small single-argument lambdas merged into one class, selected by [kind]. */
class LambdaDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * Always produces a kind-0 instance, the watch-progress filter, whatever store is passed.
     */
    constructor(store: WatchProgressStore) : this(0)

    /**
     * Every branch casts its argument first, so an argument of the wrong type for the kind throws
     * ClassCastException before any other work is done.
     */
    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                val entry = o as Map.Entry<*, *>
                val id = entry.key as String
                val progress = entry.value as WatchProgress
                val contentType = progress.contentType
                // The content type is lowercased with Locale.ROOT before the lookup, so "Series"
                // or "TV" also match; ROOT keeps the result independent of device locale rules
                // such as the Turkish dotted i.
                val set = setOf("series", "tv")
                val lowered = contentType.lowercase(Locale.ROOT)
                // Only episodic entries whose stored key differs from their content id are kept
                if (!set.contains(lowered) || progress.season == null || progress.episode == null
                    || id == progress.contentId
                ) null else progress
            }
            1 -> {
                // The screen event is only type-checked; the result is always
                // ContentKeys.defaultValue().
                o as ScreenEvent
                ContentKeys.defaultValue()
            }
            2 -> {
                val writer = o as SemanticsWriter
                val properties = SemanticsHelper.properties
                val key = SettingsDefaults.marker
                val unit = Unit
                // Stores Unit under the marker key, so the key being set is the only information
                // written.
                writer.put(key, unit)
                unit
            }
            3 -> {
                o as MetaCastMember
                Unit
            }
            4 -> {
                // Kinds 4, 7 and 8 only check that the argument is a Long and return Unit.
                o as Long
                Unit
            }
            5 -> {
                val video = o as Video
                // Kinds 5 and 6 both take a Video: kind 5 returns its id, while kind 6 ignores it
                // and returns the fixed string "episode_card".
                video.id
            }
            6 -> {
                o as Video
                "episode_card"
            }
            7 -> {
                o as Long
                Unit
            }
            8 -> {
                o as Long
                Unit
            }
            9 -> {
                val settings = o as FocusSettings
                // Kinds 9, 10 and 11 behave identically, each assigning FocusTargets.blocked to
                // the given settings.
                settings.assign(FocusTargets.blocked)
                Unit
            }
            10 -> {
                val settings = o as FocusSettings
                settings.assign(FocusTargets.blocked)
                Unit
            }
            11 -> {
                val settings = o as FocusSettings
                settings.assign(FocusTargets.blocked)
                Unit
            }
            12 -> {
                val video = o as Video
                video.season
            }
            13 -> {
                val video = o as Video
                video.episode
            }
            14 -> {
                val builder = o as OptionalBuilder
                // Defaults are added to the builder before extras, in that fixed order.
                OptionalBuilder.addDefaults(builder)
                OptionalBuilder.addExtras(builder)
                Unit
            }
            // From this kind on, each branch forwards its cast argument to one static library
            // helper and returns that helper's result unchanged.
            15 -> SupabaseClientBuilder.a(o as JsonConfig)
            16 -> SupabaseClientBuilder.c(o)
            17 -> UtilsKt.a(o as JsonConfig)
            18 -> SettingsSessionManagerKt.a(o as JsonConfig)
            19 -> KtorSupabaseHttpClient.c(o as ContentNegotiationConfig)
            20 -> Postgrest.f(o as RpcRequestBuilder)
            21 -> Postgrest.a(o as RpcRequestBuilder)
            22 -> HttpClient.j(o as HttpClient)
            23 -> HttpClientConfig.f(o)
            24 -> HttpClientConfig.a(o as HttpClientEngineConfig<*>)
            25 -> OkHttpConfig.c(o as OkHttpClient.Builder)
            26 -> OkHttpEngine.v(o as OkHttpClient)
            27 -> BodyProgressKt.a(o as ClientPluginBuilder<*>)
            28 -> DoubleReceivePluginKt.b(o as ClientPluginBuilder<*>)
            else -> DoubleReceivePluginKt.c(o as ClientPluginBuilder<*>)
        }
    }
}
