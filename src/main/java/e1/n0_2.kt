package e1

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/*
 * Compose's runtime types and Composer members under the names that code in compiled form calls them
 * (NAMES.md). ComposerImpl is internal to the runtime, so n0_2 and p_2 both stand for Composer here.
 */
typealias n0_2 = Composer
typealias p_2 = Composer
typealias l1_2<T> = MutableState<T>
typealias k3_2<T> = State<T>
typealias t1_2 = MutableIntState
typealias u1_2 = MutableLongState

fun Composer.f(value: Any?) = changed(value)
fun Composer.g(value: Boolean) = changed(value)
fun Composer.d(value: Int) = changed(value)
fun Composer.c(value: Float) = changed(value)
fun Composer.e(value: Long) = changed(value)
fun Composer.h(value: Any?) = changedInstance(value)
fun Composer.R() = rememberedValue()
fun Composer.o0(value: Any?) = updateRememberedValue(value)
fun Composer.d0(key: Int) = startReplaceGroup(key)
@Suppress("DEPRECATION")
fun Composer.e0(key: Int) = startReplaceableGroup(key)
fun Composer.f0(key: Int) = startRestartGroup(key)
/** ComposerImpl's end(isNode): endNode() for a node group, endReplaceGroup() for the others. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.end(isNode: Boolean) = p(isNode)
fun Composer.u() = endRestartGroup()
fun Composer.U(flags: Int, changed: Boolean) = shouldExecute(changed, flags)
fun Composer.shouldExecute(flags: Int, changed: Boolean) = shouldExecute(changed, flags)
fun Composer.X() = skipToGroupEnd()
fun <T> Composer.j(key: CompositionLocal<T>) = consume(key)
fun Composer.h0() = startReusableNode()
fun <T> Composer.k(factory: () -> T) = createNode(factory)
fun Composer.r0() = useNode()
val Composer.S get() = inserting
fun Composer.l() = currentCompositionLocalMap
val Composer.T get() = compositeKeyHashCode
fun Composer.currentLocalMap() = currentCompositionLocalMap
/** endNode under ComposerImpl's end(isNode) form (p above). */
fun Composer.endNode(isNode: Boolean) = p(isNode)
