package v2

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/** Modifier.testTag as code in compiled form calls it. */
object q2 {
    @JvmStatic
    fun j(modifier: Modifier, tag: String): Modifier = modifier.testTag(tag)
}
