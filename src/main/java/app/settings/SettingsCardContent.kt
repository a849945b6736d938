/*
 * Draws the inner content of a settings card in one of three forms chosen by `kind`, all built
 * from `title`, `enabled` and the shared boolean `flagState`. Kind 0 is a value row for the DV7
 * libdovi mode whose click handler is a `StateToggleAction` over `flagState`. Kind 1 is a padded
 * label coloured by those two flags. Any other kind emits a centred box node by hand and draws a
 * single-line label inside it. Every form starts with the same composer skip check and, when
 * skipping, keeps the previous output.
 */
package app.settings

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.LocalTypography
import androidx.tv.material3.Text
import androidx.tv.material3.Typography
import com.teltavan.tv.R
import keyscroll.StringResources
import theme.AppColors
import theme.AppTheme
import theme.Dimens

/**
 * `kind` selects the layout and the other fields feed it. Nothing here writes to `flagState`; only
 * the kind 0 click handler receives it.
 */
class SettingsCardContent(
    private val enabled: Boolean,
    private val title: String,
    private val flagState: MutableState<Boolean>,
    private val kind: Int
) : Function3<ColumnScope, Composer, Int, Unit> {
    /**
     * Convenience constructor that always builds the kind 0 value row. Note that it takes `title`
     * before `enabled`, the reverse of the primary constructor.
     */
    constructor(title: String, enabled: Boolean, flagState: MutableState<Boolean>) : this(enabled, title, flagState, 0)

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        when (this.kind) {
            0 -> {
                // The row is emitted unless the masked bits are exactly 16 (0x10 set, 0x01 clear),
                // the same test used by every branch.
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    val rowTitle = StringResources.stringResource(R.string.dv7_libdovi_mode_row_title, composer)
                    val caption = StringResources.stringResource(R.string.dv7_libdovi_mode_caption, composer)
                    var onClick = impl.rememberedValue()
                    // The click handler is created only on the first composition of this slot and
                    // never rebuilt. It therefore keeps the `flagState` instance seen at that
                    // time.
                    if (onClick === Composer.Empty) {
                        onClick = StateToggleAction(this.flagState, 1)
                        impl.updateRememberedValue(onClick)
                    }
                    // `title` is shown as the row's current value text under the localized row
                    // title and caption. `enabled` is forwarded to `valueRow`.
                    SettingsComponents.valueRow(
                        rowTitle,
                        caption,
                        this.title,
                        onClick as () -> Unit,
                        null,
                        null,
                        this.enabled,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0.0f,
                        0L,
                        composer,
                        3072,
                        0,
                        16304
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            1 -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    val style = (impl.consume(LocalTypography) as Typography).labelMedium
                    val color: Long
                    // The label is muted only when both `enabled` and the flag are false. If
                    // either is true it uses the accent colour, e.g. enabled = false and flag =
                    // true gives accent.
                    if (!this.enabled && !this.flagState.value) {
                        // Each colour branch opens its own replace group with a distinct key. The
                        // single `end` below closes whichever one was opened.
                        impl.startReplaceGroup(-2145386201)
                        color = (impl.consume(AppTheme.LocalColors) as AppColors).textMuted
                    } else {
                        impl.startReplaceGroup(-2145387483)
                        color = (impl.consume(AppTheme.LocalColors) as AppColors).accent
                    }
                    impl.end(false)
                    // The label is indented from the start edge by the theme's default card
                    // padding.
                    val cardPadding = Dimens.Default.cardPadding
                    val modifier = Modifier.padding(start = cardPadding)
                    Text(
                        this.title,
                        modifier,
                        color,
                        0L,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        0,
                        65528
                    )
                } else {
                    impl.skipToGroupEnd()
                }
            }

            else -> {
                val changedParams = (changed and 0x11) != 16
                val skipFlag = changed and 1
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(skipFlag, changedParams)) {
                    // The box fills the width, is at least 54dp tall, and has 18dp of horizontal
                    // padding.
                    val modifier = Modifier.fillMaxWidth(1.0f).heightIn(min = 54.dp).padding(horizontal = 18.dp)
                    // Centered box node that holds the label
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.Center, false)
                    // The box node is emitted by hand: key hash, composition locals and the
                    // materialized modifier are gathered first, then written into the node.
                    val keyHash = impl.compositeKeyHashCode.hashCode()
                    val localMap = impl.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    impl.startReusableNode()
                    // A new layout node is created while the composer is inserting. Otherwise the
                    // node already in the slot table is reused.
                    if (impl.inserting) {
                        impl.createNode(factory)
                    } else {
                        impl.useNode()
                    }
                    // Measure policy, resolved locals, key hash and modifier are written through
                    // `Updater`. `set` only reapplies a value when it differs from the stored one.
                    Updater.set(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.init(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set(composer, materialized, ComposeUiNode.SetModifier)
                    val style = (impl.consume(LocalTypography) as Typography).bodyLarge
                    // The flag is checked before `enabled`. Both lead to the accent colour, so the
                    // muted colour appears only when both are false.
                    val focused = this.flagState.value
                    val selected = this.enabled
                    val color: Long
                    if (focused) {
                        // Three distinct replace-group keys keep each colour branch in its own
                        // group, and each is closed inside its branch.
                        impl.startReplaceGroup(1695529495)
                        color = (impl.consume(AppTheme.LocalColors) as AppColors).accent
                        impl.end(false)
                    } else if (selected) {
                        impl.startReplaceGroup(1695531639)
                        color = (impl.consume(AppTheme.LocalColors) as AppColors).accent
                        impl.end(false)
                    } else {
                        impl.startReplaceGroup(1695533657)
                        color = (impl.consume(AppTheme.LocalColors) as AppColors).textMuted
                        impl.end(false)
                    }
                    // The text is bold only when `enabled` is true. A set flag alone gives accent
                    // colour but normal weight.
                    val fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
                    Text(
                        this.title,
                        null,
                        color,
                        0L,
                        fontWeight,
                        null,
                        0L,
                        null,
                        0L,
                        2,
                        false,
                        1,
                        0,
                        null,
                        style,
                        composer,
                        0,
                        3120,
                        55258
                    )
                    // Closes the node opened by `startReusableNode`. It must follow the `Text`
                    // call so the label becomes the box's child.
                    impl.end(true)
                } else {
                    impl.skipToGroupEnd()
                }
            }
        }
    }
}
