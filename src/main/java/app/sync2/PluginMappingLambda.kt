/*
 * Depending on arity, one function object either writes a plugin repository's fields into the c0_2
 * argument, stores a string in a map under index i, or passes i, v and a byte array to
 * RawWebSocketCommonKt.a. The primary constructor lets callers pick the branch, while the p_2
 * constructor always picks the last.
 */
package app.sync2

import app.browse.putBoolean
import app.browse.putNumber
import app.browse.putString
import com.teltavan.tv.domain.model.PluginRepository
import io.ktor.websocket.RawWebSocketCommonKt
import od.p_2
import wd.c0_2

// Shared body of three one-argument lambdas; [arity] selects which one runs.
class PluginMappingLambda(
    val v: Any?,
    val i: Int,
    val arity: Int,
) : (Any?) -> Any? {

    /**
     * Fixes arity at 2, so instances built here always take the else branch of invoke.
     */
    constructor(v: p_2, i: Int) : this(v, i, 2)

    override fun invoke(obj: Any?): Any? {
        when (arity) {
            0 -> {
                val repository = v as PluginRepository
                val builder = obj as c0_2
                builder.putString("url", repository.url)
                builder.putString("name", repository.name)
                builder.putBoolean("enabled", repository.enabled)
                // The sort order comes from the captured index i, not from the repository itself.
                builder.putNumber("sort_order", i)
                builder.putString("repo_type", repository.type.name)
                return Unit
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val episodesByIndex = v as MutableMap<Int, String>
                val episodeId = obj as String
                // Any entry already at index i is replaced, so repeated calls keep only the last
                // id.
                episodesByIndex[i] = episodeId
                return Unit
            }
            else -> return RawWebSocketCommonKt.a(i, v as p_2, obj as ByteArray)
        }
    }
}
