package app.settings

import androidx.navigation.PopUpToBuilder

/** The popUpTo block of a navigate call under its compiled name: ContinuationHolder's kinds (27 keeps the popped state). */
@Suppress("UNCHECKED_CAST")
fun PopUpToBlock(kind: Int) = ContinuationHolder(kind) as PopUpToBuilder.() -> Unit
