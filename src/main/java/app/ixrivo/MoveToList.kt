/*
 * A ListOperation that carries the Item values it applies to.
 */
package app.ixrivo

internal data class MoveToList(
    val items: List<Item>,
) : ListOperation<Item>
