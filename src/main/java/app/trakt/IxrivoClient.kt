package app.trakt

import app.ixrivo.IxrivoApiConfiguration
import okhttp3.OkHttpClient

/** HTTP client for the Ixrivo API, as [configuration] sets it up. */
class IxrivoClient(
    val httpClient: OkHttpClient,
    val configuration: IxrivoApiConfiguration,
)
