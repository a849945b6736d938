package c0

// RowScope under the name code in compiled form gives a row content lambda's receiver (ContinueButtonContent).
typealias z1_2 = androidx.compose.foundation.layout.RowScope
