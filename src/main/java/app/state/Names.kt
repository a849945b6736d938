package app.state

/* Compose's runtime types under the names that the app's code imports them by (NAMES.md). */
typealias Composer = androidx.compose.runtime.Composer
typealias ComposerImpl = androidx.compose.runtime.Composer
typealias n0_2 = androidx.compose.runtime.Composer
typealias p_2 = androidx.compose.runtime.Composer
typealias MutableState<T> = androidx.compose.runtime.MutableState<T>
typealias l1_2<T> = androidx.compose.runtime.MutableState<T>
typealias State<T> = androidx.compose.runtime.State<T>
typealias k3_2<T> = androidx.compose.runtime.State<T>
typealias MutableIntState = androidx.compose.runtime.MutableIntState
typealias t1_2 = androidx.compose.runtime.MutableIntState
