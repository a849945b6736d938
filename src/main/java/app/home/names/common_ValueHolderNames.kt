package common

// The rows' shared per-key maps under the name the modern rows (ModernCardRenderer) take.
typealias ValueHolder<T> = keyscroll.ItemList<T>
