package app.text.format

import richtext.TextNode

// Prefix for a list item: a bullet when kind is 0, otherwise the item's number.
class ListMarker(
    val kind: Int
) {

    fun marker(item: TextNode, ordinal: Int, indentDepth: Int): String {
        return when (kind) {
            // Kind 0 is the only bullet; every other value produces a number.
            0 -> "\u2022 "
            else -> "$ordinal. "
        }
    }
}
