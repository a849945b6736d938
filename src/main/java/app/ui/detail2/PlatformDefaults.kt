/*
 * Produces a value on demand, chosen by a fixed index given at construction, so one class can
 * serve as many no-argument factories. Most indices return a result from e1.j_2.t or from a static
 * call on a library. Indices 4 to 6 run a block on a new builder and wrap the result of build. Any
 * index outside 0 to 28 throws IllegalStateException.
 */
package app.ui.detail2

import io.github.jan.supabase.OSInformation
import io.ktor.client.HttpClientConfig
import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.client.plugins.DoubleReceivePluginKt
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.api.ClientPluginInstance
import io.ktor.client.plugins.api.CreatePluginUtilsKt
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.HttpHeaderValueParserKt
import kotlin.jvm.functions.Function0

class PlatformDefaults(val index: Int) : Function0<Any?> {

  override fun invoke(): Any? {
    when (index) {
        0 -> return e1.j_2.t(false)
        1 -> return e1.j_2.t(null)
        2 -> return e1.j_2.t(null)
        3 -> return e1.j_2.t(null)
        // Cases 4 and 5 differ only in the argument given to id.n1_2, and case 6 uses ga.b4_2(14)
        // instead. Every call runs the builder again rather than reusing an earlier result.
        4 -> {
            val block = id.n1_2(2)
            val builder: id.b_2 = id.l1_2(d7.c_2(4))
            block.invoke(builder)
            return id.m1_2(builder.build())
        }
        5 -> {
            val block = id.n1_2(3)
            val builder: id.b_2 = id.l1_2(d7.c_2(4))
            block.invoke(builder)
            return id.m1_2(builder.build())
        }
        6 -> {
            val block = ga.b4_2(14)
            val builder: id.b_2 = id.l1_2(d7.c_2(4))
            block.invoke(builder)
            return id.m1_2(builder.build())
        }
        7 -> return io.sentry.config.a_2.a(id.n1_2(8))
        8 -> return OSInformation.a()
        9 -> return HttpClientConfig.d()
        10 -> return OkHttpEngine.k()
        11 -> return DoubleReceivePluginKt.a()
        12 -> return ClientPluginBuilder.a()
        13 -> return ClientPluginInstance.e()
        14 -> return CreatePluginUtilsKt.a()
        15 -> return HttpRequestBuilder.a()
        16 -> return HttpHeaderValueParserKt.a()
        17 -> return HttpHeaderValueParserKt.b()
        18 -> return e1.j_2.t(false)
        19 -> return e1.j_2.t(false)
        20 -> return e1.j_2.t(false)
        21 -> return e1.j_2.t(false)
        22 -> return e1.j_2.t(false)
        23 -> return e1.j_2.t(false)
        24 -> return b2.z0(b2.g0_2.c(1308617531))
        25 -> {
            val compositionLocal = k0.u_2.a
            return null
        }
        // Cases 26 and 27 both return r3.k(0L), and case 28 returns k6.c_2.a on every call.
        26 -> return r3.k(0L)
        27 -> return r3.k(0L)
        28 -> return k6.c_2.a
        else -> throw IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present")
    }
  }
}
