package r3

// LayoutDirection under the name home's key handler compares by (TrailerKeyHandler: r3.n_2.Rtl mirrors its key).

typealias n_2 = androidx.compose.ui.unit.LayoutDirection
