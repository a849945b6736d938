package app.callbacks

// The R8 member name SyncStatusEffect calls on the focus requester.

/** z1.x_2.a(): FocusRequester.requestFocus(). */
internal fun z1.x_2.a() = requestFocus()
