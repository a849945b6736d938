package com.teltavan.tv.ui.screens

/**
 * Item key lambda for the indexed home content rows.
 */
class HomeRowKeyLambda(
    private val key: (Int, HomeRow) -> Any,
    private val items: List<HomeRow>
) : (Int) -> Any {
    /**
     * An index outside items throws. The key receives both the position and the row.
     */
    override fun invoke(index: Int): Any =
        key(index, items[index])
}
