/*
 * Applies one event payload to two shared state holders, p1 and p2, with kind choosing how the
 * payload is cast and which holder receives it. A payload of the wrong type for its kind throws on
 * cast.
 */
package app.ui5

import app.library.PlaybackMode
import app.player.IndexMapper
import com.teltavan.tv.data.remote.supabase.AvatarCatalogItem
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem
import com.teltavan.tv.domain.model.UserProfile
import app.state.l1_2
import iptv.M3uPlaylist

class StateUpdater(private val p1: l1_2<Any?>, private val p2: l1_2<Any?>, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(payload: Any?) {
        when(kind) {
            0 -> { p1.value = false; p2.value = payload as M3uPlaylist }
            1 -> {p1.value = payload as PlaybackMode; p2.value = null}
            // Only a true payload resets p2 through IndexMapper; a false payload leaves p2
            // unchanged.
            2 -> {p1.value = payload as Boolean; if (payload) IndexMapper.setIndex(p2, 0)}
            3 -> {p1.value = true; p2.value = payload as UserProfile}
            // Selecting the current background again with no pending choice clears it.
            4 -> {
                val landscape = payload as ProfileBackgroundCatalogItem
                // Example: with p1 null and p2 "bg1", choosing "bg1" clears p2; with p1 set, p2
                // becomes "bg1" either way, and p1 is then cleared.
                val selectedId = p1.value as String?
                p2.value = if (selectedId == null && p2.value == landscape.id) null
                else landscape.id
                p1.value = null
            }
            // Selecting the current avatar again resets it to the default colour.
            5 -> { val it = payload as AvatarCatalogItem
                if (p1.value == it.id) {
                    p1.value = null; p2.value = "#1E88E5"
                } else {
                    // A null bgColor leaves p2 holding the previous colour, while p1 still takes
                    // the new id.
                    p1.value = it.id; it.bgColor?. let { p2.value = it }
                }
            }
            else -> {p1.value = payload as String; p2.value = null}
        }
    }
}
