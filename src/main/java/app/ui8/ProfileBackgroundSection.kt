/*
 * Lays out the profile-background picker as chips inside a FlowRow. There is a default chip, a
 * custom chip when a non-blank custom background exists, and one chip per catalog item, all drawn
 * with AuthRepository.optionChip. Selection is split across two ids: selectedId names the custom
 * background and currentId names a catalog item. Each chip's selected flag tests one combination
 * of them. When the composer reports that nothing changed, the body is skipped and the previous
 * chips are kept.
 */
package app.ui8

import app.dispatch.FlowRowScope
import app.callbacks.SwitchLambda2
import com.teltavan.tv.R
import com.teltavan.tv.data.remote.supabase.ProfileBackgroundCatalogItem
import app.state.Composer
import app.state.ComposerImpl
import app.state.Composers
import app.ui8.GradientBackground
import o1.ComposableLambdas
import app.settings.ActionRunner
import keyscroll.StringResources
import e1.shouldExecute

class ProfileBackgroundSection(
    val currentId: String?,
    val selectedId: String?,
    val onDefaultClick: () -> Unit,
    val customBackground: String?,
    val catalogItems: List<ProfileBackgroundCatalogItem>,
    val tint: Long,
    val onCustomClick: () -> Unit,
    val onItemSelected: (ProfileBackgroundCatalogItem) -> Unit,
) : (FlowRowScope, Composer, Int) -> Unit {
    override fun invoke(
        flowRow: FlowRowScope,
        composer: Composer,
        flags: Int,
    ) {
        val composerImpl = composer as ComposerImpl
        // shouldExecute decides from the low flag bits whether this call must run. On false,
        // skipToGroupEnd at the bottom reuses the previously emitted chips.
        if (composerImpl.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val header = StringResources.stringResource(
                R.string.profile_background_normal,
                composer,
            )
            AuthRepository.optionChip(
                header,
                currentId == null && selectedId == null,
                onDefaultClick,
                ComposableLambdas.remember(
                    -1640335383,
                    ItemCardHolder3(tint),
                    composer,
                ),
                composer,
                3072,
            )
            // Only blank or null values are dropped; a non-blank value is kept as is, untrimmed,
            // and later compared directly with selectedId.
            val trimmedCustom = customBackground?.takeIf { value ->
                value.isNotBlank()
            }
            if (trimmedCustom == null) {
                // The two branches use different group keys, so switching between having and not
                // having a custom chip replaces the group instead of reusing its slots for
                // unrelated content.
                composerImpl.startReplaceGroup(-1736792005)
                composerImpl.endGroup(false)
            } else {
                composerImpl.startReplaceGroup(-1736792004)
                AuthRepository.optionChip(
                    StringResources.stringResource(
                        R.string.profile_background_custom,
                        composer,
                    ),
                    currentId == null && trimmedCustom == selectedId,
                    onCustomClick,
                    ComposableLambdas.remember(
                        -1736430157,
                        GradientBackground(
                            trimmedCustom,
                            16,
                        ),
                        composer,
                    ),
                    composer,
                    3072,
                )
                composerImpl.endGroup(false)
            }
            for (item in catalogItems) {
                val itemHeader = item.displayName
                // Catalog chips require selectedId to be null, so a chosen custom background
                // always suppresses catalog selection even if currentId matches. With currentId
                // "a" and selectedId null, only the item with id "a" is selected.
                val selected = selectedId == null && item.id == currentId
                val selectionHandler = onItemSelected
                // Slots here are positional per loop pass. A reordered list still rebuilds
                // correctly, because a different item instance at the same position makes
                // changedInstance report true.
                val changedKey = composerImpl.changed(selectionHandler) or composerImpl.changedInstance(item)
                val lambda = composerImpl.rememberedValue()
                val updateLambda = changedKey || lambda === Composers.Empty
                var resolvedLambda = lambda
                if (updateLambda) {
                    // The remembered runner captures the handler and this item, so tapping the
                    // chip passes exactly this item to onItemSelected.
                    resolvedLambda = ActionRunner(selectionHandler, item, 9)
                    composerImpl.updateRememberedValue(resolvedLambda)
                }
                AuthRepository.optionChip(
                    itemHeader,
                    selected,
                    resolvedLambda as (() -> Unit),
                    ComposableLambdas.remember(
                        -1176101819,
                        SwitchLambda2(
                            item,
                            23,
                        ),
                        composer,
                    ),
                    composer,
                    3072,
                )
            }
        } else {
            composerImpl.skipToGroupEnd()
        }
    }
}
