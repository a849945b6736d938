package app.ui.detail2

// The select-key function object under the name KeyEventHandler3 reads it by (IsSelectKeyReference.instance).

val IsSelectKeyReference.instance: IsSelectKeyReference get() = IsSelectKeyReference
