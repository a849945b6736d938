package app.media

import android.net.Uri
import android.os.Build
import android.provider.MediaStore

/** The shared-storage folder the collections file is written to and read back from. */
object MediaStoreUris {
    // MediaStore.Downloads exists from API 29; older devices use the external files table.
    fun externalContentUri(): Uri =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.EXTERNAL_CONTENT_URI
        else MediaStore.Files.getContentUri("external")
}
