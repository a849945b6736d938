package ui.focus

import node.ModifierElement

/**
 * The element which is used to create a [FocusTargetNode].
 *
 * This is a singleton class, because the element used for a [FocusTargetNode] never needs
 * to be updated.
 */
internal object FocusTargetElement : ModifierElement<FocusTargetNode>() {
    override fun create() = FocusTargetNode()

    override fun update(node: FocusTargetNode) = Unit

    /**
     * Only the single instance is equal, so a fixed hash stays consistent with equals.
     */
    override fun equals(other: Any?) = other === this

    override fun hashCode() = 1019320052
}
