package c0

typealias b0_2 = androidx.compose.foundation.layout.ColumnScope
