package w

// ScrollState under the name CardResetCoroutine's compiled scroll reset holds it by.
typealias k2_2 = androidx.compose.foundation.ScrollState
