package app.trakt

import android.content.Context
import com.teltavan.tv.data.remote.api.SupportersApi

/** The supporters list of the support screen. */
class ObserveSettingsAction(
    val context: Context,
    val api: SupportersApi,
)
