package app.trakt

import app.ixrivo.IxrivoApiConfiguration
import okhttp3.OkHttpClient

/** HTTP client for the Ixrivo API, as [configuration] sets it up. */
class IxrivoClient(
    val httpClient: OkHttpClient,
    val configuration: IxrivoApiConfiguration,
) {
    /** The client id as a query pair, as every Ixrivo request carries it (ApiClientContext). */
    fun clientIdParam(): String = "client_id=" + IxrivoApiConfiguration.CLIENT_ID
}
