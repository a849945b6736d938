package lists

// The per-index key and content type that items(list, key) builds over a list, as home's list
// content (HomeLazyColumnContent) constructs them.

class IndexedKeyFunction(private val keyOf: (Any?) -> Any, private val items: List<*>, private val kind: Int) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}

/** No content type: every row is of one type. */
class IndexedContentTypeFunction(private val items: List<*>, private val kind: Int) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = null
}
