/*
 * Handles a callback result in one of two ways chosen by variant. Variant 0 takes a Boolean login
 * outcome and updates the progress, dialog, text and error states. Any other variant takes a
 * String, records it in a map held in progressState, and copies it into several other states.
 */
package app.ui5

import collection.CollectionViewModel

class LoginResultHandler(
    val progressState: e1.l1_2<Any?>,
    val dialogState: e1.l1_2<Any?>,
    val nameState: e1.l1_2<Any?>,
    val urlState: e1.l1_2<Any?>,
    val detailState: e1.l1_2<Any?>,
    val errorState: e1.l1_2<Any?>,
    val variant: Int
) : Function1<Any?, Unit> {

    override fun invoke(o: Any?) {
        when (variant) {
            0 -> {
                val success = o as Boolean
                val no = false
                progressState.value = no
                if (success) {
                    dialogState.value = no
                    nameState.value = ""
                    urlState.value = ""
                    detailState.value = ""
                } else {
                    errorState.value = "Failed to authenticate against portal."
                }
            }
            else -> {
                val selected = o as String
                val entries = progressState
                // The map is replaced with a new one rather than mutated, so observers of
                // progressState see a new value. An existing entry under the same key is
                // overwritten.
                entries.value = (entries.value as Map<Any?, Any?>) + ((dialogState.value as String?) to selected)
                nameState.value = selected
                urlState.value = selected
                detailState.value = CollectionViewModel.OPTION
                errorState.value = null
            }
        }
    }
}
