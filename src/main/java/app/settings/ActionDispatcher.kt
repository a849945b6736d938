/*
 * Routes eighteen fixed call shapes through one Function2. caseIndex, set at construction, picks a
 * branch, and that branch casts the two captured arguments and the two call arguments to its own
 * types, then forwards them. Most branches pass the first call argument as the composer parameter
 * and ignore the second. Case 6 launches a coroutine instead, and case 14 fills a menu builder
 * from a text selection. Any caseIndex outside 0 to 16 falls to the update dialog branch, and an
 * argument of the wrong type throws ClassCastException at its cast.
 */
package app.settings

import android.content.Context
import android.os.Build
import app.browse.TmdbEntityComposablesKt
import app.content.ContentCard
import app.content.ContentLink
import app.trakt.DevelopmentSponsor
import app.entity.EntityCards
import app.media.MediaEntity
import app.update.dialog.UpdateDialogs
import app.update.model.UpdateInfo
import com.teltavan.tv.data.local.LocalSettingsUpdate
import com.teltavan.tv.data.local.SegmentType
import com.teltavan.tv.domain.model.CardDepthStyle
import com.teltavan.tv.domain.model.MDBListRatings
import com.teltavan.tv.domain.model.MemberTier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Casts to function types check only that the value is a function, not its parameter types, so a
 * mismatched lambda fails when it is called rather than at the cast.
 */
@Suppress("UNCHECKED_CAST")
class ActionDispatcher(
    val firstArg: Any?,
    val secondArg: Any?,
    val caseIndex: Int
) : Function2<Any?, Any?, Unit> {

    /**
     * Takes the leading Int and discards it, then reorders the rest into the primary constructor,
     * so both forms give the same dispatcher.
     */
    constructor(unusedTag: Int, caseIndex: Int, firstArg: Any?, secondArg: Any?) :
        this(firstArg, secondArg, caseIndex)

    /**
     * Only cases 6 and 14 read extra; every other branch ignores it.
     */
    override fun invoke(input: Any?, extra: Any?) {
        when (caseIndex) {
            0 -> {
                val tier = firstArg as MemberTier
                val onSelect = secondArg as (MemberTier) -> Unit
                val composer = input as e1.p_2
                // Each composable branch passes e1.j_2.I applied to a fixed constant. The constant
                // is 1 in most branches, 7 in case 4, and 49 in cases 2 and 3 and the else branch.
                TierSettings.SettingsMultiChoiceDialogTier(tier, onSelect, composer, e1.j_2.I(1))
            }
            1 -> {
                val focusRequester = firstArg as z1.x_2
                val viewModel = secondArg as PlayerSettingsViewModel
                val composer = input as e1.p_2
                SettingsAction.FocusedPlayerSettings(focusRequester, viewModel, composer, e1.j_2.I(1))
            }
            2 -> {
                val onClick = firstArg as () -> Unit
                val modifier = secondArg as u1.q_2
                val composer = input as e1.p_2
                SettingsAction.ActionButton(onClick, modifier, composer, e1.j_2.I(49))
            }
            3 -> {
                val style = firstArg as CardDepthStyle
                val modifier = secondArg as u1.q_2
                val composer = input as e1.p_2
                SettingsAction.CardDepthPreview(style, modifier, composer, e1.j_2.I(49))
            }
            4 -> {
                val focusRequester = firstArg as z1.x_2
                val modifier = secondArg as u1.q_2
                val composer = input as e1.p_2
                SettingsAction.FocusAnchor(focusRequester, modifier, composer, e1.j_2.I(7))
            }
            5 -> {
                val viewModel = firstArg as PlayerSettingsViewModel
                val onDismiss = secondArg as () -> Unit
                val composer = input as e1.p_2
                SettingsAction.PlayerSettingsPanel(viewModel, onDismiss, composer, e1.j_2.I(1))
            }
            6 -> {
                val scope = firstArg as CoroutineScope
                val viewModel = secondArg as PlayerSettingsViewModel
                val segmentType = input as SegmentType
                val enabled = extra as Boolean
                // Here input and extra carry data, not a composer. The segment type and its new
                // enabled flag go to LocalSettingsUpdate, which runs as the block launched in the
                // captured scope, and invoke does not wait for that block to finish.
                scope.launch(block = LocalSettingsUpdate(viewModel, segmentType, enabled, null, 6))
            }
            7 -> {
                val sponsor = firstArg as DevelopmentSponsor
                val onClick = secondArg as () -> Unit
                val composer = input as e1.p_2
                ContentActions.SponsorCard(sponsor, onClick, composer, e1.j_2.I(1))
            }
            8 -> {
                val card = firstArg as ContentCard
                val onClick = secondArg as () -> Unit
                val composer = input as e1.p_2
                ContentActions.CardItem(card, onClick, composer, e1.j_2.I(1))
            }
            9 -> {
                val notice = firstArg as ContentNotice
                val onClick = secondArg as () -> Unit
                val composer = input as e1.p_2
                ContentActions.NoticeItem(notice, onClick, composer, e1.j_2.I(1))
            }
            10 -> {
                val link = firstArg as ContentLink
                val onClick = secondArg as () -> Unit
                val composer = input as e1.p_2
                ContentActions.LinkItem(link, onClick, composer, e1.j_2.I(1))
            }
            11 -> {
                val option = firstArg as SettingsOption
                val onClick = secondArg as () -> Unit
                val composer = input as e1.p_2
                SettingsAction.OptionItem(option, onClick, composer, e1.j_2.I(1))
            }
            12 -> {
                val choice = firstArg as SettingsChoice
                val onClick = secondArg as () -> Unit
                val composer = input as e1.p_2
                SettingsAction.ChoiceItem(choice, onClick, composer, e1.j_2.I(1))
            }
            13 -> {
                val entity = firstArg as MediaEntity
                val modifier = secondArg as u1.q_2
                val composer = input as e1.p_2
                EntityCards.EntityInfoCard(entity, modifier, composer, e1.j_2.I(1))
            }
            14 -> {
                val manager = firstArg as v0.z0
                val scope = secondArg as CoroutineScope
                val menuBuilder = input as m0.a_2
                val context = extra as Context
                // text is null whenever annotated is null, and that sends the code to the
                // fallback-only path below.
                val editable = manager.j()
                val annotated = manager.m()
                var selection: f3.p0_2? = null
                val text = annotated?.e
                val rawSelection = manager.w
                // With no raw selection, selection stays null. For example, packed = (3L shl 32)
                // or 7 splits into ends 3 and 7, and each end goes through mapping.s before
                // f3.g0_2.b combines them.
                if (rawSelection != null) {
                    val packed = rawSelection.a
                    val mapping = manager.b
                    // Map both selection ends through the offset mapping (start in the high bits, end in the low bits)
                    val mapped = f3.g0_2.b(
                        mapping.s((packed shr 32).toInt()),
                        mapping.s((packed and 0xffffffffL).toInt())
                    )
                    selection = f3.p0_2(mapped)
                }
                val handler = manager.j
                val fallback = b1.d2_2(manager, scope, context, 28)
                val compositionLocal = v0.t_2.a
                // This path needs API 28 or later, non-null text and selection, and a handler of
                // type v0.s_2. Here the fallback is not run directly but handed to handler.b.
                if (Build.VERSION.SDK_INT >= 28 && text != null && selection != null && handler != null &&
                    handler is v0.s_2
                ) {
                    handler.b(menuBuilder, text, selection.a, fallback)
                    l0.b_2.a(menuBuilder, context, editable, text, selection.a)
                } else {
                    // When any of those conditions fails, the fallback fills menuBuilder itself.
                    // l0.b_2.a still runs afterwards if text and selection exist, in the same
                    // order as the other path.
                    fallback.invoke(menuBuilder)
                    if (text != null && selection != null) {
                        l0.b_2.a(menuBuilder, context, editable, text, selection.a)
                    }
                }
            }
            15 -> {
                val content = firstArg as x.d_2
                val scope = secondArg as x.c_2
                val composer = input as e1.p_2
                // Case 15 calls content.a directly with the captured scope instead of a named
                // composable.
                content.a(scope, composer, e1.j_2.I(1))
            }
            16 -> {
                val ratings = firstArg as MDBListRatings
                val modifier = secondArg as u1.q_2
                val composer = input as e1.p_2
                TmdbEntityComposablesKt.MdbListRatingsRow(ratings, modifier, composer, e1.j_2.I(1))
            }
            else -> {
                // Reached for caseIndex 17 and for every value outside 0 to 16, including
                // negatives.
                val update = firstArg as UpdateInfo
                val onDismiss = secondArg as () -> Unit
                val composer = input as e1.p_2
                UpdateDialogs.UpdateDialog(update, onDismiss, composer, e1.j_2.I(49))
            }
        }
    }
}
