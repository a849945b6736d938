package app.ixrivo

/** The app version the Ixrivo API requests name (app-version parameter and User-Agent). */
class IxrivoApiConfiguration(val appVersion: String) {
    companion object {
        /** The app's Ixrivo client id, filled in at release. */
        const val CLIENT_ID = "YOUR_IXRIVO_CLIENT_ID"
    }
}
