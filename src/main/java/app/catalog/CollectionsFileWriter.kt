/*
 * Exports a JSON string as a named file through the MediaStore content resolver.
 */
package app.catalog

import android.content.ContentValues
import android.content.Context
import app.media.MediaStoreUris

class CollectionsFileWriter(private val context: Context, private val json: String) {
    fun write(): Any? {
        val resolver = context.contentResolver
        val filesUri = MediaStoreUris.externalContentUri()
        // Remove an earlier export with the same name before inserting the new one
        resolver.delete(filesUri, "${android.provider.MediaStore.MediaColumns.DISPLAY_NAME} = ?", arrayOf("teltavan-collections.json"))
        val values = ContentValues().apply {
            put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "teltavan-collections.json")
            put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "application/json")
        }
        // Returns Unit only when both the insert and the output stream succeed; a null from either
        // gives null, and use closes the stream even if the write throws.
        val uri = resolver.insert(filesUri, values)
        if (uri != null) {
            val stream = resolver.openOutputStream(uri)
            if (stream != null) {
                stream.use { output ->
                    output.write(json.toByteArray(Charsets.UTF_8))
                }
                return Unit
            }
        }
        return null
    }
}
