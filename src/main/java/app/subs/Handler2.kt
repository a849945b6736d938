/*
 * Pairs a name with a HandlerFunc, and toString prints both fields.
 */
package app.subs

data class Handler2(val name: String, val func: HandlerFunc) {
    override fun toString(): String = "Handler(name=$name, func=$func)"
}
