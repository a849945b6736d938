package app.text.range

import android.util.SparseArray

// In no first-commit file: DeferredAction (kind 4) reads an entry of it by index, its only member called in the build.
class EventHolder(@JvmField val entries: SparseArray<Any?>)
