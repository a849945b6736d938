package com.teltavan.tv.data.remote.api

/** The app backend's endpoint for sign-in diagnostic reports; the Retrofit is built on the app's base URL. */
interface AuthDiagnosticReportApi
