package app.component

// The focus state under the name the settings' state writer (app.settings.StateUpdater) casts to: every kind
// that takes it is an onFocusChanged callback (StreamPickerLambda kinds 7, 8, CatalogRowContent2 15,
// HandlerFunc 21), and most hand it to MiscHelpers.setStateValue, which takes FocusState.
typealias ActivePlaybackSession = androidx.compose.ui.focus.FocusState
