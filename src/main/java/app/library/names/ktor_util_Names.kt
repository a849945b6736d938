package io.ktor.util

// cloudFileSummary's restart under its compiled name (LibraryComponents: io.ktor.util.c_2(folder, isLoading, onClick, changed, 3)).
typealias c_2 = app.library.CloudFileSummaryRestart
