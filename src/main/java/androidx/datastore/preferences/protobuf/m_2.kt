package androidx.datastore.preferences.protobuf

// An R8 name in no first-commit file and no library: DeferredAction (kind 4) reads the EventHolder it holds (field e).
// kotlin.Any: this package holds protobuf's own Any.
class m_2(@JvmField val e: kotlin.Any?)
