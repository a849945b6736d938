/*
 * A composable callable that renders code with the given style through CodeText; kind and label
 * play no part, so primary and secondary draw the same.
 */
package app.ui6

import androidx.compose.runtime.Composable
import app.codeblock.CodeText
import app.text.range.q0_2

class CodeBlockContent(val kind: Int) {
    @Composable
    operator fun invoke(code: String, label: String?, style: q0_2) {
        CodeText.render(code, style)
    }

    companion object {
        val primary = CodeBlockContent(0)
        val secondary = CodeBlockContent(1)
    }
}
