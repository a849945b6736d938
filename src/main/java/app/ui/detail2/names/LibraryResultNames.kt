package app.ui.detail2

// The library toggle's result under the names ToggleLibraryLambda reads it by: LibraryEntryOps.insertEntry's
// Boolean is false when a tracker asks to confirm a removal first.

fun Boolean.requiresPrompt(): Boolean = !this

val Boolean.prompt: Boolean get() = !this
