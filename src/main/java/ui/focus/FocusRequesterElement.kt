package ui.focus

import node.ModifierElement

/**
 * The element which is used to create a [FocusRequesterModifierNode].
 *
 * This is a singleton class, because the element used for a [FocusRequesterModifierNode]
 * never needs to be updated.
 */
internal object FocusRequesterElement : ModifierElement<FocusRequesterModifierNode>() {
    override fun create() = FocusRequesterModifierNode()

    /**
     * The element carries no values, so an existing node is never changed on update.
     */
    override fun update(node: FocusRequesterModifierNode) = Unit

    override fun equals(other: Any?) = other === this

    override fun hashCode() = -659549572
}
