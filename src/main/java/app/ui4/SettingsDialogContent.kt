/*
 * Supplies the composable content for a settings text dialog as a callable object; the secondary
 * constructor used fixes its kind. Kind 0 draws one button labelled with the current text, and any
 * other kind draws a confirm row. Both kinds read and write the same MutableState, so the text
 * that is shown or cleared is the text the sync action gets.
 */
package app.ui4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import ui.dimens.Dimens
import ui.theme.ActionButton

/**
 * The primary constructor is private. Callers choose the kind only through the two secondary
 * constructors, which take the same four values and differ only in parameter order.
 */
class SettingsDialogContent private constructor(
    private val kind: Int,
    private val owner: AddonCatalogViewModel,
    private val valueState: MutableState<String>,
    private val label: String,
    private val onDismiss: FocusRequester,
) : Function3<Any, Composer, Int, Unit> {
    // Lazy list item content
    constructor(
        owner: AddonCatalogViewModel,
        valueState: MutableState<String>,
        label: String,
        onDismiss: FocusRequester,
    ) : this(0, owner, valueState, label, onDismiss)

    // Dialog button row content
    constructor(
        onDismiss: FocusRequester,
        owner: AddonCatalogViewModel,
        label: String,
        valueState: MutableState<String>,
    ) : this(1, owner, valueState, label, onDismiss)

    override fun invoke(
        scope: Any,
        composer: Composer,
        changed: Int,
    ): Unit =
        when (kind) {
            // Reading valueState.value during composition makes the label recompose when the text
            // changes. This button passes mode 1 to the sync action, while the row's confirm
            // button passes 0.
            0 ->
                LabelActionButton(
                    valueState.value,
                    AddonSyncAction(owner, label, valueState, 1),
                    Modifier.focusProperties(FocusPropertiesAction(onDismiss, 0)),
                )
            else -> {
                // spacedBy with Alignment.End keeps Dimens.buttonSpacing between the buttons and
                // packs them against the row's end edge.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(Dimens.buttonSpacing, Alignment.End),
                ) {
                    // This button clears the text to empty without syncing, and it carries
                    // onDismiss as its focus requester, so a focus request on onDismiss lands
                    // here.
                    ActionButton({ valueState.value = "" }, Modifier.focusRequester(onDismiss), content = composableLambda13)
                    ActionButton(AddonSyncAction(owner, label, valueState, 0), content = composableLambda14)
                }
            }
        }
}
