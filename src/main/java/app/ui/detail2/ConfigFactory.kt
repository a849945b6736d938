/*
 * Produces one value per invocation, chosen by kind. Kind 0 comes from StateFactory.create(false).
 * Kinds 1 to 3 assemble a client by applying a FormatLambda to a fresh builder and wrapping what
 * build() returns. Each higher kind forwards to a fixed no-argument static call and returns its
 * result unchanged. Every call starts a new builder, so invocations share no builder state.
 */
package app.ui.detail2

import io.github.jan.supabase.auth.providers.builtin.DefaultAuthProvider
import io.github.jan.supabase.storage.Bucket
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.plugins.cache.HttpCacheEntryKt
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.request.ClientUpgradeContent
import io.ktor.client.request.forms.FormDslKt
import io.ktor.client.utils.HeadersUtilsKt
import io.ktor.http.Cookie
import io.ktor.http.CookieDateParser
import io.ktor.http.FileContentTypeKt
import io.ktor.http.MimesKt
import io.ktor.network.util.UtilsKt
import io.ktor.util.StatelessHmacNonceManager
import io.ktor.util.debug.IntellijIdeaDebugDetector
import app.model.BuiltClient
import app.model.ClientBuilderImpl
import app.model.ConfigBuilder
import app.model.ConfigBuilderImpl
import app.model.ConfiguredClient
import path.PathBuilder
import state.StateFactory

class ConfigFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> StateFactory.create(false)
        1 -> {
            // Kinds 1 and 2 differ only in the lambda kind, 22 against 21. Both configure a
            // ClientBuilderImpl over PathBuilder(4) and wrap the result in BuiltClient with 0 as
            // its second argument.
            val block = FormatLambda(22)
            val builder: ConfigBuilder = ClientBuilderImpl(PathBuilder(4))
            // The lambda has to run before build(), or its settings would not reach the built
            // value.
            block.invoke(builder)
            BuiltClient(builder.build(), 0)
        }
        2 -> {
            val block = FormatLambda(21)
            val builder: ConfigBuilder = ClientBuilderImpl(PathBuilder(4))
            block.invoke(builder)
            BuiltClient(builder.build(), 0)
        }
        3 -> {
            val block = FormatLambda(23)
            // Kind 3 uses ConfigBuilderImpl with lambda kind 23 and wraps the result in
            // ConfiguredClient rather than BuiltClient.
            val builder: ConfigBuilder = ConfigBuilderImpl(PathBuilder(4))
            block.invoke(builder)
            ConfiguredClient(builder.build())
        }
        // From here each kind maps one-to-one to a static factory call, and this method adds no
        // arguments or processing of its own.
        4 -> DefaultAuthProvider.Config.a()
        5 -> Bucket.a()
        6 -> DefaultRequest.DefaultRequestBuilder.a()
        7 -> HttpCacheEntryKt.a()
        8 -> AcceptAllCookiesStorage.j()
        9 -> ClientUpgradeContent.a()
        10 -> FormDslKt.b()
        11 -> FormDslKt.c()
        12 -> FormDslKt.d()
        13 -> FormDslKt.f()
        14 -> FormDslKt.e()
        15 -> HeadersUtilsKt.a()
        16 -> Cookie.a()
        17 -> Cookie.b()
        18 -> CookieDateParser.g()
        19 -> CookieDateParser.a()
        20 -> CookieDateParser.i()
        21 -> CookieDateParser.e()
        22 -> CookieDateParser.d()
        23 -> FileContentTypeKt.c()
        24 -> FileContentTypeKt.b()
        25 -> MimesKt.a()
        26 -> UtilsKt.a()
        27 -> StatelessHmacNonceManager.a()
        // Kind 28 is the last explicit case. Any other value, for example 29 or -1, falls through
        // to IntellijIdeaDebugDetector.a().
        28 -> StatelessHmacNonceManager.b()
        else -> IntellijIdeaDebugDetector.a()
    }
}
