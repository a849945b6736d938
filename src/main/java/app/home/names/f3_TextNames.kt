package f3

// Compose's TextStyle under the name home's continue-watching item takes its card title style by (ContinueWatchingRowItem).

typealias q0_2 = androidx.compose.ui.text.TextStyle
