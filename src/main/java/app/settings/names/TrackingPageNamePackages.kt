// The tracking page's decompiler names, each in the package its callers name (see NAMES.md).
@file:Suppress("ClassName", "UNUSED_PARAMETER")
@file:JvmName("TrackingPageNamePackages")

package composable

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda made outside composition under its group key (the lazy list's items). */
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
