/*
 * Keyboard-action callback that ignores its scope and runs perform on the stored action, which
 * must be null or a DefaultIndexedItemAction; a null action does nothing.
 */
package app.anime.ui

import app.state3.KeyboardActionsScope
import app.density.IndexedItemAction
import app.density.DefaultIndexedItemAction

class KeyboardActionsHandler(
    val action: IndexedItemAction?,
    val variant: Int,
) : Function1<KeyboardActionsScope, Unit> {

    override fun invoke(keyboardActions: KeyboardActionsScope): Unit {
        when (variant) {
            else -> {
                (action as DefaultIndexedItemAction?)?.perform()
                return Unit
            }
        }
    }
}
