package y

typealias j2_2 = androidx.compose.foundation.gestures.ScrollableState
