package autonext

import android.content.Context
import okhttp3.OkHttpClient

/** The player's realtime stream converter: the app context and the HTTP client it reads streams with. */
class RealtimeConverter(
    val context: Context,
    val okHttpClient: OkHttpClient,
)
