package app.scroll

/* Compose's scroll state under the name that the app's scroll jobs import it by (NAMES.md). */
typealias ScrollState = androidx.compose.foundation.ScrollState
