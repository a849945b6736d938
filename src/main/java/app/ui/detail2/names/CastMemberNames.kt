package app.ui.detail2

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.state.bridge
import com.teltavan.tv.domain.model.MetaCastMember

// What CastMemberItem2 (a cast card item in compiled form) calls under other names.

/** Its card's two actions: CastMemberClickAction and CastMemberInvoker take the same arguments. */
typealias CastMemberClick = CastMemberClickAction
typealias CastMemberAction = CastMemberInvoker

/** MediaDetailsKt's CastMemberCard as the item calls it, with the composer and `$changed`. */
object CastMemberCard {
    fun render(member: MetaCastMember, modifier: Modifier, width: Float, height: Float, onFocus: () -> Unit, onClick: () -> Unit, composer: Composer, changed: Int) =
        bridge(composer) { CastMemberCard(member, modifier, width, height, onFocus, onClick) }
}

/** x4.a_2.j: a card's requester, made where its key has none yet and kept under that key. */
fun x4.a_2.j(key: String, cache: MutableMap<String, FocusRequester>): FocusRequester = FocusRequester().also { cache[key] = it }
