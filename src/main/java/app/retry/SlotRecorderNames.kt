package app.retry

import androidx.compose.runtime.Composer
import e1.p

/* The composer's members under the names CodeHelpers' remember steps call them by. */
fun Composer.record(value: Any?) = updateRememberedValue(value)
fun Composer.startGroup(key: Int) = startReplaceGroup(key)
fun Composer.endGroup(isNode: Boolean) = p(isNode)
