package app.retry

import androidx.compose.runtime.Composer
import e1.p

/* The composer's group end under the name CodeHelpers' remember steps call it by. */
fun Composer.endGroup(isNode: Boolean) = p(isNode)
