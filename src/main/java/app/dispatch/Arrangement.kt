package app.dispatch

/** Arrangement under the name the app's code imports it by. */
typealias Arrangement = androidx.compose.foundation.layout.Arrangement
