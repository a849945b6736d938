package b1

// A catalogue card's click as the first commit's row item wraps its click callback (CatalogRowItem: b1.u3_2(itemContent, 6)):
// the title's id, api type and the row's add-on base URL handed on unchanged.

@Suppress("ClassName", "UNCHECKED_CAST")
class u3_2(private val onClick: Function3<*, *, *, *>, private val kind: Int) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(id: Any?, type: Any?, addonBaseUrl: Any?) {
        (onClick as (Any?, Any?, Any?) -> Any?).invoke(id, type, addonBaseUrl)
    }
}
