/*
 * Modifier element holding two optional one-argument functions. create builds a FunctionPairNode
 * carrying both, and update copies them onto an existing node.
 */
package modifier

import elements.ModifierNodeElement

class FunctionPairElement(
    val first: Function1<*, *>?,
    val second: Function1<*, *>?,
) : ModifierNodeElement<FunctionPairNode>() {
    override fun create(): FunctionPairNode {
        val node = FunctionPairNode()
        node.first = first
        node.second = second
        return node
    }

    override fun update(node: FunctionPairNode) {
        node.first = first
        node.second = second
    }

    override fun hashCode(): Int {
        var result = first?.hashCode() ?: 0
        result = 31 * result + (second?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FunctionPairElement) return false
        // Compares by reference, so two separate lambda instances with the same behaviour are
        // unequal; hashCode combines the same two fields, so it agrees with this.
        return first === other.first && second === other.second
    }
}
