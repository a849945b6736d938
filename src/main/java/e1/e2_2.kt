package e1

import androidx.compose.runtime.ProduceStateScope

/** Compose's produceState scope under the name code in compiled form gives it (NAMES.md). */
typealias e2_2<T> = ProduceStateScope<T>
