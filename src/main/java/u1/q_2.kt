package u1

/** Modifier under its compiled name. */
typealias q_2 = androidx.compose.ui.Modifier
