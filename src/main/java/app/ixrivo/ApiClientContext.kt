package app.ixrivo

/**
 * What an Ixrivo request needs: the [client], the [configuration], the current access token
 * ([authorization], read anew on each call) and the callback that stores a changed token.
 */
class ApiClientContext(
    val client: ApiClient,
    val configuration: IxrivoApiConfiguration,
    val authorization: () -> String?,
    val storageCallback: (String) -> Unit,
)
