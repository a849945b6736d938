/*
 * Auto-next overlay display data; message and progress are optional.
 */
package autonext

data class ExternalAutoNextOverlay(
    val backdrop: String?,
    val logo: String?,
    val title: String?,
    val message: String? = null,
    val progress: Float? = null
)
