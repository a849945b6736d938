/*
 * Downloads the text at url and hands it to the view model's JSON import, reporting each outcome
 * through uiState. The fetch runs on Dispatchers.IO through HttpFetchLambda in mode 0, which
 * returns the raw Response. A non-success status records an error with the HTTP code. A success
 * stores the body text and then calls importJson. Any exception raised along the way is recorded
 * as a URL fetch failure.
 */
package app.catalog

import com.teltavan.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import network.ChannelState
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ImportFromUrlLambda(
  val url: String,
  val viewModel: CollectionsImportViewModel,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    val context = viewModel.context
    val uiState = viewModel.uiState
    try {
      val client = OkHttpClient.Builder().dns(ChannelState(20)).build()
      val request = Request.Builder().url(url).build()
      val response = withContext(Dispatchers.IO, HttpFetchLambda(client, request, 0)) as Response
      if (!response.isSuccessful) {
        uiState.update {
          CollectionManagementUiState.copyWith(
            it,
            null,
            false,
            null,
            context.getString(R.string.collections_import_failed_fetch_http, response.code),
            null,
            null,
            null,
            null,
            false,
            3055,
          )
        }
        // The body is not read on this path, so the response is closed here before returning.
        response.close()
        return
      }
      // string() reads and closes the body. A missing body becomes an empty string, which is still
      // stored and passed to importJson.
      val responseBody = response.body?.string() ?: ""
      uiState.update {
        CollectionManagementUiState.copyWith(it, null, false, responseBody, null, null, null, null, null, false, 3063)
      }
      viewModel.importJson(responseBody)
    } catch (e: Exception) {
      // Exceptions thrown by importJson also land here and are reported with the same fetch-failed
      // text.
      uiState.update {
        val message = e.message ?: context.getString(R.string.error_unknown)
        CollectionManagementUiState.copyWith(
          it,
          null,
          false,
          null,
          context.getString(R.string.collections_import_failed_fetch_url, message),
          null,
          null,
          null,
          null,
          false,
          3055,
        )
      }
    }
  }
}
