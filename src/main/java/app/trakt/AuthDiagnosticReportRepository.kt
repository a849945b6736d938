package app.trakt

import android.content.Context
import com.squareup.moshi.Moshi
import com.teltavan.tv.data.remote.api.AuthDiagnosticReportApi

/** Sends sign-in diagnostic reports to the server. */
class AuthDiagnosticReportRepository(
    val api: AuthDiagnosticReportApi,
    val moshi: Moshi,
    val context: Context,
)
