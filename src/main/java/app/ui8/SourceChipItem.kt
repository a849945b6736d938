/*
 * Immutable name and status pair. withStatus returns a copy with only status replaced and leaves
 * item unchanged.
 */
package app.ui8

data class SourceChipItem(
    val name: String,
    val status: ItemStatus
) {
    companion object {
        fun withStatus(
            item: SourceChipItem,
            status: ItemStatus
        ): SourceChipItem = item.copy(status = status)
    }
}
