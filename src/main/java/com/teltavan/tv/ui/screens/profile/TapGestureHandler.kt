/*
 * Pointer input handler that runs tap detection with an empty action, so its only effect is taking
 * tap events for this element.
 */
package com.teltavan.tv.ui.screens.profile

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

private object TapGestureHandler : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(onTap = { /* taps are consumed and ignored */ })
    }
}
