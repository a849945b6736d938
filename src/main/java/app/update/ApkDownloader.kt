package app.update

import okhttp3.OkHttpClient

/** Downloads update APKs with the app's shared HTTP client. */
class ApkDownloader(val okHttpClient: OkHttpClient)
