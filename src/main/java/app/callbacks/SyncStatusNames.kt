package app.callbacks

// R8 member names SyncStatusEffect calls on the focus requester and the keyboard controller.

/** z1.x_2.a(): FocusRequester.requestFocus(). */
internal fun z1.x_2.a() = requestFocus()

/** v2.o1_2.b(): SoftwareKeyboardController.show() (its a() is hide()). */
internal fun v2.o1_2.b() = show()
