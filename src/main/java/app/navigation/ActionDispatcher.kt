/*
 * Packs several string-capturing callbacks into one Function1 class: the constructor's integer
 * picks a branch, and the single argument is cast to whatever that branch expects. Branches either
 * configure a receiver (navigation options, semantics, request headers, a subtitle view) and
 * return Unit, test an item's id against the string, or hand both to another function and return
 * its result. Any type outside 0 to 16 falls to the text combine branch.
 */
package app.navigation

import androidx.media3.ui.SubtitleView
import com.elvarex.cloudstream3.utils.M3u8Helper2
import com.teltavan.tv.R
import com.teltavan.tv.domain.model.Collection
import com.teltavan.tv.domain.model.PluginRepository
import io.github.jan.supabase.auth.AuthImpl
import io.ktor.client.plugins.DefaultRequest
import io.ktor.http.HttpHeaders
import items.ListItem
import json.RpcParamsBuilder
import nav.NavOptionsBuilder
import semantics.SemanticsHelper
import semantics.SemanticsKeys
import semantics.SemanticsPropertyReceiver
import text.TextFunctions

// Lambdas that capture a single string; [type] selects which one runs.
class ActionDispatcher(@JvmField val value: String, @JvmField val type: Int) : Function1<Any?, Any> {
    /**
     * An argument of the wrong type throws ClassCastException at the cast, because no branch
     * checks it first.
     */
    override fun invoke(item: Any?): Any {
        return when (type) {
            0 -> { item as NavOptionsBuilder; item.popUpTo(value, NavOptionsBlock(7)); Unit }
            1 -> { (item as SemanticsPropertyReceiver).set(SemanticsKeys.labelKey, value); Unit }
            // Sets the content description first and then the role, both through the helper.
            2 -> { item as SemanticsPropertyReceiver; SemanticsHelper.setContentDescription(item, value); SemanticsHelper.setRole(item, 5); Unit }
            // Results of these delegated calls are returned unchanged as Any.
            3 -> M3u8Helper2.a(value, item as MatchResult)
            // Branches 4, 5, 15 and 16 return a Boolean that is true when the item's id equals the
            // captured string; 15 and 16 are identical.
            4 -> (item as Collection).id == value
            5 -> (item as PluginRepository).id == value
            6 -> { (item as DefaultRequest.DefaultRequestBuilder).headers.append(HttpHeaders.UserAgent, value); Unit }
            7 -> AuthImpl.i(value, item as RpcParamsBuilder)
            8 -> AuthImpl.k(value, item as RpcParamsBuilder)
            9 -> AuthImpl.g(value, item as RpcParamsBuilder)
            10 -> io.github.jan.supabase.auth.a(value, item as String)
            11 -> io.github.jan.supabase.auth.a(value, item as RpcParamsBuilder)
            12 -> io.github.jan.supabase.network.a(value, item as String)
            // Stores the string as a tag under the sidecar generation id, then clears the cues
            // currently shown.
            13 -> { item as SubtitleView; item.setTag(R.id.player_view_sidecar_generation_tag, value); item.setCues(emptyList()); Unit }
            14 -> { SemanticsHelper.setContentDescription(item as SemanticsPropertyReceiver, value); Unit }
            15 -> (item as ListItem).id == value
            16 -> (item as ListItem).id == value
            else -> TextFunctions.combine(item as String, value)
        }
    }
}
