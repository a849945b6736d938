package app.ixrivo

/** The app version the Ixrivo API requests name (app-version parameter and User-Agent). */
class IxrivoApiConfiguration(val appVersion: String)
