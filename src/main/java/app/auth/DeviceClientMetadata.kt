/*
 * Holds a device name and a platform string as one value.
 */
package app.auth

internal data class DeviceClientMetadata(
    val deviceName: String,
    val platform: String
)
