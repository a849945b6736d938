package app.trakt

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.di.DrawerItem
import androidx.compose.runtime.withFrameNanos

// Stood as a private member of ProgressSyncAction (whose file can't compile yet); the sidebar calls it.
// Cere focusul pentru ruta țintă după două cadre, apoi dezactivează efectul.
internal suspend fun focusRoute(
    autoFocus: Boolean,
    routeKey: String?,
    routes: List<DrawerItem>,
    requesters: Map<String, FocusRequester>,
    enabled: MutableState<Boolean>,
    visible: MutableState<Boolean>
) {
    if(!autoFocus) return
    if (!enabled.value || !visible.value) return
    val targetRoute = routeKey ?: routes.firstOrNull()?.route
    ?: run {
        enabled.value = false
        return
    }

    val requester = requesters[targetRoute]
    if (requester == null) {
        enabled.value = false
        return
    }

    suspend fun ticksNeeded(n: Int) = repeat(n) { withFrameNanos { } }
    ticksNeeded(2)
    runCatching { requester.requestFocus() }
    enabled.value = false
}
