/*
 * Wraps RemoteKeys.isSelectKey as a one-argument function, shared through instance.
 */
package app.ui5

import input.RemoteKeys
import kotlin.jvm.internal.FunctionReferenceImpl

/** Function reference to [RemoteKeys.isSelectKey]. */
class SelectKeyReference(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Any?, Any?> {

    override fun invoke(keyCode: Any?): Any? {
        // The key code arrives boxed and is narrowed with toInt; a value that is not a Number
        // throws ClassCastException.
        return RemoteKeys.isSelectKey((keyCode as Number).toInt())
    }

    companion object {
        @JvmField
        val instance = SelectKeyReference(1, RemoteKeys::class.java, "isSelectKey", "isSelectKey(I)Z", 1)
    }
}
