package app.settings

import app.ui4.ComposeContentLambda2
import androidx.compose.runtime.internal.ComposableLambda
import app.profileselect.ContentBuilder
import app.state.MutableState
import app.util3.MiscHelpers

class BellebexRuleRowsContent(
    val state: MutableState<Any?>
) : Function5<ContentBuilder, CatalogState, String, String?, String, Unit> {
    override fun invoke(
        builder: ContentBuilder,
        picker: CatalogState,
        title: String,
        subtitle: String?,
        value: String
    ) {
        // The item key is "bellebex_rule_" plus the picker name, so two pickers with the same name
        // would produce clashing list keys.
        ContentBuilder.addItem(
            builder,
            MiscHelpers.concatWithBuilder("bellebex_rule_", picker.name),
            ComposableLambda(
                -1636994376,
                ComposeContentLambda2(title, subtitle, value, picker, state, 17),
                true
            ),
            2
        )
    }
}
