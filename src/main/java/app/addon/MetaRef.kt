/*
 * Names a metadata item by type and id as a StreamSource.
 */
package app.addon

data class MetaRef(val type: String, val id: String) : StreamSource {
    override fun toString(): String = "Meta(type=$type, id=$id)"
}
