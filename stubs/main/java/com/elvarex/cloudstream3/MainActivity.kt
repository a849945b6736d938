// Stand-in for the com.elvarex.cloudstream3 extension API's shared HTTP entry point (MainActivityKt.app),
// which no registry serves: extensions build their requests on app.baseClient, which the application
// sets (app.context.HttpClientInitializer).
package com.elvarex.cloudstream3

import okhttp3.OkHttpClient

/** The extensions' HTTP entry point; [baseClient] is the client their calls are built on. */
class Requests(var baseClient: OkHttpClient = OkHttpClient())

val app = Requests()
