/*
 * Describes a text layout modifier node by its text appearance and line limits, creating and
 * updating TextLayoutNode instances from them. Equality and hashing use the same three fields, so
 * two elements with equal text and limits compare equal.
 */
package app.state3

import modifiers.ModifierNode
import nodes.NodeElement
import nodes.NodeInvalidation
import nodes.NodeLookup
import text.StyleResolver
import text.TextAppearance

internal class TextLayoutElement(
    val text: TextAppearance,
    val minLines: Int,
    val maxLines: Int
) : NodeElement() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TextLayoutElement) {
                val otherText = other.text
                if (text == otherText && minLines == other.minLines && maxLines == other.maxLines) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): ModifierNode {
        val node = TextLayoutNode()
        node.text = text
        node.minLines = minLines
        node.maxLines = maxLines
        // A new node starts with both height caches at -1.
        node.minHeightCache = -1
        node.maxHeightCache = -1
        return node
    }

    override fun update(node: ModifierNode) {
        val layoutNode = node as TextLayoutNode
        val current = layoutNode.text
        val text = this.text
        val sameText = current == text
        val minLines = this.minLines
        val maxLines = this.maxLines
        // When the text and both limits already match the node, update returns without touching
        // it; otherwise the style is resolved again with the node's layout direction and
        // measurement is invalidated, so the node measures again.
        if (sameText && layoutNode.minLines == minLines && layoutNode.maxLines == maxLines) {
            return
        }
        layoutNode.text = text
        layoutNode.minLines = minLines
        layoutNode.maxLines = maxLines
        layoutNode.resolvedStyle = StyleResolver.resolve(text, NodeLookup.layoutNodeOf(layoutNode).layoutDirection)
        layoutNode.invalidated = true
        NodeInvalidation.invalidateMeasure(layoutNode)
    }

    override fun hashCode(): Int {
        return (text.hashCode() * 31 + minLines) * 31 + maxLines
    }
}
