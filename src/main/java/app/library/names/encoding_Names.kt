package encoding

import java.net.URLEncoder

// URL encoding for a path segment, as ItemActionHandler calls it (encoding.HashUtils.encodeComponent).

object HashUtils {
    /** URLEncoder.encode(value, charset), then [plus] (a space's form) replaced with [space]; [label] is the call's name. */
    @JvmStatic
    fun encodeComponent(value: String, charset: String, label: String, plus: String, space: String): String =
        URLEncoder.encode(value, charset).replace(plus, space)
}
